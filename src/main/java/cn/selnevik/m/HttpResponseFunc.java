package cn.selnevik.m;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Used with onErrorResumeNext: an ApiException passes unchanged, any other error (no connection,
 * HTTP error, unreadable reply) becomes an ApiException with NETWORK_ERROR, never "E002", so a
 * network failure does not send the user to login.
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
    public static final String NETWORK_ERROR = "-1";

    @Override
    public Observable<T> call(Throwable e) {
        if (e instanceof ApiException) {
            return Observable.error(e);
        }
        return Observable.error(new ApiException(NETWORK_ERROR,
                e instanceof IOException ? "网络连接失败，请稍后重试" : "服务器数据异常，请稍后重试"));
    }
}
