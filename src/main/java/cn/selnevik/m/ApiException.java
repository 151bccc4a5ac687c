package cn.selnevik.m;

/**
 * A failed request. code is the server's status code ("E002": login token missing or expired) or,
 * for a transport or parse error, HttpResponseFunc.NETWORK_ERROR; message is the text for the user.
 */
public class ApiException extends RuntimeException {
    public String code;
    public String message;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
