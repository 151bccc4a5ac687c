/*
 * goFeedBack takes the advice text, and onFeedBackSuccess reports that it was accepted.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface IFeedBackActivity extends IBaseActivityView {
    void onFeedBackSuccess();
    void goFeedBack(String advice);

}
