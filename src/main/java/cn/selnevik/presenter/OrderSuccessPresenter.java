/*
 * Requests a transfer for an order and reports the outcome to the IOrderSuccessActivity view. The
 * request carries the order id and the token stored under the key token. It runs on the I/O
 * scheduler, calls back on the Android main thread and stops delivering when the activity emits
 * STOP.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IOrderSuccessActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class OrderSuccessPresenter extends BaseActivityPresenter<IOrderSuccessActivity> {
    public void doTrans(final Context context, long order_id){
        RxServiceNew service = new RxServiceNew();
        service.with(context).createApi(UserService.class)
                .doTrans(order_id,(String)SPUtils.get(context,"token",""))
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
                        if(e instanceof ApiException){
                            // E002 opens LoginActivity without calling doTransFailed. Other
                            // ApiException codes show the server message and then call
                            // doTransFailed. Errors of other types reach the view not at all.
                            if("E002".equals( ((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                                getView().doTransFailed();
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The String result is not read, so any emitted value counts as success.
                        getView().showMessage("转让成功");
                        getView().doTransSuccess();
                    }
                });
    }
}
