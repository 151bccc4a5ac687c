/*
 * Loads the user's bank info and borrow progress, and submits a bank repayment, each as one
 * Retrofit call made through RxServiceNew and UserService. Every method builds the same pipeline.
 * It reads credentials from SPUtils and runs the request on the io scheduler, then delivers on the
 * main thread. It unwraps the body with ResponseNewFunc, routes failures through HttpResponseFunc,
 * and binds to the view so delivery stops at ActivityEvent.STOP. Results reach IRepayStateView
 * callbacks, and an ApiException with code E002 opens LoginActivity instead of showing a message.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.BankRepayEntity;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IRepayStateView;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

/**
 * Each call builds its own RxServiceNew, so the presenter keeps no request state between calls.
 * getView() must return an attached view both when a call starts and when its callbacks run.
 */
public class RepayStatePresenter extends BaseActivityPresenter<IRepayStateView> {


    /**
     * The token is read from preferences at call time, and a missing entry falls back to "" and is
     * sent as is.
     */
    public void getUserBankInfo(final Context context){
        RxServiceNew serviceNew = new RxServiceNew();
        // map and onErrorResumeNext come after observeOn, so unwrapping and error conversion also
        // run on the main thread. The compose binding unsubscribes when the activity stops, so a
        // response that arrives later reaches no callback.
        serviceNew.with(context)
                .createApi(UserService.class).getUserBankInfo((String)SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserBankInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserBankInfo>())
                .compose(this.<UserBankInfo>getView().bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserBankInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException is handled here, and any other Throwable is dropped
                        // without telling the view.
                        if (e instanceof ApiException) {
                            // E002 is the one code that leaves the screen: it starts LoginActivity
                            // from the passed context and shows no message.
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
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
     * repaymentId is sent together with the stored "token" and "id" preferences, and both are read
     * when this method is called.
     */
    public void doRepay(final Context context, String repaymentId){
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context)
                .createApi(UserService.class).doBankRepay(repaymentId,(String) SPUtils.get(context,"token",""),(String) SPUtils.get(context,"id",""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<BankRepayEntity>())
                .onErrorResumeNext(new HttpResponseFunc<BankRepayEntity>())
                .compose(this.<BankRepayEntity>getView().bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BankRepayEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                                // Failure is signalled only for non-E002 API errors. On E002, or
                                // on a non-API error, the view never gets doRepayFailed, so any
                                // pending repay state it shows is not cleared here.
                                getView().doRepayFailed();
                            }
                        }
                    }

                    @Override
                    public void onNext(BankRepayEntity bankRepayEntity) {
                        // The success payload is logged through its toString before it is handed
                        // to the view.
                        ZgqbLogger.log("success"+bankRepayEntity.toString());
                        getView().doRepaySuccess(bankRepayEntity);
                    }
                });
    }



    /**
     * Uses the same pipeline as getUserBankInfo, and the progress entity goes to
     * getBorrowProgressSuccess.
     */
    public void getBorrowProgress(final Context context){
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context)
                .createApi(UserService.class).getBorrowProgress((String)SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<BorrowProgressInfo>())
                .onErrorResumeNext(new HttpResponseFunc<BorrowProgressInfo>())
                .compose(this.<BorrowProgressInfo>getView().bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BorrowProgressInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(BorrowProgressInfo paymentInfo) {
                        getView().getBorrowProgressSuccess(paymentInfo);
                    }
                });
    }

}
