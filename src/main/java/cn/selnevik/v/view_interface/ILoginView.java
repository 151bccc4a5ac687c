/*
 * Login result callbacks; only failure receives a message.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface ILoginView extends IBaseActivityView {
	void loginSuccess();
	void loginFailed(String msg);
}
