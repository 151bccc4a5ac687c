package cn.selnevik.v.view_impl.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.v.APP;
import cn.selnevik.v.view_impl.Operation;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.mydialog.DialogManager;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the loan app's screens. Subclasses call setContentView and ButterKnife.bind before
 * super.onCreate, and create their presenter after it. initTitle and initView run once in
 * onCreate; initData runs in onResume, so on the first showing and on every return to the screen.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private Operation operation;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    public abstract void initTitle();

    public abstract void initView();

    public abstract void initData();

    public Activity getWContext() {
        return this;
    }

    public Operation getOperation() {
        if (operation == null) {
            operation = new Operation(this);
        }
        return operation;
    }

    public void showProgress(String msg) {
        if (progress == null) {
            progress = new ProgressDialog(this);
        }
        progress.setMessage(msg);
        progress.show();
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * The home screens' version check: below androidLimit the update can't be put off; below
     * androidCurrent it is offered.
     */
    protected void offerUpdate(final VersionInfo info) {
        int version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        View.OnClickListener update = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())));
            }
        };
        if (version < info.getAndroidLimit()) {
            DialogManager.showConfirmDialogUnCancelable(this, "发现新版本，请更新后继续使用", update);
        } else if (version < info.getAndroidCurrent()) {
            DialogManager.showConfirmDialog(this, "发现新版本，是否立即更新？", update);
        }
    }

    /**
     * The home screens' WeChat row: the official account's name goes to the clipboard.
     */
    protected void copyWeixinAccount() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("weixin", getString(R.string.weixin_account)));
        MyToast.toast("微信公众号“" + getString(R.string.weixin_account) + "”已复制，请到微信中搜索关注");
    }

    @Override
    public APP getApplicationContext() {
        return (APP) super.getApplicationContext();
    }
}
