/*
 * Draws a circular progress indicator made of an inner circle, an outer circle, an arc that grows
 * clockwise from the top, an optional arc for the remainder, and centred percent text. The
 * constructor reads styled attributes and builds the paints. The setProgress overloads set state
 * directly and request a redraw. tsetProgress instead animates: it starts a background thread that
 * raises mProgress by 1 every 10 ms until it reaches the target, calling postInvalidate each step.
 * The volatile mProgressThread field lets a newer animation end an older one's loop. Depending on
 * wfill, the text shows either mpercent cut to a whole number or the formatted mProgress.
 */
package cn.selnevik.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.selnevik.R;

import util.StrUtils;

/**
 * 自定义圆环
 * 
 */
public class TasksCompletedView extends View {
	// 画笔对象
	private Paint mOCirclePaint;
	private Paint mCirclePaint;
	private Paint mRingPaint;
	private Paint rRingPaint;
	private Paint mTextPaint;
	// 圆环颜色
	private int mOCircleColor;
	private int mCircleColor;
	private int mRingColor;
	private int rRingColor;
	// 半径
	private float mRadius;
	private float mStrokeWidth;
	private float mRingRadius;
	// 文字宽高
	private float mTxtHeight;
	private float mTxtWidth;
	// 文字字体大小
	private float textSize;
	// 文字颜色
	private int textColor;
	// 总进度
	private int mTotalProgress = 100;
	// 当前进度
	private double mProgress;
	/**
	 * Shown as the centre text, cut to an int, only when wfill is true; otherwise mProgress is
	 * shown.
	 */
	private double mpercent;
	private float circleProgress;
	private int mXCenter;
	private int mYCenter;
	/**
	 * Target value that the animation thread counts mProgress up to.
	 */
	private double mTProgress;
	/**
	 * When true, the remainder of the ring is drawn in rRingColor.
	 */
	private boolean sringflag = false;
	/**
	 * A non-zero value switches the inner circle to a filled style and widens the gap to the outer
	 * circle.
	 */
	private float dimenCircle;
	private boolean wfill = false;
	// The running animation thread. An older one stops once a newer call replaces it.
	private volatile Thread mProgressThread;

