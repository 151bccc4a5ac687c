/*
 * Keeps a low and a high value inside minValue..maxValue. Every change, from setRules, setValue or
 * touch, passes through the private setValue, which clamps the high value, clamps the low value
 * under high minus reserve, snaps both, redraws and notifies. Only the low value is drawn, as a
 * thumb with a filled track from the left end. Touches map the x position on the track to a value
 * and move only the low value. The track is inset by padding plus the thumb radius, so the thumb
 * stays inside the view.
 */
package cn.selnevik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.selnevik.R;

/**
 * A seek bar over a range of values: the thumb sets the low value, which may not come closer than
 * the reserve to the high value. With cells the range is cut into that many equal steps. The
 * progress description is drawn above the thumb. Every change is reported to the listener, with
 * isFromUser true while the user drags.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    private float minValue = 0;
    private float maxValue = 100;
    private float reserve = 0;
    private int cells = 0;
    /**
     * Until setValue or setRules clamps them, these hold the defaults 0 and 100.
     */
    private float leftValue = 0;
    private float rightValue = 100;
    private String progressDescription;
    private OnRangeChangedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(10);
        trackPaint.setColor(0xFFDDDDDD);
        trackPaint.setStrokeWidth(dp(4));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.color_base));
        progressPaint.setStrokeWidth(dp(4));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(getResources().getColor(R.color.tcolor_b1));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The range runs from min to max; the low value stays at least reserve below the high one;
     * cells greater than 0 snaps the values to that many equal steps.
     */
    public void setRules(float min, float max, float reserve, int cells) {
        this.minValue = min;
        this.maxValue = max;
        this.reserve = reserve;
        this.cells = cells;
        // Re-applies the new rules to the current values, so they are clamped, snapped and
        // reported with isFromUser false.
        setValue(leftValue, rightValue, false);
    }

    public void setValue(float min, float max) {
        setValue(min, max, false);
    }

    public void setProgressDescription(String progressDescription) {
        this.progressDescription = progressDescription;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void setValue(float min, float max, boolean fromUser) {
        // The high value is settled first because the low value's limit depends on it; with range
        // 0..100 and reserve 10, setValue(95, 120) gives a high of 100 and a low of min(90, 95) =
        // 90.
        rightValue = snap(Math.max(minValue, Math.min(maxValue, max)));
        leftValue = snap(Math.max(minValue, Math.min(rightValue - reserve, min)));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float snap(float value) {
        // No cells or an empty range returns the value as it is, which avoids a zero step.
        if (cells <= 0 || maxValue <= minValue) {
            return value;
        }
        float step = (maxValue - minValue) / cells;
        // Example: range 0..100 with 4 cells gives a step of 25; 37 rounds 1.48 to 1, giving 25,
        // and 38 rounds 1.52 to 2, giving 50.
        return minValue + Math.round((value - minValue) / step) * step;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - thumbRadius - trackLeft();
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        // An empty or inverted range puts every value at the left end instead of dividing by zero;
        // with track left 30 and width 600, value 25 of 0..100 lands at 180.
        return trackLeft() + (span <= 0 ? 0 : (value - minValue) / span * trackWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for the thumb diameter, one line of description and the gaps onDraw keeps
        // around them; the width only follows the suggested minimum, so the parent usually sets
        // it.
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() + dp(12)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb centre sits 2dp plus the radius above the bottom padding, and the text is
        // drawn 6dp above the thumb's top.
        float cy = getHeight() - getPaddingBottom() - thumbRadius - dp(2);
        float thumbX = xOf(leftValue);
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, trackPaint);
        canvas.drawLine(trackLeft(), cy, thumbX, cy, progressPaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, progressPaint);
        if (progressDescription != null) {
            float half = textPaint.measureText(progressDescription) / 2;
            // Keeps the text centre at least half its width from each edge, so it is not cut off;
            // text 80 wide with the thumb at x 20 is centred at 40.
            float tx = Math.max(half, Math.min(getWidth() - half, thumbX));
            canvas.drawText(progressDescription, tx, cy - thumbRadius - dp(6), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero-width track is rejected here as well, since the fraction below divides by it.
        if (!isEnabled() || trackWidth() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag once it starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the touch point moves the thumb at once
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: track left 30 and width 600 with a touch at x 330 gives 0.5, that is 50
                // on 0..100; touches beyond either end clamp to 0 or 1.
                float fraction = Math.max(0, Math.min(1, (event.getX() - trackLeft()) / trackWidth()));
                float value = minValue + fraction * (maxValue - minValue);
                // The high value is passed back unchanged, so touch moves only the low value;
                // ACTION_UP is also reported with isFromUser true.
                setValue(value, rightValue, true);
                return true;
            default:
                // Other actions, such as a cancel, are consumed without changing the value.
                return true;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
