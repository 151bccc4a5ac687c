/*
 * Callbacks a screen implements for loading state, error text and error codes.
 */
package cn.selnevik.server;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void onErrorCode(String code);
}
