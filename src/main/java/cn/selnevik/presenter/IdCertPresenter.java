/*
 * Handles identity and face certification for the identity-info screen, and loads the user's
 * current certification state. Each network call builds a UserService client (the older RxService
 * or RxServiceNew), runs on the io scheduler, delivers on the main thread, maps responses and
 * errors through the m package helpers, and unbinds when the activity stops. The RxServiceNew
 * calls all send the token saved in preferences. In every method except certId, an ApiException
 * with code E002 opens LoginActivity instead of showing its message. getUserAuthInfo asks the view
 * to continue with getIdCertInfo after both completion and error.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseAction;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewActionString;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.IdCertInfoEntity;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.service.RxService;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IIdentityInfoActivity;

import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class IdCertPresenter extends BaseActivityPresenter<IIdentityInfoActivity> {

    //认证身份信息
    public void certId(final Context context,String realname,String idcard,String frontImg,String backImg){
        // Sends the name, ID number and the two image values as separate arguments with no token,
        // and passes the String produced by ResponseAction straight to certSuccess.
        new RxService().with(context).createApi(UserService.class)
                .doIdCert(realname,idcard, frontImg, backImg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(this.<String>getView().<String>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException shows a message here; there is no E002 redirect in
                        // this method.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        // certFailed follows every error, whether or not a message was shown.
                        getView().certFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        getView().certSuccess(s);
                    }
                });
    }


    public void certIdNew(final Context context, Map<String, String> certIdInfoParams) {
        //将map转为json字符串

        Gson gson = new Gson();
        // Gson writes the map as one JSON object, for example {realname=A, idcard=1} becomes
        // {"realname":"A","idcard":"1"}; a null map serializes to the literal null.
        String route = gson.toJson(certIdInfoParams);
        //把json字符串转为RequestBody类型
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

        // The JSON travels as a single application/json UTF-8 body next to the saved token, so the
        // server receives one object rather than separate form fields.
        new RxServiceNew().with(context).createApi(UserService.class)
                .doCertId((String) SPUtils.get(context, "token", ""), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewActionString())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(this.<String>getView().<String>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            // Code E002 opens LoginActivity instead of a message, yet certFailed
                            // below still runs for every error, including E002.
                            if ("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        getView().certFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        // certId and certIdNew both report through certSuccess with a String, so
                        // the view handles both results the same way.
                        getView().certSuccess(s);
                    }
                });
    }






    //认证用户身份
    public void certFace(final Context context, String authInfo){
        // Passes the whole authInfo string as one argument through the older RxService client with
        // ResponseAction mapping; success carries no value to the view.
        new RxService().with(context).createApi(UserService.class)
                .doFaceCert(authInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(this.<String>getView().<String>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        getView().certFaceFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        getView().certFaceSuccess();
                    }
                });
    }


    public void certFaceNew(final Context context, String blink, String mouth, String headyaw, String headnod, String headImgSrc) {
        // Looks for the liveness result at a fixed path under external storage; with storage at
        // /storage/emulated/0 the path becomes /storage/emulated/0/liveness/livenessResult.
        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator  +  "liveness" + File.separator + "livenessResult";
        File img = new File(imgPath);
        // Without that file no request is made: the view shows a prompt and gets certFaceFailed,
        // the same callback used after a server failure.
        if (!img.exists()) {
            getView().showMessage("请先完成人脸识别!");
            getView().certFaceFailed();
            return;
        }

        // The image is sent as the multipart part named file, with the file's own name as its
        // filename.
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), img);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", img.getName(), imgBody);

        // Each liveness value becomes its own text form field, named as shown, and all are passed
        // separately to doFaceCertNew.
        MultipartBody.Part blinkPart = MultipartBody.Part.createFormData("blink", blink);
        MultipartBody.Part mouthPart = MultipartBody.Part.createFormData("mouth", mouth);
        MultipartBody.Part headYawPart = MultipartBody.Part.createFormData("headyaw", headyaw);
        MultipartBody.Part headNodPart = MultipartBody.Part.createFormData("headnod", headnod);
        MultipartBody.Part headImgSrcPart = MultipartBody.Part.createFormData("headImgSrc", headImgSrc);

        // A fixed description body goes out with every face upload; it does not depend on any
        // input.
        String descriptionString = "hello, 这是文件描述";
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);

        // The token is read at call time, and an empty string is sent when none was saved.
        new RxServiceNew().with(context).createApi(UserService.class)
                .doFaceCertNew((String) SPUtils.get(context, "token", ""),
                        description,
                        blinkPart,
                        mouthPart,
                        headYawPart,
                        headNodPart,
                        file,
                        headImgSrcPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(this.<String>getView().<String>bindUntilEvent(ActivityEvent.STOP))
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
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // certFaceFailed runs after every error, including the E002 case that has
                        // already opened LoginActivity.
                        getView().certFaceFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        getView().certFaceSuccess();
                    }
                });
    }


    //获取身份认证信息
    public void getIdCertInfo(final Context context){
        // Loads the saved certification details; errors other than E002 only show a message, and
        // no failure callback reaches the view.
        new RxServiceNew()
                .with(context)
                .createApi(UserService.class)
                .getUserIdCertInfo((String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<IdCertInfoEntity>())
                .onErrorResumeNext(new HttpResponseFunc<IdCertInfoEntity>())
                .compose(this.<IdCertInfoEntity>getView().<IdCertInfoEntity>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<IdCertInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(IdCertInfoEntity idCertInfo) {
                        // The entity is handed to the view unchanged.
                        getView().getIdCertInfoSuccess(idCertInfo);
                    }
                });
    }

    public void getUserAuthInfo(final Context context){
        // Fetches the auth info first, and the view's own getIdCertInfo step is triggered from the
        // terminal callbacks below.
        new RxServiceNew()
                .with(context)
                .createApi(UserService.class)
                .getUserAuthInfo((String)SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserAuthInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserAuthInfo>())
                .compose(this.<UserAuthInfo>getView().<UserAuthInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserAuthInfo>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows a successful onNext, so the view's getIdCertInfo
                        // runs after the auth info has been delivered.
                        getView().getIdCertInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // Calling getIdCertInfo on error as well means the view moves on to its
                        // next step whether or not the auth info loaded.
                        getView().getIdCertInfo();
                    }

                    @Override
                    public void onNext(UserAuthInfo userAuthInfo) {
                        getView().getUserAuthInfoSuccess(userAuthInfo);
                    }
                });
    }
}
