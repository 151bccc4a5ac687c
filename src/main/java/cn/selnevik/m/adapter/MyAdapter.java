/*
 * Fills one row per InvectjgModel.DataBean.PersonalBean with name, position, company, case and
 * phase text, plus a circular icon from the image URL. It uses the item_invector_* view ids that
 * InvectorAdapter binds but sets only five of those eight text fields. The count and rate views
 * are never touched here.
 */
package cn.selnevik.m.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.selnevik.R;
import cn.selnevik.m.InvectjgModel;
import cn.selnevik.v.APP;
import cn.selnevik.view.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<InvectjgModel.DataBean.PersonalBean, BaseViewHolder> {
    public MyAdapter(int layoutResId, @Nullable List<InvectjgModel.DataBean.PersonalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvectjgModel.DataBean.PersonalBean item) {
        helper.setText(R.id.item_invector_name,item.getName())
                .setText(R.id.item_invector_position,item.getPosition())
                .setText(R.id.item_invector_company,item.getCompany())
                .setText(R.id.item_invector_case,item.getCaseX())
                .setText(R.id.item_invector_phase,item.getPhase());
        ImageView imageView = helper.getView(R.id.item_invector_icon);
        GlideUtils.LoadCircleImage(APP.getInstance(), item.getImageurl(),imageView);
    }
}
