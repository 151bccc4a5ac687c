/*
 * Fragment view contract for borrow progress and repayment confirmation. ZhimaShouquanActivity
 * implements it, forwarding only getBorrowProgress to its presenter.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.v.IBaseFragmentView;

public interface IRepayFragment extends IBaseFragmentView {
	void getBorrowProgress();
	void doRepayConfirm();
    void getBorrowProgressSuccess(BorrowProgressInfo info);
    void doRepayConfirmSuccess(RpConfirmEntity entity);
}
