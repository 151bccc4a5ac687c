package cn.selnevik.m;

import rx.functions.Func1;

/**
 * Gives body.data (may be null) of a successful reply; a failed one throws ApiException.
 * The input is raw because many service methods return a raw BaseNewResponse.
 */
public class ResponseNewFunc<T> implements Func1<BaseNewResponse, T> {
    @Override
    @SuppressWarnings("unchecked")
    public T call(BaseNewResponse response) {
        if (!"0000".equals(response.code)) {
            throw new ApiException(response.code, response.msg);
        }
        return response.body == null ? null : (T) response.body.data;
    }
}
