/*
 * View contract for the bill list. The success callback takes a list of repayment entries with an
 * int mode. It also loads user account info and triggers a repayment, each with success and
 * failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.RepayData;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.v.IBaseActivityView;

import java.util.List;

public interface IMyBillActivity extends IBaseActivityView {
    void getDataList();
    void getDataSuccess(List<RepayData> list, int mode);

    void getUserInfo();

    void getUserInfoSuccess(UserAccountInfo entity);

    void getUserInfoFaile();

    void doRepay();

    void doRepaySuccess();

    void doRepayFailed();
}
