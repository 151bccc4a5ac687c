/*
 * Robolectric tests of buying a shop product on the credit line, listing orders, and transferring
 * a bought product. Screen steps are mixed with direct UserService calls that prepare or check
 * backend state. setUp sets a zero review delay and a 60-second payout delay; tests change these
 * through TestSupport.config before acting. The helpers open a started intent as a real screen,
 * fetch page one of orders, tap the transfer label by touch, confirm the transfer dialog and wait
 * for the first row to read 转让中.
 */
package cn.selnevik;

import static cn.selnevik.TestSupport.next;
import static cn.selnevik.TestSupport.ok;
import static cn.selnevik.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.m.respEntity.OrderProData;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.CertCenterActivity;
import cn.selnevik.v.view_impl.activity.CommodityDetailActivity;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_impl.activity.MyOrderActivity;
import cn.selnevik.v.view_impl.activity.MyTransActivity;
import cn.selnevik.v.view_impl.activity.OrderDetailActivity;
import cn.selnevik.v.view_impl.activity.OrderPayActivity;
import cn.selnevik.v.view_impl.activity.OrderPaySuccessActivity;
import cn.selnevik.v.view_impl.activity.PngWebViewActivity;
import util.SPUtils;

/** Shop purchase on the credit line, my orders and the transfer of a bought product (issue 11, L26-L28). */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderJobsTest {
    /**
     * The rule from TestSupport.freshScreens wraps every test in this class.
     */
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();

    /**
     * With no review delay, a new order is at once 可转让, as myOrdersListTheOrder shows. The
     * 60-second payout delay keeps a confirmed transfer at 转让中 long enough to be seen.
     */
    @Before
    public void setUp() {
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("payoutDelaySeconds", 60);
    }

    /**
     * Checks the intent's target class first, so a wrong navigation fails on the class name
     * instead of in activity setup.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Page 1 of the user's orders, blocking on the first emission of the Rx call; body.data is the
     * list itself.
     */
    private static List<OrderProData> orders(UserService api) {
        return api.getOrderProList(1, TestSupport.token()).toBlocking().first().body.data;
    }

    @Test
    public void buyAProductOnTheCreditLine() {
        // Only the call's effects are used, before the guest visit below.
        TestSupport.backend();
        // With isLogin empty, tapping buy sends the visitor to the login screen instead of the
        // order screen.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isLogin", "");
        CommodityDetailActivity guest = Robolectric.buildActivity(CommodityDetailActivity.class,
                new Intent().putExtra("id", 1L)).setup().get();
        guest.findViewById(R.id.imme_buy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // From here on the user has an active credit line: the pay screen shows a 3000 limit and
        // hides the activation button.
        TestSupport.activatedUser(false);
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class,
                new Intent().putExtra("id", 1L)).setup().get();
        detail.findViewById(R.id.imme_buy).performClick();
        OrderDetailActivity order = open(OrderDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        // Both the button text and the price load asynchronously; product 1 shows as ¥299.
        TestSupport.idleUntil(() -> text(order, R.id.submit).equals("提交订单") && text(order, R.id.tv_mount).equals("¥299"));
        order.findViewById(R.id.submit).performClick();

        OrderPayActivity pay = open(OrderPayActivity.class, shadowOf(order).getNextStartedActivity());
        TestSupport.idleUntil(() -> text(pay, R.id.tv_hintInfo).equals("白条额度：3000元"));
        assertEquals(View.GONE, pay.findViewById(R.id.active_white).getVisibility());
        // Tapping the bank row checks the bank toggle and leaves the credit-line toggle off.
        pay.findViewById(R.id.rl_bank).performClick();
        assertTrue(((ToggleButton) pay.findViewById(R.id.check_bank)).isChecked());
        assertFalse(((ToggleButton) pay.findViewById(R.id.check_white)).isChecked());
        // The two toggles exclude each other: checking the credit line unchecks the bank.
        pay.findViewById(R.id.check_white).performClick();
        assertFalse(((ToggleButton) pay.findViewById(R.id.check_bank)).isChecked());
        pay.findViewById(R.id.submit).performClick();
        // The success toast comes after the order request returns; only then is the next screen
        // started.
        TestSupport.idleUntil(() -> "恭喜，下单成功".equals(ShadowToast.getTextOfLatestToast()));

        OrderPaySuccessActivity done = open(OrderPaySuccessActivity.class, shadowOf(pay).getNextStartedActivity());
        assertEquals("订单金额：299元", text(done, R.id.tv_info));
    }

    @Test
    public void myOrdersListTheOrder() {
        TestSupport.activatedUser(false);
        UserService api = TestSupport.api();
        // Places an order for product 2 straight through the API, with the remaining text fields
        // left empty.
        ok(api.doBorrowOrder(2, "", "", "", "", "", "", TestSupport.token()).toBlocking().first());
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.listview);
        // The row exists only after the asynchronous load and a layout pass.
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("智能手环", ((TextView) row.findViewById(R.id.tv_info)).getText().toString());
        // With the zero review delay from setUp, the order is already transferable.
        assertEquals("可转让", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("¥199", ((TextView) row.findViewById(R.id.tv_mount)).getText().toString());
    }

    @Test
    public void anOrderUnderReviewOffersNoTransfer() {
        TestSupport.activatedUser(false);
        // A 600-second review keeps the order 申请中, so its row hides the transfer label.
        TestSupport.config("reviewDelaySeconds", 600);
        ok(TestSupport.api().doBorrowOrder(2, "", "", "", "", "", "", TestSupport.token()).toBlocking().first());
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.listview);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("申请中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_trans).getVisibility());
    }

    @Test
    public void transferABoughtProductAndSeeTheRecord() {
        TestSupport.activatedUser(false);
        UserService api = TestSupport.api();
        // Product 1 costs 299; its transfer dialog below offers 240.
        ok(api.doBorrowOrder(1, "", "", "", "", "", "", TestSupport.token()).toBlocking().first());
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.listview);
        tapTransLabel(list);
        // msgdlg is the dialog that the tap on the label opened.
        assertEquals("转让金额：240元", ((TextView) screen.msgdlg.findViewById(R.id.trans_num)).getText().toString());
        confirm(screen.msgdlg);
        // The 60-second payout delay keeps the order at 转让中 after the list reloads.
        TestSupport.idleUntil(() -> firstRowIsTransferring(list));

        MyTransActivity trans = Robolectric.buildActivity(MyTransActivity.class).setup().get();
        ListView records = (ListView) trans.findViewById(R.id.listview);
        // The adapter is a HeaderViewListAdapter, so getCount includes its extra views. Here 2
        // means one record, matching 2 to 3 when the paged test loads a second record.
        TestSupport.idleUntil(() -> records.getAdapter().getCount() == 2);
        View row = ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getView(0, null, records);
        // The record shows the amount with two decimals, where the dialog showed "240元".
        assertEquals("转让金额：240.00元", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("转让中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    /** The user taps the first row's 立即转让 label, once the row is laid out. */
    private static void tapTransLabel(RecyclerView list) {
        // The first row must be bound before its label can be located.
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        ViewGroup order = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        Rect label = new Rect();
        // getDrawingRect gives the label's bounds in its own coordinates.
        // offsetDescendantRectToMyCoords then shifts them into the row's coordinates.
        order.findViewById(R.id.tv_trans).getDrawingRect(label);
        order.offsetDescendantRectToMyCoords(order.findViewById(R.id.tv_trans), label);
        // A DOWN then UP at the label's centre goes to the row, so the row's own touch handling
        // decides what the tap hits.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            order.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, label.exactCenterX(), label.exactCenterY(), 0));
        }
        // Runs the callbacks that the touch posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user reads the transfer dialog (no double tap) and confirms it. */
    private static void confirm(AlertDialog dialog) {
        // Advances the main looper's clock by a second before tapping ok, so the confirm comes
        // well after the tap that opened the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.ok).performClick();
        // The transfer request is asynchronous; its result shows as the toast.
        TestSupport.idleUntil(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean firstRowIsTransferring(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the reloaded list lays out
        // The holder can be null while the reloaded list lays out, which counts as not yet.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row != null && ((TextView) row.itemView.findViewById(R.id.tv_status)).getText().toString().equals("转让中");
    }

    /** The dialog's agreement link opens the agreement page with the date and name as its query. */
    private static void agreementOpensWithItsQuery(Activity screen, AlertDialog dialog) {
        dialog.findViewById(R.id.agreement_textview).performClick();
        // html_url is parsed as a URI so its path and query can be checked apart. Only the
        // presence of borrowTime and realname is checked, since their values depend on the order
        // and the user.
        Uri page = Uri.parse(next(screen, PngWebViewActivity.class).getStringExtra("html_url"));
        assertEquals("/Api-App/page/transAgreement", page.getPath());
        assertNotNull(page.getQueryParameter("borrowTime"));
        assertNotNull(page.getQueryParameter("realname"));
    }

    @Test
    public void aTransferAfterLoadingMoreOrdersShowsTheFirstPageOnce() {
        TestSupport.activatedUser(true);
        // One earlier transferred order plus the new order gives two pages when pageSize is 1.
        TestSupport.transferredOrder(3);
        ok(TestSupport.api().doBorrowOrder(1, "", "", "", "", "", "", TestSupport.token()).toBlocking().first());
        TestSupport.config("payoutDelaySeconds", 60);
        TestSupport.config("pageSize", 1);
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.listview);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Pulling up loads page 2, growing the list from one item to two.
        TestSupport.pullUp(screen);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        tapTransLabel(list);
        agreementOpensWithItsQuery(screen, screen.msgdlg);
        confirm(screen.msgdlg);
        // After the transfer, the list holds only the reloaded page one: one item, now at 转让中. A
        // reload added to the old pages would show more.
        TestSupport.idleUntil(() -> firstRowIsTransferring(list) && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTransferAfterLoadingMoreRecordsShowsTheFirstPage() {
        TestSupport.activatedUser(true);
        // Two earlier transfer records, plus the record of the transfer below.
        TestSupport.transferredOrder(3);
        TestSupport.transferredOrder(2);
        ok(TestSupport.api().doBorrowOrder(1, "", "", "", "", "", "", TestSupport.token()).toBlocking().first());
        TestSupport.config("payoutDelaySeconds", 60);
        TestSupport.config("pageSize", 1);
        MyTransActivity trans = Robolectric.buildActivity(MyTransActivity.class).setup().get();
        ListView records = (ListView) trans.findViewById(R.id.listview);
        // Page one holds one record plus the adapter's extra view. ll_trans becomes visible once
        // the current product can be transferred.
        TestSupport.idleUntil(() -> records.getAdapter().getCount() == 2 && trans.findViewById(R.id.ll_trans).getVisibility() == View.VISIBLE);
        TestSupport.pullUp(trans);
        // Pulling up adds the second page's record.
        TestSupport.idleUntil(() -> records.getAdapter().getCount() == 3);
        trans.findViewById(R.id.tv_trans).performClick();
        agreementOpensWithItsQuery(trans, trans.msgdlg);
        confirm(trans.msgdlg);
        // After confirming, the list is back to page one (count 2) and its first record reads 转让中.
        TestSupport.idleUntil(() -> records.getAdapter().getCount() == 2
                && text(((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getView(0, null, records), R.id.tv_status).equals("转让中"));
    }

    @Test
    public void payScreenOffersActivationAndRefusesAnOrderOverTheCreditLeft() {
        TestSupport.loggedInUser();
        // creditMoney "0" and price "1999" come with the intent, as from the product screen.
        Intent intent = new Intent().putExtra("id", 4L).putExtra("creditMoney", "0").putExtra("price", "1999");
        ActivityController<OrderPayActivity> ctl = Robolectric.buildActivity(OrderPayActivity.class, intent).setup();
        OrderPayActivity pay = ctl.get();
        // Until activation, the hint reads 白条未激活 and submit is refused below.
        TestSupport.idleUntil(() -> text(pay, R.id.tv_hintInfo).equals("白条未激活"));
        pay.findViewById(R.id.submit).performClick();
        assertEquals("请先激活白条", ShadowToast.getTextOfLatestToast());
        // Lets the toast and any posted work settle before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The activate button leads to the certification centre.
        pay.findViewById(R.id.active_white).performClick();
        assertEquals(CertCenterActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // activated in the certification centre, then back on the pay screen
        TestSupport.config("creditLimitOnActivation", 1000);
        // Activation through the API needs the required items certified first; it then grants the
        // 1000 limit set above.
        TestSupport.certifyRequiredItems();
        ok(TestSupport.api().activeBaitiao(TestSupport.token(), "", "", "", "", "", "").toBlocking().first());
        // Takes the screen back through pause, stop, restart, start and resume, as on returning to
        // it. The new limit shows only after this.
        ctl.pause().stop().restart().start().resume();
        TestSupport.idleUntil(() -> text(pay, R.id.tv_hintInfo).equals("白条额度：1000元"));
        pay.findViewById(R.id.submit).performClick();
        // 1999 is over the 1000 left, so the order is refused with the limit in the message.
        TestSupport.idleUntil(() -> "商品价格超过可用额度（可用1000元）".equals(ShadowToast.getTextOfLatestToast()));
        // The refused order left nothing in the order list.
        assertTrue(orders(TestSupport.api()).isEmpty());
    }

    @Test
    public void aSecondOrderWaitsUntilTheOpenOneIsDone() {
        TestSupport.activatedUser(false);
        UserService api = TestSupport.api();
        String token = TestSupport.token();
        ok(api.doBorrowOrder(3, "", "", "", "", "", "", token).toBlocking().first());
        // While the first order (product 3) is open, a second order is refused with a message.
        BaseNewResponse<?> second = api.doBorrowOrder(2, "", "", "", "", "", "", token).toBlocking().first();
        assertEquals("您有尚未完成的订单", second.msg);
        UserAccountInfo info = api.getUserInfo(token).toBlocking().first().body.data;
        // The account info points at the open order: status 2, its id and its product.
        assertEquals(2, info.getLastOrderStatus());
        assertEquals(orders(api).get(0).getId(), info.getOrderId());
        assertEquals("移动电源", info.getCurrentProduct().getName());
        // usedMoney is the text "129", the open order alone; the refused order adds nothing.
        assertEquals("129", info.getUsedMoney());
    }

    @Test
    public void onlyATransferableOrderIsTransferredAndItsPayoutNeedsACard() {
        String phone = TestSupport.activatedUser(false);
        UserService api = TestSupport.api();
        String token = TestSupport.token();
        // A 600-second review keeps the order under review, so the first transfer is refused.
        TestSupport.config("reviewDelaySeconds", 600);
        ok(api.doBorrowOrder(1, "", "", "", "", "", "", token).toBlocking().first());
        long id = orders(api).get(0).getId();
        assertEquals("该订单当前不可转让", api.doTrans(id, token).toBlocking().first().msg);

        // With both delays zero, the review passes at once and the payout runs inside the transfer
        // call.
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("payoutDelaySeconds", 0);
        ok(api.doTrans(id, token).toBlocking().first());
        // no bank card: the payout fails, the order may be transferred again
        assertEquals(5, orders(api).get(0).getStatus());
        TestSupport.bindCard(phone);
        // With a card bound, the payout succeeds and the order reaches status 6, which cannot be
        // transferred again.
        ok(api.doTrans(id, token).toBlocking().first());
        assertEquals(6, orders(api).get(0).getStatus());
        assertEquals("该订单当前不可转让", api.doTrans(id, token).toBlocking().first().msg);
        List<BorrowRecordEntity> records = api.getBorrowRecordList(1, token).toBlocking().first().body.data;
        // Borrow-record statuses are strings, unlike the int order statuses above.
        assertEquals("3", records.get(0).getStatus());
        assertEquals("2", records.get(1).getStatus());
    }
}
