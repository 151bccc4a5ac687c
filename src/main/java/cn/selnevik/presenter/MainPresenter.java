/*
 * Drives the main screen's network calls and reports each outcome to the IMainActivity view. Each
 * public method builds a UserService or MoreService through RxServiceNew and, where the call needs
 * it, sends the token saved under "token" in SPUtils. The request runs on the io scheduler, and
 * mapping and callbacks run on the main thread. Every chain except the article request is cut off
 * at the activity's STOP event. Messages and login handling apply only to ApiException errors,
 * with "E002" routed to login, and getUserInfo writes the account fields to preferences before the
 * view sees them.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.ArticleEntity;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.service.MoreService;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IMainActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.AndroidUtils;
import util.SPUtils;

/**
 * getView() is dereferenced while each chain is built, for bindUntilEvent, so every method except
 * getArticle needs a view attached at the moment it is called.
 */
public class MainPresenter extends BaseActivityPresenter<IMainActivity> {
    /**
     * Loads the account of the user behind the saved token. On success the fields are persisted
     * first and the view is told afterwards, so a view that reads preferences inside
     * getUserInfoSuccess already sees the new values.
     */
    public void getUserInfo(final Context context) {
        // subscribeOn(io) moves the request off the main thread. Because observeOn(mainThread)
        // comes before map, the ResponseNewFunc unwrapping and every callback run on the main
        // thread, where view calls are allowed. After bindUntilEvent(STOP), no onNext or onError
        // arrives once the activity stops.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserInfo((String)SPUtils.get(context,"token",""))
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
                        // A throwable that is not an ApiException ends the request with no view
                        // call, so the view gets neither a message nor getUserInfoFaile.
                        if (e instanceof ApiException){
                            // The constant is placed first, so a null code compares false instead
                            // of throwing. E002 hands off to the view's login step, and any other
                            // code shows the server message and then signals failure.
                            if ("E002".equals(((ApiException) e).code)){
                                getView().needLogin();
                            }else{
                                getView().showMessage(((ApiException) e).message);
                                getView().getUserInfoFaile();
                            }
                        }
                    }

                    @Override
                    public void onNext(UserAccountInfo userAccountInfo) {
                        saveUserInfo(context,userAccountInfo);
                        getView().getUserInfoSuccess(userAccountInfo);
                    }
                });
    }

    /**
     * Writes nine account fields under fixed preference keys, each put replacing the previous
     * value for that key. It runs on the main thread because it is called from onNext.
     */
    private void saveUserInfo(Context context,UserAccountInfo data) {
        SPUtils.put(context, "id", data.getId());
        SPUtils.put(context,"mobile",data.getMobile());
        SPUtils.put(context,"username",data.getUsername());
        SPUtils.put(context,"userNo",data.getUserNo());
        SPUtils.put(context,"status",data.getStatus());
        SPUtils.put(context,"creditLevel",data.getCreditLevel());
        SPUtils.put(context,"creditMoney",data.getCreditMoney());
        SPUtils.put(context,"idcard",data.getIdcard());
        SPUtils.put(context,"realname",data.getRealname());
    }

    /**
     * Same token, thread and lifecycle setup as getUserInfo, but nothing is stored. A non-E002
     * ApiException only shows its message, with no failure callback.
     */
    public void getUserAuthInfo(final Context context) {
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserAuthInfo((String)SPUtils.get(context,"token",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserAuthInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserAuthInfo>())
                .compose(getView().<UserAuthInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserAuthInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            if ("E002".equals(((ApiException) e).code)){
                                getView().needLogin();
                            }else{
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(UserAuthInfo userAuthInfo) {
                        getView().getUserAuthInfoSuccess(userAuthInfo);
                    }
                });
    }

    /**
     * Needs no token, so the context only builds the service. Any ApiException shows its message
     * whatever its code, and there is no login step here.
     */
    public void checkVersion(final Context context) {
        new RxServiceNew().with(context)
                .createApi(MoreService.class)
                .getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<VersionInfo>())
                .onErrorResumeNext(new HttpResponseFunc<VersionInfo>())
                .compose(getView().<VersionInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<VersionInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        getView().checkSuccess(versionInfo);
                    }
                });

    }

    /**
     * Error handling matches getUserAuthInfo: E002 asks the view to log in, and other ApiException
     * codes show their message.
     */
    public void getBorrowProgress(final Context context) {
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getBorrowProgress((String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<BorrowProgressInfo>())
                .onErrorResumeNext(new HttpResponseFunc<BorrowProgressInfo>())
                .compose(getView().<BorrowProgressInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BorrowProgressInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                getView().needLogin();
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
     * ResponseNewAction yields a String whose value is ignored, so any onNext counts as the check
     * passing.
     */
    public void verifyBorrowStatus(final Context context) {
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .verifyBorrowStatus((String) SPUtils.get(context, "token", ""))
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
                            if ("E002".equals(((ApiException) e).code)) {
                                getView().needLogin();
                            }
                            // This sits outside the E002 branch, so for E002 the view receives
                            // verifyBorrowStatusFaile right after needLogin. Other ApiException
                            // codes get the failure call with no message.
                            getView().verifyBorrowStatusFaile();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        getView().verifyBorrowStatusSuccess();
                    }
                });
    }

    //发送地理位置和设备信息
    public void sendInfo(final Context context, String deviceNum, String latitude, String longitude) {
        // The device id is read here from AndroidUtils, apart from the caller's deviceNum, and
        // both go with the coordinates and token. Neither a result nor an error reaches the view.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .sendInfo(AndroidUtils.getDeviceId(context),deviceNum,latitude,longitude, (String) SPUtils.get(context, "token", ""))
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

                        }

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });

    }

    //获取资讯
    public void getArticle(final Context context,int current,int size) {
        // This chain has no lifecycle binding. HttpResponseFunc turns a network failure into an
        // ApiException, so every error gets a message or a login redirect.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getArticle(current,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<ArticleEntity>())
                .onErrorResumeNext(new HttpResponseFunc<ArticleEntity>())
                .subscribe(new Subscriber<ArticleEntity>() {
                    // RxJava delivers exactly one of onCompleted or onError, and both call
                    // finishRefresh, so it runs once per request however the request ends.
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                // Here E002 starts LoginActivity straight from the passed context
                                // rather than calling needLogin on the view.
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                        // This call is outside the ApiException check, so any other throwable
                        // still ends the refresh.
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(ArticleEntity articleEntity) {
                        getView().getDataSuccess(articleEntity);
                    }
                });
    }
}
