/*
 * Callbacks for loading payment info: success carries a form string with its entity, and failure
 * carries nothing.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.v.IBaseActivityView;

public interface ILoanDetailActivity extends IBaseActivityView {
    void getFuYouPayInfoSuccess(String form, FuYouPayEntity entity);

    void getFuYouPayFail();

}
