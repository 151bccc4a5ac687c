/*
 * Modal dialog whose single layout holds every control, with mType choosing which controls show
 * and what they do. The first constructor supplies the button types with labels and an amount to
 * highlight; the second supplies the countdown type with a number of seconds. onCreate looks up
 * the views and hands off to initDialogType, and each button calls the DialogListner and then
 * dismisses. The countdown type runs a TimerThread that posts each new text to the UI thread and,
 * unless onStop interrupts it, ends by dismissing and confirming.
 */
package cn.selnevik.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selnevik.R;

public class CommonDialog extends Dialog {

	public static final int TYPE_CONFIRM = 0;
	public static final int TYPE_YES_NO = 1;
	public static final int TYPE_TIMER = 2;
	public static final int TYPE_YES_NO_TWO = 3;
	private Context mContext;

	private String mTitleStr;
	private String mContentStr;
	private String mLeftStr, mConfirmStr;
	private String mAmt;
	private DialogListner mDialogListener;

	private TextView tvTitle, tvContent,tuihuan,tiaojian,dd;
	private LinearLayout llYesOrNo;
	private Button btnLeft, btnRight, btnConfirm;
	private TimerThread mTimerThread;
	private int mTimer;

	/**
	 * Chosen from the TYPE_ constants; a value that matches none of them keeps the layout's
	 * default visibility and wires no button.
	 */
	int mType;

	public CommonDialog(Context context, int type, String title, String content, String amt, String leftStr,
						String rightStr, DialogListner listener) {
		super(context, R.style.class_dialog);
		this.mContext = context;
		this.mLeftStr = leftStr;
		this.mConfirmStr = rightStr;
		this.mContentStr = content;
		this.mTitleStr = title;
		this.mAmt = amt;
		this.mType = type;
		this.mDialogListener = listener;
	}
	/**
	 * Countdown constructor: it leaves mAmt and both button labels null, and TYPE_TIMER is the
	 * branch that reads none of them.
	 */
	public CommonDialog(Context context, int type, String title, String content, int timer,DialogListner listner) {
		super(context, R.style.class_dialog);
		this.mContext = context;
		this.mTimer = timer;
		this.mContentStr = content;
		this.mTitleStr = title;
		this.mType = type;
		this.mDialogListener = listner;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_yes_or_no);

		tvTitle = (TextView) findViewById(R.id.title);
		tvContent = (TextView) findViewById(R.id.content);
		llYesOrNo = (LinearLayout) findViewById(R.id.yes_no);

		btnLeft = (Button) findViewById(R.id.left);
		btnRight = (Button) findViewById(R.id.right);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tuihuan = (TextView) findViewById(R.id.tuihuan);
		tiaojian = (TextView) findViewById(R.id.tiaojian);
		dd = (TextView) findViewById(R.id.dd);

