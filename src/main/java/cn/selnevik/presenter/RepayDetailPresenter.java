/*
 * Loads repayment details and requests a payment order for an IRepayDetailView. getRepayDetail
 * sends the stored token and passes the RepayDetailData to the view. getFuyouPayOrderId builds a
 * UserService.FuYouInfo from its arguments and posts it without a token. Neither method treats
 * code E002 separately or opens LoginActivity.
 */
package cn.selnevik.presenter;

import android.content.Context;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.RepayDetailData;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.IRepayDetailView;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class RepayDetailPresenter extends BaseActivityPresenter<IRepayDetailView> {

    /**
     * 获取还款详情
     */
    public void getRepayDetail(Context context) {
        // Read into a local before the chain is built, then passed to getRepayDatailData.
        String token = (String) SPUtils.get(context,"token","");
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getRepayDatailData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<RepayDetailData>())
                .onErrorResumeNext(new HttpResponseFunc<RepayDetailData>())
                .compose(getView().<RepayDetailData>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<RepayDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showMessage(((ApiException) e).message);
                    }

                    @Override
                    public void onNext(RepayDetailData repayDetailData) {
                        getView().getRepayDetailData(repayDetailData);
                    }
                });
    }

    /**
     * 获取富友支付订单号
     */
    public void getFuyouPayOrderId(Context context,final String userId,String bizTypeEnum,boolean isUseCoupon) {

        // This object is the whole request, filled field by field from the arguments. No token is
        // added to it or to the call.
        UserService.FuYouInfo fuYouInfo = new UserService.FuYouInfo();
        fuYouInfo.userId = userId;
        fuYouInfo.bizTypeEnum = bizTypeEnum;
        fuYouInfo.isUseCoupon = isUseCoupon;
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getFuyouPayOrderId(fuYouInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<FuYouPayEntity>())
                .onErrorResumeNext(new HttpResponseFunc<FuYouPayEntity>())
                .compose(getView().<FuYouPayEntity>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<FuYouPayEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(FuYouPayEntity fuYouPayEntity) {
                        // The bizTypeEnum argument is passed back with the entity, so the view
                        // gets the type the order was requested for.
                        getView().getFuYouPayInfoSuccess(bizTypeEnum,fuYouPayEntity);
                    }
                });
    }
}
