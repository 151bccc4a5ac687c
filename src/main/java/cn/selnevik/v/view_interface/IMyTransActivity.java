/*
 * View contract for a list of borrow records with an int mode. It loads user account info, and its
 * doTrans step takes no arguments; both have success and failure callbacks.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.v.IBaseActivityView;

import java.util.List;

public interface IMyTransActivity extends IBaseActivityView {
    void getData();
    void getDataSuccess(List<BorrowRecordEntity> list, int mode);

    void getUserInfo();

    void getUserInfoSuccess(UserAccountInfo entity);

    void getUserInfoFaile();

    void doTrans();

    void doTransSuccess();

    void doTransFailed();

}
