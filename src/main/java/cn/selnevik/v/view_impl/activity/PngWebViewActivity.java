/*
 * Sets up the views and loads the page in onCreate, while initTitle sets the title. onKeyDown
 * consumes the back key while the WebView has history to return to.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

/**
 * Shows a web page: title from the "html_title" extra, address from the "html_url" extra.
 * The back key walks the page history before closing the screen.
 */
public class PngWebViewActivity extends BaseActivity {

    private TitleView title;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_png_web_view);
        title = (TitleView) findViewById(R.id.title);
        webview = (WebView) findViewById(R.id.webview);
        super.onCreate(savedInstanceState);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A WebViewClient keeps followed links inside this WebView instead of handing them to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("html_url");
        // Without the extra nothing is loaded, and the page stays blank.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void initTitle() {
        String text = getIntent().getStringExtra("html_title");
        // A missing title extra shows an empty title bar.
        title.setBTitle(text == null ? "" : text);
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after following two links, two back presses return to the first page, and a
        // third closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
