/*
 * Callback interface with two results: success receives an ActivityListRec, and fail carries no
 * data.
 */
package cn.selnevik.v;

import cn.selnevik.m.ActivityListRec;
import cn.selnevik.server.BaseView;

public interface MjHpView extends BaseView {

    public void success(ActivityListRec activityListRec);

    public void fail();

}
