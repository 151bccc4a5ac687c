/*
 * Shows the user's transfer records in a paged, pull-to-refresh list, with a header that describes
 * any transfer in progress, and lets the user start a transfer from a confirmation dialog.
 * initView builds the header and the refresh listener and calls getData, which asks
 * MyTransPresenter for one page. getDataSuccess fills or extends the list and then requests
 * account info, and that callback decides the header state. pageNum, refresh and canLoadMore are
 * shared by the listener callbacks and the success handlers, so refresh is set before each getData
 * to tell finishRefresh and getDataSuccess which kind of load finished.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.adapter.MyTransAdapter;
import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.presenter.MyTransPresenter;
import cn.selnevik.v.view_interface.IMyTransActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.cjj.MaterialRefreshLayout;
import cn.selnevik.view.cjj.MaterialRefreshListener;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;
import util.TimeUtil;

public class MyTransActivity extends BaseActivity implements IMyTransActivity {

    @Bind(R.id.title)
    TitleView title;

    private MyTransAdapter adapter;
    private ImageView ivIcon;
    private TextView tvInfo;
    private TextView tvTrans;
    private LinearLayout llTrans;
    private RelativeLayout rlTransEmpty;
    private MyTransPresenter mPresenter;

    /**
     * Page being requested, starting at 1; a pull-down resets it to 1 and a load-more increments
     * it before getData runs.
     */
    private int pageNum = 1;
    /**
     * Order id taken from the latest account info and sent by doTrans; it stays 0 until
     * getUserInfoSuccess sets it.
     */
    private long id = 0;
    /**
     * Cleared once a page at or past totalPage arrives; onfinish reapplies it to the refresh
     * layout, and only a pull-down or a successful transfer sets it again.
     */
    private boolean canLoadMore = true;
    /**
     * True when the current load replaces the list and false when it appends a page; finishRefresh
     * and getDataSuccess both read it.
     */
    private boolean refresh = true;
    private boolean currentFlag = false;//是否有进行中的交易,true,有,false:没有
    private boolean transFlag = false;//通过列表判断是否有转让记录
    /**
     * Formatted price of the current product, shown in the confirm dialog; it stays empty unless
     * lastOrderStatus is 2 or 5.
     */
    private String price = "";

    private List<BorrowRecordEntity> datalist = new ArrayList<>();
    /**
     * Status copied from account info: 5 changes the button label, and 2 or 5 show the in-progress
     * panel.
     */
    private int lastOrderStatus = 0;

    @Bind(R.id.emptyInfo)
    TextView tvEmptyInfo;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.empty_image_view)
    RelativeLayout emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;
    private TextView tvTransInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_trans);
        // The views are bound and the presenter is attached before super.onCreate, so both are in
        // place for anything the base onCreate calls.
        ButterKnife.bind(this);
        mPresenter = new MyTransPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The header holds the in-progress panel, its empty panel and the records caption; it is
        // added to the list near the end of initView.
        View header = LayoutInflater.from(this).inflate(R.layout.head_view_trans, null);
        tvTransInfo = (TextView) header.findViewById(R.id.tv_transInfo);
        ivIcon = (ImageView) header.findViewById(R.id.iv_icon);
        tvInfo = (TextView) header.findViewById(R.id.tv_info);
        tvTrans = (TextView) header.findViewById(R.id.tv_trans);
        llTrans = (LinearLayout) header.findViewById(R.id.ll_trans);
        rlTransEmpty = (RelativeLayout) header.findViewById(R.id.rl_transEmpty);
        tvTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are filtered before the confirmation dialog opens.
                if (!ButtonClickUtil.isFastDoubleClick(1)) {
                    showDialog();

                }

            }
        });


        adapter = new MyTransAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down restarts from page 1 and re-enables load-more, so a list that
                // reached its last page can page again.
                pageNum = 1;
                canLoadMore = true;
                refresh = true;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the next page and marks the load as an append.
                pageNum += 1;
                refresh = false;
                getData();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                // Reapplying canLoadMore after each finish keeps load-more off once the last page
                // has arrived.
                refreshRoot.setLoadMore(canLoadMore);
            }

        });
        listview.addHeaderView(header);
        // Loads the first page as soon as the views are ready.
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("我的转让");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {
        // The null check covers callbacks that arrive while refreshRoot is unbound; refresh
        // selects which of the two indicators to stop.
        if (refreshRoot != null) {
            if (refresh) {
                refreshRoot.finishRefresh();
            } else {
                refreshRoot.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void showMessage(String str) {
        // Empty messages are dropped rather than shown as a blank toast.
        if (!"".equals(str)) {
            MyToast.toast(str);
        }

    }

    @Override
    public void getData() {
        mPresenter.getBorrowRecord(this, pageNum);
    }

    @Override
    public void getDataSuccess(List<BorrowRecordEntity> ls, int totalPage) {
        // Account info is requested on every successful page load; its callback reads the
        // transFlag value set below.
        getUserInfo();
        if (ls != null && ls.size() > 0) {
            tvTransInfo.setVisibility(View.VISIBLE);
            transFlag = true;
            emptyImageView.setVisibility(View.GONE);
            // A refresh makes ls itself the new datalist, so later appends add to that same list
            // object; a load-more appends to both the adapter and datalist.
            if (refresh) {
                adapter.setItems(ls);
                datalist = ls;
            } else {
                adapter.addItems(ls);
                datalist.addAll(ls);
            }
            adapter.notifyDataSetChanged();
        } else {
            transFlag = false;
            tvEmptyInfo.setText("暂无转让记录");
            emptyImageView.setVisibility(View.VISIBLE);
        }
        // Example: with totalPage 3, the third page turns load-more off; with totalPage 1 or 0,
        // the first page already does.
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
    public void getUserInfoSuccess(UserAccountInfo uai) {
        // Status 2 or 5 shows the current product and its price; any other status hides the panel,
        // showing the empty header panel when records exist and the full empty view when none do.
        if (uai != null) {
            lastOrderStatus = uai.getLastOrderStatus();
            id = uai.getOrderId();
            if (lastOrderStatus == 5) {
                tvTrans.setText("再次转让");
            } else {
                tvTrans.setText("立即转让");
            }
            if (lastOrderStatus == 2 || lastOrderStatus == 5) {
                UserAccountInfo.CurrentProductEntity proEntity = uai.getCurrentProduct();
                // price is kept for showDialog, so the dialog shows the amount from the most
                // recent account info.
                price = StrUtils.formatAmountClearZero2(proEntity.getPriceRec());
                currentFlag = true;
                llTrans.setVisibility(View.VISIBLE);
                rlTransEmpty.setVisibility(View.GONE);
                tvTransInfo.setVisibility(View.VISIBLE);
                // The product picture is loaded from the image path plus getBigPic, with
                // default_icon shown while loading and on error.
                Glide.with(this).load("http://gateway.example:8888/Api-App/image/" + proEntity.getBigPic()).asBitmap().fitCenter()
                        .placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(ivIcon);
                tvInfo.setText(proEntity.getName());
            } else {
                currentFlag = false;
                if (transFlag) {
                    llTrans.setVisibility(View.GONE);
                    rlTransEmpty.setVisibility(View.VISIBLE);
                } else {
                    llTrans.setVisibility(View.GONE);
                    rlTransEmpty.setVisibility(View.GONE);
                    tvTransInfo.setVisibility(View.GONE);
                    emptyImageView.setVisibility(View.VISIBLE);

                    tvEmptyInfo.setText("暂无记录");
                }
            }
        }
    }

    @Override
    public void doTrans() {
        // Sends the order id from the last account info, which is 0 if no account info has
        // arrived.
        mPresenter.doTrans(this, id);
    }

    @Override
    public void doTransSuccess() {
        hideProgress();
        msgdlg.dismiss();
        // Resets paging as a pull-down does, so the list and, through getDataSuccess, the header
        // reload from page 1.
        pageNum = 1;
        canLoadMore = true;
        refresh = true;
        getData();
    }

    @Override
    public void doTransFailed() {
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same name, so each visible
        // period is reported as a pair.
        MobclickAgent.onPageStart("MyTransActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyTransActivity");
    }

    /**
     * Dialog built by the latest showDialog call; each call replaces it, and its buttons and
     * doTransSuccess dismiss it.
     */
    public AlertDialog msgdlg;

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.comfirm_trans_show_dialog, null);
        builder.setView(view);

        final Button ok = (Button) view.findViewById(R.id.ok);
        TextView transNum = (TextView) view.findViewById(R.id.trans_num);
        TextView agreement = (TextView) view.findViewById(R.id.agreement_textview);
        ImageView cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        // The amount comes from price, which is empty while no product is in progress.
        transNum.setText("转让金额：" + price + "元");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator shows before doTrans, and the dialog closes right away
                // without waiting for the result.
                if (!ButtonClickUtil.isFastDoubleClick()) {
                    showProgress("转让中....");
                    doTrans();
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
                // Builds the agreement page address, with today's date and the realname stored
                // through SPUtils as query parameters, and opens it in PngWebViewActivity with a
                // page title.
                StringBuffer sb = new StringBuffer("http://gateway.example:8888/Api-App/page/transAgreement");
                String time = TimeUtil.getStrTimeYMD(System.currentTimeMillis() + "");
                sb.append("?borrowTime=" + time).append("&realname=" + SPUtils.get(MyTransActivity.this, "realname", ""));
                Intent mIntent = new Intent(MyTransActivity.this, PngWebViewActivity.class);
                mIntent.putExtra("html_title", "商品转让协议书");
                mIntent.putExtra("html_url", sb.toString());
                startActivity(mIntent);
            }
        });

        msgdlg = null;
        msgdlg = builder.create();
        // Back cannot cancel the dialog, but a touch outside it still closes it.
        msgdlg.setCancelable(false);
        msgdlg.setCanceledOnTouchOutside(true);
        msgdlg.show();
    }

}
