/*
 * Minimal view contract: end a refresh and show a message string.
 */
package cn.selnevik.v.view_interface;

public interface IBaseView {
    void finishRefresh();
    void showMessage(String msg);
}
