/*
 * Fragment view contract: fetch borrow progress and receive it, then trigger a confirm and receive
 * its success.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.v.IBaseFragmentView;

public interface IStateFragment extends IBaseFragmentView {

	void getBorrowProgress();

	void getBorrowProgressSuccess(BorrowProgressInfo progressInfo);

	void doConfirm();

	void doConfirmSuccess();

}
