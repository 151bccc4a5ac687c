/*
 * Robolectric tests that drive the shop home and the screens it opens against the test backend,
 * each starting from a user prepared by a fresh ShopTestSupport. Most tests first seed state
 * through the service API: the user, a trade password, loans and config delays. They then build an
 * activity and poll with TestSupport.idleUntil until the views, which load asynchronously, show
 * the expected text before asserting. The helpers read the first withdrawal row of the home's
 * RecyclerView and find showing dialogs by title. While nothing is bound yet they return empty
 * text or null, so polling predicates can run before the first load finishes.
 */
package cn.selnevik.v.view_impl;

import static cn.selnevik.TestSupport.next;
import static cn.selnevik.TestSupport.popupWith;
import static cn.selnevik.TestSupport.ok;
import static cn.selnevik.TestSupport.press;
import static cn.selnevik.TestSupport.tap;
import static cn.selnevik.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import com.jaygoo.widget.RangeSeekBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.R;
import cn.selnevik.TestSupport;
import cn.selnevik.bean.WithdrawalMo;
import cn.selnevik.m.respEntity.ProData;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.v.view_impl.activity.CertCenterActivity;
import cn.selnevik.v.view_impl.activity.CommodityDetailActivity;
import cn.selnevik.v.view_impl.activity.CouponActivity;
import cn.selnevik.v.view_impl.activity.GongjijinActivity;
import cn.selnevik.v.view_impl.activity.LoanDetailActivity;
import cn.selnevik.v.view_impl.activity.ShopMainActivity;
import cn.selnevik.view.mydialog.DialogManager;
import cn.selnevik.view.paradise.WithdrawalBorrowView;

