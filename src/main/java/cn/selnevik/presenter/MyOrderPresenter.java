/*
 * Serves the order screen: getProData loads one page of order products, and doTrans submits a
 * transfer of one item by id. Both send the saved token through a UserService built by
 * RxServiceNew. Each request runs on the io scheduler, delivers on the main thread and is cut off
 * at the activity's STOP event. Only ApiException errors produce messages, and the code "E002" is
 * treated differently in each method.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseFunc1;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.respEntity.OrderProData;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IMyOrderActivity;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class MyOrderPresenter extends BaseActivityPresenter<IMyOrderActivity> {
    /**
     * page is sent with the token. The result stays wrapped in BaseNewResponse, so onNext can read
     * both the rows and the total page count through getData and getTotalPage.
     */
    public void getProData(final Context context, int page) {
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getOrderProList(page, (String) SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc1<List<OrderProData>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseNewResponse<List<OrderProData>>>())
                .compose(getView().<BaseNewResponse<List<OrderProData>>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BaseNewResponse<List<OrderProData>>>() {
                    @Override
                    public void onCompleted() {
                       getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            // E002 is skipped here with no login step and no message, but the
                            // refresh still ends below.
                            if (!"E002".equals(((ApiException) e).code)){
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(BaseNewResponse<List<OrderProData>> data) {
                        // Example: a body with eight products and getTotalPage() of 2 becomes
                        // getDataSuccess(those eight products, 2).
                        List<OrderProData> list = data.getBody().getData();
                        int totalPage = data.getBody().getTotalPage();
                        getView().getDataSuccess(list,totalPage);
                    }

                });
    }

    /**
     * id names the item to transfer, and the response String is ignored. On success a fixed
     * message is shown before doTransSuccess. A non-E002 ApiException shows the server message and
     * then calls doTransFailed. E002 only opens LoginActivity.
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
                        // A throwable that is not an ApiException reaches neither doTransSuccess
                        // nor doTransFailed.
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
