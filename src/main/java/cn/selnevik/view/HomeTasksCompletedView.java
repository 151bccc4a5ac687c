/*
 * Draws a circular progress indicator: an inner circle, an outer circle, a progress arc that
 * starts at 12 o'clock and runs clockwise, an optional arc for the rest, and a line of centre
 * text. Sizes, colours and the text are read once from TasksCompletedView XML attributes in the
 * constructor, and the paints are then built from those values, so initAttrs has to run before
 * initVariable. Progress arrives at once through setProgress or setFull, or animated through
 * tsetProgress. Its background thread steps mProgress up and posts a redraw for each step, while
 * onDraw reads that shared field on the UI thread.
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

public class HomeTasksCompletedView extends View {

    private float mRingRadius;  //圆环的半径
    private float mStrokeWidth; //圆弧的宽度
    private int mXCenter;
    private int mYCenter;
    /**
     * Progress is on a 0 to 100 scale: onDraw maps a value of 25 to a 90 degree arc.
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
     * When nonzero, onDraw fills the inner circle, pushes the outer circle out by this amount and
     * moves the ring out by half of it.
     */
    private float  dimenCircle;
    private double mpercent;
    // The running animation thread. An older one stops once a newer call replaces it.
    private volatile Thread mProgressThread;
    /**
     * Chooses whether onDraw paints the rest arc; tsetProgress sets it from its last argument.
     */
    private boolean sringflag=true;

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


    /**
     * Only the XML-inflation constructor exists, so all sizes and colours come from the layout
     * attributes.
     */
    public HomeTasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TasksCompletedView, 0, 0);
        // Fallbacks are raw pixel values, used when the layout omits the attribute.
        mRadius = typeArray.getDimension(R.styleable.TasksCompletedView_radius, 40);
        mStrokeWidth = typeArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        // The inner, outer and rest colours fall back to alpha 0, so those shapes stay invisible
        // unless the layout sets them.
        mCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_circleColor, 0x00000000);
        mOCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_outCircleColor, 0x00000000);
        mRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xffff8804);
        rRingColor = typeArray.getColor(R.styleable.TasksCompletedView_restRingColor, 0x00000000);
        textSize = typeArray.getDimension(R.styleable.TasksCompletedView_textSize, 76);
        textColor = typeArray.getColor(R.styleable.TasksCompletedView_textColor, 0xffffffff);
        dimenCircle = typeArray.getDimension(R.styleable.TasksCompletedView_dimenCircle, 0);
        // With radius 40, stroke 10 and dimenCircle 8, the ring's centre line sits at 40 + 10 +
        // 8/2 = 54 px and the outer circle at 58 px.
        mRingRadius = mRadius + mStrokeWidth+dimenCircle/2;
        // centerText must be set, because onDraw calls txt.length() on this text. dstring keeps
        // the same value so setProgress can restore it after setFull.
        tstring = typeArray.getString(R.styleable.TasksCompletedView_centerText);
        dstring = typeArray.getString(R.styleable.TasksCompletedView_centerText);
        // Every read must come before recycle, which hands the array back for reuse.
        typeArray.recycle();

    }

    private void initVariable(){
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
        // Only the two ring paints get a stroke width; the circle paints keep the default
        // hairline.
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
        // Replaces the setARGB colour above, so textColor decides the text colour.
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so this is the full line height; onDraw lowers the baseline by a
        // quarter of it.
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on each draw, so it follows size changes.
        mXCenter = getWidth()/2;
        mYCenter = getHeight()/2;
        // The style change stays on the paint, so once dimenCircle is nonzero the inner circle is
        // always a filled disc.
        if(dimenCircle!=0){
            mCirclePaint.setStyle(Paint.Style.FILL);
        }
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        canvas.drawCircle(mXCenter, mYCenter, mRadius + mStrokeWidth+dimenCircle, mOCirclePaint);
        // For example, mProgress 40 gives 0.4 * 360 = 144 degrees.
        circleProgress = ((float)mProgress / mTotalProgress) * 360;
        //定义的圆弧的形状和大小的界限
        RectF oval = new RectF();
        // The oval is the square around the centre with half-side mRingRadius, so the arc strokes
        // are centred on that radius.
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);
        oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
        //根据进度画圆弧
        canvas.drawArc(oval, -90, circleProgress, false, mRingPaint);
        if(sringflag) {
            // The rest arc starts where progress ends: at 40 it starts at 144 - 90 = 54 degrees
            // and sweeps 216, closing the circle.
            canvas.drawArc(oval, circleProgress-90, 360 - circleProgress, false, rRingPaint);
        }
        //画中心文字
        String txt = tstring;
        // x centres the measured text; y puts the baseline a quarter line height below centre, for
        // example 22 px for an 88 px line, which roughly centres it vertically.
        mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
        canvas.drawText(tstring, mXCenter - mTxtWidth /2, mYCenter+mTxtHeight/4, mTextPaint);

    }

    /**
     * Restores the default text that setFull replaced; postInvalidate lets any thread call this.
     * The paint colours that setFull changed are kept.
     */
    public void setProgress(double progress){
        mProgress = progress;
        tstring=dstring;
        postInvalidate();
    }
    /**
     * Switches the text, paints the inner circle and ring in a fixed colour and fills the arc;
     * these colour changes stay on the paints.
     */
    public void setFull(String text){
        tstring = text;
        mCirclePaint.setColor(Color.rgb(253,141,142));
        mRingPaint.setColor( Color.rgb(253,141,142));
        mProgress = 100;
        postInvalidate();
    }
    /**
     * Runs on the thread that tsetProgress starts, counting from 0 in whole steps with one redraw
     * per step.
     */
    class  ProgressRunable implements Runnable{
        @Override
        public void run() {
            mProgress=0;
            while (mProgress < mTProgress && mProgressThread == Thread.currentThread()) {
                // Steps are whole numbers, so a target of 30.5 ends at 31 after 31 steps.
                mProgress += 1;
                postInvalidate();
                try {
                    // At 10 ms per step a full 100 takes roughly one second; an interrupt is
                    // printed and counting carries on.
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Resets progress to 0 before starting the thread, so each call replays the animation from
     * empty. mProgressThread is assigned before start, so the new thread passes its own loop check
     * from the first step.
     */
    public void tsetProgress(double progress, double percent, boolean flag, boolean sflag){
        mProgress =0;
        mTProgress = progress;
        sringflag = sflag;
        mpercent = percent;
        mProgressThread = new Thread(new ProgressRunable());
        mProgressThread.start();
    }
}
