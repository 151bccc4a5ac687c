/*
 * Reads and saves the user's contact entries for an IRelationShipView, sending the stored "token"
 * with both requests. getUserRelationInfo hands the RelationEntity list to the view.
 * updateRelation serialises a string map to JSON with Gson and posts it as the request body. Both
 * methods open LoginActivity on code E002. updateRelation calls updateRelationFinish on completion
 * and again on its error path.
 */
package cn.selnevik.presenter;

import android.content.Context;
import android.content.Intent;

import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewAction;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.RelationEntity;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_interface.IRelationShipView;

import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class RelationPresenter extends BaseActivityPresenter<IRelationShipView> {

    /**
     * 获取联系人信息
     */
    public void getUserRelationInfo(Context context) {
        // Errors that are not ApiException end the request with no view call.
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .getUserRelationInfo((String) SPUtils.get(context, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<List<RelationEntity>>())
                .onErrorResumeNext(new HttpResponseFunc<List<RelationEntity>>())
                .compose(getView().<List<RelationEntity>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<List<RelationEntity>>() {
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
                    public void onNext(List<RelationEntity> relationEntities) {
                        getView().getRelationInfoSuccess(relationEntities);
                    }
                });
    }

    /**
     * 修改或更新联系人信息
     * @param context
     * @param paramsList
     */
    public void updateRelation(Context context, Map<String, String> paramsList) {
        Gson gson = new Gson();
        // Gson writes the map as a flat JSON object, e.g. a map holding name=Li becomes
        // {"name":"Li"}. The order of keys follows the map's iteration order.
        String route = gson.toJson(paramsList);
        // Sent as a JSON body with an explicit UTF-8 charset, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        new RxServiceNew().with(context)
                .createApi(UserService.class)
                .updateRelationInfo((String) SPUtils.get(context, "token", ""), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava onCompleted follows onNext on success, so the view gets
                        // updateRelationSuccess and then updateRelationFinish.
                        getView().updateRelationFinish();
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
                        // Also runs after the E002 redirect or the message, so the view's finish
                        // handling happens on every error path.
                        getView().updateRelationFinish();
                    }

                    @Override
                    public void onNext(String s) {
                        getView().updateRelationSuccess();
                    }
                });
    }

}
