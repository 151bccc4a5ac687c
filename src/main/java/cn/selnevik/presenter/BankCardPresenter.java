/*
 * Backs the bank-card activity: it fetches the bank list and the user's bank info, submits a card
 * binding with card number, phone and bank identifiers, and sends a binding confirmation built
 * from a return code, message, order number, user id and agreement number. Every call reads the
 * saved token, runs on an IO thread, maps and delivers on the main thread, and is bound to the
 * activity's STOP event, so replies after stop are dropped. An ApiException with code E002 starts
 * LoginActivity; other ApiExceptions show their message; other error types reach no view method.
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

public class BankCardPresenter extends BaseActivityPresenter<IBankCardView> {
    //获取银行列表
    public void getBankList(final Context context) {
        // The token is read fresh on each call, so a token saved after login is picked up by the
        // next request.
        String token = (String) SPUtils.get(context, "token", "");
        // The bank list comes from MoreService, while every other request in this class goes
        // through UserService.
        new RxServiceNew().with(context)
                .createApi(MoreService.class)
                .getBankList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<List<BankItem>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BankItem>>())
                .compose(this.<List<BankItem>>getView().<List<BankItem>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<List<BankItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Non-ApiException failures fall through silently, leaving the view
                        // without a list or a message.
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));

                            } else {
                                BankCardPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(List<BankItem> list) {
                        // The mapped list goes straight to the view; an empty list is delivered
                        // like any other.
                        BankCardPresenter.this.getView().getBankListSuccess(list);
                    }
                });

    }

    public void bindBankCardConfirm(final Context context, final String retCode, final String retMsg, final String noOrder
            , final String userId, final String noAgree) {
        // The token is appended as the last argument, after the five confirmation fields passed in
        // the order received.
        String token = (String) SPUtils.get(context, "token", "");
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .bindBankCardConfirm(retCode, retMsg, noOrder, userId, noAgree, token)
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
                        // Only this request reports failure to the view beyond a message, and only
                        // for non-E002 ApiExceptions.
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));

                            } else {
                                // The message is shown first, then bankConfirmFalse is called; an
                                // E002 failure opens login without calling bankConfirmFalse.
                                BankCardPresenter.this.getView().showMessage(((ApiException) e).message);
                                BankCardPresenter.this.getView().bankConfirmFalse();
                            }
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        // The String result is not used; reaching onNext is what counts as a
                        // confirmed binding.
                        BankCardPresenter.this.getView().bankConfirmSuccess();
                    }
                });
    }

    /**
     * Arguments are forwarded as flag, cardNo, phone, bankId, bankCode, with the token last.
     */
    public void bindBankCard(final Context context, String flag, String cardNo, String phone, String bankId, String bankCode) {
        String token = (String) SPUtils.get(context, "token", "");
        // ResponseLianLianFunc, not ResponseNewFunc as in the other requests, maps the reply into
        // the BankBindEntity that onNext gives to bindBankCardSuccess.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .bindBankCard(flag, cardNo, phone, bankId, bankCode, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseLianLianFunc<BankBindEntity>())
                .onErrorResumeNext(new HttpResponseFunc<BankBindEntity>())
                .compose(this.<BankBindEntity>getView().<BankBindEntity>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<BankBindEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike bindBankCardConfirm, a failed binding shows only the message and
                        // calls no failure callback on the view.
                        if (e instanceof ApiException) {
                            if ("E002".equals(((ApiException) e).code)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                BankCardPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }

                    }

                    @Override
                    public void onNext(BankBindEntity bankBindEntity) {
                        BankCardPresenter.this.getView().bindBankCardSuccess(bankBindEntity);
                    }
                });
    }

    public void getUserBankInfo(final Context context) {
        String token = (String) SPUtils.get(context, "token", "");
        // ResponseNewFunc maps the reply to UserBankInfo, which onNext passes to
        // getBankInfoSuccess unchanged.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserBankInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserBankInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserBankInfo>())
                .compose(this.<UserBankInfo>getView().<UserBankInfo>bindUntilEvent(ActivityEvent.STOP))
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
                                BankCardPresenter.this.getView().showMessage(((ApiException) e).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(UserBankInfo userBankInfo) {
                        BankCardPresenter.this.getView().getBankInfoSuccess(userBankInfo);
                    }
                });
    }


}
