package cn.selnevik.m.respEntity;

/**
 * Data of auth/zhima/authquery (UserService.authQuery); nothing reads its members.
 */
public class AuthZhimaInfo {
}
