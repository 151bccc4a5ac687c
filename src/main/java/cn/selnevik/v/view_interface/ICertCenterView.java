/*
 * View contract for the certification center. It covers the completeness check, user account and
 * auth info, agreement text and activation, each with a success callback. The check, account info
 * and activation also have failure callbacks, and needLogin covers the case where sign-in is
 * required.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.BorrowAgreementInfo;
import cn.selnevik.m.respEntity.BorrowInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.v.IBaseActivityView;

public interface ICertCenterView extends IBaseActivityView {
    void checkComplete();
    void getUserInfo();

    void getborrowAgreementInfo();
    void activeBaitiao();
    void getborrowAgreementInfoSuccess(BorrowAgreementInfo entity);
    void activeBaitiaoSuccess();
    void activeBaitiaoFaile();
    void getUserInfoFaile();
    void checkCompleteSuccess(BorrowInfo entity);
    void getUserInfoSuccess(UserAccountInfo entity);
    void getUserAuthInfo();
    void getUserAuthInfoSuccess(UserAuthInfo entity);
    void checkCompleteFaile();
    void needLogin();
}
