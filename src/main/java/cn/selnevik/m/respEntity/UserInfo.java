/*
 * Wraps one login token string behind token-named accessors that read and write a field called
 * data.
 */
package cn.selnevik.m.respEntity;

public class UserInfo {

    /**
     * 保存登录令牌
     */
    private String data;

    public String getToken() {
        return data;
    }

    public void setToken(String token) {
        this.data = token;
    }

    /**
     * Prints the data field under the label token.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "token='" + data + '\'' +
                '}';
    }
}
