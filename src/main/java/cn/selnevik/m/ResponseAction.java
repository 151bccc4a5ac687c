package cn.selnevik.m;

import rx.functions.Func1;

/**
 * Gives the data string of a successful old-API reply; a failed one throws ApiException.
 */
public class ResponseAction implements Func1<BaseResponse, String> {
    @Override
    public String call(BaseResponse response) {
        if (!"0000".equals(response.code)) {
            throw new ApiException(response.code, response.msg);
        }
        return response.data;
    }
}
