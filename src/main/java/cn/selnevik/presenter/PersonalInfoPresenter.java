/*
 * Loads the user's certification info and address info, and saves an edited address, for the
 * personal information screen. Results go to the IPersonalView view. Each method builds its own
 * RxServiceNew client, runs the request on the I/O scheduler, calls back on the Android main
 * thread and is unsubscribed when the activity emits STOP. The two loads send the token stored
 * under the key token, while the update sends only the map it is given. In all three, ApiException
 * code E002 opens LoginActivity and other codes show the server message.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.UserAddressInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IPersonalView;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class PersonalInfoPresenter extends BaseActivityPresenter<IPersonalView> {

    //获取用户认证信息
    public void getUserAuthInfo(final Context context){

        // The request and error handling match OrderPayPresenter.getUserAuthInfo, and only the
        // view type that receives getUserAuthInfoSuccess differs. No failure callback is sent, so
        // on error the view gets only a message or the login screen.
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

    //获取用户地址信息
    public void getUserAddressInfo(final Context context){

        // E002 failures are logged with their message and code before LoginActivity opens. Other
        // codes only show the message, with no failure callback to the view.
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context).
                createApi(UserService.class).getUserAddressInfo((String)SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserAddressInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserAddressInfo>())
                .compose(this.<UserAddressInfo>getView().<UserAddressInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserAddressInfo>() {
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
                    }

                    @Override
                    public void onNext(UserAddressInfo userAddressInfo) {
                        ZgqbLogger.log("   成功  " + userAddressInfo.toString());
                        getView().getUserAddressInfoSuccess(userAddressInfo);
                    }
                });
    }

    /**
     * The map goes to updateUserAddressInfo unchanged. Unlike the two loads above, this method
     * reads no token from SPUtils, so the request is built only from the caller's map.
     */
    public void updateUserAddress(final Context context, Map<String,Object> map){
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .updateUserAddressInfo(map)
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
                            // E002 logs and opens LoginActivity without calling
                            // updateUserAddressInfoFalse. Other codes show the message and then
                            // call it. Errors that are not ApiException get no callback.
                            if("E002".equals(((ApiException) e).code)){
                                ZgqbLogger.log("   失败  " + ((ApiException) e).message+"   "+((ApiException) e).code);
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                                getView().updateUserAddressInfoFalse();
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        ZgqbLogger.log("   成功  ");
                        getView().updateUserAddressInfoSuccess();
                    }
                });
    }
}
