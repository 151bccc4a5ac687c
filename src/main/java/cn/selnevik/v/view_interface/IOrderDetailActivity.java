/*
 * View contract for one order's detail: loads the product data and the user's account info, with a
 * failure callback for the account info.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.ProData;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IOrderDetailActivity extends IBaseActivityView {
    void getData();
    void getDataSuccess(ProData entity);

    void getUserInfo();

    void getUserInfoSuccess(UserAccountInfo entity);

    void getUserInfoFaile();
}
