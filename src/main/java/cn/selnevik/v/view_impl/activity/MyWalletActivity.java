/*
 * Shows the wallet screen: the remaining credit, the amount due, and a repay button that opens
 * BankPayActivity. initData asks MyWalletPresenter for account info, and getUserInfoSuccess stores
 * the repay id and order status, which repayCheck reads before a repayment may start. The back
 * button, the repay button and the bill row all go through onClick.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.presenter.MyWalletPresenter;
import cn.selnevik.v.view_interface.IMyWalletActivity;
import cn.selnevik.view.MyToast;

import com.umeng.analytics.MobclickAgent;

import util.ButtonClickUtil;
import util.NumberUtils;
import util.StrUtils;

public class MyWalletActivity extends BaseActivity implements IMyWalletActivity {

    /**
     * Order status from account info; repayCheck refuses repayment when it is 4.
     */
    private int lastOrderStatus;
    @Bind(R.id.left_btn)
    ImageView leftBtn;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_repay_count)
    TextView tvRepayCount;
    @Bind(R.id.repay_button)
    Button repayButton;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.bill_count)
    TextView billCount;
    @Bind(R.id.bill_lay)
    RelativeLayout billLay;
    @Bind(R.id.iv4)
    ImageView iv4;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.inprove_lay)
    RelativeLayout inproveLay;

    private MyWalletPresenter mPresenter;

    /**
     * Repayment id from account info; it stays 0 until that arrives, and repayCheck treats 0 or
     * less as nothing to repay.
     */
    private long repayId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mPresenter = new MyWalletPresenter();
        mPresenter.attachView(this);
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

    }

    @Override
    public void showMessage(String str) {
        if (!"".equals(str)) {
            MyToast.toast(str);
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
        if (uai != null) {
            lastOrderStatus = uai.getLastOrderStatus();
            repayId = uai.getRepayId();
            // Remaining limit is credit minus used money; for example, credit 5000 and used 1200.5
            // give 3799.5, which formatTwo then renders.
            double lessLimit = NumberUtils.parseDouble(uai.getCreditMoney()) - NumberUtils.parseDouble(uai.getUsedMoney());
            tvCount.setText(StrUtils.formatTwo(lessLimit));
            // The due text and the unbilled-bill text both come from getShouldRepayMoney.
            tvRepayCount.setText("待还金额" + StrUtils.formatTwo(NumberUtils.parseDouble(uai.getShouldRepayMoney())) + "元");
            billCount.setText("未出账单" + StrUtils.formatTwo(NumberUtils.parseDouble(uai.getShouldRepayMoney())) + "元");
        }
    }

    @Override
    public void doRepay() {
        // repayId is passed as a string extra, so 42 arrives as "42".
        startActivity(new Intent(this, BankPayActivity.class).putExtra("repayId", repayId + ""));
    }

    @Override
    public void doRepaySuccess() {
        // Both repay callbacks only hide the progress indicator; the payment itself is started
        // through BankPayActivity.
        hideProgress();
    }

    @Override
    public void doRepayFailed() {
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyWalletActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyWalletActivity");
    }

    @OnClick({R.id.left_btn, R.id.repay_button, R.id.bill_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.repay_button:
                // Repayment starts only when repayCheck passes and the tap is not a fast repeat.
                if (repayCheck()) {
                    if (!ButtonClickUtil.isFastDoubleClick(1)) {
                        doRepay();
                    }
                }
                break;

            case R.id.bill_lay:
                Intent intent = new Intent(this, MyBillActivity.class);
                startActivity(intent);
                break;
        }
    }

    public boolean repayCheck() {
        // Example: repayId 7 with status 4 shows the transfer-in-progress toast and returns false,
        // repayId 0 shows the nothing-due toast, and repayId 7 with any other status returns true.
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
