package cn.selnevik.m;

import rx.functions.Func1;

/**
 * For calls where only success counts: gives the reply's msg; a failed reply throws ApiException.
 */
public class ResponseNewAction implements Func1<BaseNewResponse, String> {
    @Override
    public String call(BaseNewResponse response) {
        if (!"0000".equals(response.code)) {
            throw new ApiException(response.code, response.msg);
        }
        return response.msg;
    }
}
