package cn.selnevik.service;

import android.content.Context;

import cn.selnevik.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services (RxJava 1 Observables, Gson) on the base URL of the api_base_url
 * setting: new RxServiceNew().with(context).createApi(UserService.class).
 */
public class RxServiceNew {
    private static Retrofit retrofit;
    private Context context;

    public RxServiceNew with(Context context) {
        this.context = context;
        return this;
    }

    public <T> T createApi(Class<T> service) {
        String baseUrl = context.getString(R.string.api_base_url);
        synchronized (RxServiceNew.class) {
            // one client for all requests; rebuilt only if the setting changes
            if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
            return retrofit.create(service);
        }
    }
}
