/*
 * View contract for personal details. It loads auth and address info and updates the address; the
 * update reports success or failure through separate callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.UserAddressInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IPersonalView  extends IBaseActivityView {
    void getUserAuthInfo();
    void getUserAuthInfoSuccess(UserAuthInfo entity);
    void getUserAddressInfo();
    void getUserAddressInfoSuccess(UserAddressInfo entity);
    void updateUserAddressInfo();
    void updateUserAddressInfoFalse();
    void updateUserAddressInfoSuccess();
}
