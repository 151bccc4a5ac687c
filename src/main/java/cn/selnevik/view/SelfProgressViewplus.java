/*
 * Draws a two-colour progress line across the full width with a bitmap marker that moves with the
 * progress, and prints the percentage centred on the marker. The constructor reads styled
 * attributes and builds the paints in that order. onDraw decodes the marker drawable on every
 * pass. It places the marker so that its right edge sits at the fill end, and pins it to the left
 * edge while the fill is shorter than the marker. setmProgress stores the value and calls
 * postInvalidate to schedule a redraw.
 */
package cn.selnevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.selnevik.R;

import util.StrUtils;

/**
 * 自定义进度条
 * 
 */
public class SelfProgressViewplus extends View {
	/**
	 * Percentage value that onDraw divides by 100 to find the fill end.
	 */
	private double mProgress;
	private float mProgressWidth; // 进度的宽度
	private float mTextSize; // 字体大小
	private float mRadius; // mProgress进度的原点半径
	private int sCircleColor; // mProgress原点颜色
	private int sProgressColor; // 前半部分颜色
	private int mProgressColor; // 后半部分颜色
	private int sTextColor; // 文字颜色
	private boolean mCircleStatus; // 圆状态

	private Paint progressPaint;
	private Paint circlePaint;
	private Paint textPaint;
	/**
	 * Used only to draw the marker bitmap; no colour is set on it.
	 */
	private Paint recPaint;

	private float xCenterHeight; // 直线Y坐标
	private float mProgressTotalWidth; // 进度条直线宽度
	private float xProgress;
	private float xTextHeight;

	public SelfProgressViewplus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		// initAttrs runs first so that the paints built in initVariable pick up the attribute
		// values.
		initVariable();
	}

	/**
	 * 初始化view
	 */
	private void initVariable() {
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL); // 图形内实心
		progressPaint.setColor(mProgressColor);
		progressPaint.setStrokeWidth(mProgressWidth);

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL); // 图形内实心
		circlePaint.setColor(sCircleColor);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL); // 图形内实心
		textPaint.setColor(sTextColor);
		// Centre alignment makes the x given to drawText the horizontal centre of the label, which
		// is how onDraw centres it on the marker.
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(mTextSize);

		recPaint = new Paint();
		recPaint.setStyle(Paint.Style.FILL); // 图形内实心
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Font line height rounded up, e.g. 11.7 becomes 12; used for the baseline offset.
		xTextHeight = (int) Math.ceil(fm.descent - fm.ascent);

	}

	/**
	 * 初始化布局参数
	 * 
	 * @param context
	 * @param attrs
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		// This reads the same styleable as the plain bar; the defaults below apply when an
		// attribute is missing.
		TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelfProgressView, 0, 0);
		sProgressColor = typeArray.getColor(R.styleable.SelfProgressView_sProgressColor, 0xFF0000FF);
		mProgressColor = typeArray.getColor(R.styleable.SelfProgressView_sDoneColor, 0xFF0000FF);
		sCircleColor = typeArray.getColor(R.styleable.SelfProgressView_sCircleColor, 0xFF0000FF);
		sTextColor = typeArray.getColor(R.styleable.SelfProgressView_sTextColor, 0xFF888888);

		mCircleStatus = typeArray.getBoolean(R.styleable.SelfProgressView_sCircleStatus, false);
		mRadius = typeArray.getDimension(R.styleable.SelfProgressView_sRadius, 20);
		mTextSize = typeArray.getDimension(R.styleable.SelfProgressView_sTextSize, 10);
		mProgressWidth = typeArray.getDimension(R.styleable.SelfProgressView_sProgressWidth, 10);
		typeArray.recycle();
	}

	/**
	 * 绘制view
	 * 
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer division of the height gives the line's y.
		xCenterHeight = getHeight() / 2;
		double rate = mProgress / 100.0;
		mProgressTotalWidth = getWidth();
		// e.g. a width of 400 at 30% puts the fill end at 120.
		xProgress = mProgressTotalWidth * (float) rate;
		progressPaint.setColor(mProgressColor);
		canvas.drawLine(0, xCenterHeight, mProgressTotalWidth, xCenterHeight,
				progressPaint);
		progressPaint.setColor(sProgressColor);
		canvas.drawLine(0, xCenterHeight, xProgress, xCenterHeight,
				progressPaint);

		// The resource is decoded again on every draw; the marker's size comes from this bitmap.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.progress_side);
		// Centres the bitmap vertically on the line; the half height uses integer division.
		float top = xCenterHeight - bitmap.getHeight() / 2;
		float w = bitmap.getWidth();
		// The text colour is reapplied each draw from sTextColor.
		textPaint.setColor(sTextColor);
		// When the fill is shorter than the marker, the marker is pinned at x=0, e.g. w=60 and
		// xProgress=30 draws it at 0.
		if (xProgress < w) {
			canvas.drawBitmap(bitmap, 0, top, recPaint);
			// The label is centred at w/2 on the pinned marker, with the baseline a third of the
			// text height below the line.
			canvas.drawText(StrUtils.formatAmountClearZero(mProgress) + "%",
					w / 2, xCenterHeight + xTextHeight / 3, textPaint);
		} else {
			// Otherwise the marker's right edge sits at the fill end, e.g. xProgress=200 and w=60
			// put it at 140, with the label centred at 170.
			canvas.drawBitmap(bitmap, xProgress - w, top, recPaint);
			canvas.drawText(StrUtils.formatAmountClearZero(mProgress) + "%",
					xProgress - w + w / 2, xCenterHeight + xTextHeight / 3,
					textPaint);
		}

	}

	/**
	 * 设置mProgress
	 * 
	 * @param mProgress
	 *            double
	 */
	public void setmProgress(double mProgress) {
		this.mProgress = mProgress;
		// postInvalidate lets this be called from any thread, and the new value shows on the next
		// onDraw.
		postInvalidate();
	}
}
