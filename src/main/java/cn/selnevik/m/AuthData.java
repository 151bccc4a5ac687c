package cn.selnevik.m;

/**
 * Data of auth/fund/v1/fund-base-info (UserService.getAuthStatus); nothing reads its members.
 */
public class AuthData {
}
