/*
 * Shows the user's activity list. On start the swipe layout is put into its refreshing state, and
 * the presenter is asked for data for the id stored in shared preferences, with the fixed
 * arguments "1" and "10". The presenter answers through success or fail. success rebuilds the list
 * adapter and its click handlers. Tapping a row opens ActDetailActivity with that item, and
 * tapping its delete child asks the presenter to delete it. deletesuccess and pull-to-refresh both
 * rerun the same request.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.selnevik.R;
import cn.selnevik.m.ActivityListRec;
import cn.selnevik.m.AddActResponse;
import cn.selnevik.m.adapter.MyActAdapter;
import cn.selnevik.presenter.MyActPresenter;
import cn.selnevik.v.MyActView;
import cn.selnevik.view.TitleView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import util.SPUtils;

public class MyActActivity extends cn.selnevik.server.BaseActivity<MyActPresenter> implements MyActView, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Replaced by each successful response. The adapter is built over this same list, so click
     * positions index it directly.
     */
    private List<ActivityListRec.DataBean> data;
    private MyActAdapter actAdapter;

    @Override
    protected MyActPresenter createPresenter() {
        return new MyActPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_act;
    }

    @Override
    public void initView() {
        super.initView();
        title.setBTitle("我的活动");
        title.clickLeftGoBack(getWContext());
        mRefresh.setOnRefreshListener(this);
        // Setting refreshing by hand shows the spinner but does not call the listener, so
        // onRefresh is called directly to start the first load.
        mRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initData() {
        super.initData();
        // The id is read again on every request, so a refresh picks up whatever id is currently
        // saved.
        String id = (String) SPUtils.get(this, "id", "");
        presenter.getActData(id, "1", "10");
    }

    @Override
    public void success(ActivityListRec rec) {
        // Both success and fail stop the spinner first, whether or not data came back.
        if (mRefresh != null && mRefresh.isRefreshing())
            mRefresh.setRefreshing(false);
        if (rec != null) {
            data = rec.getData();
            // Each success builds a new layout manager and adapter rather than updating the old
            // ones, so the click listeners must be attached again below.
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            actAdapter = new MyActAdapter(R.layout.item_myact, data);
            mRecycler.setAdapter(actAdapter);
            actAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(MyActActivity.this, ActDetailActivity.class);
                    // The item is passed as an intent extra, so its type must be Serializable or
                    // Parcelable for this putExtra overload.
                    intent.putExtra("data", data.get(position));
                    startActivity(intent);
                }
            });
            actAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The child listener fires only for children the adapter registers, and of
                    // those only item_delete triggers an action.
                    if (view.getId() == R.id.item_delete) {
                        presenter.deleteAct(data.get(position).getId());
                    }
                }
            });
        }
    }

    @Override
    public void fail() {
        if (mRefresh != null && mRefresh.isRefreshing())
            mRefresh.setRefreshing(false);
    }

    @Override
    public void deletesuccess(AddActResponse response) {
        if (response != null) {
            // A response whose isData() is true counts as deleted and is followed by a reload. A
            // false value shows the failure toast, and a null response shows nothing.
            if (response != null && response.isData()) {
                ToastUtils.showShort("删除成功");
                actAdapter.notifyDataSetChanged();
                // The reload's success replaces the adapter, so the list shown afterwards comes
                // from the fresh response, not from the notify call above.
                onRefresh();
            } else {
                ToastUtils.showShort("删除失败");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh, the first load and the reload after a delete all go through initData
        // and issue the same request.
        initData();
    }
}
