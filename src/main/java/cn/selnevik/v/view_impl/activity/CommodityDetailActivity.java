/*
 * Shows one product's detail page in a WebView and lets a logged-in user go on to order it.
 * onCreate reads the product id from the launching intent and builds the page URL. initView
 * configures the WebView, loads that URL and installs clients that drive the progress bar and
 * cancel certificate errors. The buy button either finishes this screen and forwards the id to
 * OrderDetailActivity or, without a login, opens LoginActivity while this screen stays open.
 * Analytics page tracking starts in onResume and ends in onPause.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.presenter.CommodityDetailPresenter;
import cn.selnevik.v.view_interface.ICommodityDetailActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.WebViewUtils;

import com.umeng.analytics.MobclickAgent;

public class CommodityDetailActivity extends BaseActivity implements ICommodityDetailActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_mount)
    TextView tvMount;
    @Bind(R.id.tv_lastAmount)
    TextView tvLastAmount;
    @Bind(R.id.tv_shopmain)
    TextView tvShopmain;
    @Bind(R.id.imme_buy)
    TextView immeBuy;
    @Bind(R.id.progress_bar)
    ProgressBar mProgress;
    @Bind(R.id.webview)
    WebView mWebView;
    private CommodityDetailPresenter mPresenter;

    private Intent mIntent;
    private Long id;
    private String mUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, the view binding and mUrl are all ready before super.onCreate runs; initView
        // and initTitle depend on the bound views and on mUrl.
        setContentView(R.layout.activity_commodity_detail);
        ButterKnife.bind(this);
        mPresenter = new CommodityDetailPresenter();
        mPresenter.attachView(this);
        mIntent = getIntent();
        // getLongExtra returns 0 when no "id" extra was sent, so a missing id still loads a page,
        // with id=0 in the query. For id 42 the query ends in id=42, and the same value is later
        // passed to the order screen.
        id = mIntent.getLongExtra("id",0);
        mUrl="http://gateway.shop.example:8888/Api-App/web/product/detail?id=" + id ;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // WebViewUtils applies its settings before anything is loaded; progress display and
        // certificate handling come from the two clients set after loadUrl.
        WebViewUtils.initWebView(this, mWebView);
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("商品详情");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String s) {
        // Empty text is skipped so no blank toast appears; null passes this check and reaches
        // MyToast.toast.
        if (!"".equals(s)) {
            MyToast.toast(s);
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void getDataSuccess() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that the analytics
        // pair the two calls into one visit.
        MobclickAgent.onPageStart("CommodityDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommodityDetailActivity");
    }


    @OnClick(R.id.imme_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imme_buy:
                // The answer comes from the application object, so it reflects the app-wide login
                // state at the moment of the click.
                if (hasLogin()) {
                    // finish() only schedules this activity to close; the forward below still
                    // runs, and the detail screen is not left behind the order screen.
                    finish();
                    // The id is added before forward so OrderDetailActivity can read it under the
                    // key "id".
                    getOperation().addParameter("id", id);
                    getOperation().forward(OrderDetailActivity.class);
                } else {
                    // Without a login, the detail screen is not finished and stays beneath the
                    // login screen.
                    goLogin();
                }
                break;
        }
    }

    public boolean hasLogin() {
        return getApplicationContext().hasLogin();
    }

    public void goLogin() {
        Intent intent = new Intent(CommodityDetailActivity.this, LoginActivity.class);
        intent.putExtra("fromMain", true);
        startActivity(intent);
    }
    /**
     * Hands page-start and URL-override decisions to the default WebViewClient and adds only the
     * certificate-error handling.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Refuse pages whose certificate fails validation
            if (handler != null) {
                handler.cancel();
            }
        }
    }

    /**
     * Keeps the bound progress bar in step with page loading.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any lower value shows it at that value, so 35 makes it
            // visible at 35, and a later load shows the bar again.
            if (newProgress == 100) {
                mProgress.setVisibility(View.GONE);
            } else {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(newProgress);
            }

        }


    }
}
