/*
 * View contract that pairs a social-info load with its result callback, and an update with success
 * and error callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.UserSocialInfo;
import cn.selnevik.v.IBaseActivityView;

public interface ISocialView extends IBaseActivityView {

	void getUserSocialInfo();

	void getUserSocialInfoSuccess(UserSocialInfo userSocialInfo);

	void updateUserSocialInfo();

	void updateUserSocialSuccess();

	void updateUserSocialError();

}
