/*
 * Phone verification runs in two phases: an init load, then an acquire step taking phone and
 * password. Each phase has its own request, success callback carrying a PhoneCertEntity, and
 * failure callback.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.PhoneCertEntity;
import cn.selnevik.v.IBaseActivityView;

public interface IPhoneApproveView extends IBaseActivityView {
    void getInitMobileData();//init
    void getInitMobileDataSuccess(PhoneCertEntity entity);//init
    void getInitMobileDataFailed();//init
    void getAcquireData(String phone, String pwd);//acquire
    void getAcquireDataSuccess(PhoneCertEntity info);//acquire
    void getAcquireDataFailed();//acquire
}
