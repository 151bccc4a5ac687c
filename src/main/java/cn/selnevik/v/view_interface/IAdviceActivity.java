/*
 * View contract for sending advice: one request and one success callback.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface IAdviceActivity extends IBaseActivityView {
    void doAdvice();
    void doAdviceSuccess();

}
