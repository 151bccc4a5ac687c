/*
 * Robolectric tests for repaying with the trade password and for setting and resetting it, run
 * against the test backend through a fresh ShopTestSupport. payWith prepares a due loan of 1000
 * with trade password 246810, opens the repayment detail, and walks through the order pop-up to
 * the password pop-up, leaving the outcome to each test. fill drives the phone, SMS code and
 * new-password form shared by PayPwdActivity and ForgetPwdActivity. Results are checked on screen
 * and by reading the server state back through the API.
 */
package cn.selnevik.v.view_impl;

import static cn.selnevik.TestSupport.popupWith;
import static cn.selnevik.TestSupport.tap;
import static cn.selnevik.TestSupport.text;
import static cn.selnevik.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.R;
import cn.selnevik.TestSupport;
import cn.selnevik.v.view_impl.activity.ForgetPwdActivity;
import cn.selnevik.v.view_impl.activity.MyBillActivity;
import cn.selnevik.v.view_impl.activity.MyWalletActivity;
import cn.selnevik.v.view_impl.activity.PayPwdActivity;
import cn.selnevik.v.view_impl.activity.RepayDetailActivity;
import util.SPUtils;

/**
 * Repayment with the trade password from RepayDetailActivity (L21), setting (L22) and resetting (L23) the
 * trade password with a code from the outbox, wallet and bills (L25); and the rules that a wrong trade
 * password pays nothing and a wrong code sets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePwdJobsTest {
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();
    private ShopTestSupport s;

    @Before
    public void setUp() {
        s = new ShopTestSupport();
    }

    /** RepayDetailActivity of a due loan of 1000: detail, order pop-up, then the trade password. */
    private RepayDetailActivity payWith(String pwd) {
        s.activeUser(true);
        s.tradePassword("246810");
        s.dueLoan();
        RepayDetailActivity detail = Robolectric.buildActivity(RepayDetailActivity.class,
                new Intent().putExtra("pos", "0")).setup().get();
        // 1007 is the 1000 borrowed plus 7 interest; the order pop-up shows the same amount
        // formatted as 1007.0.
        TestSupport.idleUntil(() -> text(detail, R.id.repay_detail_totalFee).equals("1007元"));
        tap(detail, R.id.repay_detail_btn);
        PopupWindow order = popupWith(R.id.pay_btn);
        assertEquals("￥1007.0元", ((TextView) order.getContentView().findViewById(R.id.popup_order_amount)).getText().toString());
        order.getContentView().findViewById(R.id.pay_btn).performClick();
        ((EditText) popupWith(R.id.paypwd_edit).getContentView().findViewById(R.id.paypwd_edit)).setText(pwd);
        return detail;
    }

    @Test
    public void aRepaymentIsPaidFromItsDetailWithTheTradePassword() {
        RepayDetailActivity detail = payWith("246810");
        TestSupport.idleUntil(detail::isFinishing);
        // A successful repayment records repaystatus as true in the preferences and leaves nothing
        // to repay on the server.
        assertEquals(true, SPUtils.get(detail, "repaystatus", false));
        assertEquals("0", s.api.getUserInfo(s.token).toBlocking().first().body.data.getShouldRepayMoney());
    }

    @Test
    public void aWrongTradePasswordPaysNothing() {
        RepayDetailActivity detail = payWith("111111");
        TestSupport.idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        // The amount due stays at 1007, so nothing was paid.
        assertEquals("1007", s.api.getUserInfo(s.token).toBlocking().first().body.data.getShouldRepayMoney());
    }

    @Test
    public void aPasswordTypedWhileTheTradePasswordStateIsUnknownIsSentToTheServer() {
        s.activeUser(true);
        s.tradePassword("246810");
        s.dueLoan();
        // An expired session: the state request fails, while the order pop-up (asked by user id) still opens.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "expired");
        RepayDetailActivity detail = Robolectric.buildActivity(RepayDetailActivity.class,
                new Intent().putExtra("pos", "0")).setup().get();
        tap(detail, R.id.repay_detail_btn);
        popupWith(R.id.pay_btn).getContentView().findViewById(R.id.pay_btn).performClick();
        // Earlier toasts are cleared so the wait below sees only what the password submission
        // produces.
        ShadowToast.reset();
        ((EditText) popupWith(R.id.paypwd_edit).getContentView().findViewById(R.id.paypwd_edit)).setText("246810");
        TestSupport.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals("1007", s.api.getUserInfo(s.token).toBlocking().first().body.data.getShouldRepayMoney());
    }

    /** Phone, code from the outbox (or the given one), new password, save. */
    private static void fill(Activity screen, String phone, String code, String pwd) {
        type(screen, R.id.paypwd_edit_phonenum, phone);
        tap(screen, R.id.getVerifyCode_btn);
        // The code is in the outbox only after the send succeeds, so the toast is awaited before
        // lastCode is read.
        TestSupport.idleUntil(() -> ("短信已成功发送至" + phone).equals(ShadowToast.getTextOfLatestToast()));
        // A null code means the real one from the outbox; any other value is typed as given.
        type(screen, R.id.paypwd_edit_verifycode, code == null ? TestSupport.backend().lastCode(phone) : code);
        type(screen, R.id.paypwd_edit_password, pwd);
        tap(screen, R.id.go_save);
    }

    private String tradePwdState() {
        // Reads the state with the token currently stored, so it follows whichever user the test
        // logged in: 0 before a password is set, 1 after.
        return s.api.getTradePwdState(TestSupport.token()).toBlocking().first().body.getState();
    }

    @Test
    public void aTradePasswordIsSetWithTheCodeFromTheOutbox() {
        String phone = TestSupport.loggedInUser();
        assertEquals("0", tradePwdState());
        PayPwdActivity screen = Robolectric.buildActivity(PayPwdActivity.class, new Intent().putExtra("type", 0)).setup().get();
        fill(screen, phone, null, "112233");
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", tradePwdState());
    }

    @Test
    public void aTradePasswordNeedsTheRightCode() {
        String phone = TestSupport.loggedInUser();
        PayPwdActivity screen = Robolectric.buildActivity(PayPwdActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // 000000 is not the code that was sent, so the save is refused and the state stays 0.
        fill(screen, phone, "000000", "112233");
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("0", tradePwdState());
    }

    @Test
    public void aForgottenTradePasswordIsResetWhenLoggedOut() {
        s.activeUser(false);
        s.tradePassword("246810");
        // Clearing the preferences logs the user out, so the reset goes through ForgetPwdActivity
        // with the phone and code alone.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        fill(screen, s.phone, null, "975310");
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletShowsTheCreditLeftAndWhatIsDueAndOpensTheBills() {
        s.activeUser(true);
        s.dueLoan();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Credit left is 3000 less the 1000 borrowed, and the amount due is 1000 plus 7 interest.
        TestSupport.idleUntil(() -> text(wallet, R.id.tv_count).equals("2000.00"));
        assertEquals("待还金额1007.00元", text(wallet, R.id.tv_repay_count));
        tap(wallet, R.id.bill_lay);
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MyBillActivity.class.getName(), next.getComponent().getClassName());
        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class, next).setup().get();
        ListView list = (ListView) bills.findViewById(R.id.listview);
        // The single bill is the unpaid loan.
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("未结清", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString().contains("1007.00"));
    }
}
