package cn.selnevik.server;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one ApiServer request: shows the view's loading state while it runs, hands each
 * reply to onSuccess (a non-2xx reply too, with a null body) and any error to onError as text.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);

    @Override
    protected void onStart() {
        view.showLoading();
    }

    @Override
    public void onNext(T o) {
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        view.hideLoading();
        onError(e instanceof IOException ? "网络连接失败，请稍后重试" : "服务器数据异常，请稍后重试");
    }

    @Override
    public void onComplete() {
        view.hideLoading();
    }
}
