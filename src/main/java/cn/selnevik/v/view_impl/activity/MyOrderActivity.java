/*
 * Lists orders page by page through MyOrderPresenter in a RecyclerView with pull-to-refresh, and
 * lets an order with status 2 or 5 be transferred after confirming in a dialog. initView sets up
 * the layout manager, scroll listener, adapter and refresh listener, then requests page 1.
 * getDataSuccess fills the adapter and datalist, and the item click reads datalist by position.
 * Confirming the dialog calls doTrans, and the presenter answers with doTransSuccess, which
 * reloads from page 1, or doTransFailed. pageNum, refresh and canLoadMore carry paging state from
 * the refresh gestures to these callbacks.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.adapter.MyOrderAdapter2;
import cn.selnevik.m.respEntity.OrderProData;
import cn.selnevik.presenter.MyOrderPresenter;
import cn.selnevik.v.view_interface.IMyOrderActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.cjj.MaterialRefreshLayout;
import cn.selnevik.view.cjj.MaterialRefreshListener;
import cn.selnevik.view.utils.ZgqbLogger;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;
import util.TimeUtil;

public class MyOrderActivity extends BaseActivity implements IMyOrderActivity {


    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.listview)
    RecyclerView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;


    private MyOrderPresenter mPresenter;

    private MyOrderAdapter2 adapter;
    private int pageNum = 1;
    private boolean canLoadMore = true;
    private boolean refresh = true;
    private List<OrderProData> datalist = new ArrayList<>();
    private int lastOrderStatus = 0;

    /**
     * Holds the dialog most recently built by showDialog; its listeners read this field when
     * clicked, so they dismiss whichever dialog it refers to at that moment.
     */
    public AlertDialog msgdlg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // mPresenter is set before super.onCreate because initView ends with getData, which calls
        // into it, so the presenter must exist by the time initView runs.
        mPresenter = new MyOrderPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        LayoutInflater.from(this).inflate(R.layout.head_view_null, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(layoutManager);

        listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int scrollY = 0;
                // With no children, scrollY stays 0, so an empty list also finishes the refresh.
                // Otherwise scrollY is the first visible child's top, for example -40 while
                // scrolled down and 0 at the top.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    int firstPosition = 0;
                    scrollY = recyclerView.getChildAt(firstPosition).getTop();
                }

                // 列表回到顶部时结束下拉刷新
                if (scrollY >= 0) {
                    refreshRoot.finishRefresh();
                }


            }
        });


        adapter = new MyOrderAdapter2(this);
        listview.setAdapter(adapter);
        adapter.setOnMyItemClickListener(new MyOrderAdapter2.OnMyItemClickListener() {
            @Override
            public void myClick(View v, int pos) {
                ZgqbLogger.log(pos + "");
                // pos indexes datalist, which getDataSuccess fills in step with the adapter; only
                // statuses 2 and 5 open the transfer dialog, and other taps are ignored.
                if (datalist.get(pos).getStatus() == 2 || datalist.get(pos).getStatus() == 5) {
                    if (!ButtonClickUtil.isFastDoubleClick(1)) {
                        showDialog(datalist.get(pos).getId(), datalist.get(pos).getCapital());
                    }
                }
            }

            @Override
            public void mLongClick(View v, int pos) {

            }
        });
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                canLoadMore = true;
                refresh = true;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Moves to the next page before requesting it; getDataSuccess compares this value
                // with totalPage.
                pageNum++;
                refresh = false;
                getData();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                // Re-applies canLoadMore after the layout's own finish handling, so load-more
                // stays off past the last page.
                refreshRoot.setLoadMore(canLoadMore);
            }
        });

        getData();
    }

    @Override
    public void initData() {

    }


    @Override
    public void initTitle() {
        title.setBTitle("我的订单");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {
        if (refreshRoot != null) {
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
    public void getData() {
        mPresenter.getProData(this, pageNum);
    }

    @Override
    public void getDataSuccess(List<OrderProData> datas, int totalPage) {
        ZgqbLogger.log(totalPage + "    " + pageNum);
        // A null or empty page only shows the empty image; rows already in the adapter and
        // datalist stay, even on a refresh.
        if (datas == null || datas.size() <= 0) {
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


        // Example: pageNum 2 with totalPage 2 disables load-more, and so does pageNum 1 with
        // totalPage 0.
        if (pageNum >= totalPage) {
            canLoadMore = false;
            refreshRoot.setLoadMore(false);
        }
    }

    /**
     * Builds the confirmation dialog from a custom layout and shows price formatted by
     * StrUtils.formatAmountClearZero. id is captured for the transfer request made on confirm.
     */
    public void showDialog(final long id, double price) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RegisterSuccessDialogTheme);

        View view = LayoutInflater.from(this).inflate(R.layout.comfirm_trans_show_dialog, null);
        builder.setView(view);
        Button ok = (Button) view.findViewById(R.id.ok);

        TextView transNum = (TextView) view.findViewById(R.id.trans_num);
        TextView agreement = (TextView) view.findViewById(R.id.agreement_textview);

        ImageView cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        transNum.setText("转让金额：" + StrUtils.formatAmountClearZero(price) + "元");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unless this is a fast repeat tap, it shows progress, requests the transfer and
                // closes the dialog. The progress stays until doTransSuccess or doTransFailed
                // hides it.
                if (!ButtonClickUtil.isFastDoubleClick()) {
                    showProgress("转让中....");
                    doTrans(id);
                    msgdlg.dismiss();
                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgdlg.dismiss();
            }
        });
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer("http://gateway.example:8888/Api-App/page/transAgreement");
                // Adds today's date from TimeUtil and the realname stored in SPUtils as query
                // parameters, then opens the page in PngWebViewActivity with the given title.
                sb.append("?borrowTime=" + TimeUtil.getStrTimeYMD("" + System.currentTimeMillis()))
                        .append("&realname=" + SPUtils.get(MyOrderActivity.this, "realname", ""));
                Intent intent = new Intent(MyOrderActivity.this, PngWebViewActivity.class);
                intent.putExtra("html_title", "商品转让协议书");
                intent.putExtra("html_url", sb.toString());
                startActivity(intent);
            }
        });
        // The field is replaced before show, so the listeners above dismiss this dialog.
        msgdlg = null;
        msgdlg = builder.create();
        msgdlg.setCancelable(false);
        msgdlg.setCanceledOnTouchOutside(true);
        msgdlg.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyOrderActivity"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Umeng page visit opened in onResume under the same name.
        MobclickAgent.onPageEnd("MyOrderActivity");
    }

    @Override
    public void doTrans(long id) {
        mPresenter.doTrans(this, id);
    }

    @Override
    public void doTransSuccess() {
        // Reloads from page 1 as a pull-down does, then hides the progress shown when ok was
        // tapped.
        pageNum = 1;
        canLoadMore = true;
        refresh = true;
        getData();
        hideProgress();
    }

    @Override
    public void doTransFailed() {
        // Only the progress is hidden; the list is left as it was.
        hideProgress();
    }
}
