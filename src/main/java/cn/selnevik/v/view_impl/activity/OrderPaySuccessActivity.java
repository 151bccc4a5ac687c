/*
 * Confirms a finished payment by showing the order amount passed in the intent, and offers two
 * ways onward: to MyOrderActivity or to MyTransActivity, each closing this screen first. The id
 * from the intent is kept for doTrans, which passes it to OrderSuccessPresenter. The presenter's
 * success and failure callbacks do nothing here.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.presenter.OrderSuccessPresenter;
import cn.selnevik.v.view_interface.IOrderSuccessActivity;
import cn.selnevik.view.TitleView;

import com.umeng.analytics.MobclickAgent;

public class OrderPaySuccessActivity extends BaseActivity implements IOrderSuccessActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.pay_way)
    TextView payWay;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.order_button)
    Button orderButton;
    @Bind(R.id.trans_button)
    Button transButton;


    private Intent mIntent;
    private Long id;
    private String price;


    private OrderSuccessPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_orderpay_success);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        mIntent = getIntent();
        // A missing id extra yields 0.
        id = mIntent.getLongExtra("id", 0);
        // A missing "price" extra gives null, which string concatenation shows as "null" in the
        // amount text.
        price = mIntent.getStringExtra("price");
        tvInfo.setText("订单金额：" + price + "元");
        mPresenter = new OrderSuccessPresenter();
        mPresenter.attachView(this);


    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }


    @Override
    public void initTitle() {
        title.setBTitle("订单支付成功");
        title.clickLeftGoBack(getWContext());
    }


    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderPaySuccessActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderPaySuccessActivity");
    }

    /**
     * Both branches call finish() first, so this screen is gone when the next one opens.
     */
    @OnClick({R.id.order_button, R.id.trans_button})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.order_button:
                finish();
                getOperation().forward(MyOrderActivity.class);

                break;
            case R.id.trans_button:
                finish();
                getOperation().forward(MyTransActivity.class);
                break;
        }
    }

    @Override
    public void doTrans() {
        // Sends the id read in onCreate, which is 0 if the intent carried none.
        mPresenter.doTrans(OrderPaySuccessActivity.this, id);
    }

    @Override
    public void doTransSuccess() {
    }

    @Override
    public void doTransFailed() {

    }
}
