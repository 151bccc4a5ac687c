/*
 * Fills the detail screen from the serialized activity in the intent: title, time range,
 * organiser, place and cover image. The presenter is created, but this class never calls it, and
 * its success and fail callbacks do nothing.
 */
package cn.selnevik.v.view_impl.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.selnevik.R;
import cn.selnevik.m.ActivityListRec;
import cn.selnevik.presenter.ActDetailPresenter;
import cn.selnevik.v.APP;
import cn.selnevik.v.MjHpView;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.GlideUtil;

/**
 * Shows one activity, the ActivityListRec.DataBean passed as extra "data" (from the home list or
 * MyActActivity). The activity comes with the intent, so no request is made.
 */
public class ActDetailActivity extends cn.selnevik.server.BaseActivity<ActDetailPresenter> implements MjHpView {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.act_detail_img)
    ImageView mImage;
    @Bind(R.id.act_detail_name)
    TextView mTxtName;
    @Bind(R.id.act_detail_time)
    TextView mTxtTime;
    @Bind(R.id.act_detail_owner)
    TextView mTxtOwner;
    @Bind(R.id.act_detail_place)
    TextView mTxtPlace;

    @Override
    protected ActDetailPresenter createPresenter() {
        return new ActDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_detail;
    }

    @Override
    public void initView() {
        super.initView();
        title.setBTitle("活动详情");
        title.clickLeftGoBack(getWContext());
        // The cast throws ClassCastException if "data" holds another Serializable type; a missing
        // extra gives null instead.
        ActivityListRec.DataBean data = (ActivityListRec.DataBean) getIntent().getSerializableExtra("data");
        // Without data, the views keep their layout defaults.
        if (data != null) {
            mTxtName.setText(data.getActivityTitle());
            // A start of "A" and an end of "B" show as "A 至 B"; a null getter value prints as
            // "null".
            mTxtTime.setText(data.getActivityStartTime() + " 至 " + data.getActivityEndTime());
            mTxtOwner.setText("组织者:" + data.getOwnerName());
            mTxtPlace.setText(data.getActivityPlace());
            // Loads the cover URL into mImage through GlideUtil, passing R.drawable.banner
            // alongside it.
            GlideUtil.into(APP.getInstance(), data.getActivityImgUrl(), mImage, R.drawable.banner);
        }
    }

    @Override
    public void success(ActivityListRec activityListRec) {
    }

    @Override
    public void fail() {
    }
}
