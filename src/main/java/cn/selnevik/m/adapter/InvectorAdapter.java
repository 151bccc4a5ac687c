/*
 * Fills one row per InvectorModel.DataBean through BaseQuickAdapter's convert callback: eight text
 * fields are copied into their TextViews and the image URL is drawn as a circle. Every bound view
 * is written on each call and nothing is kept between calls, so a recycled row shows only the new
 * item.
 */
package cn.selnevik.m.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.selnevik.R;
import cn.selnevik.m.InvectorModel;
import cn.selnevik.v.APP;
import cn.selnevik.view.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvectorAdapter extends BaseQuickAdapter<InvectorModel.DataBean, BaseViewHolder> {
    public InvectorAdapter(int layoutResId, @Nullable List<InvectorModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvectorModel.DataBean item) {
        helper.setText(R.id.item_invector_name,item.getName())
                .setText(R.id.item_invector_position,item.getPosition())
                .setText(R.id.item_invector_company,item.getCompany())
                .setText(R.id.item_invector_case,item.getCaseX())
                .setText(R.id.item_invector_phase,item.getPhase())
                .setText(R.id.item_invector_count,item.getCount())
                .setText(R.id.item_invector_feedbackrate,item.getFeedbackrate())
                .setText(R.id.item_invector_interviewrate,item.getInterviewrate());
        ImageView imageView = helper.getView(R.id.item_invector_icon);
        // This is the same circular-icon call that HpListAdapter and MyAdapter use.
        GlideUtils.LoadCircleImage(APP.getInstance(), item.getImageurl(),imageView);
    }
}
