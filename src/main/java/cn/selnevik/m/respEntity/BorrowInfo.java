package cn.selnevik.m.respEntity;

/**
 * Data of auth/verified/all/v2/complete (UserService.checkComplete); nothing reads its members.
 */
public class BorrowInfo {
}
