/*
 * Drives the bank-card screen for an IBankCardView through four independent requests: listing
 * banks, fetching the user's card info, starting a card bind and confirming a bind. Each method
 * reads the stored "token" preference and builds a service with RxServiceNew. It runs the call on
 * the io scheduler, unwraps the response on the main thread and binds the subscription to the
 * view's STOP event. Results go back through view callbacks. An ApiException with code E002 opens
 * LoginActivity, and other ApiExceptions show their message. The presenter has no fields, so
 * nothing carries over from one call to the next.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseLianLianFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.BankBindEntity;
import cn.selnevik.m.respEntity.BankItem;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.service.MoreService;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IBankCardView;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class ReBankCardPresenter extends BaseActivityPresenter<IBankCardView> {

    /**
     * 获取银行卡列表
     */
    public void getBankList(Context context) {
        // observeOn comes before map, so the ResponseNewFunc unwrapping and the HttpResponseFunc
        // error mapping run on the main thread, not on the io thread.
        new RxServiceNew().with(context)
                .createApi(MoreService.class)
                .getBankList((String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<List<BankItem>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BankItem>>())
                .compose(getView().<List<BankItem>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<List<BankItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException is handled, so any other Throwable ends the request
                        // with no message and no view callback.
                        if (e instanceof ApiException) {
                            // The constant is on the left, so a null code falls through to the
                            // message branch instead of throwing. E002 goes to LoginActivity
                            // without showing the message.
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(List<BankItem> bankItems) {
                        getView().getBankListSuccess(bankItems);
                    }
                });
    }

    /**
     * 绑卡信息确认
     *
     * @param context
     * @param retCode
     * @param retMsg
     * @param noOrder
     * @param userId
     * @param noAgree
     */
    public void bindBankCardConfirm(Context context, String retCode, String retMsg, String noOrder, String userId, String noAgree) {
        // Same pipeline as getBankList, but ResponseNewAction reduces the response to a String
        // that onNext ignores. Only success or failure reaches the view.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .rebindBankCardConfirm(retCode, retMsg, noOrder, userId, noAgree, (String) SPUtils.get(context, "token", ""))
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
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                getView().showMessage(((ApiException) e).message);
                                // Unlike the other methods here, a non-E002 failure also tells the
                                // view the confirmation failed, after the message. E002 and
                                // non-ApiException errors skip this call.
                                getView().bankConfirmFalse();
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        getView().bankConfirmSuccess();
                    }
                });
    }

    /**
     * 绑定银行卡
     */
    public void bindBankCard(Context context, String flag, String cardNo, String phone, String bankId, String bankCode) {
        // The bind response is unwrapped by ResponseLianLianFunc rather than ResponseNewFunc. The
        // resulting BankBindEntity is passed to the view whole.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .rebindBankCard(flag, cardNo, phone, bankId, bankCode, (String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseLianLianFunc<BankBindEntity>())
                .onErrorResumeNext(new HttpResponseFunc<BankBindEntity>())
                .compose(getView().<BankBindEntity>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BankBindEntity>() {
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
                    }

                    @Override
                    public void onNext(BankBindEntity bankBindEntity) {
                        getView().bindBankCardSuccess(bankBindEntity);
                    }
                });

    }

    /**
     * 获取用户银行卡信息
     */
    public void getUserBankInfo(Context context) {
        // Fetches the card already on the account. RepayConfirmPresenter makes the same request
        // with identical handling.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserBankInfo((String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserBankInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserBankInfo>())
                .compose(getView().<UserBankInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserBankInfo>() {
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
                    }

                    @Override
                    public void onNext(UserBankInfo userBankInfo) {
                        getView().getBankInfoSuccess(userBankInfo);
                    }
                });

    }

}
