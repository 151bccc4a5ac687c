package cn.selnevik.m;

/**
 * Reply of the card-binding calls: {"code":"0000","msg":"...","body":<T>}.
 */
public class BaseLianLianResponse<T> {
    public String code;
    public String msg;
    public T body;
}
