/*
 * Fills one list row per coupon, showing its amount with a currency sign and registering the use
 * button for clicks. Those clicks are delivered through the adapter's child-click listener.
 */
package cn.selnevik.v.view_impl.adapter;

import android.support.annotation.Nullable;

import cn.selnevik.R;
import cn.selnevik.m.CouponData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponData, BaseViewHolder> {
    public CouponAdapter(int layoutResId, @Nullable List<CouponData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponData item) {
        // The sign is appended after the number, so a money value of 5 shows as "5￥".
        helper.setText(R.id.item_coupon_price, item.getMoney() + "￥");
        helper.addOnClickListener(R.id.item_coupon_use);
    }
}
