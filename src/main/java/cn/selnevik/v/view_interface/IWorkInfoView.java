/*
 * View contract that pairs a work-info load with its UserWorkInfo callback, and an update with
 * success and error callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.UserWorkInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IWorkInfoView extends IBaseActivityView {

	void getUserWorkInfo();

	void getUserWorkInfoSuccess(UserWorkInfo userWorkInfo);

	void updateUserWorkInfo();

	void updateUserWorkInfoSuccess();

	void updateUserWorkInfoError();

}
