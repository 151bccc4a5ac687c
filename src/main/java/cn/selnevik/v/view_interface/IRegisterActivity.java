/*
 * View contract for registration. A phone check reports an Integer register status, followed by an
 * SMS code request and register or login steps, each with success and failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface IRegisterActivity extends IBaseActivityView {
    void getMessageCode();
    void goLogin();
    void goRegist();
    void checkPhone();
    void checkPhoneSuccess(Integer registerStatus);
    void getMessageCodeSuccess();
    void getMessageCodeFailed();
    void loginSuccess();
    void loginFailed();
    void registSuccess();
    void registFailed();

}