	// 构造方法
	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		initVariable();
	}

	/**
	 * 获取自定义的属性
	 */
	private void initAttrs(Context context, AttributeSet attrs) {

		TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TasksCompletedView, 0, 0);
		// getDimension converts the attribute to pixels; if it is absent, the inner radius is 40
		// px.
		mRadius = typeArray.getDimension(R.styleable.TasksCompletedView_radius, 40);
		mStrokeWidth = typeArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
		// This default and the outer circle default are fully transparent, so those circles are
		// invisible unless the attributes are set.
		mCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_circleColor, 0x00000000);
		mOCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_outCircleColor, 0x00000000);
		mRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFF8804);
		// 0x000000 has zero alpha, so the remainder arc stays invisible unless restRingColor is
		// given.
		rRingColor = typeArray.getColor(R.styleable.TasksCompletedView_restRingColor, 0x000000);
		textSize = typeArray.getDimension(R.styleable.TasksCompletedView_textSize, 76);
		textColor = typeArray.getColor(R.styleable.TasksCompletedView_textColor, 0xFFFFFFFF);
		dimenCircle = typeArray.getDimension(R.styleable.TasksCompletedView_dimenCircle, 0);
		// Radius of the arcs' centre line, e.g. 40 + 10 + 0/2 = 50, so a 10 px stroke covers radii
		// 45 to 55.
		mRingRadius = mRadius + mStrokeWidth + dimenCircle / 2;
		typeArray.recycle();

	}

	private void initVariable() {

		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setColor(mCircleColor);
		// No stroke width is set on this paint or the outer circle paint, so both outlines are
		// drawn as hairlines.
		mCirclePaint.setStyle(Paint.Style.STROKE);

		mOCirclePaint = new Paint();
		mOCirclePaint.setAntiAlias(true);
		mOCirclePaint.setColor(mOCircleColor);
		mOCirclePaint.setStyle(Paint.Style.STROKE);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);
		
		rRingPaint = new Paint();
		rRingPaint.setAntiAlias(true);
		rRingPaint.setColor(rRingColor);
		rRingPaint.setStyle(Paint.Style.STROKE);
		rRingPaint.setStrokeWidth(mStrokeWidth);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(textSize);

		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// Text line height rounded up, used to lower the baseline toward the vertical centre.
		mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);

	}

	/**
	 * Suppresses the lint warning for allocating the RectF inside onDraw.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		mXCenter = getWidth() / 2;
		mYCenter = getHeight() / 2;
		// dimenCircle is fixed at construction, so once the style is switched to FILL it stays
		// FILL for this view.
		if (dimenCircle != 0) {
			mCirclePaint.setStyle(Paint.Style.FILL);
		}
		canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
		// The outer circle is drawn at the full gap, e.g. 40 + 10 + 0 = 50, which coincides with
		// the arc radius when dimenCircle is 0.
		canvas.drawCircle(mXCenter, mYCenter, mRadius + mStrokeWidth
				+ dimenCircle, mOCirclePaint);

		// e.g. progress 25 out of 100 gives a sweep of 90 degrees.
		circleProgress = ((float) mProgress / mTotalProgress) * 360;

		RectF oval = new RectF();
		oval.left = mXCenter - mRingRadius;
		oval.top = mYCenter - mRingRadius;
		// This equals the centre plus mRingRadius, so the oval is a square around the centre.
		oval.right = mXCenter - mRingRadius + mRingRadius * 2;
		oval.bottom = mYCenter - mRingRadius + mRingRadius * 2;
		// A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise.
		canvas.drawArc(oval, -90, circleProgress, false, mRingPaint);
		if (sringflag) {
			// The remainder starts where the fill ends, e.g. at 25 the start is 0 and the sweep is
			// 270.
			canvas.drawArc(oval, circleProgress - 90, 360 - circleProgress,
					false, rRingPaint);
		}
		
		String text;
		if (wfill) {
			// The int cast truncates, e.g. 99.9 shows as 99.
			text = (int) mpercent + "%";
		} else {
			text = StrUtils.formatAmount(mProgress, 2, false, true) + "%";
		}

		mTxtWidth = mTextPaint.measureText(text, 0, text.length());
		// With the default left alignment, x is the centre minus half the measured width; the
		// baseline is a quarter of the text height below the centre.
		canvas.drawText(text, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight
				/ 4, mTextPaint);

	}

	/**
	 * 对外设置进度的接口
	 * 
	 * @param progress
	 */
	public void setProgress(double progress, boolean fillflag) {

		// This overload leaves sringflag and mpercent as they were from earlier calls.
		mProgress = progress;
		wfill = fillflag;
		postInvalidate();
	}

	public void setProgress(double progress, boolean fillflag, boolean sflag) {

		mProgress = progress;
		wfill = fillflag;
		sringflag = sflag;
		postInvalidate();
	}

	public void setProgress(double progress, double percent, boolean fillflag,
			boolean sflag) {

		mProgress = progress;
		wfill = fillflag;
		sringflag = sflag;
		mpercent = percent;
		postInvalidate();
	}

	/**
	 * 
	 * @param progress
	 *            对内圆比进度
	 * @param percent
	 *            圆内显示的百分比
	 * @param fillflag
	 *            圆内是否切换
	 * @param sflag
	 *            是否显示切换进度
	 */
	public void tsetProgress(double progress, double percent, boolean fillflag,
			boolean sflag) {

		// Resetting to 0 makes the ring restart empty when the thread begins counting.
		mProgress = 0;
		mTProgress = progress;
		wfill = fillflag;
		sringflag = sflag;
		mpercent = percent;
		// Replacing the field makes any running older thread fail its loop check and exit.
		mProgressThread = new Thread(new ProgressRunable());
		// No redraw is requested here; the thread calls postInvalidate on each step.
		mProgressThread.start();
	}

	/**
	 * 刷新进度条
	 */
	class ProgressRunable implements Runnable {
		@Override
		public void run() {
			mProgress = 0;
			// Stops at the first value at or above the target, e.g. a target of 37.5 ends at 38; a
			// target of 0 or less runs no steps.
			while (mProgress < mTProgress && mProgressThread == Thread.currentThread()) {
				mProgress += 1;
				// postInvalidate is the thread-safe way to ask for onDraw from this background
				// thread.
				postInvalidate();
				try {
					// About 10 ms per unit, e.g. a target of 100 takes roughly one second.
					Thread.sleep(10);
				} catch (Exception e) {
					// An interruption is only printed, and the loop keeps going.
					e.printStackTrace();
				}
			}
		}
	}

}
