package cn.selnevik.m;

/**
 * Data of home/version-control (UserService.swich); nothing reads its members.
 */
public class SwichResponse {
}
