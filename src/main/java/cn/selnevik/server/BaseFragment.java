/*
 * Gives fragments the same presenter and view plumbing as the activities, split across the
 * fragment's two lifetimes. Views are bound in onCreateView and released in onDestroyView, while
 * the presenter's subscriptions are disposed only when the fragment itself is destroyed. Errors
 * show as a toast while the fragment has an activity.
 */
package cn.selnevik.server;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the activities corner's fragments: inflates the layout, binds the views, creates the
 * presenter (may be null), then calls initView (which starts the first load through initData).
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P presenter;

    protected abstract P createPresenter();

    protected abstract int setLayoutResouceId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to container
        // itself.
        View view = inflater.inflate(setLayoutResouceId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        initView();
        return view;
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        // A reply can arrive after the fragment is detached, when getActivity() returns null and
        // there is no context for the toast.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorCode(String code) {
    }
}
