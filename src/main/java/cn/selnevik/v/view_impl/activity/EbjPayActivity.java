/*
 * Shows an Alipay repayment page in a WebView for the repayment id passed in the launching intent.
 * onCreate binds the views, attaches a RepayFragmentPresenter to this screen and then builds the
 * web view. Links with a scheme other than http or https leave the web view for other apps. The
 * back key walks the page history before it leaves the screen.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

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

import com.trello.rxlifecycle.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;

public class EbjPayActivity extends BaseActivity implements IRepayFragment {

	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.webview)
	WebView webview;

	private RepayFragmentPresenter presenter;
	/**
	 * Starts as an empty string, so a missing extra still gives a URL that ends in repaymentId=
	 * with no value.
	 */
	private String repayId = "";
	/**
	 * Stays false until the first initData call; see initData.
	 */
	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Content and bindings come before super.onCreate, so anything the base class does during
		// creation can already use the bound title and webview.
		setContentView(R.layout.activity_ebj_pay);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		AndroidBug5497Workaround.assistActivity(this);
		presenter = new RepayFragmentPresenter();
		presenter.attachView(this);
		if(getIntent().getStringExtra("repayId")!=null)
			repayId = getIntent().getStringExtra("repayId");
		goWebview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("EbjPayActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EbjPayActivity");
	}

	private void goWebview() {
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// The id is appended as it is, with no URL encoding.
		webview.loadUrl("https://pay-gateway.example:8888/Api-App/payEbj/pay/alipay?repaymentId="+repayId);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// non-http schemes (e.g. the Alipay app) are handed to the system
				boolean back = true;
				// Returning true stops the web view from loading the URL, whether or not an app
				// accepted it. An http: or https: URL returns false and loads in place.
				if (!url.startsWith("http:") && !url.startsWith("https:")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// Tells the user that Alipay is not installed when no app handles the
						// scheme.
						Toast.makeText(EbjPayActivity.this,
								"检查到您手机没有安装支付宝，请安装后使用该功能",
								Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					}
				} else {
					back = false;
				}
				return back;
			}
		});
	}

	@Override
	public void initData() {
		// The first call only sets the flag; every later call finishes the activity.
		if(flag == true)
			this.finish();
		flag = true;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initTitle() {

		title.setBTitle("支付宝还款");
		title.clickLeftGoBack(getWContext());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		// Back steps through the web view's history while there is one and consumes the event.
		// Other keys, or back on the first page, get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			back = true;
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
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
		// Hands the request to the presenter, with this screen as the argument.
		presenter.getBorrowProgress(this);
	}

	@Override
	public void getBorrowProgressSuccess(BorrowProgressInfo entity) {

	}

	@Override
	public void doRepayConfirm() {

	}

	@Override
	public void doRepayConfirmSuccess(RpConfirmEntity result) {

	}
}
