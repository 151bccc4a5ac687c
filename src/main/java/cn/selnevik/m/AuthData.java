package cn.selnevik.m;

/**
 * Data of auth/fund/v1/fund-base-info (UserService.getAuthStatus): the housing-fund proof's status,
 * 0 none, 1 under review, 2 approved (limit not raised yet), 3 limit raised.
 */
public class AuthData {
    public int status;
}
