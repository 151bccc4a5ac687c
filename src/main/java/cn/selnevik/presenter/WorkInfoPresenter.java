/*
 * Reads and updates the user's work info through UserService. Both methods share the Rx pipeline
 * used by the other presenters: the request runs on io, results are delivered on the main thread,
 * and errors are converted by HttpResponseFunc. Delivery is bound to ActivityEvent.STOP. Results
 * reach IWorkInfoView, and E002 errors open LoginActivity.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.UserWorkInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IWorkInfoView;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class WorkInfoPresenter extends BaseActivityPresenter<IWorkInfoView> {

    /**
     * The token comes from preferences at call time, and the unwrapped UserWorkInfo goes to
     * getUserWorkInfoSuccess.
     */
    public void getWorkInfo(final Context context){
        RxServiceNew serviceNew = new RxServiceNew();
        serviceNew.with(context)
                .createApi(UserService.class).getUserWorkInfo((String)SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserWorkInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserWorkInfo>())
                .compose(this.<UserWorkInfo>getView().bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserWorkInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that are not ApiException are ignored, so the view gets no
                        // callback for them.
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(UserWorkInfo userWorkInfo) {
                        getView().getUserWorkInfoSuccess(userWorkInfo);
                    }
                });
    }


    /**
     * The map is passed unchanged, and no token is read from preferences here, so the caller must
     * put in every field the update needs.
     */
    public void updateUserWorkInfo(final Context context,Map<String,String> map){
        RxServiceNew serviceNew = new RxServiceNew();
        // ResponseNewAction unwraps the response to a String instead of a typed entity, which is
        // why the rest of the chain is typed String.
        serviceNew.with(context)
                .createApi(UserService.class).updateWorkInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(this.<String>getView().bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // Always runs on failure, after any message or login redirect, so the view
                        // can end its pending state.
                        getView().updateUserWorkInfoError();
                    }

                    @Override
                    public void onNext(String s) {
                        // The returned string is discarded, and any emission is reported as
                        // success.
                        getView().updateUserWorkInfoSuccess();
                    }
                });
    }

}
