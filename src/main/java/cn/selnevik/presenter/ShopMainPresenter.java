/*
 * Drives the shop home screen. Each public method builds a UserService through api(), maps the
 * reply envelope with a Response* function, and hands it to call(), which sets the threads and
 * binds delivery to the activity lifecycle. A Reply subclass forwards data to the view on success;
 * onError sends E002 to needLogin and other ApiExceptions to failed(). By default failed() shows
 * the message, and methods override it where the view needs a failure hook. The only shared state
 * is the attached view, plus the token and id read from preferences on each request, so attachView
 * must come before any request.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.os.Build;

import cn.selnevik.bean.WithdrawalMo;
import cn.selnevik.m.ApiException;
import cn.selnevik.m.AuthData;
import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.PopupResponse;
import cn.selnevik.m.RepayDetailData;
import cn.selnevik.m.ResponseFunc1;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.requestEntity.GongjjData;
import cn.selnevik.m.respEntity.BeforeApplyInfo;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.m.respEntity.LoopData;
import cn.selnevik.m.respEntity.ProData;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.service.MoreService;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.IShopMainActivity;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.AndroidUtils;
import util.MD5;
import util.SPUtils;

/**
 * Presenter of the shop home (ShopMainActivity), in the style of MainPresenter: requests run on the io
 * scheduler, deliver on the main thread and stop reaching the view at the activity's STOP event. E002
 * goes to needLogin; another business error shows its message and then the failure callback, if any.
 */
public class ShopMainPresenter extends BaseActivityPresenter<IShopMainActivity> {

    /**
     * Builds a new service for every request from the given context. Nothing is cached between
     * calls.
     */
    private UserService api(Context context) {
        return new RxServiceNew().with(context).createApi(UserService.class);
    }

    /**
     * Read again on every request, so a token saved after login is used at once; "" is the default
     * when none is stored.
     */
    private static String token(Context context) {
        return (String) SPUtils.get(context, "token", "");
    }

    /**
     * The id that getUserInfo stores under "id". It stays "" until that call has succeeded once.
     */
    private static String userId(Context context) {
        return (String) SPUtils.get(context, "id", "");
    }

