package cn.selnevik.m;

/**
 * Data of home/popup (UserService.getpopup); nothing reads its members.
 */
public class PopupResponse {
}
