/*
 * Loads the user's account info and submits a repayment, sending each result to the
 * IMyWalletActivity view. Both methods build a new RxServiceNew client and send the token stored
 * under the key token. They run the request on the RxJava I/O scheduler and deliver callbacks on
 * the Android main thread, so view methods are called only on the UI thread. Each subscription is
 * bound to the activity's STOP event, and after it no callback reaches the view. ApiException
 * failures are split into code E002 and all other codes.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IMyWalletActivity;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

/**
 * 我的钱包  presenter
 */

public class MyWalletPresenter extends BaseActivityPresenter<IMyWalletActivity> {



    /**
     * The token is read with SPUtils.get. The response is mapped by ResponseNewFunc, and errors
     * pass through HttpResponseFunc before they reach the subscriber.
     */
    public void getUserInfo(final Context context){
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context).
                createApi(UserService.class).getUserInfo((String) SPUtils.get(context,"token","")).subscribeOn(Schedulers.io())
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
                            // Code E002 gets no message and no failure callback, only the log line
                            // below. Any other code shows the server message and calls
                            // getUserInfoFaile.
                            if("E002".equals(((ApiException) e).code)){
                            }else{
                                getView().showMessage(((ApiException) e).message);
                                getView().getUserInfoFaile();
                            }
                            ZgqbLogger.log("   失败  " + ((ApiException) e).message+"   "+((ApiException) e).code);
                        }

                    }

                    @Override
                    public void onNext(UserAccountInfo userAccountInfo) {
                        ZgqbLogger.log("   成功  " + userAccountInfo.toString());
                        getView().getUserInfoSuccess(userAccountInfo);

                    }
                });

    }

    /**
     * Sends the repayment id with the token. ResponseNewAction yields a String whose value is
     * never read, because onNext only signals success.
     */
    public void doRepay(final Context context, String id){
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context).
                createApi(UserService.class).doRepay(id,(String) SPUtils.get(context,"token","")).subscribeOn(Schedulers.io())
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
                            // Unlike getUserInfo, code E002 here opens LoginActivity instead of
                            // staying silent. Errors that are not ApiException end the call with
                            // no view callback.
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                                getView().doRepayFailed();
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        getView().doRepaySuccess();
                    }
                });
    }
}
