/*
 * View contract for repayment state. It loads borrow progress and bank card info, and repays with
 * a success callback carrying the bank repay entity plus a failure callback.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.BankRepayEntity;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IRepayStateView extends IBaseActivityView{
	void getBorrowProgress();

	void doRepay();

	void getBorrowProgressSuccess(BorrowProgressInfo entity);

	void doRepaySuccess(BankRepayEntity entity);


	void getBankInfo();

	void doRepayFailed();

	void getBankInfoSuccess(UserBankInfo entity);
}
