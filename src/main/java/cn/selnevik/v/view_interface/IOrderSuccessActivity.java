/*
 * View contract for a single doTrans step with success and failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface IOrderSuccessActivity extends IBaseActivityView {
    void doTrans();
    void doTransSuccess();
    void doTransFailed();
}
