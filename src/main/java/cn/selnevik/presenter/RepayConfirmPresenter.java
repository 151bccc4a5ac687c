/*
 * Backs a repayment confirmation screen for an IRepayConfirmView. getUserBankInfo loads the user's
 * bank info, and doRepay submits a repayment by id. Both read the "token" preference, run on io,
 * deliver on the main thread and stop at the activity's STOP event. Code E002 opens LoginActivity,
 * and other ApiExceptions show their message.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IRepayConfirmView;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class RepayConfirmPresenter extends BaseActivityPresenter<IRepayConfirmView> {

    /**
     * 获取用户银行信息
     */
    public void getUserBankInfo(Context context) {
        // Matches getUserBankInfo in ReBankCardPresenter, except that the result goes to an
        // IRepayConfirmView.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserBankInfo((String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserBankInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserBankInfo>())
                .compose(getView().<UserBankInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserBankInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(UserBankInfo userBankInfo) {
                        getView().getBankInfoSuccess(userBankInfo);
                    }
                });
    }

    /**
     * 还款确认提交
     */
    public void doRepay(Context context,String repamentId) {
        // The id is sent exactly as given. The String from ResponseNewAction is ignored, so only
        // success or failure reaches the view.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .doRepay(repamentId, (String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                getView().showMessage(((ApiException) e).message);
                                // doRepayFailed is reached only for a non-E002 ApiException. E002
                                // and any other Throwable give the view no failure callback.
                                getView().doRepayFailed();
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // onCompleted does nothing, so this is the only success signal the view
                        // gets.
                        getView().doRepaySuccess();
                    }
                });
    }

}
