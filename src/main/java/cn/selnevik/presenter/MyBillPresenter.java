/*
 * Serves the bill screen: getBorrowRecord pages through repayment records, getUserInfo reloads the
 * account, and doRepay submits a repayment. Each call builds a UserService through RxServiceNew
 * with the saved token, requests on the io scheduler, delivers on the main thread and stops at the
 * activity's STOP event. Only ApiException errors are acted on, and "E002" either starts
 * LoginActivity or, in getUserInfo, is dropped with no view call. The list call keeps the whole
 * BaseNewResponse, so the total page count reaches the view alongside the rows.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseFunc1;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.RepayData;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IMyBillActivity;
import cn.selnevik.view.utils.ZgqbLogger;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class MyBillPresenter extends BaseActivityPresenter<IMyBillActivity> {
    /**
     * current is the page number sent with the token. ResponseFunc1 leaves the BaseNewResponse
     * wrapper in place, because onNext needs both the row list and totalPage from its body.
     */
    public void getBorrowRecord(final Context context, int current) {
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getRepayList(current, (String) SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc1<List<RepayData>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseNewResponse<List<RepayData>>>())
                .compose(getView().<BaseNewResponse<List<RepayData>>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BaseNewResponse<List<RepayData>>>() {

                    // finishRefresh appears in both onCompleted and onError, so it runs on every
                    // outcome, including throwables that are not ApiException.
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                // E002 opens LoginActivity from the given context and shows no
                                // message.
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(BaseNewResponse<List<RepayData>> data) {
                        // Example: a body with five rows and totalPage 3 becomes
                        // getDataSuccess(those five rows, 3).
                        List<RepayData> list = data.getBody().data;
                        int totalPage = data.getBody().totalPage;
                        getView().getDataSuccess(list,totalPage);
                    }

                });
    }

    /**
     * Unlike MainPresenter.getUserInfo, nothing is written to preferences here, and E002 gets
     * neither a login step nor a message. Outcomes are also written to ZgqbLogger.
     */
    public void getUserInfo(final Context context) {
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserInfo((String) SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserAccountInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserAccountInfo>())
                .compose(getView().<UserAccountInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserAccountInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            // Message and code are logged before the E002 check, so even the case
                            // that is otherwise dropped is recorded.
                            ZgqbLogger.log("   失败  " + ((ApiException) e).message + "   " + ((ApiException) e).code);
                            if (!"E002".equals(((ApiException) e).code)){
                                getView().showMessage(((ApiException) e).message);
                                getView().getUserInfoFaile();
                            }
                        }
                    }

                    @Override
                    public void onNext(UserAccountInfo userAccountInfo) {
                        ZgqbLogger.log("   成功  ");
                        getView().getUserInfoSuccess(userAccountInfo);
                    }
                });
    }

    /**
     * Submits repayment of the record named by repayId. The String from ResponseNewAction is
     * ignored, so any onNext counts as success. E002 opens LoginActivity without calling
     * doRepayFailed. Other codes show the server message and then call doRepayFailed.
     */
    public void doRepay(final Context context, String repayId) {

        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .doRepay(repayId,(String)SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException)e).message);
                                getView().doRepayFailed();
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        getView().doRepaySuccess();
                    }
                });
    }
}
