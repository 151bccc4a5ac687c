/*
 * Draws a 270 degree gauge ring with the same attributes, paints and progress methods as
 * HomeTasksCompletedView, but the ring opens at the bottom and no centre text is drawn. The arc
 * starts at the lower left and runs clockwise over the top to the lower right, so progress 100
 * fills all 270 degrees. Values come at once from setProgress or setFull, or animated from
 * tsetProgress. Its background thread raises mProgress by 1 every 10 ms and posts a redraw, while
 * onDraw reads the field on the UI thread.
 */
package cn.selnevik.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.selnevik.R;

public class HomeTasksCompletedViewC extends View {

    private float mRingRadius;  //圆环的半径
    private float mStrokeWidth; //圆弧的宽度
    private int mXCenter;
    private int mYCenter;
    /**
     * Progress out of 100 maps onto a 270 degree sweep, so 50 gives 135 degrees.
     */
    private int mTotalProgress = 100; //总的进度
    private double mProgress; //当前进度
    private float circleProgress;  //圆弧比例
    private String tstring;  //中心文字
    private String dstring;  //默认中心文字
    private float mTxtHeight, mTxtWidth;
    private float textSize;
    private double mTProgress;  //加载动画的时候使用
    /**
     * When nonzero, the inner circle is filled, the outer circle moves out by this amount and the
     * ring by half of it.
     */
    private float dimenCircle;
    private double mpercent;
    // The running animation thread. An older one stops once a newer call replaces it.
    private volatile Thread mProgressThread;
    /**
     * Set from tsetProgress's last argument; false hides the unfilled part of the gauge.
     */
    private boolean sringflag = true;

    private int mCircleColor;
    private int mOCircleColor;
    private int mRingColor;
    private int rRingColor;
    private int textColor;
    private float mRadius;
    private Paint mCirclePaint;
    private Paint mOCirclePaint;
    private Paint mRingPaint;
    private Paint rRingPaint;
    private Paint mTextPaint;


    public HomeTasksCompletedViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // No default style is passed, so only layout and theme attributes and the fallbacks below
        // apply.
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TasksCompletedView, 0, 0);
        mRadius = typeArray.getDimension(R.styleable.TasksCompletedView_radius, 40);
        mStrokeWidth = typeArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        mCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_circleColor, 0x00000000);
        mOCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_outCircleColor, 0x00000000);
        mRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xffff8804);
        rRingColor = typeArray.getColor(R.styleable.TasksCompletedView_restRingColor, 0x00000000);
        textSize = typeArray.getDimension(R.styleable.TasksCompletedView_textSize, 76);
        textColor = typeArray.getColor(R.styleable.TasksCompletedView_textColor, 0xffffff);
        dimenCircle = typeArray.getDimension(R.styleable.TasksCompletedView_dimenCircle, 0);
        // Radius 40, stroke 10 and dimenCircle 8 put the ring's centre line at 54 px.
        mRingRadius = mRadius + mStrokeWidth + dimenCircle / 2;
        // Read twice so setProgress can restore the text after setFull; this view never draws the
        // text, so a missing centerText does no harm here.
        tstring = typeArray.getString(R.styleable.TasksCompletedView_centerText);
        dstring = typeArray.getString(R.styleable.TasksCompletedView_centerText);
        // All reads must come before recycle.
        typeArray.recycle();

    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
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
        // Both ring paints share the stroke width, giving the progress and rest arcs the same
        // thickness.
        rRingPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on each draw from the current size.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // The style change stays on the paint for all later draws.
        if (dimenCircle != 0) {
            mCirclePaint.setStyle(Paint.Style.FILL);
        }
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        canvas.drawCircle(mXCenter, mYCenter, mRadius + mStrokeWidth + dimenCircle, mOCirclePaint);
        // Scaled to 270 rather than 360: mProgress 50 gives 135 degrees.
        circleProgress = (float) mProgress / mTotalProgress * 270;
        //定义的圆弧的形状和大小的界限
        RectF oval = new RectF();
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);
        oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
        //根据进度画圆弧
        canvas.drawArc(oval, -225, circleProgress, false, mRingPaint);
        // The progress arc above starts at -225 degrees, the lower left; at 50 it ends at -90,
        // straight up, and the rest arc sweeps the other 270 - 135 = 135 degrees to the lower
        // right.
        if (sringflag) {
            canvas.drawArc(oval, circleProgress - 225, 270 - circleProgress, false, rRingPaint);
        }

    }

    /**
     * Restores the default text; the colours set by setFull remain.
     */
    public void setProgress(double progress) {
        mProgress = progress;
        tstring = dstring;
        postInvalidate();
    }

    /**
     * Stores text this view does not draw, recolours the inner circle and arc, and fills the
     * gauge; the recolouring stays on the paints.
     */
    public void setFull(String text) {
        tstring = text;
        mCirclePaint.setColor(Color.rgb(253, 141, 142));
        mRingPaint.setColor(Color.rgb(253, 141, 142));
        mProgress = 100;
        postInvalidate();
    }

    /**
     * Counts from 0 towards mTProgress in whole steps, one redraw per step.
     */
    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            mProgress = 0;
            while (mProgress < mTProgress && mProgressThread == Thread.currentThread()) {
                // A fractional target such as 30.5 ends at 31.
                mProgress += 1;
                postInvalidate();
                try {
                    // 10 ms per step makes a full 100 take about one second; interrupts are
                    // printed and counting continues.
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Restarts from empty on each call: progress is reset before the new counting thread starts.
     */
    public void tsetProgress(double progress, double percent, boolean flag, boolean sflag) {
        mProgress = 0;
        mTProgress = progress;
        sringflag = sflag;
        mpercent = percent;
        mProgressThread = new Thread(new ProgressRunable());
        mProgressThread.start();
    }
}
