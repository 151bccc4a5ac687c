/*
 * Robolectric tests that drive the cash-loan screens reached from MainActivity against a local
 * BackendServer, covering applying, audit and payout, repaying and browsing records. Each test
 * sets up a user and server settings through TestSupport, then calls the server directly through
 * the UserService client to reach its starting state. It then builds activities, waits with
 * idleUntil for asynchronous replies to fill views, taps views, and turns each Intent a screen
 * starts into the next built activity. Server delays set through config decide what the progress
 * reply reports, so each config call must come before the request or refresh it is meant to
 * affect.
 */
package cn.selnevik.v.view_impl;

import static cn.selnevik.TestSupport.next;
import static cn.selnevik.TestSupport.ok;
import static cn.selnevik.TestSupport.tap;
import static cn.selnevik.TestSupport.text;
import static cn.selnevik.TestSupport.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.selnevik.R;
import cn.selnevik.TestSupport;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.Fragment.ApplyFragment;
import cn.selnevik.v.view_impl.Fragment.AuditFailedFragment;
import cn.selnevik.v.view_impl.Fragment.FKSuccessFragment;
import cn.selnevik.v.view_impl.Fragment.RepayFragment;
import cn.selnevik.v.view_impl.Fragment.ToAuditFragment;
import cn.selnevik.v.view_impl.activity.ApplyConfirmActivity;
import cn.selnevik.v.view_impl.activity.ApplyRecordActivity;
import cn.selnevik.v.view_impl.activity.ApplyRecordsItemDetailActivity;
import cn.selnevik.v.view_impl.activity.BankPayActivity;
import cn.selnevik.v.view_impl.activity.EbjPayActivity;
import cn.selnevik.v.view_impl.activity.MainActivity;
import cn.selnevik.v.view_impl.activity.RepayConfirmActivity;
import cn.selnevik.v.view_impl.activity.RepayStateActivity;
import cn.selnevik.v.view_impl.activity.ZhimaShouquanActivity;
import cn.selnevik.view.RangeSeekBar;
import cn.selnevik.view.mydialog.DialogManager;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;
import server.BackendServer;

