/*
 * Sends one piece of user feedback, a question type and its text, through UserService and tells an
 * IAdviceActivity when the server accepts it; the request itself goes out on the IO scheduler.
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
import cn.selnevik.v.view_interface.IAdviceActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class AdvicePresenter extends BaseActivityPresenter<IAdviceActivity> {


    /**
     * Sends the question type and the content with the stored token. map comes after observeOn,
     * so response unwrapping runs on the main thread. The subscription ends when the activity
     * stops.
     */
    public void doAdvice(final Context context, String questionType, String content){
        new RxServiceNew().with(context).
                createApi(UserService.class).
                doAdvice(questionType,content,(String)SPUtils.get(context,"token","")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewAction()).
                onErrorResumeNext(new HttpResponseFunc<String>()).
                compose(getView().<String>bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new Subscriber<String>() {


                    // Nothing to do on completion, since onNext has already told the view.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException is handled; any other error ends the request with
                        // nothing shown to the user.
                        if (e instanceof ApiException){
                            // Code E002 opens LoginActivity instead of showing text; the Intent
                            // has no FLAG_ACTIVITY_NEW_TASK, so context has to be an Activity.
                            if("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The String from ResponseNewAction is ignored; only the fact of success
                        // reaches the view.
                        getView().doAdviceSuccess();
                    }
                });
    }
}
