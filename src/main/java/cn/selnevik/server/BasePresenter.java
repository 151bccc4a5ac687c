/*
 * Every presenter shares one ApiServer, built lazily from the api_base_url string, so APP.onCreate
 * must have set the instance before any presenter is constructed. Each request goes through
 * addDisposable, which keeps its observer so that dispose() cancels everything still running; the
 * owning view calls dispose() when it is destroyed.
 */
package cn.selnevik.server;

import cn.selnevik.R;
import cn.selnevik.v.APP;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Presenter of the activities corner (RxJava 2). apiServer runs on the api_base_url setting;
 * requests run on io and report on the main thread until dispose().
 */
public class BasePresenter<V extends BaseView> {
    private static ApiServer api;

    protected V baseView;
    protected ApiServer apiServer;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        this.apiServer = api();
    }

    /**
     * synchronized so two presenters created at once cannot build two clients; the base URL is
     * read only on the first call, and later changes to the string are not picked up.
     */
    private static synchronized ApiServer api() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(APP.getInstance().getString(R.string.api_base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiServer.class);
        }
        return api;
    }

    @SuppressWarnings("unchecked")
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // subscribeWith returns the observer itself, which the composite then holds; after
        // dispose() the composite disposes anything added at once, so late requests are dropped.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void dispose() {
        disposables.dispose();
    }
}
