/*
 * Shows the user's borrow records as a paged list with pull-to-refresh and load-more, fetched
 * through ApplyRecordPresenter. pageNum, refresh and canLoadMore are shared by the refresh
 * listener, initData, getDataSuccess and finishRefresh. A refresh or initData resets to page 1 and
 * replaces the list, while a load-more moves on one page and appends to it. datalist follows the
 * adapter's rows, so a tapped row's id can be looked up and sent on to the detail screen.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.adapter.ApplyRecordAdapter;
import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.presenter.ApplyRecordPresenter;
import cn.selnevik.v.view_interface.IApplyRecordActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.cjj.MaterialRefreshLayout;
import cn.selnevik.view.cjj.MaterialRefreshListener;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ApplyRecordActivity extends BaseActivity implements IApplyRecordActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    /**
     * True while the pending request is a page-1 reload; it decides whether a reply replaces or
     * appends rows and which spinner finishRefresh stops.
     */
    private boolean refresh = true;
    /**
     * Page index sent to the presenter, counting from 1.
     */
    private int pageNum = 1;
    /**
     * Cleared once pageNum reaches the reported total page count, and set again by each reset to
     * page 1.
     */
    private boolean canLoadMore = true;

    private ApplyRecordAdapter adapter;

    private String borrowId;   //借款id

    /**
     * Holds the same rows as the adapter in the same order, so a click position maps to a record.
     */
    private List<BorrowRecordEntity> datalist = new ArrayList<BorrowRecordEntity>();
    private ApplyRecordPresenter applyRecordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.apply_record_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        applyRecordPresenter = new ApplyRecordPresenter();
        applyRecordPresenter.attachView(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ApplyRecordActivity"); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplyRecordActivity");
    }

    @Override
    public void initData() {
        // Each showing (the first and every return) loads page 1, replacing the list. A load-more
        // cut off when the screen stopped is ended here, as its reply never comes.
        pageNum = 1;
        canLoadMore = true;
        refresh = true;
        refreshRoot.finishRefreshLoadMore();
        getDataList();
    }

    @Override
    public void initView() {

        adapter = new ApplyRecordAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // position indexes datalist directly, so this depends on datalist matching the
                // adapter's rows.
                String borrowId = datalist.get(position).getId();
                getOperation().addParameter("borrowId", borrowId);
                getOperation().forward(ApplyRecordsItemDetailActivity.class);
            }
        });

        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                canLoadMore = true;
                refresh = true;
                getDataList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page number moves on before the request is sent: from page 1, a load-more
                // asks for page 2.
                pageNum = pageNum + 1;
                refresh = false;
                getDataList();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                // Applies canLoadMore to the layout each time this callback fires, so load-more is
                // enabled again once a refresh has reset the flag to true.
                refreshRoot.setLoadMore(canLoadMore);
            }
        });

    }

    @Override
    public void initTitle() {
        title.setBTitle("借款记录");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {
        if (refreshRoot != null) {
            // Stops the spinner that matches the pending request: the pull-down one for a refresh,
            // the footer one for a load-more.
            if (refresh) {
                refreshRoot.finishRefresh();
            } else {
                refreshRoot.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    /**
     * 获取借款记录信息
     */
    @Override
    public void getDataList() {
        applyRecordPresenter.getBorrowRecord(this, pageNum);
    }

    @Override
    public void getDataSuccess(List<BorrowRecordEntity> list, int totalPage) {
        // A null or empty page goes to the else branch.
        if (list != null && list.size() > 0) {
            emptyImageView.setVisibility(View.GONE);
            if (refresh) {
                adapter.setItems(list);
                // After this the field refers to the list passed in, so later appends to datalist
                // add to that same list object.
                datalist = list;
            } else {
                adapter.addItems(list);
                // Appends keep datalist in step with the adapter, so positions of rows past the
                // first page still map to the right record.
                datalist.addAll(list);
            }
            adapter.notifyDataSetChanged();

        } else {
            // An empty page shows the empty image. On refresh the list is emptied; on load-more,
            // the items already shown stay in the list.
            if (refresh) {
                adapter.clearItems();
                datalist.clear();
                adapter.notifyDataSetChanged();
            }
            emptyImageView.setVisibility(View.VISIBLE);
        }
        // Example: with totalPage 3, the reply for page 3 turns load-more off; with totalPage 0
        // for an empty result, page 1 already meets the limit, so load-more is off at once.
        if (pageNum >= totalPage) {
            canLoadMore = false;
            refreshRoot.setLoadMore(false);
        }

    }
}
