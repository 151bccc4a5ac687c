/*
 * Ties a presenter's lifetime to the activity. onCreate builds the presenter, and onDestroy
 * disposes the presenter's subscriptions before the bound views are released, so no reply reaches
 * a destroyed screen. showError puts the message in a short toast. The loading and error-code
 * callbacks do nothing unless a subclass overrides them.
 */
package cn.selnevik.server;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the activities corner's screens: sets the layout, binds the views, creates the
 * presenter, then calls initView (which starts the first load through initData).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P presenter;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    public Activity getWContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null when createPresenter returns null, so the check is needed before
        // dispose.
        if (presenter != null) {
            presenter.dispose();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorCode(String code) {
    }
}
