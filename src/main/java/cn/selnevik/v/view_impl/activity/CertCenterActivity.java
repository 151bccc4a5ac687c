/*
 * Shows whether the identity, personal and phone certifications are done, and lets the user open
 * each one or activate the credit line. initData runs on every resume, so the marks and the
 * account state refresh after returning from any certification screen. The phone screen also
 * triggers a refresh through its result. Activation is a chain: agreement check, then
 * checkComplete with a progress dialog, then on success activeBaitiao, then on success a message
 * and getUserInfo. A freeze countdown from the auth info hides the timer or disables the OK button
 * until it ends.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BorrowAgreementInfo;
import cn.selnevik.m.respEntity.BorrowInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.presenter.CertCenterPresenter;
import cn.selnevik.v.view_interface.ICertCenterView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import util.NumberUtils;

/**
 * 认证中心: identity, personal and phone certification, then the credit line (白条) activation.
 */
public class CertCenterActivity extends BaseActivity implements ICertCenterView {

    /** Request code of the phone certification screen, which answers with result 2. */
    private static final int PHONE_CERT = 1;

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.id_mark)
    TextView idMark;
    @Bind(R.id.id_cert_lay)
    RelativeLayout idCertLay;
    @Bind(R.id.p_mark)
    TextView pMark;
    @Bind(R.id.person_cert_lay)
    RelativeLayout personCertLay;
    @Bind(R.id.phone_mark)
    TextView phoneMark;
    @Bind(R.id.phone_cert_lay)
    RelativeLayout phoneCertLay;
    @Bind(R.id.ok_button)
    Button okButton;
    @Bind(R.id.s1)
    TextView s1;
    @Bind(R.id.day)
    TextView day;
    @Bind(R.id.s0)
    TextView s0;
    @Bind(R.id.hour)
    TextView hour;
    @Bind(R.id.s2)
    TextView s2;
    @Bind(R.id.minute)
    TextView minute;
    @Bind(R.id.s3)
    TextView s3;
    @Bind(R.id.second)
    TextView second;
    @Bind(R.id.s4)
    TextView s4;
    @Bind(R.id.timer_lay)
    LinearLayout timerLay;
    @Bind(R.id.agreement_checkbox)
    ToggleButton agreementCheckbox;
    @Bind(R.id.agreement_label_textview)
    TextView agreementLabelTextview;
    @Bind(R.id.agreement_textview)
    TextView agreementTextview;

    private CertCenterPresenter presenter;
    /**
     * Set from the ID-card real-name item and passed to IdentityInfoActivity as the "flag"
     * parameter.
     */
    private boolean idFlag;
    /**
     * Set from the phone-number item and passed to PhoneApproveActivity as the "phoneCertFlag"
     * extra.
     */
    private boolean phoneFlag;
    /**
     * At most one countdown exists at a time. startFreezeTimer cancels the old one before making a
     * new one, and onDestroy cancels it so onTick no longer writes to the views.
     */
    private CountDownTimer freezeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate because the base onCreate runs initView, which
        // uses the toggle and the timer layout.
        setContentView(R.layout.activity_cert_center);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new CertCenterPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initTitle() {
        title.setBTitle("认证中心");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
        // The agreement starts accepted. The dialog's 同意 button sets it again if the user turns it
        // off.
        agreementCheckbox.setChecked(true);
        // The timer row stays hidden until startFreezeTimer finds time left.
        timerLay.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        getUserAuthInfo();
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (freezeTimer != null) {
            freezeTimer.cancel();
        }
        hideProgress();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_cert_lay:
                getOperation().addParameter("flag", idFlag);
                getOperation().forward(IdentityInfoActivity.class);
                break;
            case R.id.person_cert_lay:
                getOperation().forward(PersonalInfoActivity.class);
                break;
            case R.id.phone_cert_lay:
                startActivityForResult(new Intent(this, PhoneApproveActivity.class)
                        .putExtra("phoneCertFlag", phoneFlag), PHONE_CERT);
                break;
            case R.id.agreement_textview:
                getborrowAgreementInfo();
                break;
            case R.id.ok_button:
                if (!agreementCheckbox.isChecked()) {
                    showMessage("请先阅读并同意《额度激活协议》");
                } else {
                    checkComplete();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and result code 2 must match; any other return relies on the
        // onResume refresh only.
        if (requestCode == PHONE_CERT && resultCode == 2) {
            getUserAuthInfo();
        }
    }

    @Override
    public void getUserAuthInfo() {
        presenter.getUserAuthInfo(this);
    }

    @Override
    public void getUserAuthInfoSuccess(UserAuthInfo entity) {
        UserAuthInfo.AuthReportsEntity reports = entity.getAuthReports();
        // The personal mark uses the living-place item alone, and only the identity and phone
        // flags are kept for passing on to their screens.
        idFlag = reports.getIDENTITY_INFORMATION().getItemList().getIDCARD_REALNAME().isAuthed();
        phoneFlag = reports.getPHONE_AUTH().getItemList().getPHONENUM_INFO().isAuthed();
        mark(idMark, idFlag);
        mark(pMark, reports.getPERSONEL_INFO().getItemList().getLIVING_PLACE().isAuthed());
        mark(phoneMark, phoneFlag);
        // A frozen line may be activated again only when its freeze time has passed.
        long now = NumberUtils.parseLong(entity.getCurrentTime());
        // The time left is the freeze time minus the server's current time when that parses to a
        // positive number, and minus the device clock otherwise. A freeze time that has already
        // passed gives zero or less.
        startFreezeTimer(entity.getBaitiaoFreezeTime() - (now > 0 ? now : System.currentTimeMillis()));
    }

    private void mark(TextView view, boolean done) {
        view.setText(done ? "已认证" : "未认证");
        view.setTextColor(ContextCompat.getColor(this, done ? R.color.tcolor_b2 : R.color.color_base));
    }

    private void startFreezeTimer(long left) {
        if (freezeTimer != null) {
            freezeTimer.cancel();
            freezeTimer = null;
        }
        // With no time left the timer row is hidden and the button is left in whatever state it
        // already has.
        if (left <= 0) {
            timerLay.setVisibility(View.GONE);
            return;
        }
        timerLay.setVisibility(View.VISIBLE);
        // The button stays disabled until onFinish runs.
        okButton.setEnabled(false);
        // Ticks come every 1000 ms, so the display changes once a second.
        freezeTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long ms) {
                // For example, ms 90,061,000 gives s 90,061. That shows day 1, hour 90061/3600 =
                // 25 % 24 = 1, minute 1501 % 60 = 1 and second 1.
                long s = ms / 1000;
                day.setText(String.valueOf(s / 86400));
                hour.setText(String.valueOf(s / 3600 % 24));
                minute.setText(String.valueOf(s / 60 % 60));
                second.setText(String.valueOf(s % 60));
            }

            @Override
            public void onFinish() {
                timerLay.setVisibility(View.GONE);
                okButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void getUserInfo() {
        presenter.getUserInfo(this);
    }

    @Override
    public void getUserInfoSuccess(UserAccountInfo entity) {
        // Only status 1 changes the button, showing the credit amount and disabling it. Other
        // statuses leave the button as it is.
        if (entity.getBorrowStatus() == 1) {
            okButton.setText("已激活，额度" + entity.getCreditMoney() + "元");
            okButton.setEnabled(false);
        }
    }

    @Override
    public void getUserInfoFaile() {
    }

    @Override
    public void checkComplete() {
        // The progress dialog lasts through both checkComplete and activeBaitiao. It is hidden by
        // either failure callback or by activation success.
        showProgress("激活中...");
        presenter.checkComplete(this);
    }

    @Override
    public void checkCompleteSuccess(BorrowInfo entity) {
        activeBaitiao();
    }

    @Override
    public void checkCompleteFaile() {
        hideProgress();
    }

    @Override
    public void activeBaitiao() {
        // No device fingerprint, push or location SDK is part of the app: those fields go empty.
        presenter.activeBaitiao(this, "", "", "", "", "");
    }

    @Override
    public void activeBaitiaoSuccess() {
        hideProgress();
        showMessage("额度激活成功");
        // Reloading the account makes the button switch to the activated text once the status
        // reads 1.
        getUserInfo();
    }

    @Override
    public void activeBaitiaoFaile() {
        hideProgress();
    }

    @Override
    public void getborrowAgreementInfo() {
        presenter.getBorrowAgreementInfo(this);
    }

    @Override
    public void getborrowAgreementInfoSuccess(BorrowAgreementInfo info) {
        // The borrower's details from the server are joined into the agreement text, one field per
        // line, with a fixed clause after a blank line.
        String text = "借款人：" + info.getName()
                + "\n身份证号：" + info.getIdCardNo()
                + "\n手机号码：" + info.getMobile()
                + "\n居住地址：" + info.getNormalAddress()
                + "\n单位地址：" + info.getCompanyAddress()
                + "\n收款银行卡：" + info.getBankName() + " " + info.getBankCardNo()
                + "\n\n借款人申请开通信用额度，同意本平台依据以上信息审核并授予额度，额度内的每笔借款按借款时约定的期限和费用还款。";
        new AlertDialog.Builder(this)
                .setTitle("额度激活协议")
                .setMessage(text)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agreementCheckbox.setChecked(true);
                    }
                })
                .show();
    }

    @Override
    public void needLogin() {
        // Any running progress dialog is closed before leaving for the login screen.
        hideProgress();
        getOperation().forward(LoginActivity.class);
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String msg) {
        // Only the empty string is filtered; any other message is toasted.
        if (!"".equals(msg)) {
            MyToast.toast(msg);
        }
    }
}
