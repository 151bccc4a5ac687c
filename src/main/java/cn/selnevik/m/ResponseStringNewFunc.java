package cn.selnevik.m;

import rx.functions.Func1;

/**
 * Gives the whole body of a successful reply as T (a body {"data":"<token>"} is a UserInfo);
 * a failed one throws ApiException.
 */
public class ResponseStringNewFunc<T> implements Func1<BaseStringNewResponse, T> {
    @Override
    @SuppressWarnings("unchecked")
    public T call(BaseStringNewResponse response) {
        if (!"0000".equals(response.code)) {
            throw new ApiException(response.code, response.msg);
        }
        return (T) response.body;
    }
}
