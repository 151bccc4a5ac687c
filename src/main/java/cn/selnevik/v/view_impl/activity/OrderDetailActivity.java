/*
 * Shows one product's details for the id passed in the launching intent, and lets the user go on
 * to payment only while no unfinished order exists. initData asks OrderDetailPresenter for the
 * product and for the user's account. The presenter answers through getDataSuccess and
 * getUserInfoSuccess, which fill price, creditMoney and lastOrderStatus. onClick hands those three
 * values, with id, to OrderPayActivity, so they are whatever the callbacks had set at the moment
 * of the tap.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.ProData;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.presenter.OrderDetailPresenter;
import cn.selnevik.v.view_interface.IOrderDetailActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.ZgqbLogger;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import util.StrUtils;

public class OrderDetailActivity extends BaseActivity implements IOrderDetailActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_mount)
    TextView tvMount;
    @Bind(R.id.buy_count)
    TextView buyCount;
    @Bind(R.id.buy_return)
    TextView buyReturn;
    @Bind(R.id.buy_getWay)
    TextView buyGetWay;
    @Bind(R.id.buy_channer)
    TextView buyChanner;
    @Bind(R.id.room_count)
    TextView roomCount;
    @Bind(R.id.use_info)
    TextView useInfo;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_mount2)
    TextView tvMount2;
    @Bind(R.id.submit)
    Button submit;


    private Intent mIntent;
    private Long id;

    private OrderDetailPresenter mPresenter;

    /**
     * These defaults hold until the presenter callbacks arrive. With lastOrderStatus still 0, a
     * tap on submit already goes to payment, carrying credit "0" and an empty price.
     */
    private String creditMoney = "0";
    private String price = "";

    private int lastOrderStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so any view access the
        // base class makes during creation finds bound views.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mPresenter = new OrderDetailPresenter();
        mPresenter.attachView(this);

        mIntent = getIntent();
        // A missing extra yields 0, which is boxed into the Long field.
        id = mIntent.getLongExtra("id", 0);


    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getData();
        getUserInfo();
    }

    @Override
    public void getUserInfo() {
        mPresenter.getUserInfo(this);
    }

    @Override
    public void getUserInfoFaile() {

    }

    @Override
    public void getUserInfoSuccess(UserAccountInfo userAccountInfo) {
        // A null account leaves the defaults and the button state unchanged.
        if (userAccountInfo != null) {
            creditMoney = userAccountInfo.getCreditMoney();
            lastOrderStatus = userAccountInfo.getLastOrderStatus();

            ZgqbLogger.log("" + lastOrderStatus);

            // Status 0 is the only value that enables submit. Any other value disables it and
            // shows the unfinished-order label.
            if (lastOrderStatus == 0) {
                submit.setText("提交订单");
                submit.setEnabled(true);

            } else {
                submit.setText("您有未完成订单");
                submit.setEnabled(false);
            }


        }
    }

    @Override
    public void initTitle() {
        title.setBTitle("订单详情");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // An empty message shows no toast.
        if (!"".equals(message)) MyToast.toast(message);
    }

    @Override
    public void getData() {
        ZgqbLogger.log("111111111");
        mPresenter.getPro(this, id);
    }

    @Override
    public void getDataSuccess(ProData proData) {
        if (proData != null) {

            Glide.with(this).load("http://api.example:8888/Api-App/image/" + proData.getDetailImg())
                    .asBitmap().fitCenter()
                    .placeholder(R.drawable.default_icon).error(R.drawable.default_icon)
                    .into(ivIcon);
            // The formatted price is kept in a field because onClick forwards it as the "price"
            // parameter.
            price = StrUtils.formatAmountClearZero(proData.getPrice());

            tvMount.setText("¥" + price);
            // The raw price string is parsed here, so a non-numeric value throws
            // NumberFormatException before tvInfo is set.
            tvMount2.setText("¥" + StrUtils.formatTwo(Double.valueOf(proData.getPrice())));
            tvInfo.setText("                  " + proData.getName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name, so the analytics can pair them into
        // one visit.
        MobclickAgent.onPageStart("OrderDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderDetailActivity");
    }

    @OnClick(R.id.submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The status is checked again on tap, so the button's enabled state is not the
                // only guard.
                if (lastOrderStatus == 0) {
                    // finish() runs before the parameters are queued, so this screen is gone once
                    // the payment screen opens.
                    finish();
                    getOperation().addParameter("id", id);
                    getOperation().addParameter("creditMoney", creditMoney);
                    getOperation().addParameter("price", price);
                    getOperation().forward(OrderPayActivity.class);
                } else {
                    MyToast.toast("您有尚未完成的订单");
                }

                break;
        }
    }

}
