package cn.selnevik.presenter;

import cn.selnevik.v.IBaseActivityView;

/**
 * presenter与view之间的通信接口
 */

public interface Presenter<V extends IBaseActivityView> {
    /**
     * 关联view
     */
    void attachView(V view);

    /**
     * 解除关联
     */
    void detachView();
}
