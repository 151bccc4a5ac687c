/*
 * Shows a web page inside a WebView under a fixed title, taking the address from the "url" intent
 * extra. onCreate binds the views, applies the keyboard-resize workaround, reads the extra and
 * starts loading the page at once. Links open inside the same WebView. The back key steps back
 * through the WebView's history before it leaves the screen.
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
import cn.selnevik.view.AndroidBug5497Workaround;
import cn.selnevik.view.TitleView;

import com.umeng.analytics.MobclickAgent;

public class ApplyAgreeActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.webview)
    WebView webview;

    private String url = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_png_apply_agree);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        // getStringExtra returns null when the extra is absent, so the "" default is replaced even
        // then.
        url = getIntent().getStringExtra("url");
        goWebview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ApplyAgreeActivity"); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplyAgreeActivity");
    }

    @Override
    public void initData() {


    }

    private void goWebview() {

        WebSettings webSettings = webview.getSettings();
        // JavaScript is turned on, and pages may open new windows from script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许使用js操作弹出新的窗口
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each link itself instead of handing it to
                // another app.
                return false;
            }
        });
    }

    @Override
    public void initView() {


    }

    @Override
    public void initTitle() {
        title.setBTitle("借款协议");
        title.clickLeftGoBack(getWContext());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves back in the WebView's history; only when there is no history does the
        // key pass to the activity and leave the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();//返回上个页面
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
