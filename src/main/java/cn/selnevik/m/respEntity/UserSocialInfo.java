/*
 * The user's QQ and WeChat accounts as two strings, read through getters.
 */
package cn.selnevik.m.respEntity;

/**
 * Data of auth/custInfo/social-info.
 */
public class UserSocialInfo {
    private String qq;
    private String weixin;

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }
}
