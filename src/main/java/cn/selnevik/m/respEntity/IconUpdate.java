/*
 * Carries one file URL string through a getter and setter, with no checks on its form.
 */
package cn.selnevik.m.respEntity;

public class IconUpdate {
    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
