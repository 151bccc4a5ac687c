/*
 * Places a borrow order and loads the user's certification info for the order payment screen,
 * reporting to the IOrderPayActivity view. Both calls create an RxServiceNew client and attach the
 * token stored under the key token. They run on the I/O scheduler, call back on the Android main
 * thread and stop delivering once the activity emits STOP. In both, ApiException code E002 opens
 * LoginActivity and other codes show the server message.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IOrderPayActivity;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.AndroidUtils;
import util.SPUtils;

public class OrderPayPresenter extends BaseActivityPresenter<IOrderPayActivity> {

    /**
     * Forwards procId, the app list, the device number, the coordinates and blackbox unchanged to
     * doBorrowOrder, and adds the id from AndroidUtils.getDeviceId and the token. Latitude and
     * longitude stay strings as received.
     */
    public void doBorrowApply(final Context context, long procId, String apps, String deviceNum, String latitude,
                              String longitude, String blackbox){
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context).
                createApi(UserService.class).doBorrowOrder(procId,apps,deviceNum,
                latitude,longitude,blackbox, AndroidUtils.getDeviceId(context),(String) SPUtils.get(context,"token",""))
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
                            if("E002".equals(((ApiException) e).code)){
                                ZgqbLogger.log("   失败  " + ((ApiException) e).message+"   "+((ApiException) e).code);
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // This call sits outside the ApiException check, so doBorrowOrderFailed
                        // runs on every error, including E002 after LoginActivity starts and
                        // errors of other types.
                        getView().doBorrowOrderFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        ZgqbLogger.log("   成功  ");
                        getView().showMessage("恭喜，下单成功");
                        getView().doBorrowOrderSuccess();
                    }
                });
    }


    //获取用户认证信息
    public void getUserAuthInfo(final Context context){

        // Unlike doBorrowApply, no failure callback reaches the view here. E002 only opens
        // LoginActivity, other codes only show the message, and errors of other types do nothing.
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context).
                createApi(UserService.class).getUserAuthInfo((String) SPUtils.get(context,"token","")).subscribeOn(Schedulers.io())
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
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(UserAuthInfo userAuthInfo) {
                        getView().getUserAuthInfoSuccess(userAuthInfo);
                    }
                });
    }
}
