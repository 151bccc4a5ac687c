/*
 * Serves the certification-center activity with five requests: the user's auth info, the account
 * info, a check-complete call that returns a BorrowInfo, activeBaitiao with device and location
 * data, and the borrow agreement info. Each reads the saved token, requests on an IO thread, maps
 * and delivers on the main thread, and is bound to the activity's STOP event. The login case, an
 * ApiException with code E002, is handled in two ways: getUserAuthInfo and getBorrowAgreementInfo
 * start LoginActivity themselves, while getUserInfo, checkComplete and activeBaitiao call the
 * view's needLogin and leave navigation to the view.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.BorrowAgreementInfo;
import cn.selnevik.m.respEntity.BorrowInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.ICertCenterView;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.AndroidUtils;
import util.SPUtils;

public class CertCenterPresenter extends BaseActivityPresenter<ICertCenterView> {

    /**
     * 获取用户认证信息
     *
     * @param context
     */
    public void getUserAuthInfo(final Context context) {
        String token = (String) SPUtils.get(context, "token", "");
        // ResponseNewFunc maps the reply to UserAuthInfo; only ApiException failures reach the
        // view.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserAuthInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserAuthInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserAuthInfo>())
                .compose(this.<UserAuthInfo>getView().<UserAuthInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserAuthInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                // This request opens LoginActivity directly, unlike getUserInfo
                                // below, which asks the view through needLogin.
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                CertCenterPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(UserAuthInfo userAuthInfo) {
                        CertCenterPresenter.this.getView().getUserAuthInfoSuccess(userAuthInfo);
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param context
     */
    public void getUserInfo(final Context context) {
        String token = (String) SPUtils.get(context, "token", "");
        // The account info arrives as UserAccountInfo; on failure the view is told through
        // getUserInfoFaile as well as by a message.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserAccountInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserAccountInfo>())
                .compose(this.<UserAccountInfo>getView().<UserAccountInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserAccountInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                // On E002 only needLogin is called; getUserInfoFaile is skipped in
                                // that case.
                                CertCenterPresenter.this.getView().needLogin();
                            } else {
                                CertCenterPresenter.this.getView().showMessage(((ApiException) e).message);
                                // Called only for ApiExceptions other than E002, after the message
                                // is shown.
                                CertCenterPresenter.this.getView().getUserInfoFaile();
                            }
                        }
                    }

                    @Override
                    public void onNext(UserAccountInfo userAccountInfo) {
                        CertCenterPresenter.this.getView().getUserInfoSuccess(userAccountInfo);
                    }
                });
    }

    /**
     * 征信自动审核
     *
     * @param context
     */
    public void checkComplete(final Context context) {
        String token = (String) SPUtils.get(context, "token", "");
        // The response maps to a BorrowInfo, which checkCompleteSuccess receives on success.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .checkComplete(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<BorrowInfo>())
                .onErrorResumeNext(new HttpResponseFunc<BorrowInfo>())
                .compose(this.<BorrowInfo>getView().<BorrowInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BorrowInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            // Message and code of every ApiException are logged before the branch,
                            // whichever way it goes.
                            ZgqbLogger.log("   失败  " + ((ApiException) e).message + "   " + ((ApiException) e).code);
                            if ("E002".equals(((ApiException) e).code)) {
                                CertCenterPresenter.this.getView().needLogin();

                            } else {
                                CertCenterPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                            // Outside the E002 branch, so checkCompleteFaile runs after needLogin
                            // as well as after a shown message; getUserInfo skips its failure
                            // callback in the login case.
                            CertCenterPresenter.this.getView().checkCompleteFaile();
                        }
                    }

                    @Override
                    public void onNext(final BorrowInfo borrowInfo) {
                        CertCenterPresenter.this.getView().checkCompleteSuccess(borrowInfo);

                    }
                });
    }

    /**
     * The request takes its arguments in another order than this method: token and blackBox first,
     * then a device id read from AndroidUtils at call time, then deviceNum, latitude and
     * longitude, and apps last.
     */
    public void activeBaitiao(final Context context, String apps, String deviceNum, String latitude, String longitude, String blackBox) {
        String token = (String) SPUtils.get(context, "token", "");
        // ResponseNewAction yields a String that onNext ignores; success alone triggers
        // activeBaitiaoSuccess.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .activeBaitiao(token, blackBox, AndroidUtils.getDeviceId(context), deviceNum, latitude, longitude, apps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(this.<String>getView().<String>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            ZgqbLogger.log("   失败  " + ((ApiException) e).message + "   " + ((ApiException) e).code);
                            if ("E002".equals(((ApiException) e).code)) {
                                CertCenterPresenter.this.getView().needLogin();
                            } else {
                                CertCenterPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                            // As in checkComplete, activeBaitiaoFaile follows both the login
                            // branch and the message branch.
                            CertCenterPresenter.this.getView().activeBaitiaoFaile();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Success is logged before the view is notified.
                        ZgqbLogger.log("   成功  ");
                        CertCenterPresenter.this.getView().activeBaitiaoSuccess();


                    }
                });
    }

    public void getBorrowAgreementInfo(final Context context) {
        String token = (String) SPUtils.get(context, "token", "");
        // The agreement info maps to BorrowAgreementInfo and goes to getborrowAgreementInfoSuccess
        // unchanged.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getBorrowAgreementInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<BorrowAgreementInfo>())
                .onErrorResumeNext(new HttpResponseFunc<BorrowAgreementInfo>())
                .compose(this.<BorrowAgreementInfo>getView().<BorrowAgreementInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BorrowAgreementInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                // Unlike getUserInfo, checkComplete and activeBaitiao, this
                                // request opens LoginActivity itself on E002.
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                CertCenterPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(BorrowAgreementInfo info) {
                        CertCenterPresenter.this.getView().getborrowAgreementInfoSuccess(info);
                    }
                });
    }
}
