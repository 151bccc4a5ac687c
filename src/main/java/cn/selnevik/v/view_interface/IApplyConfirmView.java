/*
 * View contract for the loan application confirmation screen. It requests bank card info, an
 * authorization query, borrow fee info, agreement text and the application itself, each with a
 * success callback. Bank info, borrow info and the authorization query also have failure
 * callbacks, and the apply step has a separate finish callback.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.AuthZhimaInfo;
import cn.selnevik.m.respEntity.BorrowAgreementInfo;
import cn.selnevik.m.respEntity.BorrowFeeEntity;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IApplyConfirmView extends IBaseActivityView {
    void getBankInfo();
    void authQuery();
    void doApply();
    /**
     * The matching success callback also takes agreeType, so one view can tell replies for
     * different agreement kinds apart.
     */
    void getborrowAgreementInfo(int agreeType);
    void getBorrowInfo();
    void getBankInfoSuccess(UserBankInfo entity);
    void doApplySuccess();
    void doApplyFinish();
    void getborrowAgreementInfoSuccess(BorrowAgreementInfo entity,int agreeType);
    void getBorrowInfoSuccess(BorrowFeeEntity info);
    void getBorrowInfoFailed();
    void getBankInfoFailed();
    void authQuerySuccess(AuthZhimaInfo info);
    void authQueryFailed();
}
