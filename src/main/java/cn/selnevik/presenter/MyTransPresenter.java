/*
 * Serves the transfer screen: it reloads the user's account, pages through borrow records and
 * submits a transfer by id. Every request builds a UserService through RxServiceNew with the token
 * saved under "token", runs on the io scheduler, delivers on the main thread and is cut off at the
 * activity's STOP event. Errors are acted on only when they are ApiException. "E002" is handled
 * per method: ignored for the account, and a LoginActivity start for records and transfers.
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
import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IMyTransActivity;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class MyTransPresenter extends BaseActivityPresenter<IMyTransActivity> {
    /**
     * Reloads the account without storing it. A non-E002 ApiException shows its message and calls
     * getUserInfoFaile, while E002 and other throwables cause no view call.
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
                            if (!"E002".equals(((ApiException) e).code)){
                                getView().showMessage(((ApiException) e).message);
                                getView().getUserInfoFaile();
                            }
                        }
                    }

                    @Override
                    public void onNext(UserAccountInfo userAccountInfo) {
                        getView().getUserInfoSuccess(userAccountInfo);
                    }
                });
    }

    /**
     * current is the page number. ResponseFunc1 keeps the BaseNewResponse wrapper, so onNext can
     * read the data and totalPage fields straight from its body.
     */
    public void getBorrowRecord(final Context context, int current) {
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getBorrowRecordList(current, (String) SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc1<List<BorrowRecordEntity>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseNewResponse<List<BorrowRecordEntity>>>())
                .compose(getView().<BaseNewResponse<List<BorrowRecordEntity>>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BaseNewResponse<List<BorrowRecordEntity>>>() {
                    @Override
                    public void onCompleted() {
                        // finishRefresh is called again in onError, so each request ends with it
                        // however it terminates.
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            if("E002".equals(((ApiException) e).code)){
                                // E002 starts LoginActivity from the given context rather than
                                // showing a message.
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(BaseNewResponse<List<BorrowRecordEntity>> data) {
                        // Example: a body holding ten records with totalPage 4 reaches the view as
                        // getDataSuccess(those ten records, 4).
                        List<BorrowRecordEntity> list = data.getBody().data;
                        int totalPage = data.getBody().totalPage;
                        getView().getDataSuccess(list,totalPage);
                    }

                });
    }

    /**
     * Same flow as MyOrderPresenter.doTrans, and the returned String is ignored. Success shows a
     * fixed message and then calls doTransSuccess. A non-E002 ApiException shows the server
     * message and then calls doTransFailed. E002 only opens LoginActivity.
     */
    public void doTrans(final Context context, long id) {
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .doTrans(id,(String)SPUtils.get(context,"token",""))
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
                        // A throwable that is not an ApiException leaves the view with neither
                        // doTransSuccess nor doTransFailed.
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException)e).message);
                                getView().doTransFailed();
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        getView().showMessage("转让成功");
                        getView().doTransSuccess();
                    }
                });

    }
}
