/*
 * Robolectric tests of the login, registration, password-reset and logout flows against the test
 * backend. They check both the screen opened next and the session values stored through SPUtils.
 * fillWithCode runs any phone, code and password form until it finishes, and logIn drives the
 * login screen as if another screen had opened it. Each test uses a new phone, so no two tests
 * share an account.
 */
package cn.selnevik.v.view_impl.activity;

import static cn.selnevik.TestSupport.next;
import static cn.selnevik.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.R;
import cn.selnevik.TestSupport;
import util.SPUtils;

/** Log in (L1), register (L2), reset the login password (L3), log out (L4): issue 7. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();
    /**
     * Application context from which the stored session values are read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Phone → SMS code from the outbox → password, on the screen of that class. */
    private static <A extends Activity> A fillWithCode(Class<A> screen, String phone, String pwd) {
        A a = Robolectric.buildActivity(screen).setup().get();
        type(a, R.id.phone, phone);
        assertTrue(a.findViewById(R.id.get_code).performClick());
        // String.valueOf turns a missing toast into the text null, so the wait keeps polling
        // instead of throwing.
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("短信已成功发送"));
        // The code is read only after the send toast, when the outbox holds it.
        type(a, R.id.code, TestSupport.backend().lastCode(phone));
        type(a, R.id.password, pwd);
        assertTrue(a.findViewById(R.id.submit).performClick());
        // Returns once the screen finishes, so callers can check its result and the stored
        // session.
        TestSupport.idleUntil(a::isFinishing);
        return a;
    }

    /** Types phone and password on a login screen opened by another screen (not the task's first). */
    private static LoginActivity logIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromMain", true)).setup().get();
        // With fromMain and a non-root task, a successful login returns to its caller instead of
        // starting the home, as the reset test asserts.
        shadowOf(login).setIsTaskRoot(false);
        type(login, R.id.phone, phone);
        type(login, R.id.password, pwd);
        assertTrue(login.findViewById(R.id.login_button).performClick());
        return login;
    }

    @Test
    public void registerLogsTheNewUserInAndGoesHome() {
        String phone = TestSupport.newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.register).performClick());
        // Registration is started for a result, which the login screen later receives in order to
        // finish itself.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), forResult.intent.getComponent().getClassName());

        RegisterActivity register = fillWithCode(RegisterActivity.class, phone, "pwd12345");
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("1", SPUtils.get(app, "isLogin", ""));

        // Handing RESULT_OK back to the login screen makes it finish and open MainActivity, the
        // session having been stored by registration.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        TestSupport.idleUntil(login::isFinishing);
        assertEquals(phone, SPUtils.get(app, "mobile", ""));
        assertFalse("".equals(SPUtils.get(app, "id", "")));
        next(login, MainActivity.class);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "old12345");
        fillWithCode(FindPasswordActivity.class, phone, "new12345");

        LoginActivity login = logIn(phone, "new12345");
        TestSupport.idleUntil(login::isFinishing);
        assertEquals("1", SPUtils.get(app, "isLogin", ""));
        assertEquals(phone, SPUtils.get(app, "phone", ""));
        assertNull("returns to the caller", shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "pwd12345");
        LoginActivity login = logIn(phone, "pwd54321");
        TestSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves the app without a session.
        assertFalse(((cn.selnevik.v.APP) app).hasLogin());
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() {
        TestSupport.loggedInUser();
        SeetingActivity settings = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.seeting_rl_logout).performClick());
        assertEquals("", SPUtils.get(app, "token", ""));
        assertFalse(((cn.selnevik.v.APP) app).hasLogin());
        assertTrue(settings.isFinishing());
        // the task is cleared: no screen opened while logged in is left under the login screen
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, next(settings, LoginActivity.class).getFlags() & cleared);
    }

    @Test
    public void registerRefusesAPhoneAlreadyRegistered() {
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "pwd12345");
        // The outbox size is noted first, so the test can show the refusal sends no SMS.
        int sent = TestSupport.backend().outbox().size();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone, phone);
        assertTrue(register.findViewById(R.id.get_code).performClick());
        TestSupport.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, TestSupport.backend().outbox().size());
    }
}
