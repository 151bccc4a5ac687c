package cn.selnevik.m;

import rx.functions.Func1;

/**
 * Checks the status and keeps the whole reply, so that body.totalPage reaches the caller.
 */
public class ResponseFunc1<T> implements Func1<BaseNewResponse<T>, BaseNewResponse<T>> {
    @Override
    public BaseNewResponse<T> call(BaseNewResponse<T> response) {
        if (!"0000".equals(response.code)) {
            throw new ApiException(response.code, response.msg);
        }
        return response;
    }
}
