/*
 * Shows the user's coupons in a list, or an empty-state image when there are none. initData asks
 * the presenter for the data, and getCouponSuccess builds the adapter and shows or hides the
 * image. Tapping a coupon's use button commits a status flag to the "setting" preferences and
 * opens ShopMainActivity with a "coupon" extra.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.CouponData;
import cn.selnevik.presenter.CouponPresenter;
import cn.selnevik.v.view_impl.adapter.CouponAdapter;
import cn.selnevik.v.view_interface.ICouponView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CouponActivity extends BaseActivity implements ICouponView {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.coupon_recycler)
    RecyclerView mCouponRecycler;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    private CouponAdapter couponAdapter;
    private CouponPresenter couponPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        couponPresenter = new CouponPresenter();
        couponPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // The activity is passed in as context; the loaded list arrives through getCouponSuccess.
        couponPresenter.getCouponData(CouponActivity.this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("我的红包");
        title.clickLeftGoBack(getWContext());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getCouponSuccess(List<CouponData> couponData) {
        // Null and an empty list are treated alike and only show the empty image; the recycler is
        // not reset, so an adapter from an earlier load stays attached.
        if (couponData != null && couponData.size()>0) {
            emptyImageView.setVisibility(View.GONE);
            // A new layout manager and adapter are created on every non-empty load, replacing any
            // previous ones.
            mCouponRecycler.setLayoutManager(new LinearLayoutManager(CouponActivity.this));
                couponAdapter = new CouponAdapter(R.layout.item_coupon_layout,couponData);
            mCouponRecycler.setAdapter(couponAdapter);
            if (couponAdapter != null) {
                couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.item_coupon_use:
                                // commit writes synchronously, so status "1" is already stored
                                // when ShopMainActivity starts; that screen also receives the
                                // extra "coupon" with the same string as its value.
                                SharedPreferences userSettings = getSharedPreferences("setting",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor editor = userSettings.edit();
                                editor.putString("status", "1");
                                editor.commit();
                                Intent intent = new Intent(CouponActivity.this, ShopMainActivity.class);
                                intent.putExtra("coupon", "coupon");
                                startActivity(intent);
                        }

                    }
                });
            }
        }else {
            emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String s) {
        // Empty text is dropped; a null message still reaches MyToast.toast.
        if (!"".equals(s)) {
            MyToast.toast(s);
        }
    }


}
