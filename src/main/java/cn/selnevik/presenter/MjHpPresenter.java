/*
 * Loads one page of activity listings for an owner and gives the response body to MjHpView, or an
 * error message followed by fail(). The request runs through addDisposable with a BaseObserver
 * tied to the view.
 */
package cn.selnevik.presenter;

import cn.selnevik.m.ActivityListRec;
import cn.selnevik.server.BaseObserver;
import cn.selnevik.server.BasePresenter;
import cn.selnevik.v.MjHpView;

import retrofit2.Response;

public class MjHpPresenter extends BasePresenter<MjHpView> {
    public MjHpPresenter(MjHpView baseView) {
        super(baseView);
    }
    public void getHpData(String owenrId,String page,String pageSize){
        addDisposable(apiServer.getActivitylist(owenrId,page,pageSize), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast from Object, so the observer must deliver a
                // Response<ActivityListRec>.
                Response<ActivityListRec> response = (Response<ActivityListRec>) o;
                ActivityListRec body = response.body();
                baseView.success(body);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
                baseView.fail();
            }
        });
    }
}
