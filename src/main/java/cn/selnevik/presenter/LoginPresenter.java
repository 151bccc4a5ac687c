/*
 * Logs a user in, then loads and stores the account profile before telling the view the login
 * succeeded. onPerformLogin keeps the username and MD5 password in fields, sends the login
 * request, and on success saves the returned token through saveUserBaseInfo. getUserInfo then
 * reads that token back from preferences to fetch the account, and saveUserInfo writes its fields.
 * The order matters: getUserInfo sends an empty string unless the token was stored first, and
 * loginSuccess fires only after both requests succeed.
 */
package cn.selnevik.presenter;

import android.content.Context;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.ResponseStringNewFunc;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.ILoginView;

import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.AndroidUtils;
import util.MD5;

public class LoginPresenter extends BaseActivityPresenter<ILoginView> {

    /**
     * Set by onPerformLogin and read later by saveUserBaseInfo, so they hold the values of the
     * most recent login attempt.
     */
    private String username;
    private String pwd;

    /**
     * 登录
     * @param context
     * @param username
     * @param pwd
     */
    public void onPerformLogin(final Context context, final String username, String pwd, String blackBox) {
        // From here on pwd holds the MD5 digest, not the typed password.
        this.pwd = MD5.getMD5ofStr(pwd);
        this.username = username;
        // The username fills both of the first two doLogin arguments, followed by the digest, the
        // blackBox value and the device id.
        new RxServiceNew().with(context).createApi(UserService.class)
                .doLogin(username, username, this.pwd, blackBox, AndroidUtils.getDeviceId(context))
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
                        if (e instanceof ApiException) {
                            // Login failures reach the view through loginFailed with the server's
                            // message; errors that are not ApiException make no view call.
                            getView().loginFailed(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // This write goes through the blankj SPUtils instance, while the rest of
                        // the class uses util.SPUtils.
                        SPUtils.getInstance().put("mobile", username);
                        saveUserBaseInfo(context, userInfo.getToken());
                        // getUserInfo starts only after saveUserBaseInfo has stored the token it
                        // reads.
                        getUserInfo(context);
                    }
                });
    }

    /**
     * 保存用户的基本信息，包括手机号，密码，token
     *
     * @param context
     * @param token
     */
    private void saveUserBaseInfo(Context context, String token) {
        util.SPUtils.put(context, "isLogin", "1");
        util.SPUtils.put(context, "phone", this.username);
        // this.pwd is already a digest, so the stored value is MD5 applied twice to the typed
        // password.
        util.SPUtils.put(context, "pwd", MD5.getMD5ofStr(this.pwd));
        util.SPUtils.put(context, "firstLogin", true);
        util.SPUtils.put(context, "token", token);
    }

    public void  getUserInfo(Context context){
        new RxServiceNew()
                .with(context)
                .createApi(UserService.class)
                .getUserInfo((String)util.SPUtils.get(context,"token",""))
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
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(UserAccountInfo userBaseInfo) {
                        saveUserInfo(context, userBaseInfo);
                        // The profile is saved before loginSuccess, so the view can read these
                        // preferences once it is notified.
                        getView().loginSuccess();

                    }
                });

    }

    /**
     * 保存用户的基本信息
     *
     * @param context
     * @param userInfo
     */
    private void saveUserInfo(Context context, UserAccountInfo userInfo) {
        util.SPUtils.put(context, "id", userInfo.getId());
        // Overwrites mobile in util.SPUtils with the value the server returns.
        util.SPUtils.put(context, "mobile", userInfo.getMobile());
        util.SPUtils.put(context, "username", userInfo.getUsername());
        util.SPUtils.put(context, "userNo", userInfo.getUserNo());
        util.SPUtils.put(context, "status", userInfo.getStatus());
        util.SPUtils.put(context, "creditLevel", userInfo.getCreditLevel());
        util.SPUtils.put(context, "creditMoney", userInfo.getCreditMoney());
        util.SPUtils.put(context, "idcard", userInfo.getIdcard());
        util.SPUtils.put(context, "realname", userInfo.getRealname());

    }
}
