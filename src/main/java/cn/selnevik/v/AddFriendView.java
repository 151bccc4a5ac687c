/*
 * Callback interface with two results: success receives an AddActResponse, the same type
 * AddActView uses, and fail carries no data.
 */
package cn.selnevik.v;

import cn.selnevik.m.AddActResponse;
import cn.selnevik.server.BaseView;

public interface AddFriendView extends BaseView {
    public void success(AddActResponse addActResponse);

    public void fail();

}
