/*
 * Backs a list of activities: getActData loads one page of listings for an owner, and deleteAct
 * removes one activity by id. Both go through BasePresenter.addDisposable with a BaseObserver tied
 * to the view. Both report errors with showError followed by fail().
 */
package cn.selnevik.presenter;

import cn.selnevik.m.ActivityListRec;
import cn.selnevik.m.AddActResponse;
import cn.selnevik.server.BaseObserver;
import cn.selnevik.server.BasePresenter;
import cn.selnevik.v.MyActView;

import retrofit2.Response;

public class MyActPresenter extends BasePresenter<MyActView> {
    public MyActPresenter(MyActView baseView) {
        super(baseView);
    }
    public void getActData(String owenrId,String page,String pageSize){
        addDisposable(apiServer.getActivitylist(owenrId,page,pageSize), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {



                // Unchecked cast from Object. Retrofit's body() is null for an unsuccessful
                // response, and that value is passed to success unchanged.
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
    public void deleteAct(long id){

        addDisposable(apiServer.deleteAct(id), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // The delete result arrives as an AddActResponse and goes to deletesuccess as is.
                Response<AddActResponse> response = (Response<AddActResponse>) o;
                AddActResponse body = response.body();

                baseView.deletesuccess(body);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
                baseView.fail();
            }
        });
    }
}
