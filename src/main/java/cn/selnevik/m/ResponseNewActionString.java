package cn.selnevik.m;

import rx.functions.Func1;

/**
 * Gives body.data of a successful reply as text (null when absent); a failed one throws
 * ApiException.
 */
public class ResponseNewActionString implements Func1<BaseNewResponse, String> {
    @Override
    public String call(BaseNewResponse response) {
        if (!"0000".equals(response.code)) {
            throw new ApiException(response.code, response.msg);
        }
        Object data = response.body == null ? null : response.body.data;
        return data == null ? null : String.valueOf(data);
    }
}
