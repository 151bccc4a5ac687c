/*
 * Drives the audit-state fragment: it fetches the borrow progress and sends two confirmations, one
 * for a payment and one for a failed review. Each call reads the saved token, runs the request on
 * an IO thread, maps and delivers on the main thread, and is bound to a fragment lifecycle event.
 * Failures follow one rule: an ApiException with code E002 starts LoginActivity from the given
 * context, other ApiExceptions show their message, and other error types reach no view method.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IStateFragment;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

/**
 * 审核状态Presenter
 */
public class AuditPresenter extends BaseFragmentPresenter<IStateFragment>{


    //获取借款进度
    public void getBorrowProgress(final Context context) {
        // The token is sent unchecked; an E002 reply from the server is what sends the user to log
        // in.
        String token = (String) SPUtils.get(context, "token", "");
        // Bound until the fragment stops, so a reply arriving after onStop is dropped and the
        // view gets neither the progress nor an error. The fragments ask from onStart, and STOP
        // comes before their views go even when they never resumed; onStart asks again.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getBorrowProgress(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<BorrowProgressInfo>())
                .onErrorResumeNext(new HttpResponseFunc<BorrowProgressInfo>())
                .compose(this.<BorrowProgressInfo>getView().<BorrowProgressInfo>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new Subscriber<BorrowProgressInfo>() {
                    // Left empty, so all view updates come from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException is handled, so any other failure leaves the view as it
                        // was.
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                AuditPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(BorrowProgressInfo info) {
                        // ResponseNewFunc in the chain has already turned the reply into this
                        // BorrowProgressInfo, which is passed on unchanged.
                        AuditPresenter.this.getView().getBorrowProgressSuccess(info);
                    }
                });
    }
    //确认打款
    public void doPayConfirm(final Context context, String borrowId) {
        String token = (String) SPUtils.get(context, "token", "");
        // Bound to PAUSE rather than STOP as the progress request is, so a reply arriving after
        // the fragment pauses is dropped and doConfirmSuccess is not called. ResponseNewAction
        // yields a String that the subscriber ignores.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .doPayConfirm(borrowId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(this.<String>getView().<String>bindUntilEvent(FragmentEvent.PAUSE))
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
                                AuditPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Shares doConfirmSuccess with verifyFailedConfirm, so this callback alone
                        // does not tell the view which action succeeded.
                        AuditPresenter.this.getView().doConfirmSuccess();
                    }
                });
    }
    //审核未通过确认按钮
    public void verifyFailedConfirm(final Context context){
        String token = (String) SPUtils.get(context, "token", "");
        // Sends only the token; like doPayConfirm it is bound to PAUSE, and only whether the reply
        // succeeds matters, not its String payload.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .verifyFailedConfirm(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(this.<String>getView().<String>bindUntilEvent(FragmentEvent.PAUSE))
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
                                AuditPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        AuditPresenter.this.getView().doConfirmSuccess();
                    }
                });
    }
}
