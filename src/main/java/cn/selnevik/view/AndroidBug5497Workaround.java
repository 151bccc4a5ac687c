/*
 * Watches every layout pass of the activity's content and resizes the content's first child when
 * the visible window height changes. It uses the visible height when more than a quarter of the
 * root view is hidden, and MATCH_PARENT otherwise. assistActivity is the only entry point. The
 * instance is kept alive by the listener it registers, and usableHeightPrevious carries the last
 * height between passes, so each change resizes only once.
 */
package cn.selnevik.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keyboard workaround for full-screen WebView screens: when the soft keyboard opens, the content
 * is shrunk to the visible part of the window, so the focused field stays above the keyboard.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always counts as a change.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        // Must run after setContentView, and the content's first child must have
        // FrameLayout.LayoutParams; with no child, the calls below fail on null.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root height 1920 with 1100 visible gives a difference of 820, which is
            // above 480, so the height becomes 1100; 1845 visible gives 75, so MATCH_PARENT is
            // restored.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // The keyboard is showing.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            // The new layout pass calls back here, but the height is now unchanged, so the
            // resizing does not repeat.
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
