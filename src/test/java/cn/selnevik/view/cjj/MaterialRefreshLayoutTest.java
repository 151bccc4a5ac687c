/*
 * Checks MaterialRefreshLayout's listener contract with synthetic drags: a downward pull asks for
 * a refresh, an upward pull asks for more, onfinish follows each finish call, and with load-more
 * off an upward pull triggers nothing. The layout comes from apply_record_list inflated into a
 * plain Activity, and calls records the callbacks in order.
 */
package cn.selnevik.view.cjj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.selnevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialRefreshLayoutTest {

    @Test
    public void pullsAskForRefreshAndMoreAndOnfinishFollowsEachFinish() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.apply_record_list);
        // Running the main looper lets layout and posted work finish before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialRefreshLayout layout = (MaterialRefreshLayout) activity.findViewById(R.id.refresh_root);
        final List<String> calls = new ArrayList<String>();
        layout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                calls.add("more");
            }

            @Override
            public void onfinish() {
                calls.add("finish");
            }
        });

        // A 200px pull down from y 50 to 250 asks for a refresh; finishRefresh then adds finish.
        drag(layout, 50, 250);
        layout.finishRefresh();
        drag(layout, 250, 50);
        layout.finishRefreshLoadMore();
        // With load-more off (last page reached) a pull up asks for nothing.
        layout.setLoadMore(false);
        drag(layout, 250, 50);

        // The ordered list shows each finish right after its request and nothing added by the last
        // drag.
        assertEquals(Arrays.asList("refresh", "finish", "more", "finish"), calls);
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down, a move to the midpoint, a move to the end, then up, 10 ms apart at x 100, so the
        // layout sees one continuous drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
