/*
 * Serves a repayment fragment through an IRepayFragment. getBorrowProgress fetches borrow
 * progress, and doRepayConfirm fetches an RpConfirmEntity for a repayment id. The class extends
 * BaseFragmentPresenter and binds each request to FragmentEvent.STOP, so delivery follows the
 * fragment's lifecycle rather than an activity's. Both methods send the stored token. An
 * ApiException with code E002 opens LoginActivity from the given context, and other ApiExceptions
 * show their message.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IRepayFragment;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class RepayFragmentPresenter extends BaseFragmentPresenter<IRepayFragment> {

    /**
     * 获取借款进度
     */
    public void getBorrowProgress(Context context) {
        // Same chain as the activity presenters, but the compose step binds it to the fragment's
        // own lifecycle events.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getBorrowProgress((String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<BorrowProgressInfo>())
                .onErrorResumeNext(new HttpResponseFunc<BorrowProgressInfo>())
                .compose(getView().<BorrowProgressInfo>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new Subscriber<BorrowProgressInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(BorrowProgressInfo borrowProgressInfo) {
                        getView().getBorrowProgressSuccess(borrowProgressInfo);
                    }
                });
    }

    /**
     * 还款确认接口
     */
    public void doRepayConfirm(Context context,String repayId) {
        // ResponseNewFunc unwraps the response into an RpConfirmEntity that goes to the view
        // whole. repayId is sent as given alongside the token.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .doRepayConfirm(repayId, (String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<RpConfirmEntity>())
                .onErrorResumeNext(new HttpResponseFunc<RpConfirmEntity>())
                .compose(getView().<RpConfirmEntity>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new Subscriber<RpConfirmEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(RpConfirmEntity rpConfirmEntity) {
                        // Called only on a successful response. On failure the view gets nothing
                        // beyond showMessage, or the LoginActivity redirect for E002.
                        getView().doRepayConfirmSuccess(rpConfirmEntity);
                    }
                });
    }
}
