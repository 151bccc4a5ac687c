/*
 * Holds read-only fields for one looping display item; nothing in the class assigns them, so they
 * stay null unless set reflectively.
 */
package cn.selnevik.m.respEntity;

public class LoopData {
    private Long id;
    private String subTitle;
    private String titleDesc;
    private String pointUrl;
    private String picUrl;

    public Long getId() {
        return id;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public String getPointUrl() {
        return pointUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
