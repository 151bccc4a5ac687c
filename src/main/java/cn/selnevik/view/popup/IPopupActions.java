/*
 * Callbacks a popup raises; InputPopUpKeyBoard calls onConfirm on its confirm key.
 */
package cn.selnevik.view.popup;

public interface IPopupActions {
    void onConfirm() ;
    void resendCode() ;
}
