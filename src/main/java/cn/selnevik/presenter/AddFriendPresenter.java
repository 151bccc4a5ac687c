/*
 * Sends a prebuilt request body to the addFriend endpoint and reports to an AddFriendView; the
 * reply is read as AddActResponse, the same type AddActPresenter uses.
 */
package cn.selnevik.presenter;

import cn.selnevik.m.AddActResponse;
import cn.selnevik.server.BaseObserver;
import cn.selnevik.server.BasePresenter;
import cn.selnevik.v.AddFriendView;

import okhttp3.RequestBody;

import retrofit2.Response;

public class AddFriendPresenter extends BasePresenter<AddFriendView> {
    public AddFriendPresenter(AddFriendView baseView) {
        super(baseView);
    }

    public void addFriendData(RequestBody requestBody) {
        addDisposable(apiServer.addFriend(requestBody), new BaseObserver(baseView) {

            @Override
            public void onSuccess(Object o) {
                // Unchecked cast of BaseObserver's Object to the Retrofit Response.
                Response<AddActResponse> response = (Response<AddActResponse>)o;
                AddActResponse body = response.body();
                AddFriendPresenter.this.baseView.success(body);
            }

            @Override
            public void onError(String msg) {
                // showError comes first, then fail(), so the view gets the message before its
                // failure callback.
                AddFriendPresenter.this.baseView.showError(msg);
                AddFriendPresenter.this.baseView.fail();
            }
        });
    }
}
