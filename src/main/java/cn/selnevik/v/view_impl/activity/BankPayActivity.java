/*
 * Shows a bank-card repayment page in a WebView. onCreate reads the repayId extra and the stored
 * user id, takes the current time in seconds, and loads a page whose URL carries repayId, the
 * stored token and that time. A WebViewClient checks each loaded resource and each navigation URL
 * for a finish marker and, when it appears, forwards to ShopMainActivity with mainfragment_id 1.
 * Back presses step through the WebView's history before leaving the activity. Of the repay
 * callbacks, only getBorrowProgress uses the presenter; the others do nothing.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.presenter.RepayFragmentPresenter;
import cn.selnevik.v.view_interface.IRepayFragment;
import cn.selnevik.view.AndroidBug5497Workaround;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;

import util.SPUtils;

public class BankPayActivity extends BaseActivity implements IRepayFragment {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.webview)
    WebView webview;
    private String repayId = "";
    private long time;

    private String userId = "";
    private RepayFragmentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so the title and webview
        // fields are already filled when the base class starts up.
        setContentView(R.layout.activity_bank_pay);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);//聚焦edittext背景键盘也要顶上
        presenter = new RepayFragmentPresenter();
        presenter.attachView(this);

        // Keeps the empty default when the extra is missing, so the URL never carries the text
        // "null".
        if (getIntent().getStringExtra("repayId") != null) {
            repayId = getIntent().getStringExtra("repayId");
        }
        // Whole seconds since the epoch; for example 12345678 ms becomes 12345.
        time = System.currentTimeMillis() / 1000L;
        userId = (String) SPUtils.get(this, "id", "");
        goWebview();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BankPayActivity");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BankPayActivity");
    }
    /**
     * webview 设置
     */
    private void goWebview() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // repayId is empty when the extra was absent, and the token is empty when none is saved.
        webview.loadUrl("https://gateway.example:8888/Api-App/auth/payLianlian/pay/active?repaymentId=" + repayId + "&token="+ SPUtils.get(this, "token", "") + "&time=" + time);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                ZgqbLogger.log(url);
                // onLoadResource runs for every resource, so the marker in any sub-request also
                // forwards and then finishes this activity.
                if (url.contains("zgqbpaylianlianfinish")) {
                    getOperation().addParameter("mainfragment_id", 1);
                    getOperation().forward(ShopMainActivity.class);
                    finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ZgqbLogger.log(url);
                // Here the activity forwards but is not finished; returning false lets the WebView
                // load the URL itself.
                if (url.contains("zgqbpaylianlianfinish")) {
                    getOperation().addParameter("mainfragment_id", 1);
                    getOperation().forward(ShopMainActivity.class);
                }
                return false;
            }
        });

    }
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initTitle() {
        title.setBTitle("银行卡还款");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while history exists, so back returns to the previous web page
        // first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        MyToast.toast(message);
    }

    @Override
    public <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event) {
        return null;
    }

    @Override
    public void getBorrowProgress() {
        presenter.getBorrowProgress(this);
    }

    @Override
    public void getBorrowProgressSuccess(BorrowProgressInfo data) {

    }

    @Override
    public void doRepayConfirm() {

    }
    @Override
    public void doRepayConfirmSuccess(RpConfirmEntity data) {
    }

}
