/*
 * Callback interface with two results: success receives a FriendModel, and fail carries no data.
 */
package cn.selnevik.v;

import cn.selnevik.m.FriendModel;
import cn.selnevik.server.BaseView;

public interface FriendView extends BaseView {
    public void success(FriendModel friendModel);

    public void fail();

}
