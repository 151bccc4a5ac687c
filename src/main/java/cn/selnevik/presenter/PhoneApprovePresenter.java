/*
 * Runs a two-step phone certification for the IPhoneApproveView view. getInitMobileData starts it
 * and getAcquireData sends the follow-up request, and each delivers a PhoneCertEntity. Both run on
 * the I/O scheduler and call back on the Android main thread. They stay subscribed until the
 * activity emits DESTROY, so, unlike the STOP binding in the other presenters, results still reach
 * the view while the activity is stopped. The view decides when to call the second step, and
 * nothing in this class links the two.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.PhoneCertEntity;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IPhoneApproveView;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class PhoneApprovePresenter extends BaseActivityPresenter<IPhoneApproveView>{

    //手机认证前的初始化数据
    public void getInitMobileData(final Context context,String userId ,String mobileServicePwd){
        // Starts phone certification with the user id, the service password and the stored
        // token.
        RxServiceNew serviceNew =  new RxServiceNew();
        // With the DESTROY binding, leaving the screen without destroying it does not cancel this
        // call.
        serviceNew.with(context).
                createApi(UserService.class).phoneCertBefore(userId,mobileServicePwd,(String)SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<PhoneCertEntity>())
                .onErrorResumeNext(new HttpResponseFunc<PhoneCertEntity>())
                .compose(this.<PhoneCertEntity>getView().<PhoneCertEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PhoneCertEntity>() {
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
                        // This call comes after the ApiException check, so getInitMobileDataFailed
                        // runs on every error, E002 included, after any message or login screen.
                        getView().getInitMobileDataFailed();
                    }

                    @Override
                    public void onNext(PhoneCertEntity phoneCertEntity) {
                        getView().getInitMobileDataSuccess(phoneCertEntity);

                    }
                });
    }

    //手机认证后续数据
    public void getAcquireData(final Context context,Map<String,String> map){
        // The map is passed to phoneCertAfter as given, and unlike the first step, no token is
        // read here.
        RxServiceNew serviceNew =  new RxServiceNew();
        serviceNew.with(context).
                createApi(UserService.class).phoneCertAfter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<PhoneCertEntity>())
                .onErrorResumeNext(new HttpResponseFunc<PhoneCertEntity>())
                .compose(this.<PhoneCertEntity>getView().<PhoneCertEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PhoneCertEntity>() {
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
                        // As in the first step, getAcquireDataFailed follows every error, whatever
                        // its type or code.
                        getView().getAcquireDataFailed();
                    }

                    @Override
                    public void onNext(PhoneCertEntity phoneCertEntity) {
                        // Delivers the PhoneCertEntity from the follow-up request. The presenter
                        // keeps no link to the one from getInitMobileData.
                        getView().getAcquireDataSuccess(phoneCertEntity);
                    }
                });
    }
}
