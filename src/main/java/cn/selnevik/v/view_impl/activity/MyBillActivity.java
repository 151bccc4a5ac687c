/*
 * Shows a paged list of RepayData records loaded through MyBillPresenter, the amount due, and a
 * button that opens BankPayActivity. onCreate binds the views, attaches the presenter and calls
 * init, which wires the adapter and pull-to-refresh and requests page 1. The presenter answers
 * through getDataSuccess, finishRefresh and getUserInfoSuccess. pageNum, refresh and canLoadMore
 * are shared between the refresh listener and these callbacks. refresh is set before each request
 * so the callbacks know whether to replace or append rows and which indicator to stop.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.adapter.MyBillAdapter;
import cn.selnevik.m.respEntity.RepayData;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.presenter.MyBillPresenter;
import cn.selnevik.v.view_interface.IMyBillActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.cjj.MaterialRefreshLayout;
import cn.selnevik.view.cjj.MaterialRefreshListener;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.ButtonClickUtil;
import util.NumberUtils;
import util.StrUtils;

public class MyBillActivity extends BaseActivity implements IMyBillActivity {


    @Bind(R.id.left_btn)
    ImageView leftBtn;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_repay)
    TextView tvRepay;
    @Bind(R.id.repay_button)
    Button repayButton;
    @Bind(R.id.tv_shopmain)
    TextView tvShopmain;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    private MyBillPresenter mPresenter;

    private MyBillAdapter adapter;
    /**
     * Holds the page to request next; a pull-down resets it to 1 and each load-more increments it
     * before the request.
     */
    private int pageNum = 1;
    /**
     * Cleared once a response shows pageNum has reached totalPage; onfinish copies it back to the
     * layout after every finish.
     */
    private boolean canLoadMore = true;
    /**
     * True for the first load and for a pull-down, false for load-more; it decides replace versus
     * append and which indicator finishRefresh stops.
     */
    private boolean refresh = true;
    private List<RepayData> datalist = new ArrayList<>();
    /**
     * Filled from the account info; it stays 0 until that arrives, and 0 makes repayCheck refuse
     * repayment.
     */
    private long repayId = 0;
    private int lastOrderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The presenter is attached before init because init ends with getDataList, which calls
        // into it.
        mPresenter = new MyBillPresenter();
        mPresenter.attachView(this);

        init();
    }

    private void init() {
        adapter = new MyBillAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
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
                pageNum++;
                refresh = false;
                getDataList();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                // Re-applies canLoadMore after the layout's own finish handling, so load-more
                // stays off once the last page has arrived.
                refreshRoot.setLoadMore(canLoadMore);
            }
        });

        getDataList();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getUserInfo();
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void finishRefresh() {
        if (refreshRoot != null) {
            // refresh was set by whichever gesture started the request, so the matching indicator
            // is the one stopped.
            if (refresh) {
                refreshRoot.finishRefresh();
            } else {
                refreshRoot.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (!"".equals(message))
            MyToast.toast(message);
    }

    @Override
    public void getDataList() {
        mPresenter.getBorrowRecord(this, pageNum);
    }

    @Override
    public void getDataSuccess(List<RepayData> datas, int totalPage) {
        // A null or empty page shows the empty image even during load-more, and the earlier rows
        // stay in the adapter unless this is a refresh.
        if (datas == null || datas.size() <= 0) {
            if (refresh) {
                adapter.clearItems();
                datalist.clear();
                adapter.notifyDataSetChanged();
            }
            emptyImageView.setVisibility(View.VISIBLE);
        } else {
            emptyImageView.setVisibility(View.GONE);
            // A refresh replaces the rows and makes datalist the response list itself; load-more
            // appends the page to both.
            if (refresh) {
                adapter.setItems(datas);
                datalist = datas;
            } else {
                adapter.addItems(datas);
                datalist.addAll(datas);
            }
            adapter.notifyDataSetChanged();
        }


        // Example: with totalPage 3, after two load-mores pageNum is 3, and 3 >= 3 turns load-more
        // off. A totalPage of 0 or 1 turns it off right after page 1.
        if (pageNum >= totalPage) {
            canLoadMore = false;
            refreshRoot.setLoadMore(false);
        }
    }

    @Override
    public void getUserInfo() {
        mPresenter.getUserInfo(this);
    }

    @Override
    public void getUserInfoFaile() {
    }

    @Override
    public void getUserInfoSuccess(UserAccountInfo data) {

        if (data != null) {
            // Both fields gate repayCheck; they keep their previous values when data is null.
            lastOrderStatus = data.getLastOrderStatus();
            repayId = data.getRepayId();
            tvRepay.setText(StrUtils.formatTwo(NumberUtils.parseDouble(data.getShouldRepayMoney())));
        }
    }

    @Override
    public void doRepay() {
        // repayId is sent as a string extra, so 57 becomes "57".
        startActivity(new Intent(this, BankPayActivity.class).putExtra("repayId", repayId + ""));
    }

    @Override
    public void doRepaySuccess() {
        hideProgress();
    }

    @Override
    public void doRepayFailed() {
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyBillActivity"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Umeng page visit opened in onResume under the same name.
        MobclickAgent.onPageEnd("MyBillActivity");
    }

    @OnClick({R.id.left_btn, R.id.repay_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.repay_button:
                // repayCheck runs first and shows its own toast on refusal; the fast-click check
                // runs only when repayCheck passes.
                if (repayCheck() && !ButtonClickUtil.isFastDoubleClick(1)) {
                    doRepay();
                }
                break;
        }
    }

    /**
     * Allows repayment only when repayId is positive and lastOrderStatus is not 4. For example,
     * repayId 0 shows one toast and returns false. repayId 12 with status 4 shows the other toast
     * and returns false. repayId 12 with status 2 returns true.
     */
    public boolean repayCheck() {
        if (repayId > 0) {
            if (lastOrderStatus != 4) {
                return true;
            } else {
                MyToast.toast("商品转让中，请稍后重试");
            }
        } else {
            MyToast.toast("暂无待还金额");
        }
        return false;
    }
}
