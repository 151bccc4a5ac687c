/*
 * Uploads a list of image parts for the gongjijin screen, tagged with the saved login token, and
 * tells the view when the upload succeeds.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.requestEntity.GongjjData;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IGongjijinActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class GongjijinPresenter extends BaseActivityPresenter<IGongjijinActivity>{

    public void commitgjj(final Context context, List<MultipartBody.Part> imgs){
        // The token is read from preferences at call time, and an empty string is sent when none
        // is saved. No bindUntilEvent is composed here, so the callbacks run when the upload ends
        // even if the activity has stopped.
        new RxServiceNew().with(context).createApi(UserService.class)
                .uploadImgs(imgs, (String) SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<GongjjData>())
                .onErrorResumeNext(new HttpResponseFunc<GongjjData>())
                .subscribe(new Subscriber<GongjjData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            // An ApiException with code E002 opens LoginActivity instead of
                            // showing its message; errors of other types match neither branch and
                            // produce no view call.
                            if ("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(GongjjData gongjjData) {
                        // The returned GongjjData is not read; only the fact of success reaches
                        // the view.
                        getView().commitSuccess();
                    }
                });
    }
}
