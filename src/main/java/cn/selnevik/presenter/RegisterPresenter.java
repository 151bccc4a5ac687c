/*
 * Handles sign-up and login for an IRegisterActivity: requesting a verification code, checking
 * whether a phone is registered, registering and logging in. State passes between calls through
 * preferences. getMessageCode stores a "messageToken" that doRegister later sends, so a code
 * request is expected to have succeeded before registering. goLogin puts the MD5 of the password
 * and the phone into fields, and saveUserBaseInfo reads them once the login response arrives.
 * Failures show the ApiException message when there is one, and most then call the view's failed
 * callback.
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
import cn.selnevik.v.view_interface.IRegisterActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.AndroidUtils;
import util.MD5;
import util.SPUtils;

public class RegisterPresenter extends BaseActivityPresenter<IRegisterActivity> {

    /**
     * MD5 hash of the password from the latest goLogin call, not the plain text. It is read back
     * by saveUserBaseInfo.
     */
    private String pwd;
    /**
     * Phone number from the latest goLogin call. It is saved under the "phone" key when login
     * succeeds.
     */
    private String username;


    /**
     * 获取验证码
     */
    public void getMessageCode(String phone, int type, Context context) {
        // type is passed to the service unchanged. ResponseStringNewFunc unwraps the response into
        // a UserInfo, whose token is kept for registration.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getMessageCode(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseStringNewFunc<UserInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserInfo>())
                .compose(getView().<UserInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        // Runs on every error, ApiException or not, after the message if there was
                        // one.
                        getView().getMessageCodeFailed();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        getView().getMessageCodeSuccess();
                        // Stored after the view is notified. doRegister reads this key, so a later
                        // code request replaces the token that registration will send.
                        SPUtils.put(context, "messageToken", userInfo.getToken());
                    }
                });
    }

    /**
     * 检查手机号是否已注册
     *
     * @param phone
     */
    public void checkPhone(String phone, Context context) {
        // The Integer from the server goes to checkPhoneSuccess as is, and the view interprets it.
        // Errors only show a message and have no failed callback.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .doCheckPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc<Integer>())
                .compose(getView().<Integer>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<Integer>() {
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
                    public void onNext(Integer integer) {
                        getView().checkPhoneSuccess(integer);
                    }
                });
    }

    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param verifyCode
     * @param blackBox
     */
    public void doRegister(String phone, String password, String verifyCode, String blackBox, Context context) {
        // The password is MD5-hashed before sending. The stored messageToken and the device id go
        // along with the verification code. The String produced by ResponseNewAction is ignored.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .doRegister(phone, MD5.getMD5ofStr(password), verifyCode, (String) SPUtils.get(context, "messageToken", ""), blackBox, AndroidUtils.getDeviceId(context))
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
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().registFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        // Saves the phone under "mobile", a different key from the "phone" that
                        // saveUserBaseInfo writes on login.
                        SPUtils.put(context, "mobile", phone);
                        getView().registSuccess();
                    }
                });
    }

    /**
     * 登录
     *
     * @param phone
     * @param pwd
     * @param blackBox
     */
    public void goLogin(Context context, String phone, String pwd, String blackBox) {
        // Hashed once and kept in the field, so the same value is sent to doLogin and later read
        // by saveUserBaseInfo.
        this.pwd = MD5.getMD5ofStr(pwd);
        this.username = phone;
        // phone is passed as both of the first two arguments of doLogin.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .doLogin(phone, phone, this.pwd, blackBox, AndroidUtils.getDeviceId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseStringNewFunc<UserInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserInfo>())
                .compose(getView().<UserInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().loginFailed();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // The view hears of success before the preferences are written. Code that
                        // loginSuccess runs synchronously will not yet see the new token.
                        getView().loginSuccess();
                        //保存账户信息
                        saveUserBaseInfo(context, userInfo.getToken());
                    }
                });
    }

    //保存登录信息
    private void saveUserBaseInfo(Context context, String token) {
        // isLogin is stored as the string "1", while firstLogin is a boolean, so readers must ask
        // for matching types.
        SPUtils.put(context, "isLogin", "1");
        SPUtils.put(context, "phone", username);
        // pwd already holds the MD5 of the password. The stored value is therefore the MD5 of that
        // hash, not the hash that was sent to the server.
        SPUtils.put(context, "pwd", MD5.getMD5ofStr(pwd));
        SPUtils.put(context, "firstLogin", true);
        // Every presenter here reads this "token" key for its authenticated calls.
        SPUtils.put(context, "token", token);
    }
}
