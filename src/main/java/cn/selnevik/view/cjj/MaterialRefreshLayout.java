/*
 * Intercepts vertical drags the content can no longer scroll and turns them into a pull. The
 * content children shift by half the drag, and a release after at least 64dp starts a refresh or a
 * load-more through the listener. The refreshing and loadingMore flags block new pulls until the
 * matching finish call clears them and hides the spinner. onInterceptTouchEvent picks the pull,
 * and onTouchEvent moves the content and acts on release; the two share downY and pull.
 */
package cn.selnevik.view.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh and load-more around a list: pulling down while the list is at its top asks the
 * listener to refresh, pulling up while it is at its end asks for more (when load-more is on).
 * A spinner shows at the top or the bottom until finishRefresh or finishRefreshLoadMore.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    private boolean loadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * The spinners are only created in onFinishInflate, so they stay null for a layout built in
     * code; show tolerates that.
     */
    private ProgressBar header;
    private ProgressBar footer;

    private final int touchSlop;
    /**
     * 64dp, the release distance; the content may shift by at most 1.5 times this.
     */
    private final float triggerDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pull;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so the spinners draw on top; canScroll and
        // moveContent tell them apart by identity.
        header = addSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = addSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        show(header, false);
        if (listener != null) {
            // onfinish is called by both finish methods, even when nothing was running.
            listener.onfinish();
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        show(footer, false);
        if (listener != null) {
            listener.onfinish();
        }
    }

    private void show(View spinner, boolean visible) {
        if (spinner != null) {
            spinner.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Whether any content can still scroll that way (-1 up, 1 down). */
    private boolean canScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    /** The pull a drag of dy starts: 1 down for refresh, -1 up for more, 0 none. */
    private int pullFor(float dy) {
        // No pull while a refresh or load-more runs, or without a listener; this also guarantees a
        // listener for the calls on release.
        if (refreshing || loadingMore || listener == null) {
            return 0;
        }
        // The drag must pass the touch slop first; with a slop of 16px, 10px down at the top gives
        // 0 and 20px gives 1.
        if (dy > touchSlop && !canScroll(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMore && !canScroll(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullFor(ev.getY() - downY);
                break;
        }
        // True steals the gesture from the child, which then gets a cancel, and the rest arrives
        // at onTouchEvent with pull already set.
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down arrives here only when no child consumed it, so the start point is taken
                // again.
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    // Once chosen, the pull direction is kept for the rest of the gesture.
                    pull = pullFor(dy);
                }
                // Example at density 2: a 100px drag moves the content 50px, and a 500px drag
                // gives 250, clamped to 192 (1.5 times 128).
                moveContent(pull == 0 ? 0 : dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
                moveContent(0);
                // The release test uses the raw drag, not the shifted distance: at density 2, a
                // 130px drag passes 128 although the content moved only 65px. The content snaps
                // back before the spinner shows.
                if (pull == 1 && dy >= triggerDistance) {
                    refreshing = true;
                    show(header, true);
                    listener.onRefresh(this);
                } else if (pull == -1 && -dy >= triggerDistance) {
                    loadingMore = true;
                    show(footer, true);
                    listener.onRefreshLoadMore(this);
                }
                // Cleared so the next gesture decides its pull afresh.
                pull = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveContent(0);
                pull = 0;
                return true;
        }
        return true;
    }

    /** The content follows the finger by half the pull while dragging. */
    private void moveContent(float offset) {
        float max = triggerDistance * 1.5f;
        offset = Math.max(-max, Math.min(max, offset));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                child.setTranslationY(offset);
            }
        }
    }
}
