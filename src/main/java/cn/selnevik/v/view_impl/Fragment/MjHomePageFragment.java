/*
 * Shows the home page: a banner cycling through three local images, a pull-to-refresh list of
 * activity records, four buttons that open DetailActivity with different "type" extras, and a
 * floating button that opens AddActActivity. Every load goes onRefresh, then initData, then
 * presenter.getHpData, and the presenter reports back through success or fail, the two MjHpView
 * callbacks. Both callbacks stop the refresh spinner. success also builds a new adapter over the
 * received list. That list is kept in the data field, which the item click listener reads by
 * position.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.ActivityListRec;
import cn.selnevik.m.adapter.MjHpAdapter;
import cn.selnevik.presenter.MjHpPresenter;
import cn.selnevik.v.MjHpView;
import cn.selnevik.v.view_impl.activity.ActDetailActivity;
import cn.selnevik.v.view_impl.activity.AddActActivity;
import cn.selnevik.v.view_impl.activity.DetailActivity;
import cn.selnevik.view.utils.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the MjHpView handed to its own presenter, and the refresh listener of its
 * SwipeRefreshLayout.
 */
public class MjHomePageFragment extends cn.selnevik.server.BaseFragment<MjHpPresenter> implements MjHpView, SwipeRefreshLayout.OnRefreshListener {
    private View mParent, rootView;

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.floatview)
    ImageView floatview;
    /**
     * 轮播图片
     */
    private List<Integer> images = new ArrayList<>();
    @Bind(R.id.hp_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected MjHpPresenter createPresenter() {
        return new MjHpPresenter(this);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fm_mj_hp;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .statusBarColor(R.color.white)
                .init();
        // The listener is set first so pull gestures reach onRefresh. setRefreshing(true) shows
        // the spinner for the first load, and success or fail clears it.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshing(true);
        // The first load is started by calling onRefresh directly, because setRefreshing(true)
        // alone does not notify the listener.
        onRefresh();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        initBanner();
    }

    @Override
    public void initData() {
        super.initData();
        // Every refresh repeats the same request with the same three fixed strings. Nothing here
        // changes them between calls.
        presenter.getHpData("15104", "1", "10");
    }

    /**
     * The banner gets three copies of one drawable, with a circle indicator in the center. It
     * plays on its own with a delay of 3000 between slides. start comes last so it runs with the
     * images and settings set above.
     */
    private void initBanner() {
        //轮播图片资源的集合
        images.add(R.drawable.banner);
        images.add(R.drawable.banner);
        images.add(R.drawable.banner);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR); //设置banner样式
        banner.setImageLoader(new GlideImageLoader()); //设置图片加载器
        banner.setImages(images);//设置图片集合
        banner.setBannerAnimation(Transformer.DepthPage);//设置banner动画效果
        banner.isAutoPlay(true);//设置自动轮播
        banner.setDelayTime(3000); //设置轮播时间
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.floatview})
    public void onViewClicked(View view) {
        // Each id from the @OnClick list has its own case. The four buttons open the same
        // DetailActivity and differ only in the "type" string extra.
        switch (view.getId()) {
            case R.id.btn1:
                startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("type", "shui"));
                break;
            case R.id.btn2:
                startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("type", "lu"));
                break;
            case R.id.btn3:
                startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("type", "che"));
                break;
            case R.id.btn4:
                startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("type", "shan"));
                break;
            case R.id.floatview:
                startActivity(new Intent(getActivity(), AddActActivity.class));
                break;
        }
    }

    /**
     * The last list received in success. The item click listener indexes into it, so it must be
     * the same list the current adapter was built on.
     */
    private List<ActivityListRec.DataBean> data;

    @Override
    public void success(ActivityListRec rec) {
        // The null check guards against a reply arriving while the view field is not set.
        if (null != mRefresh && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        // A null reply leaves the old adapter and data in place. A non-null reply replaces the
        // whole adapter, and data with it, instead of updating the old one.
        if (rec != null) {
            data = rec.getData();
            MjHpAdapter adapter = new MjHpAdapter(R.layout.item_invectjg, data);
            mRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the adapter row. Tapping the third row gives 2, so data.get(2)
                    // is the item sent to ActDetailActivity.
                    Intent intent = new Intent(getActivity(), ActDetailActivity.class);
                    // The item travels as an Intent extra, so it must be Serializable.
                    intent.putExtra("data", data.get(position));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void fail() {
        if (null != mRefresh && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
