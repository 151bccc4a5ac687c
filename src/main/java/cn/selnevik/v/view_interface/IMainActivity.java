/*
 * View contract for the main screen. It loads articles, the app version, user account and auth
 * info, and borrow progress. It also verifies borrow status with success and failure callbacks.
 * needLogin covers the case where sign-in is required.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.ArticleEntity;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IMainActivity extends IBaseActivityView {
	void getDataList();
	void checkVersion();
	void getDataSuccess(ArticleEntity entity);
	void checkSuccess(VersionInfo entity);
	void getUserAuthInfo();
	void getUserAuthInfoSuccess(UserAuthInfo entity);
	void getBorrowProgress();
	void verifyBorrowStatus();
	void verifyBorrowStatusSuccess();
	void verifyBorrowStatusFaile();
	void getUserInfoFaile();
	void getUserInfoSuccess(UserAccountInfo entity);
	void getBorrowProgressSuccess(BorrowProgressInfo entity);
	void getUserInfo();

	void needLogin();
}
