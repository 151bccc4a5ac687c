package cn.selnevik.m.adapter;

import cn.selnevik.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One picture per row: each item is a drawable id shown in item_detail's ImageView.
 */
public class DetailAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public DetailAdapter(int layoutResId, List<Integer> drawableIds) {
        super(layoutResId, drawableIds);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.item_detail_img, item);
    }
}
