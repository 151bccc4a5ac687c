/*
 * Bottom tab bar with four tabs, indexed 0 to 3 and backed by the containers bottomLy1, 2, 4 and
 * 5. A tap on a tab other than the current one first notifies the OnIndicateListener and then
 * calls setIndicator. That call gives the old tab its normal icon and grey text and the new tab
 * its focused icon and blue text. Tab 2 also asks the FragmentIndicatorInterface whether the user
 * is logged in; without a login it calls goLogin and stays put. Both listeners are called without
 * null checks, so both must be set before any tap.
 */
package cn.selnevik.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;

public class FragmentIndicator extends LinearLayout{

	private OnIndicateListener mOnIndicateListener;

	@Bind(R.id.bottomImg1) ImageView img1;@Bind(R.id.bottomText1) TextView textView1;
	@Bind(R.id.bottomImg2) ImageView img2;@Bind(R.id.bottomText2) TextView textView2;
	@Bind(R.id.bottomImg4) ImageView img4;@Bind(R.id.bottomText4) TextView textView4;
	@Bind(R.id.bottomImg5) ImageView img5;@Bind(R.id.bottomText5) TextView textView5;

	private Context context;
	/**
	 * Static, so every instance shares one current index, and each construction outside edit mode
	 * resets it to 0.
	 */
	public static int mCurIndicator;
	private int mDefaultIndicator = 0;

	private FragmentIndicator(Context context) {
		super(context);
		this.context = context;
	}

	public FragmentIndicator(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.bottom_tab_view, this, true);
		// In the layout editor preview no binding happens, so the view fields stay null.
		if (!isInEditMode()) {
			ButterKnife.bind(this);
			// Only records index 0 and applies no focused styling, so the layout decides what
			// shows until setIndicator runs.
			mCurIndicator = mDefaultIndicator;
		}

	}

	private FragmentIndicatorInterface indicatorInterface;

	public void setFragmentIndicatorInterface(FragmentIndicatorInterface indicatorInterface){
		this.indicatorInterface = indicatorInterface;
	}

	/**
	 * An index outside 0 to 3 unstyles the current tab, focuses none and is still stored, so the
	 * next call's first switch matches nothing.
	 */
	public void setIndicator(int which) {
		switch (mCurIndicator) {
			case 0:
				img1.setImageResource(R.drawable.ic_home_normal);
				textView1.setTextColor(Color.rgb(153, 153, 153));
				break;
			case 1:
				img2.setImageResource(R.drawable.ic_invests_normal);
				textView2.setTextColor(Color.rgb(153, 153, 153));
				break;
			case 2:
				img4.setImageResource(R.drawable.ic_assets_normal);
				textView4.setTextColor(Color.rgb(153, 153, 153));
				break;
			case 3:
				img5.setImageResource(R.drawable.ic_selfcenter_normal);
				textView5.setTextColor(Color.rgb(153, 153, 153));
				break;

		}

		switch (which) {
			case 0:
				img1.setImageResource(R.drawable.ic_home_focused);
				textView1.setTextColor(Color.rgb(80, 140, 238));
				break;
			case 1:
				img2.setImageResource(R.drawable.ic_invests_focused);
				textView2.setTextColor(Color.rgb(80, 140, 238));
				break;
			case 2:
				img4.setImageResource(R.drawable.ic_assets_focused);
				textView4.setTextColor(Color.rgb(80, 140, 238));
				break;
			case 3:
				img5.setImageResource(R.drawable.ic_selfcenter_focused);
				textView5.setTextColor(Color.rgb(80, 140, 238));
				break;
		}
		mCurIndicator = which;
	}

	public void setOnIndicateListener(OnIndicateListener listener) {
		mOnIndicateListener = listener;
	}

	@OnClick({ R.id.bottomLy1, R.id.bottomLy2, R.id.bottomLy4, R.id.bottomLy5 })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bottomLy1:
				// A tap on the tab that is already current does nothing, so the listener never
				// sees a repeated selection.
				if (mCurIndicator == 0)
					return;
				// The listener runs before the restyle, so during onIndicate mCurIndicator still
				// holds the previous tab.
				mOnIndicateListener.onIndicate(view, 0);
				setIndicator(0);
				break;
			case R.id.bottomLy2:
				if (mCurIndicator == 1)
					return;
				mOnIndicateListener.onIndicate(view, 1);
				setIndicator(1);
				break;
			case R.id.bottomLy4:
				if (mCurIndicator == 2)
					return;
				if(!indicatorInterface.hasLogin()){
					indicatorInterface.goLogin();
					return;
				}
				mOnIndicateListener.onIndicate(view, 2);
				setIndicator(2);
				break;
			case R.id.bottomLy5:
				if (mCurIndicator == 3)
					return;
				mOnIndicateListener.onIndicate(view, 3);
				setIndicator(3);
				break;
		}
	}

	public interface OnIndicateListener {
		/** 点击指示 */
		void onIndicate(View v, int which);
	}

	public interface FragmentIndicatorInterface{

		void goLogin();

		boolean hasLogin();
	}
}
