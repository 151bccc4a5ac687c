/*
 * Draws a horizontal progress line in two colours across the full view width, with no label. The
 * constructor reads the same styled attribute set as the labelled bar and then builds the line
 * paint from those values. onDraw rescales the filled segment from mProgress on every pass. The
 * setters store the new value and call postInvalidate to schedule a redraw.
 */
package cn.selnevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.selnevik.R;

/**
 * 自定义进度条
 *
 */
public class SelfProgressViewNoText extends View {
    /**
     * Percentage value, e.g. 25 on a 400 px wide view fills up to x=100.
     */
    private double mProgress;
    private float mProgressWidth;   // 进度的宽度
    private int sProgressColor;  //前半部分颜色
    private int mProgressColor; //后半部分颜色
    private int sTextColor;     //文字颜色
    private boolean mCircleStatus;    //圆状态
    private boolean isFull;

    private Paint progressPaint;

    private float xCenterHeight;    //直线Y坐标
    private float mProgressTotalWidth;  //进度条直线宽度
    private float xProgress;
    private float xTextHeight;
    private int sCircleColor;   //mProgress原点颜色

    private Paint circlePaint;

    public SelfProgressViewNoText(Context context,AttributeSet attrs){
        super(context, attrs);
        initAttrs(context,attrs);
        // initAttrs must run first because initVariable builds the paints from the fields it
        // fills.
        initVariable();
    }

    /**
     * 初始化view
     */
    private void initVariable(){
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);   //图形内实心
        progressPaint.setColor(mProgressColor);
        progressPaint.setStrokeWidth(mProgressWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);   //图形内实心
        circlePaint.setColor(sCircleColor);
    }

    /**
     * 初始化布局参数
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context,AttributeSet attrs){
        // This reuses SelfProgressView's styleable.
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.SelfProgressView,0,0);
        // This default and the one on the next line are the same opaque blue, so without the
        // attributes the fill and the track look identical.
        sProgressColor = typeArray.getColor(R.styleable.SelfProgressView_sProgressColor, 0xFF0000FF);
        mProgressColor = typeArray.getColor(R.styleable.SelfProgressView_sDoneColor, 0xFF0000FF);
        sCircleColor = typeArray.getColor(R.styleable.SelfProgressView_sCircleColor, 0xFF0000FF);
        sTextColor = typeArray.getColor(R.styleable.SelfProgressView_sTextColor, 0xFF888888);

        mCircleStatus = typeArray.getBoolean(R.styleable.SelfProgressView_sCircleStatus, false);
        // getDimension converts the attribute to pixels; if the attribute is absent, the stroke is
        // 10 px.
        mProgressWidth = typeArray.getDimension(R.styleable.SelfProgressView_sProgressWidth, 10);
        // Values are copied into fields before recycle, since the array cannot be used afterwards.
        typeArray.recycle();
    }

    /**
     * 绘制view
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a height of 41 gives a line at y=20.
        xCenterHeight = getHeight()/2;
        double rate = mProgress/100.0;
        // The track takes the entire width, since no room is kept for a label.
        mProgressTotalWidth = getWidth();
        xProgress = mProgressTotalWidth * (float) rate;
        progressPaint.setColor(mProgressColor);
        // The track is drawn first, then the same paint is recoloured and the fill is drawn over
        // it.
        canvas.drawLine(0, xCenterHeight, mProgressTotalWidth, xCenterHeight, progressPaint);
        progressPaint.setColor(sProgressColor);
        canvas.drawLine(0, xCenterHeight, xProgress,xCenterHeight, progressPaint);
    }

    /**
     * 设置mProgress
     * @param mProgress double
     */
    public void setmProgress(double mProgress) {
        // Stored unclamped; onDraw multiplies the width by it divided by 100, e.g. 150 draws past
        // the right edge.
        this.mProgress = mProgress;
        isFull = false;
        postInvalidate();
    }

    /**
     * 设置mProgress的颜色
     * @param sProgressColor
     */
    public void setsProgressColor(int sProgressColor) {
        // Only the fill colour is drawn with this value; the next redraw applies it.
        this.sProgressColor = sProgressColor;
        this.sTextColor = sProgressColor;
        postInvalidate();
    }

    /**
     * 满标
     */
    public void setFull(){
        // 100 makes the fill reach the full view width.
        mProgress = 100;
        isFull = true;
        postInvalidate();
    }
}
