/*
 * Callbacks delivering repayment detail data and, separately, a form string with payment entity.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.RepayDetailData;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.v.IBaseActivityView;

public interface IRepayDetailView extends IBaseActivityView {
	void getRepayDetailData(RepayDetailData info);
	void getFuYouPayInfoSuccess(String form, FuYouPayEntity entity);
}
