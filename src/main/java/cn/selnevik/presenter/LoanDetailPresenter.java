/*
 * Requests a payment order for a loan and hands the result back to the loan-detail view, tagged
 * with the business type that was asked for.
 */
package cn.selnevik.presenter;

import android.content.Context;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.ILoanDetailActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoanDetailPresenter extends BaseActivityPresenter<ILoanDetailActivity> {

    public void getFuyouPayOrderId(final Context context,String userId,final String bizTypeEnum,final boolean isUseCoupon){
        // The three inputs are copied into a UserService.FuYouInfo, which getFuyouPayOrderId
        // receives as a single argument.
        UserService.FuYouInfo fuyouInfo = new UserService.FuYouInfo();
        fuyouInfo.userId = userId;
        fuyouInfo.bizTypeEnum = bizTypeEnum;
        fuyouInfo.isUseCoupon = isUseCoupon;
        new RxServiceNew()
                .with(context)
                .createApi(UserService.class)
                .getFuyouPayOrderId(fuyouInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<FuYouPayEntity>())
                .onErrorResumeNext(new HttpResponseFunc<FuYouPayEntity>())
                .compose(this.<FuYouPayEntity>getView().<FuYouPayEntity>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<FuYouPayEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getFuYouPayFail is called only for an ApiException; an error of any
                        // other type leaves the view with no callback.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                            getView().getFuYouPayFail();
                        }
                    }

                    @Override
                    public void onNext(FuYouPayEntity fuYouPayEntity) {
                        // bizTypeEnum is passed back with the entity so the view receives the same
                        // type it requested; it is final so the anonymous subscriber can capture
                        // it.
                        getView().getFuYouPayInfoSuccess(bizTypeEnum,fuYouPayEntity);
                    }
                });
    }
}
