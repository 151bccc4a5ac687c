/*
 * Callbacks for two requests: success delivers an ActivityListRec list and deletesuccess delivers
 * an AddActResponse, while the single fail method serves both with no detail.
 */
package cn.selnevik.v;

import cn.selnevik.m.ActivityListRec;
import cn.selnevik.m.AddActResponse;
import cn.selnevik.server.BaseView;

public interface MyActView extends BaseView {

    public void success(ActivityListRec activityListRec);

    public void deletesuccess(AddActResponse addActResponse);

    public void fail();

}
