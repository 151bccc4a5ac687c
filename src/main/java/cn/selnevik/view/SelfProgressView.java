/*
 * Draws a horizontal progress line in two colours with a percent label, or a fixed "full" label,
 * placed to its right. The constructor reads styled attributes into fields and then builds the
 * paints from them. onDraw recomputes all geometry from the current view size and mProgress on
 * every pass. The setters only change state and call postInvalidate, which schedules onDraw on the
 * UI thread. The isFull flag is set by setFull and cleared by setmProgress, and it picks which
 * label text is drawn.
 */
package cn.selnevik.view;

import android.content.Context;
import android.content.res.TypedArray;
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
public class SelfProgressView extends View {
    /**
     * Percentage value: onDraw divides it by 100, so 50 fills half of the track.
     */
    private double mProgress;
    private float mProgressWidth;   // 进度的宽度
    private float mTextSize;    //字体大小
    private float mRadius;  //mProgress进度的原点半径
    private int sCircleColor;   //mProgress原点颜色
    private int sProgressColor;  //前半部分颜色
    private int mProgressColor; //后半部分颜色
    private int sTextColor;     //文字颜色
    private boolean mCircleStatus;    //圆状态
    /**
     * True only after setFull and until the next setmProgress; it replaces the numeric label with
     * fixed text.
     */
    private boolean isFull;

    private Paint progressPaint;
    private Paint circlePaint;
    private Paint textPaint;

    /**
     * Fields from here down are derived from the view size and progress inside onDraw, not set
     * elsewhere.
     */
    private float xCenterHeight;    //直线Y坐标
    private float mProgressTotalWidth;  //进度条直线宽度
    private float xProgress;
    /**
     * Line height of the label font, used to push the text baseline down so the text sits level
     * with the line.
     */
    private float xTextHeight;

    public SelfProgressView(Context context,AttributeSet attrs){
        super(context, attrs);
        initAttrs(context,attrs);
        // initAttrs must run first because initVariable copies the colours and sizes it reads into
        // the paints.
        initVariable();
    }

    /**
     * 初始化view
     */
    private void initVariable(){
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);   //图形内实心
        // Only a starting colour: onDraw switches this paint between the track colour and the fill
        // colour on every draw.
        progressPaint.setColor(mProgressColor);
        progressPaint.setStrokeWidth(mProgressWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);   //图形内实心
        circlePaint.setColor(sCircleColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);   //图形内实心
        textPaint.setColor(sTextColor);
        textPaint.setTextSize(mTextSize);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Rounded up to whole pixels, e.g. ascent -9.3 and descent 2.4 give 11.7, stored as 12.
        xTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 初始化布局参数
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context,AttributeSet attrs){
        // With defStyleAttr and defStyleRes both 0, only the XML attributes and the theme supply
        // values; the defaults below apply otherwise.
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.SelfProgressView,0,0);
        sProgressColor = typeArray.getColor(R.styleable.SelfProgressView_sProgressColor, 0xFF0000FF);
        // The sDoneColor attribute feeds mProgressColor, which onDraw uses for the full-length
        // background track.
        mProgressColor = typeArray.getColor(R.styleable.SelfProgressView_sDoneColor, 0xFF0000FF);
        sCircleColor = typeArray.getColor(R.styleable.SelfProgressView_sCircleColor, 0xFF0000FF);
        sTextColor = typeArray.getColor(R.styleable.SelfProgressView_sTextColor, 0xFF888888);

        mCircleStatus = typeArray.getBoolean(R.styleable.SelfProgressView_sCircleStatus, false);
        mRadius = typeArray.getDimension(R.styleable.SelfProgressView_sRadius, 20);
        mTextSize = typeArray.getDimension(R.styleable.SelfProgressView_sTextSize, 10);
        mProgressWidth = typeArray.getDimension(R.styleable.SelfProgressView_sProgressWidth, 10);
        // The typed array must not be read after recycle, so every value is copied into a field
        // first.
        typeArray.recycle();
    }

    /**
     * 绘制view
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a height of 41 gives 20.
        xCenterHeight = getHeight()/2;
        double rate = mProgress/100.0;
        // Reserves 110 px on the right for the label, e.g. width 300 gives a 190 px track, with
        // the label starting at x=200.
        mProgressTotalWidth = getWidth()-110;
        // e.g. a track of 190 at 50% gives a fill end of 95.
        xProgress = mProgressTotalWidth * (float) rate;
        progressPaint.setColor(mProgressColor);
        // The full track is drawn first so the filled segment drawn next lies on top of it.
        canvas.drawLine(0, xCenterHeight, mProgressTotalWidth, xCenterHeight, progressPaint);
        // At exactly zero the fill segment is skipped and only the numeric label is shown, even if
        // isFull is set.
        if(mProgress != 0.0){
            progressPaint.setColor(sProgressColor);
            canvas.drawLine(0, xCenterHeight, xProgress,xCenterHeight, progressPaint);
            if(isFull){
                // A quarter of the text height is added to the line's y so the label's baseline
                // sits roughly centred on the line.
                canvas.drawText("已投满", mProgressTotalWidth + 10, xCenterHeight + xTextHeight/4, textPaint);
            }else{
                canvas.drawText(StrUtils.formatAmountClearZero(mProgress)+"%", mProgressTotalWidth + 10, xCenterHeight + xTextHeight/4, textPaint);
            }
        }else{
            canvas.drawText(StrUtils.formatAmountClearZero(mProgress)+"%", mProgressTotalWidth + 10, xCenterHeight + xTextHeight/4, textPaint);
        }
    }

    /**
     * 设置mProgress
     * @param mProgress double
     */
    public void setmProgress(double mProgress) {
        // Stored as given and scaled directly in onDraw, e.g. 120 draws the fill to 1.2 times the
        // track width.
        this.mProgress = mProgress;
        // Clears the full state so the numeric label comes back.
        isFull = false;
        postInvalidate();
    }

    /**
     * 设置mProgress的颜色
     * @param sProgressColor
     */
    public void setsProgressColor(int sProgressColor) {
        this.sProgressColor = sProgressColor;
        // The label colour follows the progress colour; textPaint is updated here because onDraw
        // never resets its colour.
        this.sTextColor = sProgressColor;
        textPaint.setColor(sTextColor);
        postInvalidate();
    }

    /**
     * 满标
     */
    public void setFull(){
        // 100 makes the fill span the whole track, while isFull swaps the label.
        mProgress = 100;
        isFull = true;
        postInvalidate();
    }
}
