/*
 * Holds an update URL and two Android version numbers as ints, which read 0 until their setters
 * run; no comparison between androidLimit and androidCurrent happens here.
 */
package cn.selnevik.m.respEntity;

public class VersionInfo{

    private String updateUrl;
    private int androidLimit;
    private int androidCurrent;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getAndroidLimit() {
        return androidLimit;
    }

    public void setAndroidLimit(int androidLimit) {
        this.androidLimit = androidLimit;
    }

    public int getAndroidCurrent() {
        return androidCurrent;
    }

    public void setAndroidCurrent(int androidCurrent) {
        this.androidCurrent = androidCurrent;
    }
}
