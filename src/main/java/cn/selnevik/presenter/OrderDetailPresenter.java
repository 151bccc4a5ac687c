/*
 * Fetches product details by id and the user's account info for the order detail screen, and
 * passes the results to the IOrderDetailActivity view. Each call builds its own RxServiceNew
 * client, runs the request on the I/O scheduler, delivers on the Android main thread and is cut
 * off when the activity emits STOP. The product request carries no token, while the account
 * request sends the one stored under the key token. getPro drives the view's refresh indicator and
 * ends it whichever way the stream terminates.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.ProData;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IOrderDetailActivity;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

/**
 * 订单详情  Presenter
 */

public class OrderDetailPresenter extends BaseActivityPresenter<IOrderDetailActivity> {
    /**
     * RxJava calls at most one of onCompleted and onError, so finishRefresh runs once when a load
     * succeeds or fails. If the STOP binding unsubscribes first, neither runs, and this method
     * does not end the refresh.
     */
    public void getPro(final  Context context, long prodId){
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context).
                createApi(UserService.class).getPro(prodId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<ProData>())
                .onErrorResumeNext(new HttpResponseFunc<ProData>())
                .compose(this.<ProData>getView().<ProData>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<ProData>() {
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof ApiException) {
                            // Code E002 is logged and opens LoginActivity, while other
                            // ApiException codes show the server message. Errors that are not
                            // ApiException skip both branches but still reach finishRefresh below.
                            if("E002".equals(((ApiException) e).code)){
                                ZgqbLogger.log(" getProData  失败  " + ((ApiException) e).message+"   "+((ApiException) e).code);
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        getView().finishRefresh();

                    }

                    @Override
                    public void onNext(ProData proData) {
                        ZgqbLogger.log("   成功  " + proData.toString());
                        getView().getDataSuccess(proData);

                    }
                });
    }

    /**
     * Sends the same request as MyWalletPresenter.getUserInfo. Here the failure is logged before
     * the code check, so E002 is logged too, but it still gets no message and no callback.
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
                            ZgqbLogger.log("   失败  " + ((ApiException) e).message+"   "+((ApiException) e).code);
                            if("E002".equals(((ApiException) e).code)){
                            }else{
                                getView().showMessage(((ApiException) e).message);
                                getView().getUserInfoFaile();
                            }
                        }

                    }

                    @Override
                    public void onNext(UserAccountInfo userAccountInfo) {
                        ZgqbLogger.log("   成功  " + userAccountInfo.toString());
                        getView().getUserInfoSuccess(userAccountInfo);

                    }
                });
    }
}
