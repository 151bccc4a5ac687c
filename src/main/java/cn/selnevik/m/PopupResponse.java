package cn.selnevik.m;

/**
 * Data of home/popup (UserService.getpopup): the notice the shop home shows once.
 */
public class PopupResponse {
    public long id;
    public String title;
    public String content;
}
