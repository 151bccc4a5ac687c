/*
 * Contract for fragment presenters to attach and detach an IBaseFragmentView.
 */
package cn.selnevik.presenter;

import cn.selnevik.v.IBaseFragmentView;

public interface FPresenter<V extends IBaseFragmentView> {

  void attachView(V v);

  void detachView();
}
