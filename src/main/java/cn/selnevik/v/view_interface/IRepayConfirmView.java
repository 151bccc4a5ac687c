/*
 * View contract for confirming a repayment: loads bank card info, then repays with success and
 * failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IRepayConfirmView extends IBaseActivityView {
	void getBankInfo();
	void doRepay();
	void doRepaySuccess();
	void doRepayFailed();
    void getBankInfoSuccess(UserBankInfo entity);

}
