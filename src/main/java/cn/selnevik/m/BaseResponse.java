package cn.selnevik.m;

/**
 * Reply of the old ".jsp" API: {"code":"0000","msg":"...","data":"<string>"}.
 */
public class BaseResponse {
    public String code;
    public String msg;
    public String data;
}