		// Runs after the lookups above, because every branch of initDialogType uses those fields.
		initDialogType();
	}

	private void initDialogType() {

		if (mType == TYPE_CONFIRM) {
			llYesOrNo.setVisibility(View.GONE);
			btnConfirm.setVisibility(View.VISIBLE);
			// Null or empty content hides the text view rather than showing a blank line.
			if (!TextUtils.isEmpty(mContentStr)) {
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setText(mContentStr);
			} else {
				tvContent.setVisibility(View.GONE);
			}

			tvTitle.setText(mTitleStr);
			// The single button takes its label from rightStr, the constructor's right-button
			// text.
			btnConfirm.setText(mConfirmStr);
			btnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialogListener.onConfirm();
					dismiss();
				}
			});
		} else if (mType == TYPE_YES_NO) {
			llYesOrNo.setVisibility(View.VISIBLE);
			btnConfirm.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mContentStr)) {
				if (!mAmt.isEmpty()){
					// Colours the amount inside the content. The span starts at fixed index 4 and
					// ends one character past the amount: with mAmt "500" the end is 4+3+1 = 8,
					// exclusive, so indices 4 to 7 are coloured. The amount has to sit at index 4
					// of the content for this to line up.
					SpannableStringBuilder sb = new SpannableStringBuilder(mContentStr);
					//设置前景色
					sb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tcolor_yh)),4,4+mAmt.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//        设置内容滚动
					tvContent.setMovementMethod(LinkMovementMethod.getInstance());
					tvContent.setText(sb);
				}else{
					tvContent.setText(mContentStr);
				}
				tvContent.setVisibility(View.VISIBLE);
			} else {
				tvContent.setVisibility(View.GONE);
			}

			// Unlike TYPE_CONFIRM, the two-button types parse the title as HTML, so markup in it
			// renders.
			tvTitle.setText(Html.fromHtml(mTitleStr));
			btnLeft.setText(mLeftStr);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mDialogListener.onCancel();
					dismiss();
				}
			});
			btnRight.setText(mConfirmStr);
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialogListener.onConfirm();
					dismiss();
				}
			});
		}else if (mType == TYPE_TIMER) {
			llYesOrNo.setVisibility(View.GONE);
			btnConfirm.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mContentStr)) {
				tvContent.setVisibility(View.VISIBLE);
				// Draws the first frame with the full mTimer. The thread redraws the same pattern
				// every second, so the two places must stay in step.
				String str = String.format(mContentStr + "%s",
						String.format("<font color=\"#ff712b\">%s", mTimer + "秒"));
				tvContent.setText(Html.fromHtml(str));
			} else {
				tvContent.setVisibility(View.GONE);
			}
			tvTitle.setText(mTitleStr);

			// Started from onCreate, so the countdown begins when the dialog is first shown.
			mTimerThread = new TimerThread();
			mTimerThread.start();
		}else if (mType == TYPE_YES_NO_TWO){
			llYesOrNo.setVisibility(View.VISIBLE);
			btnConfirm.setVisibility(View.GONE);
			dd.setVisibility(View.VISIBLE);
			tuihuan.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(mContentStr)) {
				if (!mAmt.isEmpty()){
					SpannableStringBuilder sb = new SpannableStringBuilder(mContentStr);
					//设置前景色
					sb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tcolor_yh))
							,4,4+mAmt.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//        设置内容滚动
					tvContent.setMovementMethod(LinkMovementMethod.getInstance());
					tvContent.setText(sb);
				}else{
					tvContent.setText(mContentStr);
				}
				tvContent.setVisibility(View.VISIBLE);
			} else {
				tvContent.setVisibility(View.GONE);
			}

			tvTitle.setText(Html.fromHtml(mTitleStr));
			tuihuan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					tiaojian.setVisibility(View.VISIBLE);
				}
			});
			btnLeft.setText(mLeftStr);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mDialogListener.onCancel();
					dismiss();
				}
			});
			btnRight.setText(mConfirmStr);
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialogListener.onConfirm();
					dismiss();
				}
			});
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Only TYPE_TIMER creates the thread, so it is null for the other types.
		if (mTimerThread != null) {
			mTimerThread.interrupt();
		}
	}

	/**
	 * btnLeft is found in onCreate, so call this only after the dialog has been shown; colorId is
	 * a colour resource id, not a colour value.
	 */
	public void setLeftBtnColor(int colorId){
		btnLeft.setTextColor(getContext().getResources().getColor(colorId));

	}
	public void setRightBtnColor(int colorId){
		btnRight.setTextColor(getContext().getResources().getColor(colorId));
	}


	/**
	 * Every button path calls one of these and then dismisses, while the countdown calls onConfirm
	 * after dismissing.
	 */
	public static interface DialogListner {
		public void onCancel();

		public void onConfirm();
	}

	/**
	 * Shows the remaining seconds once a second, then dismisses the dialog and calls onConfirm.
	 * With mTimer 3 the text shows 3, 2 and 1, and onConfirm fires after about 3 seconds. Closing
	 * the dialog earlier ends the countdown without onConfirm.
	 */
	private class TimerThread extends Thread {

		@Override
		public void run() {

			while (mTimer > 0) {

				// Copied into a final local because the Runnable runs later on the UI thread, by
				// which time mTimer has already been decremented below.
				final int left = mTimer;
				tvContent.post(new Runnable() {
					@Override
					public void run() {
						String str = String.format(mContentStr + "%s",
								String.format("<font color=\"#ff712b\">%s", left+"秒"));
						tvContent.setText(Html.fromHtml(str));
					}
				});

				// Decremented before sleeping, so the loop exits straight after the last
				// one-second wait.
				mTimer--;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// onStop interrupts: the dialog was closed before the countdown ended
					return;
				}
			}

			// Reached only when the loop runs out; an interrupt returns earlier and skips both
			// calls.
			CommonDialog.this.dismiss();
			mDialogListener.onConfirm();
		}
	}
}
