/*
 * Keeps the fragment view between attachView and detachView. After detachView, getView returns
 * null, so work that finishes later must not use it.
 */
package cn.selnevik.presenter;

import cn.selnevik.v.IBaseFragmentView;

/**
 * Holds the attached fragment view.
 */
public class BaseFragmentPresenter<V extends IBaseFragmentView> implements FPresenter<V> {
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
