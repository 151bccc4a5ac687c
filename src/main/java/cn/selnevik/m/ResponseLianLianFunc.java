package cn.selnevik.m;

import rx.functions.Func1;

/**
 * Gives the body of a successful card-binding reply; a failed one throws ApiException.
 */
public class ResponseLianLianFunc<T> implements Func1<BaseLianLianResponse<T>, T> {
    @Override
    public T call(BaseLianLianResponse<T> response) {
        if (!"0000".equals(response.code)) {
            throw new ApiException(response.code, response.msg);
        }
        return response.body;
    }
}
