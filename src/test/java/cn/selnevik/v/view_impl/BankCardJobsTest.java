package cn.selnevik.v.view_impl;

import static cn.selnevik.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.R;
import cn.selnevik.TestSupport;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.BankCardActivity;
import cn.selnevik.v.view_impl.activity.PayPwdActivity;
import cn.selnevik.v.view_impl.activity.ReBankActivity;

/** Bank card (issue 8): bind with the SMS code (L12), unbind (L13), change the card (L14). */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();
    private UserService api;
    private String phone;
    private String token;

    @Before
    public void setUp() {
        phone = TestSupport.loggedInUser();
        token = TestSupport.token();
        api = TestSupport.api();
    }

    @Test
    public void cardIsBoundWithTheCodeFromTheOutboxNotAWrongOne() {
        // bankflag false opens the screen with no card bound, in bind mode; the unbind and change
        // tests pass true after binding over the API.
        BankCardActivity b = bankCard(false);
        ((EditText) b.findViewById(R.id.card)).setText("6225880112345678");
        pick(b.findViewById(R.id.bank_choose_lay));
        tap(b, R.id.bank_text_getcode);
        // Waiting for the sent toast makes sure the backend has issued the code before lastCode
        // reads it from the outbox.
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        String code = TestSupport.backend().lastCode(phone);
        ((EditText) b.findViewById(R.id.msgcode)).setText("000000".equals(code) ? "111111" : "000000");
        tap(b, R.id.submit);
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        ((EditText) b.findViewById(R.id.msgcode)).setText(code);
        tap(b, R.id.submit);
        TestSupport.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.isFinishing());
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(PayPwdActivity.class.getName(), next.getComponent().getClassName());
        // -1 as the default makes a missing type extra fail the check instead of reading as 0.
        assertEquals(0, next.getIntExtra("type", -1));
        UserBankInfo card = api.getUserBankInfo(token).toBlocking().first().body.data;
        // The bound card must carry the logged-in user's phone as its mobile.
        assertEquals("6225880112345678" + phone, card.getCardNo() + card.getCardMobile());
    }

    @Test
    public void boundCardIsUnbound() {
        TestSupport.bindCard(phone);
        BankCardActivity b = bankCard(true);
        assertEquals("取消绑定", ((Button) b.findViewById(R.id.submit)).getText().toString());
        tap(b, R.id.submit);
        TestSupport.idleUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.isFinishing());
        assertNull(api.getUserBankInfo(token).toBlocking().first().body.data);
    }

    @Test
    public void boundCardIsChanged() {
        TestSupport.bindCard(phone);
        BankCardActivity b = bankCard(true);
        // Clicked without tap's wait, and the intent is read at once, so the change row must start
        // ReBankActivity inside its click.
        b.findViewById(R.id.tv_update_bankcard).performClick();
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(ReBankActivity.class.getName(), next.getComponent().getClassName());
        ReBankActivity re = Robolectric.buildActivity(ReBankActivity.class, next).setup().get();
        ((EditText) re.findViewById(R.id.card)).setText("6217000010001234567");
        pick(re.findViewById(R.id.rebank_select_rl));
        tap(re, R.id.submit);
        TestSupport.idleUntil(re::isFinishing);
        assertEquals("6217000010001234567", api.getUserBankInfo(token).toBlocking().first().body.data.getCardNo());
    }

    private static BankCardActivity bankCard(boolean bankflag) {
        return Robolectric.buildActivity(BankCardActivity.class,
                new Intent().putExtra("bankflag", bankflag)).setup().get();
    }

    /** Taps the bank row until the bank list has come and its picker shows, then confirms the bank on the wheel. */
    private static void pick(View row) {
        // Remembered so the wait notices a new dialog rather than one left by an earlier pick.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Short-circuit: while no newer dialog is the latest, the row is clicked again on each
        // poll. A click that finds no listener returns false, which also ends the wait.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before || !row.performClick());
        // The positive button accepts the wheel's current item unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
