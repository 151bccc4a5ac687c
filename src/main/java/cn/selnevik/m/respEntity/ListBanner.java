package cn.selnevik.m.respEntity;

/**
 * 首页轮播
 */
public class ListBanner extends ListResult<BannerItemList.ListEntity> {
}
