/*
 * View contract for the main screen, built on IBaseActivityView. Most operations come as a
 * parameterless trigger (getLoopData, getUserInfo, verifyBorrowStatus, doTrans, doConfirm) next to
 * callbacks that take the response entity on success, or no argument on failure. An implementer
 * therefore shows data or error state in the callbacks, not in the trigger.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.bean.WithdrawalMo;
import cn.selnevik.m.AuthData;
import cn.selnevik.m.PopupResponse;
import cn.selnevik.m.RepayDetailData;
import cn.selnevik.m.requestEntity.GongjjData;
import cn.selnevik.m.respEntity.ArticleEntity;
import cn.selnevik.m.respEntity.BeforeApplyInfo;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.m.respEntity.IdCertInfoEntity;
import cn.selnevik.m.respEntity.LoopData;
import cn.selnevik.m.respEntity.ProData;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.v.IBaseActivityView;

import java.util.ArrayList;
import java.util.List;

public interface IShopMainActivity extends IBaseActivityView {
	void getDataList();

	void requestData();

	void getDataSuccess(ArticleEntity data);

	/**
	 * Carries a separate int total next to the list; the interface sets no relation between total
	 * and data.size().
	 */
	void requestDataSuccess(List<ProData> data, int total);

	void requestDataFaile();

	void getPopupDataSuccess(PopupResponse response);

	void getLoopData();

	void getLoopDataSuccess(List<LoopData> loopDatas);

	void getLoopDataFaile();

	void getUserInfo();

	void getUserInfoSuccess(UserAccountInfo userAccountInfo);

	void getUserInfoFaile();

	void needLogin();


	void doRepayConfirm(String orderId);

	void doRepayConfirmSuccess(RpConfirmEntity entity);

	/**
	 * Generic failure callback with no argument, so the call alone does not tell the implementer
	 * which request failed.
	 */
	void fail();

	void getRepayDetailData(RepayDetailData data);

	void getRepayDeatilFail();


	void getBroadCast();

	void getBroadCastSucess(List<String> strs);


    void verifyBorrowStatus();

    void loanSuccess();

    void loanFail();

	void verifyBorrowStatusSuccess();

	void verifyBorrowStatusFaile();

	void borrowApplyListSuccess(ArrayList<WithdrawalMo> withdrawalMos);

	void getUserAuthInfo();
	void getUserAuthInfoSuccess(UserAuthInfo userAuthInfo);
	void getIdCertInfoSuccess(IdCertInfoEntity entity);

	void beforeBorrowApplySuccess(BeforeApplyInfo beforeApplyInfo);

	void checkVersion();
	void checkSuccess(VersionInfo response);

	void getAuthStatus(AuthData data);

	/**
	 * Takes a URL string together with the payment entity, while fuYouPaySuccess below takes only
	 * a URL.
	 */
	void getFuYouPayInfoSuccess(String url, FuYouPayEntity data);

	void fuYouPaySuccess(String url);
	void tiesuccess(GongjjData data);
	void doTrans();
	void doTransFailed();
	void doTransSuccess();
	void doConfirm();
	void doConfirmFailed();
	void doConfirmSuccess();
}
