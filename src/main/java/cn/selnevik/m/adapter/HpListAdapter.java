/*
 * Binds each HpModel.DataBean to one row for BaseQuickAdapter. Four text fields are copied into
 * their TextViews, and the image URL is loaded as a round icon. The library calls convert for
 * every row it binds, including rows recycled from other positions.
 */
package cn.selnevik.m.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.selnevik.R;
import cn.selnevik.m.HpModel;
import cn.selnevik.v.APP;
import cn.selnevik.view.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HpListAdapter extends BaseQuickAdapter<HpModel.DataBean, BaseViewHolder> {
    public HpListAdapter(int layoutResId, @Nullable List<HpModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HpModel.DataBean item) {
        helper.setText(R.id.item_hp_name,item.getName())
                .setText(R.id.item_hp_position,item.getPosition())
                .setText(R.id.item_hp_company,item.getCompany())
                .setText(R.id.item_hp_field,item.getField());
        ImageView imageView = helper.getView(R.id.item_hp_icon);
        // The icon load goes through GlideUtils with the application-wide context from APP, not
        // the row's own context.
        GlideUtils.LoadCircleImage(APP.getInstance(), item.getImageurl(),imageView);
    }
}
