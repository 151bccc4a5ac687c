/*
 * Loads one borrow record by its number for an IApplyRecordsItemDetailActivity: the request goes
 * out on the IO scheduler with the value stored under "token", is unwrapped into a
 * BorrowRecordEntity on the main thread and ends when the activity stops. Success goes to
 * getDataSuccess; failure has no view callback beyond a message or, for code E002, LoginActivity.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IApplyRecordsItemDetailActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class ApplyRecordItemDetailPresenter extends BaseActivityPresenter<IApplyRecordsItemDetailActivity> {

    /**
     * borrowNo is passed to the service as given; nothing here checks it.
     */
    public void getBorrowRecordDetail(final Context context, String borrowNo){
        new RxServiceNew().with(context).
                createApi(UserService.class).
                getBorrowRecordDetail(borrowNo,(String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewFunc<BorrowRecordEntity>()).
                onErrorResumeNext(new HttpResponseFunc<BorrowRecordEntity>()).
                compose(getView().<BorrowRecordEntity>bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new Subscriber<BorrowRecordEntity>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors other than ApiException fall through without a message, leaving
                        // the view untouched.
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                // Needs an Activity context, since the Intent has no
                                // FLAG_ACTIVITY_NEW_TASK.
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(BorrowRecordEntity s) {
                        getView().getDataSuccess(s);
                    }
                });
    }
}