/** Cash loan from MainActivity (issue 9): apply (L16), audit and payout (L18), repay (L20), records (L24). */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {
    /**
     * JUnit applies this rule around every test method; what it resets is defined in TestSupport.
     */
    @Rule
    public final TestRule fresh = TestSupport.freshScreens();
    /**
     * Client for the same backend the app talks to; tests use it to create server state or read it
     * back, blocking on the first reply of each Observable.
     */
    private final UserService api = TestSupport.api();

    private void applyFor(String money) {
        // Sends a loan request for the given amount with the fixed "7" argument and every other
        // field empty, and asserts through ok that the server accepted it.
        ok(api.doBorrowApply("", "", "", "", money, "", "7", "", "", "", token()).toBlocking().first());
    }

    /** A 1000 loan paid out at once and confirmed: progress 5, due in 7 days. */
    private void dueLoan() {
        // Both delays are zeroed before the application is sent, so the progress read on the next
        // step already carries the loan whose id doPayConfirm needs.
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("payoutDelaySeconds", 0);
        applyFor("1000");
        ok(api.doPayConfirm(api.getBorrowProgress(token()).toBlocking().first().body.data.getData().getId(), token())
                .toBlocking().first());
    }

    /** The fragment of that class MainActivity shows, once it has its view. */
    private static <F extends Fragment> F shown(FragmentActivity main, Class<F> type) {
        // A one-element array lets the lambda hand the match out, since locals captured by a
        // lambda must be effectively final.
        Fragment[] found = new Fragment[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // isVisible holds only once the fragment is added, not hidden and has an attached
                // view, so a fragment that is still being replaced or has no view yet is skipped
                // and the loop keeps polling.
                if (type.isInstance(f) && f.isVisible()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        // found[0] holds the first visible match of the last pass, which is the pass that ended
        // the wait.
        return type.cast(found[0]);
    }

    /** GETs a stand-in page and returns the absolute address of its confirm link, or of a redirect. */
    private static String follow(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With redirects off, the server's own Location header is read instead of being followed,
        // so a redirect and a page with a link are both handled by one call.
        c.setInstanceFollowRedirects(false);
        String link = c.getHeaderField("Location");
        if (link == null) {
            try (InputStream in = c.getInputStream()) {
                // The body is decoded as UTF-8 and searched for the anchor with id confirm; the
                // pattern needs id directly before href, one space apart, with double quotes.
                Matcher m = Pattern.compile("id=\"confirm\" href=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                assertTrue("no confirm link on " + url, m.find());
                // The href is HTML-escaped, so &amp; is turned back into & before use; no other
                // entity is decoded.
                link = m.group(1).replace("&amp;", "&");
            }
        }
        return new URL(new URL(url), link).toString();
    }

    /**
     * The user opens the app: MainActivity asks for the progress, then the fragment it picks asks again.
     * (A MainActivity that comes back to the front asks both at once, and a late reply of its own can
     * switch back from the fragment the user has just moved on to.)
     */
    private static MainActivity home() {
        // setup runs create, start, postCreate, resume and visible, so the first progress request
        // has already been sent when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The user leaves MainActivity for another screen and comes back. */
    private static void refresh(ActivityController<MainActivity> main) {
        // The resume at the end makes MainActivity ask for the progress again, which is what the
        // tests wait on after calling this.
        main.pause().stop().restart().start().resume();
    }

    private static void dismissDialog() {
        assertTrue(DialogManager.msgdlg.isShowing());
        // performClick returns true only when a click listener is set, so this also proves the ok
        // button is wired.
        assertTrue(DialogManager.msgdlg.findViewById(R.id.ok).performClick());
    }

    // ---- L16 ----

    @Test
    public void applyFromApplyFragmentThroughConfirmation() throws Exception {
        TestSupport.activatedUser(true);
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        View apply = shown(main, ApplyFragment.class).getView();
        // Waiting on the rate text first means the assertion on the credit number sees values from
        // the server reply rather than the layout defaults.
        TestSupport.idleUntil(() -> "50元".equals(text(apply, R.id.rate_num)));
        assertEquals("3000元", text(apply, R.id.f_credit_num));
        tap(apply, R.id.apply_button);

        Intent toConfirm = next(main, ApplyConfirmActivity.class);
        // The amount 500 is passed on as the borrowNum extra without the user touching the slider.
        assertEquals(500, toConfirm.getIntExtra("borrowNum", 0));
        ApplyConfirmActivity confirm = Robolectric.buildActivity(ApplyConfirmActivity.class, toConfirm).setup().get();
        TestSupport.idleUntil(() -> text(confirm.getWindow().getDecorView(), R.id.bank).contains("尾号5678"));
        View screen = confirm.getWindow().getDecorView();
        assertEquals("500元", text(screen, R.id.apply_amount));
        assertEquals("50元", text(screen, R.id.fee_amount));
        // 500 applied minus the 50 fee gives 450 actually received.
        assertEquals("450元", text(screen, R.id.whole_num));
        // The amount to pay back arrives after the bank line, so it is waited on separately.
        TestSupport.idleUntil(() -> "503.5元".equals(text(screen, R.id.rout_amount)));
        tap(screen, R.id.submit);
        // Submitting before authorisation is refused with this toast and the confirm screen stays
        // open.
        assertEquals("请先完成芝麻信用授权", ShadowToast.getTextOfLatestToast());

        // Zhima: the authorisation page (served by the stand-in) -> agree -> the callback address.
        tap(screen, R.id.agreement_zmxy_textview);
        // The authorisation screen is started for a result, so its intent comes from the
        // for-result queue, not from getNextStartedActivity.
        Intent toZhima = shadowOf(confirm).getNextStartedActivityForResult().intent;
        ZhimaShouquanActivity zhima = Robolectric.buildActivity(ZhimaShouquanActivity.class, toZhima).setup().get();
        // Two hops: the authorisation address leads to the agreement page, whose confirm link
        // leads to the callback address.
        String callback = follow(follow(toZhima.getStringExtra("url")));
        WebView web = zhima.findViewById(R.id.webview);
        // Calling shouldOverrideUrlLoading directly stands for the page navigating to the
        // callback; the test then expects the screen to finish with result code 2.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);
        assertTrue(zhima.isFinishing());
        assertEquals(2, shadowOf(zhima).getResultCode());
        // Robolectric does not carry results between separately built activities, so the result is
        // handed to the confirm screen by hand with the same intent and code.
        shadowOf(confirm).receiveResult(toZhima, 2, shadowOf(zhima).getResultIntent());
        TestSupport.idleUntil(() -> "芝麻信用已授权".equals(text(screen, R.id.message)));

        tap(screen, R.id.submit);
        TestSupport.idleUntil(confirm::isFinishing);
        assertEquals("恭喜，借款申请成功", ShadowToast.getTextOfLatestToast());
        // After the submit the server reports status 1; refresh then makes MainActivity fetch
        // again and switch to ToAuditFragment.
        assertEquals(1, api.getBorrowProgress(token()).toBlocking().first().body.data.getStatus());
        refresh(mainCtl);
        View audit = shown(main, ToAuditFragment.class).getView();
        TestSupport.idleUntil(() -> text(audit, R.id.go_activate).contains("审核中"));
    }

    @Test
    public void userWithNoCreditYetCanSlideTheAmountUpToTheDefault() throws Exception {
        TestSupport.loggedInUser();
        ApplyFragment fragment = shown(home(), ApplyFragment.class);
        TestSupport.idleUntil(() -> "0元".equals(text(fragment.getView(), R.id.f_credit_num)));
        RangeSeekBar bar = fragment.getView().findViewById(R.id.seekbar1);
        // A single ACTION_DOWN at the right edge and half the height of the bar moves the thumb to
        // the top of its range; no move or up event is sent.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth(), bar.getHeight() / 2f, 0));
        // chooseValue is private, so reflection reads what the slider set: 1000 even though the
        // credit shown is 0.
        Field amount = ApplyFragment.class.getDeclaredField("chooseValue");
        amount.setAccessible(true);
        assertEquals(1000, amount.getInt(fragment));
    }

    @Test
    public void zhimaQueryIsRefusedUntilTheUserAgrees() throws Exception {
        TestSupport.loggedInUser();
        // The user id from the profile reply is used both for authQuery and in the authorisation
        // address built below.
        String id = api.getUserInfo(token()).toBlocking().first().body.data.getId();
        assertEquals("请先完成芝麻信用授权", api.authQuery(id, token()).toBlocking().first().msg);
        // Following both hops of that address by hand records the agreement on the server without
        // any app screen.
        follow(follow("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/Api-App/zmxy/auth?userId=" + id));
        ok(api.authQuery(id, token()).toBlocking().first());
    }

    // ---- L18 ----

    @Test
    public void auditThenPayoutThenConfirmLeadsToRepay() {
        TestSupport.activatedUser(true);
        applyFor("1000");
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        // The application was made before MainActivity started, so its first progress reply
        // already leads to the audit screen.
        View audit = shown(main, ToAuditFragment.class).getView();
        TestSupport.idleUntil(() -> text(audit, R.id.go_activate).contains("审核中"));

        // Zeroing the delays only after that screen shows means the next progress request finds
        // the loan reviewed and paid out.
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("payoutDelaySeconds", 0);
        refresh(mainCtl);
        View paid = shown(main, FKSuccessFragment.class).getView();
        // hasDlgShow is a static flag of DialogManager; the payout message is read from the shared
        // msgdlg once it is set.
        TestSupport.idleUntil(() -> DialogManager.hasDlgShow);
        assertTrue(text(DialogManager.msgdlg.getWindow().getDecorView(), R.id.content).startsWith("本期借款1000元，已打入您的绑定银行卡"));
        dismissDialog();
        tap(paid, R.id.ok);
        View repay = shown(main, RepayFragment.class).getView();
        // 1000 borrowed for the 7-day term comes to 1007 due, as the records detail below also
        // shows.
        TestSupport.idleUntil(() -> "1007元".equals(text(repay, R.id.to_pay_num)));
        assertEquals("还款", text(repay, R.id.repay));
    }

    @Test
    public void rejectedLoanIsConfirmedAfterItsWaitBackToApply() {
        TestSupport.activatedUser(false);
        TestSupport.config("reviewDelaySeconds", 0);
        // With zero review delay the test expects this user's application to be rejected at once,
        // and the one-hour wait keeps ok hidden and the countdown shown.
        TestSupport.config("reapplyWaitSeconds", 3600);
        applyFor("1000");
        View waiting = shown(home(), AuditFailedFragment.class).getView();
        TestSupport.idleUntil(() -> text(waiting, R.id.go_activate).endsWith("未完成收款银行卡"));
        assertEquals(View.GONE, waiting.findViewById(R.id.ok).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.timer_lay).getVisibility());

        // With the wait zeroed, a fresh MainActivity finds it over and shows ok instead of the
        // timer.
        TestSupport.config("reapplyWaitSeconds", 0);
        MainActivity main = home();
        View failed = shown(main, AuditFailedFragment.class).getView();
        TestSupport.idleUntil(() -> failed.findViewById(R.id.ok).getVisibility() == View.VISIBLE);
        tap(failed, R.id.ok);
        shown(main, ApplyFragment.class);
        // Tapping ok confirms the rejection on the server, which puts the status back to 0, and
        // the screen returns to ApplyFragment.
        assertEquals(0, api.getBorrowProgress(token()).toBlocking().first().body.data.getStatus());
    }

    @Test
    public void countdownRunsAgainWhenARefreshFindsTimeLeftAfterItEnded() {
        TestSupport.activatedUser(false);
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("reapplyWaitSeconds", 60);
        applyFor("1000");
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        View failed = shown(mainCtl.get(), AuditFailedFragment.class).getView();
        TestSupport.idleUntil(() -> failed.findViewById(R.id.ok).getVisibility() == View.GONE);
        // the screen's countdown ends while the server still counts some seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ok).getVisibility());
        // The refresh reply still reports time left, so ok must be hidden and the countdown must
        // start again; the second 61-second jump proves the restarted countdown also ends.
        refresh(mainCtl);
        TestSupport.idleUntil(() -> failed.findViewById(R.id.ok).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void progressReplyAfterThePaidOutScreenIsGoneReachesNoView() throws Exception {
        TestSupport.activatedUser(true);
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("payoutDelaySeconds", 0);
        applyFor("1000");
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        shown(mainCtl.get(), FKSuccessFragment.class);
        // every error a request's subscriber gets (an exception of its onNext too) passes RxJava's error handler
        List<Throwable> thrown = new ArrayList<>();
        // RxJava 1 accepts only one registered error handler until reset, so the reset must come
        // first or registerErrorHandler throws IllegalStateException.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                thrown.add(e);
            }
        });
        try {
            // back on the screen, which is stopped again before it resumes, then closed
            mainCtl.pause().stop().restart().start().stop().destroy();
            // About a second of real time in 50 steps lets the server reply arrive on a background
            // thread, and each idle delivers whatever was posted to the main looper to the
            // destroyed screen's subscriber.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Resetting in finally keeps the collecting handler from outliving this test even if a
            // lifecycle call throws.
            RxJavaPlugins.getInstance().reset();
        }
        // Any error from a subscriber, such as one from touching views of the destroyed screen,
        // would be listed here.
        assertEquals(List.of(), thrown);
    }

    // ---- L20 ----

    @Test
    public void repayFromRepayFragmentRaisesTheLimit() {
        TestSupport.activatedUser(true);
        dueLoan();
        RepayConfirmActivity confirm = openRepayConfirm(home());
        View screen = confirm.getWindow().getDecorView();
        TestSupport.idleUntil(() -> "招商银行:尾号5678".equals(text(screen, R.id.bank)));
        tap(screen, R.id.submit);
        TestSupport.idleUntil(confirm::isFinishing);
        // A successful repayment finishes the confirm screen without starting another, unlike the
        // failing case below, which goes on to RepayStateActivity.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());

        // A new MainActivity is built so that a fresh progress request sees the repaid loan.
        MainActivity main = home();
        View repay = shown(main, RepayFragment.class).getView();
        TestSupport.idleUntil(() -> DialogManager.hasDlgShow);
        assertEquals("已还款", text(repay, R.id.repay));
        dismissDialog();
        // The first dialog is closed and a second one with a limit_num view takes over the shared
        // msgdlg field; waiting for that view tells the two apart.
        TestSupport.idleUntil(() -> DialogManager.msgdlg.findViewById(R.id.limit_num) != null);
        // The raised limit shows with a decimal place, unlike the other amounts.
        assertEquals("3500.0元", text(DialogManager.msgdlg.getWindow().getDecorView(), R.id.limit_num));
        assertTrue(DialogManager.msgdlg.findViewById(R.id.ok).performClick());
        shown(main, ApplyFragment.class);
    }

    @Test
    public void failedRepaymentGoesOnThroughRepayStateAndAlipay() throws Exception {
        TestSupport.activatedUser(true);
        dueLoan();
        // Removing the bound card makes the submit fail, which finishes the confirm screen and
        // starts RepayStateActivity.
        ok(api.unbind("", token()).toBlocking().first());
        RepayConfirmActivity confirm = openRepayConfirm(home());
        tap(confirm.getWindow().getDecorView(), R.id.submit);
        TestSupport.idleUntil(confirm::isFinishing);
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());

        ActivityController<RepayStateActivity> stateCtl =
                Robolectric.buildActivity(RepayStateActivity.class, next(confirm, RepayStateActivity.class)).setup();
        View state = stateCtl.get().getWindow().getDecorView();
        tap(state, R.id.rl_alipay);
        tap(state, R.id.submit);
        ActivityController<EbjPayActivity> payCtl =
                Robolectric.buildActivity(EbjPayActivity.class, next(stateCtl.get(), EbjPayActivity.class)).setup();
        // The Alipay page of the stand-in (its host here): the user confirms, then comes back.
        String page = shadowOf((WebView) payCtl.get().findViewById(R.id.webview)).getLastLoadedUrl();
        // The https scheme and host of the page are swapped for the local server on its default
        // port, keeping path and query, before both hops are followed.
        follow(follow(page.replaceFirst("^https://[^/]+", "http://127.0.0.1:" + BackendServer.DEFAULT_PORT)));
        // A pause and resume is what makes each payment screen finish here, first EbjPayActivity
        // and then RepayStateActivity.
        payCtl.pause().resume();
        assertTrue(payCtl.get().isFinishing());
        stateCtl.pause().resume();
        TestSupport.idleUntil(stateCtl.get()::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repayStateChoosesOneWayAtATimeAndOpensTheBankPageOverHttps() {
        TestSupport.loggedInUser();
        // Only repayId is given; no loan is needed because the test stops once the bank page is
        // loaded.
        RepayStateActivity state = Robolectric.buildActivity(RepayStateActivity.class,
                new Intent().putExtra("repayId", "1")).setup().get();
        View screen = state.getWindow().getDecorView();
        tap(screen, R.id.rl_bank);
        tap(screen, R.id.rl_wechat);
        assertTrue(((ToggleButton) screen.findViewById(R.id.check_wechat)).isChecked());
        // Choosing the second way must clear the first, so at most one toggle is checked at a
        // time.
        assertFalse(((ToggleButton) screen.findViewById(R.id.check_bank)).isChecked());
        tap(screen, R.id.rl_bank);
        tap(screen, R.id.submit);
        BankPayActivity bank = Robolectric.buildActivity(BankPayActivity.class, next(state, BankPayActivity.class)).setup().get();
        assertTrue(shadowOf((WebView) bank.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://gateway.example:8888/"));
    }

    /**
     * Shared by both repay tests: waits for 1007 due and checks it reaches the confirm screen
     * unchanged, as the repayNum string extra and in repay_amount.
     */
    private RepayConfirmActivity openRepayConfirm(MainActivity main) {
        View repay = shown(main, RepayFragment.class).getView();
        TestSupport.idleUntil(() -> "1007元".equals(text(repay, R.id.to_pay_num)));
        tap(repay, R.id.repay);
        Intent toConfirm = next(main, RepayConfirmActivity.class);
        assertEquals("1007元", toConfirm.getStringExtra("repayNum"));
        RepayConfirmActivity confirm = Robolectric.buildActivity(RepayConfirmActivity.class, toConfirm).setup().get();
        assertEquals("1007元", text(confirm.getWindow().getDecorView(), R.id.repay_amount));
        return confirm;
    }

    // ---- L24 ----

    @Test
    public void borrowRecordsListThenDetail() {
        TestSupport.activatedUser(true);
        dueLoan();
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), R.id.borrow_record_lay);
        ApplyRecordActivity records = Robolectric.buildActivity(ApplyRecordActivity.class, next(main, ApplyRecordActivity.class))
                .setup().get();
        ListView list = records.findViewById(R.id.listview);
        // The single loan from dueLoan gives a single row.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        ApplyRecordsItemDetailActivity detail = Robolectric.buildActivity(ApplyRecordsItemDetailActivity.class,
                next(records, ApplyRecordsItemDetailActivity.class)).setup().get();
        View screen = detail.getWindow().getDecorView();
        TestSupport.idleUntil(() -> "1000元".equals(text(screen, R.id.apply_amount)));
        assertEquals("7天", text(screen, R.id.apply_limit));
        assertEquals("7元", text(screen, R.id.loan_interest));
        assertEquals("未还款", text(screen, R.id.real_payback_time));
    }

    @Test
    public void backOnTheRecordsAfterLoadingMoreEachShowsOnce() {
        TestSupport.activatedUser(true);
        // Two orders with pageSize 1 make the list need two pages to show both.
        TestSupport.transferredOrder(3);
        TestSupport.transferredOrder(2);
        TestSupport.config("pageSize", 1);
        ActivityController<ApplyRecordActivity> records = Robolectric.buildActivity(ApplyRecordActivity.class).setup();
        ListView list = records.get().findViewById(R.id.listview);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
        // pullUp loads the next page, which is appended to the first.
        TestSupport.pullUp(records.get());
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 2);
        // the user opens a record and comes back: the list starts again from its first page
        records.pause().stop().restart().start().resume();
        // After coming back the first page replaces the list rather than being appended, so the
        // count drops to 1 instead of reaching 3.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
    }
}
