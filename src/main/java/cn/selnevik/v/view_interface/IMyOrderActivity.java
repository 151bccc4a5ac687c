/*
 * View contract for an order list with an int mode. doTrans takes an order id as a long and
 * reports success or failure.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.OrderProData;
import cn.selnevik.v.IBaseActivityView;

import java.util.List;

public interface IMyOrderActivity extends IBaseActivityView {
    void getData();

    void getDataSuccess(List<OrderProData> list, int mode);

    void doTrans(long id);

    void doTransSuccess();

    void doTransFailed();

}
