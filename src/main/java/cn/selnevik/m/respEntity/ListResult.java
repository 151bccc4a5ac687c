package cn.selnevik.m.respEntity;

/**
 * Base of list replies (ListBanner); no endpoint returns it and nothing reads its members.
 */
public class ListResult<T> {
}
