package cn.selnevik.m.respEntity;

/**
 * Reply of the phone-carrier certification steps: code and msg, and the values sent back in the next step.
 */
public class PhoneCertEntity {
    private String code;
    private String msg;
    private String password;
    private String website;
    private String account;
    private String tokenStr;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPassword() {
        return password;
    }

    public String getWebsite() {
        return website;
    }

    public String getAccount() {
        return account;
    }

    public String getTokenStr() {
        return tokenStr;
    }
}
