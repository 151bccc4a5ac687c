/*
 * View contract that loads user account info and triggers a repayment, each with success and
 * failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IMyWalletActivity extends IBaseActivityView {

    void getUserInfo();

    void getUserInfoSuccess(UserAccountInfo entity);

    void getUserInfoFaile();

    void doRepay();

    void doRepaySuccess();

    void doRepayFailed();
}
