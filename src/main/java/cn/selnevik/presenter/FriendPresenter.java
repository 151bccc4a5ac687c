/*
 * Loads friend-circle data for a FriendView: the observer casts the raw result to a Retrofit
 * Response and passes its body to success, while errors show the message and then call fail.
 */
package cn.selnevik.presenter;

import cn.selnevik.m.FriendModel;
import cn.selnevik.server.BaseObserver;
import cn.selnevik.server.BasePresenter;
import cn.selnevik.v.FriendView;

import retrofit2.Response;

public class FriendPresenter extends BasePresenter<FriendView> {


    public FriendPresenter(FriendView baseView) {
        super(baseView);
    }

    public void getFriendData() {
        addDisposable(apiServer.getFriendCircle(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // The unchecked cast relies on getFriendCircle emitting Response<FriendModel>;
                // body() is null for a non-successful HTTP response, and that null is passed to
                // success as is.
                Response<FriendModel> response = (Response<FriendModel>) o;
                FriendModel homeModel = response.body();
                baseView.success(homeModel);

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
                baseView.fail();
            }
        });
    }


}
