/*
 * Runs five server calls behind loan confirmation: bank card, fee for an amount and term, the
 * application, the agreement text and an auth query. Each builds a UserService from RxServiceNew
 * for the given context, passes the value stored under "token" with "" as fallback, sends on the
 * IO scheduler, unwraps on the main thread because map follows observeOn, and drops the
 * subscription when the activity stops. All five share one error shape: an ApiException with code
 * E002 opens LoginActivity, any other ApiException shows its message, and other errors show
 * nothing; all but getBorrowAgreementInfo then give the view a failure or finish callback.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.AuthZhimaInfo;
import cn.selnevik.m.respEntity.BorrowAgreementInfo;
import cn.selnevik.m.respEntity.BorrowFeeEntity;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IApplyConfirmView;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.AndroidUtils;
import util.SPUtils;

public class ApplyConfirmPresenter extends BaseActivityPresenter<IApplyConfirmView> {

    /**
     * Fetches the user's bank card details; context is final because the error handler starts
     * LoginActivity with it, and like every method here it needs an Activity context, as that
     * Intent has no FLAG_ACTIVITY_NEW_TASK.
     */
    public void getUserBankInfo(final Context context){
        new RxServiceNew().with(context).
                createApi(UserService.class).
                getUserBankInfo((String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewFunc<UserBankInfo>()).
                onErrorResumeNext(new HttpResponseFunc<UserBankInfo>()).
                compose(getView().<UserBankInfo>bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new Subscriber<UserBankInfo>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException carries code and message; other Throwables skip this
                        // block and go straight to the failure callback.
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // Called for every error, after any message or redirect, so the view hears
                        // of each failure, E002 included.
                        getView().getBankInfoFailed();
                    }

                    @Override
                    public void onNext(UserBankInfo s) {
                        // Receives the UserBankInfo as unwrapped by ResponseNewFunc; onCompleted
                        // has nothing to add.
                        getView().getBankInfoSuccess(s);
                    }
                });
    }

    /**
     * Asks for the fee of borrowing amount for days; both strings go to getBorrowFee as given,
     * with no check here, and results and failures reach the view the same way as in
     * getUserBankInfo.
     */
    public void getBorrowInfo(final Context context, String amount, String days){
        new RxServiceNew().with(context).
                createApi(UserService.class).
                getBorrowFee(amount,days,(String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewFunc<BorrowFeeEntity>()).
                onErrorResumeNext(new HttpResponseFunc<BorrowFeeEntity>()).
                compose(getView().<BorrowFeeEntity>bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new Subscriber<BorrowFeeEntity>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        getView().getBorrowInfoFailed();
                    }

                    @Override
                    public void onNext(BorrowFeeEntity s) {
                        getView().getBorrowInfoSuccess(s);
                    }
                });
    }

    /**
     * Submits the loan application with fee, network, location, auth and device fields, two values
     * taken from AndroidUtils.getDeviceId, and the token. The String that ResponseNewAction yields
     * carries nothing the view needs.
     */
    public void doBorrowApply(final Context context, String mgmFee, String ip, String longtitude, String latitude, String zmOpenid, String loan_amount, String periods, String smDeviceId){
        new RxServiceNew().with(context).
                createApi(UserService.class).
                doBorrowApply(mgmFee,ip,longtitude,latitude,loan_amount,zmOpenid,periods,smDeviceId
                        ,AndroidUtils.getDeviceId(context),AndroidUtils.getDeviceId(context),
                        (String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewAction()).
                onErrorResumeNext(new HttpResponseFunc<String>()).
                compose(getView().<String>bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new Subscriber<String>() {


                    @Override
                    public void onCompleted() {
                        // RxJava 1 delivers onCompleted or onError, never both, so doApplyFinish
                        // runs once when the request ends; on success it comes after onNext has
                        // called doApplySuccess.
                        getView().doApplyFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // The error path ends with the same doApplyFinish, so the view's closing
                        // step runs whichever way the request ends.
                        getView().doApplyFinish();
                    }

                    @Override
                    public void onNext(String s) {
                        // The fixed success text is shown first, then doApplySuccess is called.
                        getView().showMessage("恭喜，借款申请成功");
                        getView().doApplySuccess();
                    }
                });
    }

    /**
     * type is not sent to the server; it is captured, hence final, and returned unchanged with the
     * result through getborrowAgreementInfoSuccess. A failure here shows a message or opens login
     * but calls nothing else on the view.
     */
    public void getBorrowAgreementInfo(final Context context, final int type){
        new RxServiceNew().with(context).
                createApi(UserService.class).
                getBorrowAgreementInfo((String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewFunc<BorrowAgreementInfo>()).
                onErrorResumeNext(new HttpResponseFunc<BorrowAgreementInfo>()).
                compose(getView().<BorrowAgreementInfo>bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new Subscriber<BorrowAgreementInfo>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(BorrowAgreementInfo s) {
                        getView().getborrowAgreementInfoSuccess(s,type);
                    }
                });
    }

    /**
     * Queries auth status for userId; both outcomes are written through ZgqbLogger before the view
     * is told, the failure log with message and code, the success log with s.toString().
     */
    public void authQuery(final Context context, String userId){
        new RxServiceNew().with(context).
                createApi(UserService.class).
                authQuery(userId,(String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewFunc<AuthZhimaInfo>()).
                onErrorResumeNext(new HttpResponseFunc<AuthZhimaInfo>()).
                compose(getView().<AuthZhimaInfo>bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new Subscriber<AuthZhimaInfo>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            ZgqbLogger.log("   失败  " + ((ApiException) e).message + "   " + ((ApiException) e).code);
                            if("E002".equals(((ApiException) e).code)){

                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // As in getUserBankInfo, authQueryFailed follows every error, ApiException
                        // or not.
                        getView().authQueryFailed();
                    }

                    @Override
                    public void onNext(AuthZhimaInfo s) {
                        ZgqbLogger.log("   成功  " + s.toString());
                        getView().authQuerySuccess(s);
                    }
                });
    }
}
