/*
 * Runs the first-launch guide: a ViewPager of three images with a row of dots. It is set up by a
 * pager helper, with this activity passed in as the source of both pages and dots. The last page
 * has a start button that records the guide as seen under isFirstIn in shared preferences and
 * opens MainActivity.
 */
package cn.selnevik.v.view_impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.selnevik.R;
import cn.selnevik.m.G;
import cn.selnevik.view.common.pager.DotBuilder;
import cn.selnevik.view.common.pager.PageBuilder;
import cn.selnevik.view.common.pager.ViewGuidePagerWithDotHelper;

import com.umeng.analytics.MobclickAgent;

import util.ButtonClickUtil;
import util.SPUtils;

public class GuideActivity extends Activity implements PageBuilder,
		DotBuilder {
	/**
	 * Its length sets the page count and decides which page gets the start button.
	 */
	private static int[] guidePics = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(G.tag("Robin"), "This is guide activity.");
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		super.onCreate(savedInstanceState);
		ViewGuidePagerWithDotHelper banner_pager = new ViewGuidePagerWithDotHelper(
				(ViewPager) findViewById(R.id.viewpager), guidePics.length,
				this, (LinearLayout) findViewById(R.id.ll), this);
		banner_pager.init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuideActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuideActivity");
	}

	@Override
	public ImageView getDot(int index) {
		ImageView img_view = new ImageView(this);
		img_view.setImageResource(R.drawable.dot);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		img_view.setLayoutParams(lp);
		img_view.setClickable(true);
		img_view.setPadding(15, 15, 15, 15);

		return img_view;
	}

	@Override
	public View getPage(int index) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v;
		// With three pictures, indexes 0 and 1 use the plain layout, and index 2 uses the
		// last-page layout with the start button.
		if (index < guidePics.length - 1) {
			v = inflater.inflate(R.layout.what_new_normal, null);
		} else {
			v = inflater.inflate(R.layout.what_new_last, null);
			View mStartButton = v.findViewById(R.id.start_btn);
			mStartButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ignores a second tap that comes too fast, so MainActivity is not started
					// twice.
					if(!ButtonClickUtil.isFastDoubleClick()){
						setGuided();
						goHome();
					}
				}
			});
		}
		ImageView img_view = (ImageView) v.findViewById(R.id.guide_img);
		img_view.setImageResource(guidePics[index]);
		return v;

	}

	private void goHome() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing here means back from the home screen does not return to the guide.
		finish();
	}

	private void setGuided() {
		SPUtils.put(this,"isFirstIn",false);

	}
}
