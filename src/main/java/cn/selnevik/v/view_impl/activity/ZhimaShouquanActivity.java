/*
 * Shows a web page inside a WebView and closes itself once navigation reaches a callback address
 * held in a string resource. The page address comes from the launching intent. onCreate binds the
 * views, attaches a RepayFragmentPresenter with this activity as its view, and reads the url extra
 * and the stored id. It then configures and loads the WebView. The WebViewClient checks each URL
 * the page navigates to; the first match sets result code 2 and finishes the activity. Back
 * presses step through the page's history before leaving the screen.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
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

public class ZhimaShouquanActivity extends BaseActivity implements IRepayFragment{
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.title)
    TitleView title;
    private String url = "";
    private String userId = "";
    private RepayFragmentPresenter presenter;
    @Override protected void onCreate(Bundle savedInstanceState) {
        // The content view and bindings come before super.onCreate, so webview and title are
        // already non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_auth_zhima);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        presenter = new RepayFragmentPresenter();
        presenter.attachView(this);
        // Without a url extra, url keeps its empty-string default, and that empty address is what
        // goWebview loads.
        if (getIntent().getStringExtra("url") != null){
            url = getIntent().getStringExtra("url");
        }
        // Falls back to the empty string when nothing is saved under "id"; the cast assumes a
        // String was stored there.
        userId = (String) SPUtils.get(this, "id", "");
        goWebview();
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZhimaShouquanActivity");
    }
    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZhimaShouquanActivity");
    }
    /**
     * Starts true and is cleared on the first callback match, so setResult and finish run at most
     * once even if the callback URL is reported repeatedly.
     */
    private boolean flagBoolean = true;
    private void goWebview() {
        WebSettings webSettings = webview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载需要显示的网页
        webview.loadUrl(
                url);
        //设置Web视图
        webview.setWebViewClient(new WebViewClient() {
            // The url parameter shadows the field of the same name. Returning false always lets
            // the WebView load the URL itself; the check only decides whether the activity also
            // closes.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ZgqbLogger.log(url);
                // 授权回调地址只处理一次
                if (url.contains(getString(R.string.zhima_callback_url))) {
                    if (flagBoolean) {
                        flagBoolean = false;
                        Intent intent = new Intent();
                        // The caller receives result code 2 with an empty intent; nothing from the
                        // callback URL is passed back.
                        setResult(2, intent);
                        ZhimaShouquanActivity.this.finish();
                    }
                }

                return false;
            }
        });
    }

    @Override public void initData() {

    }

    @Override public void initView() {

    }

    @Override public void initTitle() {
        title.setBTitle("芝麻授权");
        title.clickLeftGoBack(getWContext());
    }

    /**
     * When the page has history, back moves within it and the event is consumed; otherwise default
     * handling runs and closes the activity.
     */
    @Override  public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK&&webview.canGoBack()){
            webview.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode,event);//退出H5界面
    }
    @Override public void finishRefresh() {

    }

    @Override public void showMessage(String msg) {
        MyToast.toast(msg);
    }

    @Override public <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event) {
        return null;
    }

    /**
     * Forwards to the presenter created in onCreate, so this must not run before onCreate.
     */
    @Override public void getBorrowProgress() {
        presenter.getBorrowProgress(this);
    }

    @Override public void getBorrowProgressSuccess(BorrowProgressInfo info) {

    }

    @Override public void doRepayConfirm() {

    }

    @Override public void doRepayConfirmSuccess(RpConfirmEntity entity) {

    }
}
