// Stand-in for the RangeSeekBar widget (com.jaygoo.widget.RangeSeekBar; no usable served package).
// A bar over a range of values with a left and a right value: the bar's range is the span of the
// first setValue call (and widens to take any later value). The user drags the left thumb between
// the range's start and the right value; each change is reported to the OnRangeChangedListener.
// An indicator text is drawn above the left thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private boolean rangeSet;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private String indicatorText;
    private OnRangeChangedListener listener;

    private final float thumbRadius;
    private final float trackHeight;
    private final float textGap;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Here only the View base class sees attrs, and the colours and sizes are fixed, unlike the
     * library, which reads the range, mode and colours from the layout's attributes.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(11);
        trackHeight = dp(4);
        textGap = dp(6);
        trackPaint.setColor(Color.parseColor("#D8D8D8"));
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedPaint.setColor(Color.parseColor("#FF8A00"));
        selectedPaint.setStrokeWidth(trackHeight);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setColor(Color.parseColor("#FF8A00"));
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndicatorText(String text) {
        indicatorText = text;
        invalidate();
    }

    /** Sets the left and right values; the first call also sets the bar's range to their span. */
    public void setValue(float left, float right) {
        float low = Math.min(left, right);
        float high = Math.max(left, right);
        if (!rangeSet) {
            min = low;
            max = high;
            rangeSet = true;
        } else {
            min = Math.min(min, low);
            max = Math.max(max, high);
        }
        leftValue = low;
        rightValue = high;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int wanted = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + (fm.descent - fm.ascent)
                + textGap + 2 * thumbRadius + dp(2));
        int width = resolveSize((int) dp(200), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius + dp(1);
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius - dp(1);
    }

    private float centerY() {
        return getHeight() - getPaddingBottom() - thumbRadius - dp(1);
    }

    private float xOf(float value) {
        float span = max - min;
        float fraction = span <= 0 ? 0f : (value - min) / span;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = centerY();
        float leftX = xOf(leftValue);
        float rightX = xOf(rightValue);
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, trackPaint);
        canvas.drawLine(leftX, cy, rightX, cy, selectedPaint);
        canvas.drawCircle(rightX, cy, trackHeight, selectedPaint);
        canvas.drawCircle(leftX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(leftX, cy, thumbRadius - dp(1), thumbBorderPaint);
        if (indicatorText != null) {
            float half = textPaint.measureText(indicatorText) / 2;
            float textX = Math.max(getPaddingLeft() + half, Math.min(leftX, getWidth() - getPaddingRight() - half));
            float baseline = cy - thumbRadius - textGap - textPaint.getFontMetrics().descent;
            canvas.drawText(indicatorText, textX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveLeftTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLeftTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveLeftTo(event.getX());
                stopTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void stopTracking() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (listener != null) {
            listener.onStopTrackingTouch(this, true);
        }
    }

    private void moveLeftTo(float x) {
        float length = trackEnd() - trackStart();
        float fraction = length <= 0 ? 0f : (x - trackStart()) / length;
        fraction = Math.max(0f, Math.min(1f, fraction));
        float value = Math.min(min + fraction * (max - min), rightValue);
        if (value != leftValue) {
            leftValue = value;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, leftValue, rightValue, true);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