/**
 * The shop home (issue 10): credit figures and products (L5), loan by amount (L17), withdrawal rows and
 * expedited payout with a coupon (L19), coupons (L29), housing-fund proof (L33), unfreezing (L34), and the
 * rule that a loan over the credit left is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMainJobsTest {
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();
    /**
     * Recreated before each test, so the phone, token and user id it stores belong only to that
     * test's user.
     */
    private ShopTestSupport s;

    @Before
    public void setUp() {
        s = new ShopTestSupport();
    }

    /**
     * setup() runs the activity through create, start and resume. A null intent gives a plain
     * launch, while a returned or extra-carrying intent reproduces how another screen opened the
     * home.
     */
    private static ShopMainActivity home(Intent intent) {
        return Robolectric.buildActivity(ShopMainActivity.class, intent).setup().get();
    }

    /**
     * Reads only the first child of the withdrawal list, which is null until the adapter has laid
     * out a row.
     */
    private static View row(ShopMainActivity home) {
        return ((RecyclerView) home.findViewById(R.id.withdrawal_recycler_view)).getChildAt(0);
    }

    /**
     * Gives an empty string rather than failing when no row exists yet, so idleUntil predicates
     * can compare against it on every poll.
     */
    private static String rowText(ShopMainActivity home, int id) {
        View row = row(home);
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Scans every dialog Robolectric recorded as shown, skipping dismissed ones and ones without a
     * title view, and returns the first whose title matches exactly; null when none does.
     */
    private static Dialog dialogTitled(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = (TextView) d.findViewById(R.id.title);
            if (d.isShowing() && t != null && title.equals(t.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheCreditFiguresAndTheProducts() {
        // No bank card is needed here, because only the credit figures and the product list are
        // read.
        s.activeUser(false);
        ShopMainActivity home = home(null);
        // The available credit of 3000.00 for a freshly activated user shows the account data has
        // loaded, so the total line can be checked right after.
        TestSupport.idleUntil(() -> text(home, R.id.credit_num).equals("3000.00"));
        assertEquals("总额度3000.00元", text(home, R.id.card_number));
        ListView products = (ListView) home.findViewById(R.id.shop_list);
        // Products arrive asynchronously, so the adapter count is polled until all four are in.
        TestSupport.idleUntil(() -> products.getAdapter().getCount() == 4);
        assertEquals("蓝牙耳机", ((ProData) products.getAdapter().getItem(0)).getName());
        tap(home, R.id.rl_find);
        // Clicking position 0 opens the detail of the first product, whose id extra must be 1.
        products.performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("id", 0));
    }

    @Test
    public void aLoanByAmountGoesThroughItsDetailAndComesBackAsANewRow() throws Exception {
        // A card is needed for the loan review to pass; without one the review refuses the loan,
        // which the frozen-line test relies on.
        s.activeUser(true);
        ShopMainActivity home = home(null);
        // Waits for the credit and the default purpose label so that the apply tap runs on a fully
        // loaded screen.
        TestSupport.idleUntil(() -> text(home, R.id.credit_num).equals("3000.00") && text(home, R.id.tv_borrow_use).equals("日常消费"));
        ((RangeSeekBar) home.findViewById(R.id.seekbar_borrow_limit)).setValue(2000, 10000);
        // The money extra carries the seek bar's 2000 as a string, and the term extra the screen's
        // default of seven days.
        tap(home, R.id.btn_borrow_apply);
        Intent apply = shadowOf(home).getNextStartedActivity();
        assertEquals(LoanDetailActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("2000", apply.getStringExtra("money"));
        assertEquals("7天", apply.getStringExtra("term"));
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, apply).setup().get();
        // Interest for 2000 over seven days. Together with 7.0 on 1000 elsewhere in this class, it
        // scales with the amount.
        assertEquals("14.0", text(detail, R.id.ld_lixi));
        tap(detail, R.id.ok_button);
        TestSupport.idleUntil(() -> dialogTitled("申请成功!") != null);
        // the success dialog counts down ten seconds, then goes back to the shop home
        long end = System.currentTimeMillis() + 15000;
        // Idles the main looper every 50 ms of real time until the detail starts an activity or 15
        // seconds pass, a bound longer than the ten-second countdown.
        while (shadowOf(detail).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopMainActivity.class.getName(), back.getComponent().getClassName());
        // Opening the home with the intent the detail sent reproduces the return, after which the
        // new 2000 row must appear waiting to be activated.
        ShopMainActivity again = home(back);
        TestSupport.idleUntil(() -> rowText(again, R.id.tv_withdrawal_limit).equals("提现金额2000元"));
        assertEquals("待激活", rowText(again, R.id.btn_withdrawal));
    }

    @Test
    public void aLoanOverTheCreditLeftIsRefused() {
        s.activeUser(true);
        // The available credit is 3000, so asking for 4000 is refused on submit with a toast
        // naming the limit.
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, new Intent()
                .putExtra("money", "4000").putExtra("term", "7天").putExtra("purpose", "日常消费")).setup().get();
        tap(detail, R.id.ok_button);
        TestSupport.idleUntil(() -> "借款金额超过可用额度（可用3000元）".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request creates no withdrawal row on the server.
        assertTrue(s.rows().isEmpty());
    }

    @Test
    public void anExpeditedPayoutIsPaidWithACouponAndTheTradePasswordThenWithdrawn() {
        s.activeUser(true);
        s.tradePassword("135790");
        // A zero review delay lets the loan pass review at once, so the row offers the expedite
        // button straight away.
        TestSupport.config("reviewDelaySeconds", 0);
        s.loan(1000);
        // The coupon extra opens the home with the chosen coupon applied to the expedited order.
        ShopMainActivity home = home(new Intent().putExtra("coupon", "coupon"));
        // Also waits for the trade-password entry to read as already set, so the payment is
        // checked against 135790.
        TestSupport.idleUntil(() -> rowText(home, R.id.btn_expedited_loan).equals("加急放款")
                && text(home, R.id.my_text_paypwd).equals("修改交易密码"));
        press(row(home).findViewById(R.id.btn_expedited_loan));
        PopupWindow order = popupWith(R.id.pay_btn);
        // the expedite fee of 30 less the coupon of 10
        assertEquals("￥20.00元", ((TextView) order.getContentView().findViewById(R.id.popup_order_amount)).getText().toString());
        // Paying opens a second pop-up for the trade password; the test only sets the six digits
        // in its field and presses nothing more before waiting for the payment toast.
        order.getContentView().findViewById(R.id.pay_btn).performClick();
        ((EditText) popupWith(R.id.paypwd_edit).getContentView().findViewById(R.id.paypwd_edit)).setText("135790");
        TestSupport.idleUntil(() -> "支付成功，已为您加急放款".equals(ShadowToast.getTextOfLatestToast()));
        // paid out at once: the row offers the withdrawal, which starts the repayment term
        TestSupport.idleUntil(() -> rowText(home, R.id.btn_withdrawal).equals("申请提现") && row(home).findViewById(R.id.btn_withdrawal).isEnabled());
        // Pressing the withdrawal moves the row to repayment, and its tip shows 7.0 interest on
        // 1000 over seven days.
        press(row(home).findViewById(R.id.btn_withdrawal));
        TestSupport.idleUntil(() -> rowText(home, R.id.btn_withdrawal).equals("待还款"));
        assertEquals("借款1000元，利息7.0元", rowText(home, R.id.tv_apply_tip));
        // The coupon list is empty afterwards because its one coupon was spent on the expedite
        // fee.
        assertTrue(s.api.getCouponData(s.token).toBlocking().first().body.data.isEmpty());
    }

    @Test
    public void aReusedRowDropsTheFailureTitlesOfTheRowItShowedBefore() {
        s.activeUser(true);
        // Only one loan exists, so the home's single row is bound to this same record.
        WithdrawalMo mo = s.loan(1000);
        ShopMainActivity home = home(null);
        TestSupport.idleUntil(() -> rowText(home, R.id.tv_withdrawal_limit).equals("提现金额1000元"));
        // The panel holding the recycler is its grandparent view, and its list update rebinds the
        // row.
        WithdrawalBorrowView panel = (WithdrawalBorrowView) home.findViewById(R.id.withdrawal_recycler_view).getParent().getParent();
        // The same object is mutated and resent each time, so the one holder is rebound with new
        // status values instead of a new row being created.
        ArrayList<WithdrawalMo> rows = new ArrayList<>(Collections.singletonList(mo));
        // payout failed (3), then the same holder shows the payout done (2)
        mo.status = 3;
        panel.updateBorrowList(rows);
        TestSupport.idleUntil(() -> rowText(home, R.id.tv_apply_tip).startsWith("放款异常"));
        assertEquals("放款失败", rowText(home, R.id.tv_apply_title));
        mo.status = 2;
        panel.updateBorrowList(rows);
        TestSupport.idleUntil(() -> rowText(home, R.id.tv_apply_tip).equals("借款1000元，利息7.0元"));
        assertEquals("放款成功", rowText(home, R.id.tv_apply_title));
        // repayment failed (6), then the same holder shows a repayment due (4)
        mo.status = 6;
        panel.updateBorrowList(rows);
        TestSupport.idleUntil(() -> rowText(home, R.id.tv_repayment_title).equals("还款失败"));
        mo.status = 4;
        // A pay time long past makes the due row overdue, which the repayment tip must report.
        mo.payTime = "2020-01-01 00:00:00";
        panel.updateBorrowList(rows);
        TestSupport.idleUntil(() -> rowText(home, R.id.tv_repayment_tip).contains("已逾期"));
        assertEquals("待还款", rowText(home, R.id.tv_repayment_title));
    }

    @Test
    public void aCouponIsChosenAndTheHomeOpensWithIt() {
        TestSupport.loggedInUser();
        // The logged-in user has one coupon worth 10, which the first list item must show.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.coupon_recycler);
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("10￥", ((TextView) list.getChildAt(0).findViewById(R.id.item_coupon_price)).getText().toString());
        // Using the coupon stores status 1 in the setting preferences and opens the shop home.
        list.getChildAt(0).findViewById(R.id.item_coupon_use).performClick();
        assertEquals("1", coupons.getSharedPreferences("setting", Activity.MODE_PRIVATE).getString("status", ""));
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(ShopMainActivity.class.getName(), next.getComponent().getClassName());
        // Building the home from that intent is what shows the toast that the coupon will be
        // deducted on an expedited payout.
        home(next);
        assertTrue(ShadowToast.showedToast("已选择红包，加急放款时自动抵扣"));
    }

    @Test
    public void housingFundProofIsUploadedAndRaisesTheLimit() {
        s.activeUser(true);
        s.dueLoan();
        // Repays the due loan by the id taken from the borrow progress, which lets the user borrow
        // again before the loan of 500.
        ok(s.api.doRepay(s.api.getBorrowProgress(s.token).toBlocking().first().body.data.getData().getId(), s.token).toBlocking().first());
        s.loan(500);
        // no proof yet: the second row, a loan of 1000, offers it once the fund status follows the list
        ShopMainActivity start = home(null);
        RecyclerView rows = (RecyclerView) start.findViewById(R.id.withdrawal_recycler_view);
        // Waits for both rows and for the housing-fund block of the second row to be visible
        // before its certify button is pressed.
        TestSupport.idleUntil(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.rl_gjj).isShown());
        press(rows.getChildAt(1).findViewById(R.id.btn_renzheng));
        // next checks that the home started GongjijinActivity and returns that intent, from which
        // the fund screen is built.
        GongjijinActivity fund = Robolectric.buildActivity(GongjijinActivity.class, next(start, GongjijinActivity.class)).setup().get();
        tap(fund, R.id.iv_add);
        // The camera permission is granted before the take-photo choice, so a capture intent is
        // started rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The picture-source dialog is reached through DialogManager's static field, set when the
        // add tap opened it.
        DialogManager.picdlg.findViewById(R.id.take_phone).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(fund).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Delivers the capture result the way a camera without an output file does, as a thumbnail
        // in the data extra, here a 40 by 30 bitmap.
        shadowOf(fund).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        tap(fund, R.id.btn_commit);
        TestSupport.idleUntil(fund::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        ShopMainActivity home = home(null);
        // A new home load shows the total raised from 3000 to 5000 once the proof is accepted.
        TestSupport.idleUntil(() -> text(home, R.id.card_number).equals("总额度5000.00元"));
        assertEquals("公积金认证成功，额度已提升至5000元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFrozenLineIsSentToBeCertifiedAgain() {
        // no bank card: the review refuses the loan, which freezes the line
        s.activeUser(false);
        // With no review delay, the refusal and so the freeze happen as soon as the loan is
        // applied for.
        TestSupport.config("reviewDelaySeconds", 0);
        ok(s.api.getgivingInfo(s.userId, s.token, 1000, 7, "日常消费").toBlocking().first());
        ShopMainActivity home = home(null);
        View unfreeze = home.findViewById(R.id.btn_unfreeze);
        // Waits for both the unfreeze button and the frozen label, which appear once the account
        // data has loaded.
        TestSupport.idleUntil(() -> unfreeze.isShown() && text(home, R.id.credit_string).equals("额度已冻结"));
        unfreeze.performClick();
        // The right button of the re-certify dialog accepts, which leads to the certification
        // centre.
        dialogTitled("重新认证解冻额度").findViewById(R.id.right).performClick();
        TestSupport.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CertCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The account is read back through the API to check the status fields left by the unfreeze
        // choice.
        UserAccountInfo info = s.api.getUserInfo(s.token).toBlocking().first().body.data;
        assertEquals(1, info.getStatus());
        assertEquals(0, info.getBorrowStatus());
    }
}
