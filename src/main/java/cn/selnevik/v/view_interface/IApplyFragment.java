/*
 * Fragment view contract that requests user account and fee info, each with a success callback
 * carrying the loaded entity.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.FeeInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.v.IBaseFragmentView;

public interface IApplyFragment extends IBaseFragmentView {
    void getUserInfo();
    void getFeeInfo();
    void getFeeInfoSuccess(FeeInfo entity);
    void getUserInfoSuccess(UserAccountInfo info);
}
