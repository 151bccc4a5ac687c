/*
 * Activity view contract with a version-check trigger and a callback that receives VersionInfo.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IVersionActivity extends IBaseActivityView {
	void checkVersion();

	void checkSuccess(VersionInfo response);

}
