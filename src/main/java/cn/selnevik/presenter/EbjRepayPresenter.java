/*
 * Asks the server whether the repayment identified by repaymentId has been paid and tells the
 * repay view when it has. The request reads the saved token, runs on an IO thread, maps and
 * delivers on the main thread, and is bound to the activity's STOP event. An ApiException with
 * code E002 opens LoginActivity, other ApiExceptions show their message, and other errors reach no
 * view method.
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
import cn.selnevik.v.view_interface.IEbjRepayView;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class EbjRepayPresenter extends BaseActivityPresenter<IEbjRepayView> {
    /*
    检查还款支付是否完成
     */
    public void checkEbjPay(final Context context, String repaymentId) {
        String token = (String) SPUtils.get(context, "token", "");
        // The repayment id is sent first, with the token after it.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .checkEbjPay(repaymentId, token)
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
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                EbjRepayPresenter.this.getView().showMessage(((ApiException) e).message);

                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The String from ResponseNewAction is ignored; reaching onNext alone
                        // counts as the repayment being done.
                        EbjRepayPresenter.this.getView().doRepaySuccess();
                    }
                });
    }
}
