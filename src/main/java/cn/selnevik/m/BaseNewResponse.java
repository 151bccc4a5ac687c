package cn.selnevik.m;

/**
 * Reply envelope: {"code":"0000","msg":"...","body":{"data":<T>,"totalPage":<int>}}.
 * "0000" is success; on failure body is null and msg is the text for the user.
 */
public class BaseNewResponse<T> {
    public String code;
    public String msg;
    public Body<T> body;

    public Body<T> getBody() {
        return body;
    }

    public static class Body<T> {
        public T data;
        public int totalPage;

        public T getData() {
            return data;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
