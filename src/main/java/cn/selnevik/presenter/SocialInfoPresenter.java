/*
 * Fetches the user's social info and submits updates to it through UserService. Both calls share
 * the same Rx pipeline: the request runs on io, results are delivered on the main thread, the body
 * is unwrapped by ResponseNewFunc, and errors are converted by HttpResponseFunc. Delivery stops
 * when the activity stops. The fetch takes its token from SPUtils, while the update takes it from
 * the caller's map. The update's error path always ends with updateUserSocialError, so the view
 * leaves its pending state on any failure.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.UserSocialInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.ISocialView;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class SocialInfoPresenter extends BaseActivityPresenter<ISocialView> {

    /**
     * Prints a fixed marker to stdout, then requests social info with the token stored in
     * preferences ("" if absent).
     */
    public void getSocialInfo(final Context context){
        System.out.println("token1---");
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context)
                .createApi(UserService.class).getUserSocialInfo((String) SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserSocialInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserSocialInfo>())
                .compose(this.<UserSocialInfo>getView().bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserSocialInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            // The ApiException is serialized with fastjson and printed to stdout
                            // before it is dispatched.
                            System.out.println(com.alibaba.fastjson.JSON.toJSONString(e));
                            // Code E002 opens LoginActivity, and any other API error shows its
                            // message.
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(UserSocialInfo userSocialInfo) {
                        getView().getUserSocialInfoSuccess(userSocialInfo);
                    }
                });
    }


    public void addUserSocialInfo(final Context context, Map<String,Object> map){
        System.out.println("token2---");
        RxServiceNew serviceNew = new RxServiceNew();
        // map must hold a "token" entry, because map.get("token").toString() throws
        // NullPointerException before any request is built if it is missing. The whole map, token
        // included, is also passed as the first argument.
        serviceNew.with(context)
                .createApi(UserService.class).addUserSocialInfo(map,map.get("token").toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<Boolean>())
                .onErrorResumeNext(new HttpResponseFunc<Boolean>())
                .compose(this.<Boolean>getView().bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            System.out.println(com.alibaba.fastjson.JSON.toJSONString(e));
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // Runs after every error, including the E002 redirect and non-API
                        // throwables, unlike getSocialInfo, which ignores non-API errors.
                        getView().updateUserSocialError();
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // The Boolean payload is ignored, so any emitted value, true or false,
                        // counts as success.
                        getView().updateUserSocialSuccess();
                    }
                });
    }

}
