/*
 * Loads one page of the user's borrow records and hands the rows and the total page count to the
 * activity view. The saved token is read, the list request runs on an IO thread, and the response
 * mapping, the error handling and all view calls run on the main thread because observeOn comes
 * before map. The subscription is bound to the activity's STOP event, and the view's refresh
 * indicator is ended on both success and failure.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseFunc1;
import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IApplyRecordActivity;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

/**
 * 借款记录的Presenter
 */
public class ApplyRecordPresenter extends BaseActivityPresenter<IApplyRecordActivity> {


    public void getBorrowRecord(final Context context, int page) {
        // The token is read from SPUtils under the key "token" and is sent without any check here;
        // the server's reply decides whether the user must log in.
        String token = (String) SPUtils.get(context, "token", "");
        // ResponseFunc1 keeps BaseNewResponse as the item type, so onNext receives the wrapper and
        // reads data and totalPage from its body rather than getting a bare list.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getBorrowRecordList(page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc1<List<BorrowRecordEntity>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseNewResponse<List<BorrowRecordEntity>>>())
                .compose(this.<BaseNewResponse<List<BorrowRecordEntity>>>getView().<BaseNewResponse<List<BorrowRecordEntity>>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BaseNewResponse<List<BorrowRecordEntity>>>() {
                    @Override
                    public void onCompleted() {
                        // On success this runs after onNext, so the refresh stops only once the
                        // page has been handed to the view.
                        ApplyRecordPresenter.this.getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code E002 opens the login screen, and any other ApiException shows its
                        // message; other error types show nothing but still end the refresh below.
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                ApplyRecordPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // Outside the instanceof check, so every failure ends the refresh.
                        ApplyRecordPresenter.this.getView().finishRefresh();
                    }

                    @Override
                    public void onNext(BaseNewResponse<List<BorrowRecordEntity>> listBaseNewResponse) {
                        ApplyRecordPresenter.this.getView().
                                getDataSuccess(listBaseNewResponse.getBody().data, listBaseNewResponse.getBody().totalPage);
                    }
                });
    }
}
