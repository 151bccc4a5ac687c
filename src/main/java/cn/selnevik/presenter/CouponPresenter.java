/*
 * Loads the user's coupons with the saved token and hands the list to the coupon view, or shows
 * the error's message. The request runs on an IO thread and delivers on the main thread; unlike
 * the other presenters it binds to no lifecycle event, so a late reply still reaches the view.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.util.Log;

import cn.selnevik.m.CouponData;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.ICouponView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class CouponPresenter extends BaseActivityPresenter<ICouponView> {

    public void getCouponData(Context context) {
        Log.i("", "getCouponData");
        // The token is read inline from SPUtils and passed straight to the request.
        new RxServiceNew()
                .with(context)
                .createApi(UserService.class)
                .getCouponData((String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<List<CouponData>>())
                .onErrorResumeNext(new HttpResponseFunc<List<CouponData>>())
                .subscribe(new Subscriber<List<CouponData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error type, ApiException or not, is shown through getMessage;
                        // there is no E002 branch that opens login.
                        getView().showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(List<CouponData> couponData) {
                        getView().getCouponSuccess(couponData);

                    }
                });
    }

}
