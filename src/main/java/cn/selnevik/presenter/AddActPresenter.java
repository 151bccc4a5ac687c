/*
 * Posts a prebuilt request body to the addActivity endpoint and reports the outcome to an
 * AddActView, with subscription tracking handed to addDisposable from BasePresenter.
 */
package cn.selnevik.presenter;

import cn.selnevik.m.AddActResponse;
import cn.selnevik.server.BaseObserver;
import cn.selnevik.server.BasePresenter;
import cn.selnevik.v.AddActView;

import okhttp3.RequestBody;

import retrofit2.Response;

public class AddActPresenter extends BasePresenter<AddActView> {
    public AddActPresenter(AddActView baseView) {
        super(baseView);
    }

    public void addActData(RequestBody requestBody) {
        addDisposable(apiServer.addActivity(requestBody), new BaseObserver(baseView) {


            @Override
            public void onSuccess(Object o) {
                // Unchecked cast: BaseObserver hands over an Object, which must be the Retrofit
                // Response; body() is null for a non-2xx Response and is passed on as is.
                Response<AddActResponse> response = (Response<AddActResponse>)o;
                AddActResponse value = response.body();
                AddActPresenter.this.baseView.success(value);
            }

            @Override
            public void onError(String msg) {
                AddActPresenter.this.baseView.showError(msg);
                AddActPresenter.this.baseView.fail();
            }
        });
    }
}
