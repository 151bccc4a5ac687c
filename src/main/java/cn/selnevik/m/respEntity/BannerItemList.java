package cn.selnevik.m.respEntity;

/**
 * Banner items of ListBanner; no endpoint returns it and nothing reads its members.
 */
public class BannerItemList {

    public static class ListEntity {
    }
}
