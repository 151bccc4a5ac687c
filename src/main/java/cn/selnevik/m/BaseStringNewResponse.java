package cn.selnevik.m;

/**
 * Reply envelope whose body is the result itself: {"code":"0000","msg":"...","body":<T>}.
 */
public class BaseStringNewResponse<T> {
    public String code;
    public String msg;
    public T body;
}
