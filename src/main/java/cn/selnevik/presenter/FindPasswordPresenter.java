/*
 * Drives the password-recovery screen through three server calls: requesting an SMS code, checking
 * whether a mobile number is registered, and resetting the password. Each call builds a
 * UserService client, runs the request on the io scheduler and delivers results on the Android
 * main thread. Responses and errors are converted through the m package helpers, and delivery
 * stops once the activity reaches STOP. The SMS request and the reset share state through the
 * "messageToken" preference, so getMessageCode must succeed before doFindPwd can send a stored
 * token.
 */
package cn.selnevik.presenter;

import android.content.Context;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.ResponseStringNewFunc;
import cn.selnevik.m.respEntity.UserInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.IFindPasswordActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.MD5;
import util.SPUtils;

/**
 * 找回密码的presenter
 */
public class FindPasswordPresenter extends BaseActivityPresenter<IFindPasswordActivity> {

    /**
     * 获取验证码
     * @param mobile
     * @param type
     * @param context
     */
    public void getMessageCode(String mobile, int type, final Context context) {
        // The token returned with the SMS code is the value doFindPwd later sends with the reset
        // request, so this call is the first step of the recovery flow.
        new RxServiceNew().with(context).createApi(UserService.class)
                .getMessageCode(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseStringNewFunc<UserInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserInfo>())
                .compose(this.<UserInfo>getView().<UserInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException carries a message to show; other error types skip
                        // the message.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        // getMessageCodeFailed runs for every error, whatever its type, after any
                        // message has been shown.
                        getView().getMessageCodeFailed();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        getView().getMessageCodeSuccess();
                        // Saved only after the view has been told of success; doFindPwd reads this
                        // key back and falls back to an empty string if it was never stored.
                        SPUtils.put(context, "messageToken", userInfo.getToken());
                    }
                });
    }

    /**
     * 判断手机号是否注册
     * @param mobile
     * @param context
     */
    public void checkPhone(String mobile, final Context context) {
        // The server's answer is mapped to an Integer flag and handed to checkPhoneSuccess
        // unchanged, so any meaning of its values is decided by the view.
        new RxServiceNew().with(context).createApi(UserService.class)
                .doCheckPhone(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc<Integer>())
                .compose(this.<Integer>getView().<Integer>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This call has no failure callback on the view, so an error that is not
                        // an ApiException ends the request with no view update.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(Integer flag) {
                        getView().checkPhoneSuccess(flag);
                    }
                });
    }

    /**
     * 找回密码
     * @param mobile
     * @param pwd
     * @param verifyCode
     * @param context
     */
    public void doFindPwd(final String mobile, String pwd, String verifyCode, final Context context) {
        // The new password is sent only as its MD5 digest, together with the code the user typed
        // and the token saved by getMessageCode, or an empty string when none was stored.
        new RxServiceNew().with(context).createApi(UserService.class)
                .doFindPassword(mobile,
                        MD5.getMD5ofStr(pwd),
                        verifyCode,
                        (String) SPUtils.get(context, "messageToken", ""))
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
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().findPWDFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        // The mobile is stored only on success, so a failed reset leaves any
                        // previously saved number in place.
                        SPUtils.put(context, "mobile",mobile);
                        getView().findPWDSuccess();
                    }
                });
    }
}
