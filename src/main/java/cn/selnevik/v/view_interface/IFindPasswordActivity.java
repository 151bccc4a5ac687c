/*
 * View contract for password recovery by phone: phone checks, an SMS code request and the reset
 * itself. The phone check reports an Integer register status; the code request and the reset each
 * have success and failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface IFindPasswordActivity extends IBaseActivityView {
    void getMessageCode();
    void goFindPWD();
    void checkPhone();
    void checkPhoneUniq();
    void checkPhoneSuccess(Integer registerStatus);
    void getMessageCodeSuccess();
    void getMessageCodeFailed();
    void findPWDSuccess();
    void findPWDFailed();
    void checkPhoneUniqSuccess();

}
