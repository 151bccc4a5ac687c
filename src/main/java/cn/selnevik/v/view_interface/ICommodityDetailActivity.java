/*
 * View contract with a load request and a success callback that carries no data.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.v.IBaseActivityView;

public interface ICommodityDetailActivity extends IBaseActivityView {
    void getData();
    void getDataSuccess();
}
