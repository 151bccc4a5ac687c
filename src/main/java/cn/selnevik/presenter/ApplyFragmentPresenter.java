/*
 * Loads two things for an IApplyFragment: fee settings through MoreService and the user's account
 * info through UserService. Both pass the value stored under "token" with "" as fallback, send on
 * the IO scheduler, unwrap on the main thread because map follows observeOn, and hand the result
 * to a matching success method. Neither has a failure callback, so on error the view only sees a
 * message, a switch to LoginActivity for code E002, or nothing for errors that aren't
 * ApiException.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.FeeInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.service.MoreService;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IApplyFragment;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

/**
 * Requests are bound to FragmentEvent.STOP, so a response that arrives after the fragment stops
 * is never delivered to the view. ApplyFragment asks from onStart, and STOP comes before its view
 * goes even when it never resumed; onStart asks again.
 */
public class ApplyFragmentPresenter extends BaseFragmentPresenter<IApplyFragment> {

    /**
     * Independent of getUserInfo; the two share no state, may be called in either order, and their
     * results arrive separately.
     */
    public void getFeeInfo(final Context context){
        new RxServiceNew().with(context).
                createApi(MoreService.class).
                getFeeInfo((String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewFunc<FeeInfo>()).
                onErrorResumeNext(new HttpResponseFunc<FeeInfo>()).
                compose(getView().<FeeInfo>bindUntilEvent(FragmentEvent.STOP)).
                subscribe(new Subscriber<FeeInfo>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Intent carries no FLAG_ACTIVITY_NEW_TASK, so context must be an
                        // Activity context, such as the fragment's host.
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(FeeInfo s) {
                        // Called on the main thread with the unwrapped FeeInfo.
                        getView().getFeeInfoSuccess(s);
                    }
                });
    }

    /**
     * Same chain as getFeeInfo but against UserService; the returned UserAccountInfo goes to
     * getUserInfoSuccess.
     */
    public void getUserInfo(final Context context){
        new RxServiceNew().with(context).
                createApi(UserService.class).
                getUserInfo((String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewFunc<UserAccountInfo>()).
                onErrorResumeNext(new HttpResponseFunc<UserAccountInfo>()).
                compose(getView().<UserAccountInfo>bindUntilEvent(FragmentEvent.STOP)).
                subscribe(new Subscriber<UserAccountInfo>() {


                    @Override
                    public void onCompleted() {

                    }

                    // Errors other than ApiException leave the view without any callback, so it
                    // keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(UserAccountInfo s) {
                        getView().getUserInfoSuccess(s);
                    }
                });
    }
}
