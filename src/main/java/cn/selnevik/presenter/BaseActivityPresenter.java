/*
 * Keeps the view between attachView and detachView. After detachView, getView returns null, so any
 * callback that runs later must not touch it.
 */
package cn.selnevik.presenter;

import cn.selnevik.v.IBaseActivityView;

/**
 * Holds the attached activity view.
 */
public class BaseActivityPresenter<V extends IBaseActivityView> implements Presenter<V> {
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
