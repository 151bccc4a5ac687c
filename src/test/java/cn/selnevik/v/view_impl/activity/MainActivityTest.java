/*
 * Robolectric tests of MainActivity as home, first-run guide and guest screen, and of its version
 * check. Server behaviour is shaped through TestSupport.config. The fragment in fl_content follows
 * the borrow progress read from the server, so shows polls until a fragment of the expected class
 * has its view. One test drives the lifecycle through the activity controller to make the screen
 * read the progress again.
 */
package cn.selnevik.v.view_impl.activity;

import static cn.selnevik.TestSupport.ok;
import static cn.selnevik.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.selnevik.R;
import cn.selnevik.TestSupport;
import cn.selnevik.v.view_impl.Fragment.ApplyFragment;
import cn.selnevik.v.view_impl.Fragment.AuditFailedFragment;
import cn.selnevik.v.view_impl.Fragment.ToAuditFragment;
import cn.selnevik.view.mydialog.DialogManager;
import util.SPUtils;

/** The first-run guide (L36) and the cash-loan home (L5): figures, the loan fragment of the borrow progress, version check, expired session. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();

    /** Waits until the fragment container holds a fragment of that class with its view. */
    private static void shows(MainActivity main, Class<? extends Fragment> type) {
        // Both the class and a created view are required, since a fragment can be attached before
        // its view exists.
        TestSupport.idleUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            return type.isInstance(f) && f.getView() != null;
        });
    }

    @Test
    public void homeShowsTheUsersFiguresAndTheFragmentOfTheBorrowProgress() {
        String phone = TestSupport.activatedUser(false);
        // An hour-long review delay keeps the new loan under review while the first screen loads.
        TestSupport.config("reviewDelaySeconds", 3600);
        ok(TestSupport.api().doBorrowApply("", "", "", "", "1000", "", "7", "", "", "", TestSupport.token()).toBlocking().first());

        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        shows(main, ToAuditFragment.class);
        TestSupport.idleUntil(() -> text(main, R.id.authstep).startsWith("认证进度"));
        TestSupport.idleUntil(() -> text(main, R.id.credit_string).equals("可用额度(元)"));
        // The phone is masked as its first three digits, four stars, then everything from index 7,
        // which is the last four digits of an 11-digit number.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(main, R.id.phone));
        assertEquals("总额度3000.00元", text(main, R.id.card_number));
        // The screen's last id is 1 while the review is pending and 2 after the refusal below.
        assertEquals(1, main.getLastId());

        // the review ends (no bank card: refused); back on the screen the progress is read again
        TestSupport.config("reviewDelaySeconds", 0);
        // Stopping and restarting the activity makes it read the borrow progress again, now
        // finished.
        ctl.pause().stop().restart().start().resume();
        shows(main, AuditFailedFragment.class);
        assertEquals(2, main.getLastId());
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensTheHome() {
        SPUtils.clear(RuntimeEnvironment.getApplication()); // a new install
        // With no stored preferences MainActivity finishes at once and starts the guide.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, TestSupport.next(first, GuideActivity.class)).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        ((ViewGroup) guide.findViewById(R.id.ll)).getChildAt(2).performClick(); // the last page's dot
        // Idling the main looper lets the pager settle on the clicked page before its index is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The start button on the last page opens the home, after which a new MainActivity stays
        // open and shows the apply fragment.
        TestSupport.tap(guide, R.id.start_btn);
        TestSupport.next(guide, MainActivity.class);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(home.isFinishing());
        shows(home, ApplyFragment.class);
    }

    @Test
    public void guestSeesTheApplyFragmentAndAnExpiredSessionOpensLogin() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(guest, ApplyFragment.class);
        assertEquals("未登录", text(guest, R.id.phone));
        // A guest's tap on the borrow record goes to login.
        assertTrue(guest.findViewById(R.id.borrow_record_lay).performClick());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // A stored login flag with an expired token makes the home's first authorised request fail
        // and send the user to login.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isLogin", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionBelowTheServersLimitGetsAnUpdateDialogThatCannotBeClosed() {
        Map<String, Object> version = new HashMap<>();
        version.put("androidCurrent", 2);
        version.put("androidLimit", 2);
        version.put("updateUrl", "http://127.0.0.1:8800/Api-App/download/app.apk");
        // With current and limit both at 2, the update dialog appears without a cancel button, as
        // the next assertions check.
        TestSupport.config("version", version);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> DialogManager.update_msgdlg != null && DialogManager.update_msgdlg.isShowing());
        assertEquals(View.GONE, DialogManager.update_msgdlg.findViewById(R.id.cancel).getVisibility());
        assertTrue(DialogManager.update_msgdlg.findViewById(R.id.update).performClick());
        // The update button opens the configured download address with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }
}
