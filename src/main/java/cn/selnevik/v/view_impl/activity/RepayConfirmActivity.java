/*
 * Shows a repayment confirmation screen. It reads the amount and repay id from the launching
 * intent, asks the presenter for the user's bank card, and shows the bank name, the card's last
 * four digits and the card phone number. Pressing submit asks the presenter to repay. The
 * presenter reports back through the success or failure callbacks. Success closes the screen, and
 * failure closes it and opens RepayStateActivity with the same repay id.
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
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.presenter.RepayConfirmPresenter;
import cn.selnevik.v.view_interface.IRepayConfirmView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import com.umeng.analytics.MobclickAgent;

import util.ButtonClickUtil;
import util.Tool;

public class RepayConfirmActivity extends BaseActivity implements IRepayConfirmView {

    @Bind(R.id.title) TitleView title;
    @Bind(R.id.repay_amount) TextView repayAmount;
    @Bind(R.id.bank) TextView bank;
    @Bind(R.id.phone_num) TextView phoneNum;
    @Bind(R.id.submit) Button submit;

    private RepayConfirmPresenter presenter;

    private String repayNum;
    private String repayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repay_confirm);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and both values are used as they are.
        repayNum = intent.getStringExtra("repayNum");
        repayId = intent.getStringExtra("repayId");

        // The presenter must be attached before getBankInfo below, which calls it.
        presenter = new RepayConfirmPresenter();
        presenter.attachView(this);

        getBankInfo();
        repayAmount.setText(repayNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RepayConfirmActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RepayConfirmActivity");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("我要还款");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        // Empty messages are skipped, so no blank toast appears.
        if (!"".equals(msg)) {
            MyToast.toast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress indicator that is still showing when the screen is destroyed.
        hideProgress();
    }

    @OnClick(R.id.submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // This check runs on top of the binder's debouncing, and it guards both the
                // progress dialog and the repay request.
                if (!ButtonClickUtil.isFastDoubleClick(1L)) {
                    showProgress("还款中....");
                    doRepay();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getBankInfo() {
        presenter.getUserBankInfo(this);
    }

    @Override
    public void getBankInfoSuccess(UserBankInfo userBankInfo) {
        if (userBankInfo != null) {
            String bno = userBankInfo.getCardNo();
            // Shows the bank name with the last four card digits. For example, card number
            // 6222021234567890 gives the bank name followed by ":尾号7890".
            bank.setText(userBankInfo.getBankName() + ":尾号" + bno.substring(bno.length() - 4, bno.length()));
            phoneNum.setText(Tool.disnumber(userBankInfo.getCardMobile()));
        }
    }

    @Override
    public void doRepay() {
        // Uses the repay id taken from the intent in onCreate.
        presenter.doRepay(this, repayId);
    }

    @Override
    public void doRepaySuccess() {
        finish();
        hideProgress();
    }

    @Override
    public void doRepayFailed() {
        hideProgress();
        finish();
        // The repay id is added before forward so that RepayStateActivity receives it.
        getOperation().addParameter("repayId", repayId);
        getOperation().forward(RepayStateActivity.class);
    }
}
