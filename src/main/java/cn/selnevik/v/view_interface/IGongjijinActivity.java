/*
 * View contract with only the outcomes of a commit: one failure and one success callback.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface IGongjijinActivity extends IBaseActivityView{
	void commitfail();
	void commitSuccess();

}
