/*
 * Lists friend entries under an auto-rotating banner, with pull-to-refresh and a floating button
 * that opens AddFriendActivity. The base fragment gets the presenter from createPresenter and the
 * layout from setLayoutResouceId. initView starts a refresh, onRefresh and initData ask
 * FriendPresenter for data, and the presenter answers through success or fail, both of which stop
 * the spinner.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.FriendModel;
import cn.selnevik.m.adapter.MjActAdapter;
import cn.selnevik.presenter.FriendPresenter;
import cn.selnevik.v.FriendView;
import cn.selnevik.v.view_impl.activity.AddFriendActivity;
import cn.selnevik.view.utils.GlideImageLoader;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class MjActFragment extends cn.selnevik.server.BaseFragment<FriendPresenter> implements FriendView, SwipeRefreshLayout.OnRefreshListener {

    private View mParent;
    private View rootView;
    private List<Integer> images = new ArrayList<>();

    @Bind(R.id.banner)
    Banner banner;

    @Bind(R.id.tzq_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;


    @Override
    protected FriendPresenter createPresenter() {
        return new FriendPresenter(this);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fm_mj_tzq;
    }

    @Override
    public void initView() {
        super.initView();

        mRefresh.setOnRefreshListener(this);
        // setRefreshing(true) only shows the indicator and does not call the listener, so the
        // first load is started by calling onRefresh directly.
        mRefresh.setRefreshing(true);
        onRefresh();
        initBanner();

    }

    @Override
    public void initData() {
        super.initData();
        presenter.getFriendData();
    }

    private void initBanner() {

        // Three copies of one drawable fill the banner, and each initView call appends three more
        // to the list.
        images.add(R.drawable.icon_my_bg);
        images.add(R.drawable.icon_my_bg);
        images.add(R.drawable.icon_my_bg);

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);

        /**
         * 设置自动轮播，默认为true
         */
        banner.isAutoPlay(true);
        /**
         * 设置轮播时间
         */
        banner.setDelayTime(3000);
        /**
         * 设置指示器位置（当banner模式中有指示器时）
         */
        banner.setIndicatorGravity(BannerConfig.CENTER);
        /**
         * banner设置方法全部调用完毕时最后调用
         */
        banner.start();
    }


    @Override
    public void success(FriendModel friendModel) {
        // The null check covers a response arriving after unbind has cleared mRefresh.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        if (friendModel != null) {
            List<FriendModel.DataBean> data = friendModel.getData();
            // Each success builds a new layout manager and adapter from the returned list instead
            // of updating the old ones.
            mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            MjActAdapter adapter = new MjActAdapter(R.layout.item_tzq,data);
            mRecycler.setAdapter(adapter);

        }
    }

    @Override
    public void fail() {
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * Pull-to-refresh and the first load both go through initData.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    @OnClick(R.id.floatview)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), AddFriendActivity.class));
    }
}
