/*
 * View contract for a list of borrow records; the success callback receives the list along with an
 * int mode.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.v.IBaseActivityView;

import java.util.List;

public interface IApplyRecordActivity extends IBaseActivityView {
    void getDataList();
    void getDataSuccess(List<BorrowRecordEntity> list,int mode);

}
