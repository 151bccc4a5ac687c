/*
 * Reads the chosen loan from the intent and shows it, then asks the presenter for the payout card
 * and the fee breakdown. Submitting needs two things: the agreement toggle must be on, and
 * zmOpenid must be set. zmOpenid is set only after ZhimaShouquanActivity returns result 2 and the
 * follow-up authQuery succeeds. The agreement links fetch the borrower's details and open a page
 * whose address carries them as query parameters. doApply shows a progress dialog that
 * doApplyFinish hides, and doApplySuccess closes the screen.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.AuthZhimaInfo;
import cn.selnevik.m.respEntity.BorrowAgreementInfo;
import cn.selnevik.m.respEntity.BorrowFeeEntity;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.presenter.ApplyConfirmPresenter;
import cn.selnevik.v.view_interface.IApplyConfirmView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import util.ButtonClickUtil;
import util.NumberUtils;
import util.SPUtils;
import util.StrUtils;

/**
 * Confirms a loan chosen on ApplyFragment (extras borrowNum, feeNum, wholeNum, term): shows the
 * figures, the fee and the payout card, asks for the Zhima authorisation and the agreements, then
 * submits the application.
 */
public class ApplyConfirmActivity extends BaseActivity implements IApplyConfirmView {
    /** ZhimaShouquanActivity returns this result code once the callback page is reached. */
    private static final int ZHIMA_AUTHORISED = 2;
    /**
     * This is the page for agreement type 1. getborrowAgreementInfoSuccess appends the borrower,
     * loan and bank parameters to it.
     */
    private static final String AGREEMENT_URL = "http://docs.example:8888/loan/agreement.html";
    /**
     * This is the page for every agreement type other than 1. Its address gets the borrower and
     * loan parameters but no bank fields.
     */
    private static final String AUTHORISATION_URL = "http://docs.example:8888/loan/authorization.html";

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.apply_amount)
    TextView applyAmount;
    @Bind(R.id.apply_time_limit)
    TextView applyTimeLimit;
    @Bind(R.id.fee_amount)
    TextView feeAmount;
    @Bind(R.id.rout_amount)
    TextView routAmount;
    @Bind(R.id.fee_detail)
    TextView feeDetail;
    @Bind(R.id.fee_detail_img)
    ImageView feeDetailImg;
    @Bind(R.id.bank)
    TextView bank;
    @Bind(R.id.whole_num)
    TextView wholeNumView;
    @Bind(R.id.agreement_checkbox)
    ToggleButton agreementCheckbox;
    @Bind(R.id.agreement_label_textview)
    TextView agreementLabelTextview;
    @Bind(R.id.agreement_textview)
    TextView agreementTextview;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.message)
    TextView messageView;

    private ApplyConfirmPresenter presenter;
    /**
     * Read in initView from the "borrowNum" extra, defaulting to 0. It is sent as the amount in
     * the fee query, the agreement pages and the application.
     */
    private int borrowNum;
    private double feeNum;
    /**
     * Read from the "term" extra, defaulting to 7 days when the extra is absent.
     */
    private int term;
    /**
     * Stays null until authQuerySuccess runs, and authQueryFailed sets it back to null. The submit
     * case refuses to apply while it is null.
     */
    private String zmOpenid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound before super.onCreate because BaseActivity.onCreate calls initTitle
        // and initView, and those write to the bound views.
        setContentView(R.layout.activity_apply_confirm);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new ApplyConfirmPresenter();
        presenter.attachView(this);
        getBankInfo();
        // This runs after super.onCreate, so initView has already read borrowNum and term from the
        // intent; before that call both would still be 0.
        getBorrowInfo();
    }

    @Override
    public void initTitle() {
        title.setBTitle("确认借款");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        borrowNum = intent.getIntExtra("borrowNum", 0);
        feeNum = intent.getDoubleExtra("feeNum", 0);
        term = intent.getIntExtra("term", 7);
        applyAmount.setText(borrowNum + "元");
        applyTimeLimit.setText(term + "天");
        feeAmount.setText(StrUtils.formatAmountClearZero(feeNum) + "元");
        wholeNumView.setText(StrUtils.formatAmountClearZero(intent.getDoubleExtra("wholeNum", 0)) + "元");
        messageView.setText("请先完成芝麻信用授权");
    }

    @Override
    public void initData() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_checkbox:
                // The submit button's enabled state follows the toggle. The submit case still
                // checks the toggle itself.
                submit.setEnabled(agreementCheckbox.isChecked());
                break;
            case R.id.agreement_textview:
                getborrowAgreementInfo(1);
                break;
            case R.id.agreement_apply_textview:
                getborrowAgreementInfo(2);
                break;
            case R.id.agreement_zmxy_textview:
                Intent intent = new Intent(this, ZhimaShouquanActivity.class);
                // The authorisation page address is the api_base_url string resource plus
                // "zmxy/auth?userId=" and the stored user id.
                intent.putExtra("url", getString(R.string.api_base_url) + "zmxy/auth?userId="
                        + SPUtils.get(this, "id", ""));
                startActivityForResult(intent, ZHIMA_AUTHORISED);
                break;
            case R.id.submit:
                if (!agreementCheckbox.isChecked()) {
                    showMessage("请先同意借款协议");
                } else if (zmOpenid == null) {
                    showMessage("请先完成芝麻信用授权");
                } else if (!ButtonClickUtil.isFastDoubleClick(1)) {
                    doApply();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, not the request code. Any child screen that returns 2
        // starts authQuery.
        if (resultCode == ZHIMA_AUTHORISED) {
            authQuery();
        }
    }

    @Override
    public void getBankInfo() {
        presenter.getUserBankInfo(this);
    }

    @Override
    public void getBankInfoSuccess(UserBankInfo entity) {
        // The card number must have at least 4 characters for the substring. For example,
        // "6222000012345678" shows as the bank name followed by "(尾号5678)". A null entity or a
        // short number shows the unbound-card text.
        if (entity != null && entity.getCardNo() != null && entity.getCardNo().length() >= 4) {
            String no = entity.getCardNo();
            bank.setText(entity.getBankName() + "(尾号" + no.substring(no.length() - 4) + ")");
        } else {
            bank.setText("未绑定银行卡");
        }
    }

    @Override
    public void getBankInfoFailed() {
    }

    @Override
    public void getBorrowInfo() {
        presenter.getBorrowInfo(this, String.valueOf(borrowNum), String.valueOf(term));
    }

    @Override
    public void getBorrowInfoSuccess(BorrowFeeEntity info) {
        if (info != null) {
            routAmount.setText(StrUtils.formatAmountClearZero(NumberUtils.parseDouble(info.getTotalMoney())) + "元");
            // The rate arrives as a fraction and is multiplied by 100 for display, so a rate of
            // 0.05 reads as 5%.
            feeDetail.setText("手续费为借款金额的" + StrUtils.formatAmountClearZero(info.getRate() * 100) + "%，放款时扣除；利息"
                    + StrUtils.formatAmountClearZero(NumberUtils.parseDouble(info.getInterest())) + "元，到期随本金归还");
        }
    }

    @Override
    public void getBorrowInfoFailed() {
    }

    @Override
    public void authQuery() {
        presenter.authQuery(this, (String) SPUtils.get(this, "id", ""));
    }

    @Override
    public void authQuerySuccess(AuthZhimaInfo info) {
        // zmOpenid takes the stored user id; the returned info is not read here. Setting it is
        // what unlocks the submit case.
        zmOpenid = (String) SPUtils.get(this, "id", "");
        messageView.setText("芝麻信用已授权");
    }

    @Override
    public void authQueryFailed() {
        zmOpenid = null;
    }

    @Override
    public void getborrowAgreementInfo(int agreeType) {
        presenter.getBorrowAgreementInfo(this, agreeType);
    }

    @Override
    public void getborrowAgreementInfoSuccess(BorrowAgreementInfo entity, int agreeType) {
        if (entity == null) {
            return;
        }
        // agreeType 1 picks AGREEMENT_URL and any other value picks AUTHORISATION_URL. Uri.Builder
        // encodes each appended value, so names and numbers with special characters survive in the
        // query.
        Uri.Builder b = Uri.parse(agreeType == 1 ? AGREEMENT_URL : AUTHORISATION_URL).buildUpon()
                .appendQueryParameter("name", entity.getName())
                .appendQueryParameter("idCardNo", entity.getIdCardNo())
                .appendQueryParameter("mobile", entity.getMobile())
                .appendQueryParameter("money", String.valueOf(borrowNum))
                .appendQueryParameter("term", String.valueOf(term));
        if (agreeType == 1) {
            // Only type 1 also carries the bank name and card number. The finished address is
            // passed to ApplyAgreeActivity as "url".
            getOperation().addParameter("url", b.appendQueryParameter("bankName", entity.getBankName())
                    .appendQueryParameter("bankCardNo", entity.getBankCardNo()).build().toString());
            getOperation().forward(ApplyAgreeActivity.class);
        } else {
            // The other type opens PngWebViewActivity with a fixed title and the built address
            // under "html_url".
            getOperation().addParameter("html_title", "借款申请授权书");
            getOperation().addParameter("html_url", b.build().toString());
            getOperation().forward(PngWebViewActivity.class);
        }
    }

    @Override
    public void doApply() {
        showProgress("提交中...");
        // Only zmOpenid, the amount and the term are filled in; every other argument goes as an
        // empty string.
        presenter.doBorrowApply(this, "", "", "", "", zmOpenid, String.valueOf(borrowNum), String.valueOf(term), "");
    }

    @Override
    public void doApplySuccess() {
        finish();
    }

    @Override
    public void doApplyFinish() {
        hideProgress();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String msg) {
        // Empty messages are skipped, so a callback with no text shows no toast.
        if (!StrUtils.isEmpty(msg)) {
            MyToast.toast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A progress dialog still showing from doApply is dismissed when the screen is destroyed.
        hideProgress();
    }
}
