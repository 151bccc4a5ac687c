/*
 * View contract for a repayment: one request with success and failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface IEbjRepayView extends IBaseActivityView{
	void doRepay();
	void doRepaySuccess();
	void doRepayFailed();
}
