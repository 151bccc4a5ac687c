/*
 * View contract for paying an order: loads user auth info and places a borrow order, each with
 * success and failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IOrderPayActivity extends IBaseActivityView {
    void getUserAuthInfo();
    void getUserAuthInfoSuccess(UserAuthInfo entity);
    void doBorrowOrder();
    void doBorrowOrderSuccess();
    void doBorrowOrderFailed();
    void getUserAuthInfoFailed();

}
