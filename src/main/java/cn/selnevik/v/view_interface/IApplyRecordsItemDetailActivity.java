/*
 * View contract for one borrow record's detail: a load request and a callback that receives that
 * record.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.v.IBaseActivityView;

public interface IApplyRecordsItemDetailActivity extends IBaseActivityView {
    void getData();
    void getDataSuccess(BorrowRecordEntity entity);
}
