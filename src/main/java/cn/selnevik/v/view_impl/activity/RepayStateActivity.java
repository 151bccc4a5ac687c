/*
 * Shows a repayment status screen and lets the user pick one of three payment options before
 * moving on to a payment screen. onCreate binds the views, attaches a new RepayStatePresenter to
 * this view, reads repayId from the intent and asks the presenter for the user's bank info. The
 * presenter answers through the IRepayStateView callbacks such as getBankInfoSuccess and
 * getBorrowProgressSuccess. Listeners set in initView keep the three toggles mutually exclusive,
 * and submitConfirm routes on whichever toggle is checked. A Handler carries a delayed progress
 * poll, which onDestroy cancels.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BankRepayEntity;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.presenter.RepayStatePresenter;
import cn.selnevik.v.view_interface.IRepayStateView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.AppManager;

import com.umeng.analytics.MobclickAgent;

import util.ButtonClickUtil;

public class RepayStateActivity extends BaseActivity implements IRepayStateView{
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.iv_state)
    ImageView ivState;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.check_bank)
    ToggleButton checkBank;
    @Bind(R.id.rl_bank)
    RelativeLayout rlBank;
    @Bind(R.id.iv_alpay)
    ImageView ivAlpay;
    @Bind(R.id.tv_alipay)
    TextView tvAlipay;
    @Bind(R.id.check_alipay)
    ToggleButton checkAlipay;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.iv_wechat)
    ImageView ivWechat;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.check_wechat)
    ToggleButton checkWechat;
    @Bind(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    private RepayStatePresenter presenter;

    /**
     * Empty string rather than null when the intent has no repayId extra; it is passed as-is to
     * doRepay and to the next payment screens.
     */
    private String repayId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, which otherwise throws. The views
        // are bound before super.onCreate, so the fields are already set while the base class's
        // onCreate runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repay_state);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new RepayStatePresenter();
        presenter.attachView(this);

        if (getIntent().getStringExtra("repayId") != null) {
            repayId = getIntent().getStringExtra("repayId");
        }
        // Registered with AppManager here and removed again in onDestroy through finishActivity.
        AppManager.getAppManager().addActivity(this);

        getBankInfo();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RepayStateActivity");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RepayStateActivity");
    }
    /**
     * Starts false, so the first initData call only arms it.
     */
    boolean flag = false;
    @Override
    public void initData() {
        // The first call is skipped; later calls check the progress now and again after 5 seconds
        if (flag) {
            getBorrowProgress();
            // The delayed poll goes through handler so that onDestroy can drop it. For example, if
            // the user leaves the screen 2 seconds after this call, the 5-second check never runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    getBorrowProgress();
                }
            }, 5000);
        }
        flag = true;
    }

    @Override
    public void initView() {
        // Each toggle clears the other two only when it becomes checked. The nested
        // setChecked(false) calls fire those toggles' listeners with isChecked false, which do
        // nothing, so there is no loop. Unchecking a toggle by tapping it leaves all three off.
        checkBank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkAlipay.setChecked(false);
                    checkWechat.setChecked(false);
                }
            }
        });
        checkAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBank.setChecked(false);
                    checkWechat.setChecked(false);
                }
            }
        });
        checkWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBank.setChecked(false);
                    checkAlipay.setChecked(false);
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("还款状态");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
        // Removes every pending callback, including the delayed getBorrowProgress posted by
        // initData, so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void getBankInfo() {
        presenter.getUserBankInfo(this);
    }

    @Override
    public void getBankInfoSuccess(UserBankInfo userBankInfo) {
        if (userBankInfo!=null){
            String bno = userBankInfo.getCardNo();
            // Uses the last four characters of the card number; a number ending in 1234 shows
            // (1234) in both tvInfo and tvBank.
            tvInfo.setText("您的尾号(" + bno.substring(bno.length() - 4, bno.length()) + ")"
                    + userBankInfo.getBankName() + "余额不足");
            tvBank.setText(userBankInfo.getBankName() + "(" + bno.substring(bno.length() - 4, bno.length()) + ")");
        }
    }

    @Override
    public void doRepay() {
        presenter.doRepay(this, repayId);
    }

    @Override
    public void doRepaySuccess(BankRepayEntity bankRepayEntity) {

    }

    @Override
    public void doRepayFailed() {

    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void getBorrowProgress() {
        presenter.getBorrowProgress(this);
    }
    @Override
    public void getBorrowProgressSuccess(BorrowProgressInfo info) {
        // The screen closes with a toast only when data is present and status equals 7; any other
        // status leaves it open.
        if (info.getData()!=null){
            if(info.getStatus()== 7){
                finish();
                MyToast.toast("支付成功");
            }
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // Empty messages produce no toast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick({R.id.submit, R.id.rl_bank, R.id.rl_alipay, R.id.tv_phone, R.id.check_bank, R.id.check_wechat, R.id.rl_wechat, R.id.check_alipay})
    public void onViewClicked(View view) {
        // Clicks on the three check toggles also arrive here but match no case. The toggle has
        // already flipped itself before the click is delivered, and the initView listeners clear
        // the others.
        switch (view.getId()) {
            case R.id.submit:
                // submitConfirm runs only when ButtonClickUtil.isFastDoubleClick(1) returns false,
                // in addition to the binder's debouncing.
                if (!ButtonClickUtil.isFastDoubleClick(1)) {
                    submitConfirm();
                }
                break;
            // Tapping a row always leaves its toggle checked, unlike tapping the toggle itself,
            // which can uncheck it.
            case R.id.rl_bank:
                checkBank.setChecked(true);
                checkAlipay.setChecked(false);
                checkWechat.setChecked(false);
                break;
            case R.id.rl_alipay:
                checkBank.setChecked(false);
                checkAlipay.setChecked(true);
                checkWechat.setChecked(false);
                break;
            case R.id.rl_wechat:
                checkBank.setChecked(false);
                checkAlipay.setChecked(false);
                checkWechat.setChecked(true);
                break;
            case R.id.tv_phone:
                // ACTION_DIAL opens the dialer with the contact_tel number filled in and does not
                // place the call itself.
                Uri uri = Uri.parse("tel:" + getString(R.string.contact_tel));
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(dialIntent);
                break;
        }
    }

    /**
     * Checks the toggles in a fixed order: bank, then alipay, then wechat. repayId is forwarded to
     * BankPayActivity or EbjPayActivity, and a toast asks for a payment method when none is
     * checked.
     */
    private void submitConfirm() {
        if (checkBank.isChecked()) {
            startActivity(new Intent(this, BankPayActivity.class).putExtra("repayId", repayId));
        } else if (checkAlipay.isChecked()) {
            startActivity(new Intent(this, EbjPayActivity.class).putExtra("repayId", repayId));
        } else if (checkWechat.isChecked()) {

        } else {
            MyToast.toast("请选择支付方式");
        }
    }
}
