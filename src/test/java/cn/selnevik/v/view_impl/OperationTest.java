/*
 * Checks that Operation gathers extras of several types, plus the entries of a Bundle, and that
 * forward starts the given activity class with them and then drops them, so a second forward
 * starts it without them.
 */
package cn.selnevik.v.view_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationTest {
    @Test
    public void forwardStartsTheScreenWithTheGatheredExtrasThenClearsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real Activity is used so the started Intent can be read back from its shadow.
        Operation operation = new Operation(activity);
        operation.addParameter("borrowId", "7");
        operation.addParameter("id", Long.valueOf(5));
        operation.addParameter("bankflag", true);
        operation.addParameter("mainfragment_id", 1);
        Bundle bundle = new Bundle();
        bundle.putDouble("feeNum", 2.5);
        // The Bundle's entries end up as extras alongside the single parameters.
        operation.addParameter(bundle);
        operation.forward(Activity.class);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("borrowId"));
        assertEquals(5L, next.getLongExtra("id", 0));
        assertTrue(next.getBooleanExtra("bankflag", false));
        assertEquals(1, next.getIntExtra("mainfragment_id", 0));
        assertEquals(2.5, next.getDoubleExtra("feeNum", 0), 0);

        // The same Operation is forwarded again; none of the first call's extras may remain.
        operation.forward(Activity.class);
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("borrowId"));
    }
}