    /**
     * The order of steps matters. subscribeOn puts the network call on io, and observeOn moves
     * delivery to the main thread. onErrorResumeNext turns every error that is not an ApiException
     * into one with NETWORK_ERROR, and compose ends delivery at STOP. getView() is dereferenced
     * here, so a request made before attachView or after detachView throws NullPointerException at
     * once.
     */
    private <T> void call(Observable<T> request, Subscriber<T> subscriber) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<T>())
                .compose(getView().<T>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(subscriber);
    }

    /** Only success needs overriding; failed() shows the message unless overridden. */
    private abstract class Reply<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Only ApiException is handled. Any other Throwable that reaches this point is dropped
            // without a message.
            if (e instanceof ApiException) {
                // E002 means the token is missing or expired, so failed() is skipped and no
                // message appears before the login prompt. NETWORK_ERROR is "-1" and never matches
                // this check.
                if ("E002".equals(((ApiException) e).code)) {
                    getView().needLogin();
                } else {
                    failed(((ApiException) e).message);
                }
            }
        }

        /**
         * The default failure shows the message. Overrides either call super and then add a view
         * callback, or replace this method to stay quiet.
         */
        void failed(String message) {
            getView().showMessage(message);
        }
    }

    public void getUserInfo(final Context context) {
        call(api(context).getUserInfo(token(context)).map(new ResponseNewFunc<UserAccountInfo>()), new Reply<UserAccountInfo>() {
            @Override
            void failed(String message) {
                // Shows the message, then also calls getUserInfoFaile.
                super.failed(message);
                getView().getUserInfoFaile();
            }

            @Override
            public void onNext(UserAccountInfo info) {
                // stored as MainPresenter stores it, before the view reads it
                SPUtils.put(context, "id", info.getId());
                SPUtils.put(context, "mobile", info.getMobile());
                SPUtils.put(context, "username", info.getUsername());
                SPUtils.put(context, "userNo", info.getUserNo());
                // status is stored as an int, while the other stored values are strings.
                SPUtils.put(context, "status", info.getStatus());
                SPUtils.put(context, "creditLevel", info.getCreditLevel());
                SPUtils.put(context, "creditMoney", info.getCreditMoney());
                SPUtils.put(context, "idcard", info.getIdcard());
                SPUtils.put(context, "realname", info.getRealname());
                // Called after every put, so the view already finds the new values in preferences.
                getView().getUserInfoSuccess(info);
            }
        });
    }

    public void getUserAuthInfo(Context context) {
        call(api(context).getUserAuthInfo(token(context)).map(new ResponseNewFunc<UserAuthInfo>()), new Reply<UserAuthInfo>() {
            @Override
            public void onNext(UserAuthInfo info) {
                getView().getUserAuthInfoSuccess(info);
            }
        });
    }

    /** Sends no token. */
    public void checkVersion(Context context) {
        // Uses MoreService and sends no token, so the check does not depend on a session.
        call(new RxServiceNew().with(context).createApi(MoreService.class).getVersionInfo()
                .map(new ResponseNewFunc<VersionInfo>()), new Reply<VersionInfo>() {
            @Override
            public void onNext(VersionInfo info) {
                getView().checkSuccess(info);
            }
        });
    }

    public void getBanners(Context context) {
        call(api(context).getBanners().map(new ResponseNewFunc<List<LoopData>>()), new Reply<List<LoopData>>() {
            @Override
            void failed(String message) {
                // Replaces the default: no message is shown for a banner failure, only
                // getLoopDataFaile.
                getView().getLoopDataFaile();
            }

            @Override
            public void onNext(List<LoopData> list) {
                getView().getLoopDataSuccess(list);
            }
        });
    }

    public void getBroadCast(Context context) {
        call(api(context).broadcast().map(new ResponseNewFunc<List<String>>()), new Reply<List<String>>() {
            @Override
            public void onNext(List<String> lines) {
                getView().getBroadCastSucess(lines);
            }
        });
    }

    public void getPopup(Context context) {
        call(api(context).getpopup().map(new ResponseNewFunc<PopupResponse>()), new Reply<PopupResponse>() {
            @Override
            public void onNext(PopupResponse response) {
                getView().getPopupDataSuccess(response);
            }
        });
    }

    /** The products with the total page count. */
    public void getProList(Context context) {
        // ResponseFunc1 keeps the whole envelope, so onNext can read both data and totalPage from
        // the body.
        call(api(context).getproList(token(context)).map(new ResponseFunc1<List<ProData>>()),
                new Reply<BaseNewResponse<List<ProData>>>() {
                    @Override
                    void failed(String message) {
                        super.failed(message);
                        getView().requestDataFaile();
                    }

                    @Override
                    public void onNext(BaseNewResponse<List<ProData>> response) {
                        // Passes the rows together with the page count, read from the same
                        // successful reply.
                        getView().requestDataSuccess(response.getBody().data, response.getBody().totalPage);
                    }
                });
    }

    /** What the loan panels show: with the session when logged in, else as a guest. */
    public void beforeBorrowApply(Context context, boolean login) {
        // login selects the request: true sends the stored token and user id, false calls the
        // guest endpoint with no arguments. Both return the same type, so one map and one
        // subscriber serve both.
        Observable<BaseNewResponse<BeforeApplyInfo>> request = login
                ? api(context).beforeBorrowApply(token(context), userId(context))
                : api(context).beforeBorrowApplyNoLogin();
        call(request.map(new ResponseNewFunc<BeforeApplyInfo>()), new Reply<BeforeApplyInfo>() {
            @Override
            public void onNext(BeforeApplyInfo info) {
                getView().beforeBorrowApplySuccess(info);
            }
        });
    }

    /** The withdrawal rows; the request carries the device report. */
    public void borrowApplyList(Context context) {
        // Sends, in the order the service method takes them, the user id, device id, model name,
        // three empty strings, SDK level, the stored "phone" value ("" if none) and the token.
        call(api(context).borrowApplyList(userId(context), AndroidUtils.getDeviceId(context), Build.MODEL, "", "", "",
                Build.VERSION.SDK_INT, (String) SPUtils.get(context, "phone", ""), token(context))
                .map(new ResponseNewFunc<ArrayList<WithdrawalMo>>()), new Reply<ArrayList<WithdrawalMo>>() {
            @Override
            public void onNext(ArrayList<WithdrawalMo> rows) {
                getView().borrowApplyListSuccess(rows);
            }
        });
    }

    /** The open repayment; its absence (an error with a message) goes to getRepayDeatilFail quietly. */
    public void getRepayDetail(Context context) {
        call(api(context).getRepayDatailData(token(context)).map(new ResponseNewFunc<RepayDetailData>()), new Reply<RepayDetailData>() {
            @Override
            void failed(String message) {
                // Replaces the default, so no message is shown. Any error that is not E002, a
                // network one included, goes only to getRepayDeatilFail.
                getView().getRepayDeatilFail();
            }

            @Override
            public void onNext(RepayDetailData data) {
                getView().getRepayDetailData(data);
            }
        });
    }

    public void verifyBorrowStatus(Context context) {
        // ResponseNewAction passes msg on success; it is ignored, because only success or failure
        // matters here.
        call(api(context).verifyBorrowStatus(token(context)).map(new ResponseNewAction()), new Reply<String>() {
            @Override
            void failed(String message) {
                super.failed(message);
                getView().verifyBorrowStatusFaile();
            }

            @Override
            public void onNext(String s) {
                getView().verifyBorrowStatusSuccess();
            }
        });
    }

    public void doRepayConfirm(Context context, String repaymentId) {
        call(api(context).doRepayConfirm(repaymentId, token(context)).map(new ResponseNewFunc<RpConfirmEntity>()), new Reply<RpConfirmEntity>() {
            @Override
            void failed(String message) {
                // Replaces the default, so no message is shown and the view receives only fail().
                getView().fail();
            }

            @Override
            public void onNext(RpConfirmEntity entity) {
                getView().doRepayConfirmSuccess(entity);
            }
        });
    }

    /** The housing-fund proof's status (auth/fund/v1/fund-base-info). */
    public void getAuthStatus(Context context) {
        call(api(context).getAuthStatus(token(context)).map(new ResponseNewFunc<AuthData>()), new Reply<AuthData>() {
            @Override
            public void onNext(AuthData data) {
                getView().getAuthStatus(data);
            }
        });
    }

    /** Raises the credit limit with the approved housing-fund proof. */
    public void commitQuota(Context context) {
        // On success, GongjjData carries the proof's state and the new credit limit to tiesuccess.
        call(api(context).commitQuota(token(context)).map(new ResponseNewFunc<GongjjData>()), new Reply<GongjjData>() {
            @Override
            public void onNext(GongjjData data) {
                getView().tiesuccess(data);
            }
        });
    }

    /** Confirms a paid-out loan ("申请提现"), which starts its repayment term. */
    public void doPayConfirm(Context context, long borrowId) {
        // borrowId is the WithdrawalMo.id of the row being confirmed.
        call(api(context).doPayConfirm2(borrowId, token(context)).map(new ResponseNewAction()), new Reply<String>() {
            @Override
            void failed(String message) {
                super.failed(message);
                getView().doConfirmFailed();
            }

            @Override
            public void onNext(String s) {
                getView().doConfirmSuccess();
            }
        });
    }

    /** A FuYou pay order for bizTypeEnum ("LOAN" expedited payout, "REPAY"). */
    public void getFuyouPayOrderId(Context context, final String bizTypeEnum, boolean useCoupon) {
        // The request body holds the stored user id, the business type and whether to apply a
        // coupon.
        UserService.FuYouInfo info = new UserService.FuYouInfo();
        info.userId = userId(context);
        info.bizTypeEnum = bizTypeEnum;
        info.isUseCoupon = useCoupon;
        call(api(context).getFuyouPayOrderId(info).map(new ResponseNewFunc<FuYouPayEntity>()), new Reply<FuYouPayEntity>() {
            @Override
            public void onNext(FuYouPayEntity entity) {
                // bizTypeEnum is final so that the anonymous subscriber can capture it and pass it
                // back, letting the view tell a LOAN order from a REPAY one.
                getView().getFuYouPayInfoSuccess(bizTypeEnum, entity);
            }
        });
    }

    /** Pays the order with the trade password: type "2" loan, "3" repayment. */
    public void goPay(Context context, String type, String orderId, String tradePwd) {
        // The trade password leaves this method only as MD5.getMD5ofStr of it, not as the typed
        // value.
        call(api(context).goPay(userId(context), token(context), type, orderId, MD5.getMD5ofStr(tradePwd))
                .map(new ResponseNewFunc<String>()), new Reply<String>() {
            @Override
            void failed(String message) {
                super.failed(message);
                getView().loanFail();
            }

            @Override
            public void onNext(String s) {
                getView().loanSuccess();
            }
        });
    }

    /** The FuYou page that pays the newest order without the trade password. */
    public void fuYouPay(Context context) {
        call(api(context).fuYouPay(userId(context), token(context)).map(new ResponseNewFunc<String>()), new Reply<String>() {
            @Override
            public void onNext(String url) {
                // The string from body.data is the page address passed to the view.
                getView().fuYouPaySuccess(url);
            }
        });
    }
}
