/*
 * Shows a loan request's amount, term, computed figure and purpose, submits the loan, and runs a
 * two-step payment popup flow. initData reads the intent extras into the bound TextViews, initView
 * requests the trade-password state and builds the password popup, and onViewClicked submits the
 * loan once the agreement toggle is checked. When getFuYouPayInfoSuccess delivers order data, an
 * order popup appears; its pay button opens the password popup, and six typed characters trigger
 * buyApply. The fields state, fyorderId and fyamt carry data between these steps, so order data
 * must arrive before a password payment can use its order id.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.ResponseStringNewFunc;
import cn.selnevik.m.TradePwdStateResponse;
import cn.selnevik.m.respEntity.CreditInfo;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.presenter.LoanDetailPresenter;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.ILoanDetailActivity;
import cn.selnevik.view.CommonDialog;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.TextUtil;

import com.blankj.utilcode.util.ToastUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.ButtonClickUtil;
import util.MD5;
import util.SPUtils;

/**
 * 借款详情
 */
public class LoanDetailActivity extends BaseActivity implements ILoanDetailActivity {

    @Bind(R.id.title)
    TitleView title;

    /**
     * Created in onCreate and handed this activity through attachView; this class implements
     * ILoanDetailActivity, whose callbacks below are the view side of that pairing.
     */
    private LoanDetailPresenter presenter;
    private PopupWindow popView;

    /**
     * money and term come from the intent, termNum is term without its last character, state is
     * set by reqdata, and fyorderId and fyorderIdMasked hold the raw and display forms of the
     * current order id.
     */
    private String money, term, purpose, state, fyorderId, money1, termNum, fyorderIdMasked;
    /**
     * Order amount after dividing the received amt by 100; sent as text to buyApply.
     */
    private float fyamt;

    /***
     * 借款
     */
    @Bind(R.id.ld_money)
    TextView ldMoney;
    /***
     * 借款期限
     */
    @Bind(R.id.ld_term)
    TextView ldTerm;
    /***
     * 利息
     */
    @Bind(R.id.ld_lixi)
    TextView ldLixi;
    /***
     * 借款用途
     */
    @Bind(R.id.ld_purpose)
    TextView ldPurpose;

    @Bind(R.id.ll)
    LinearLayout linearLayout;

    @Bind(R.id.agreement_checkbox)
    ToggleButton mChebox;

    /**
     * Replaced by a new PopupWindow on every getFuYouPayInfoSuccess call.
     */
    private PopupWindow orderPopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the bound fields are
        // already non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_loan_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new LoanDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        term = intent.getStringExtra("term");
        purpose = intent.getStringExtra("purpose");
        // Drops term's last character, e.g. "12x" gives "12". termNum must then parse as an int,
        // or parseInt throws NumberFormatException; a missing term extra throws
        // NullPointerException here.
        termNum = term.substring(0, term.length() - 1);
        int qiShu = Integer.parseInt(termNum);
        int jine = Integer.parseInt(money);
        ldMoney.setText(money);
        ldTerm.setText(termNum);
        ldPurpose.setText(purpose);

        // jine * qiShu is an int product, then scaled by 0.001: money "1000" and termNum "12" give
        // 12000 * 0.001 = 12.0.
        float lixi = (float) (jine * qiShu * 0.001);

        // "##0.0" keeps one decimal and at least one integer digit: 12.0 shows as "12.0" and 0.6
        // as "0.6".
        DecimalFormat fnum = new DecimalFormat("##0.0");
        String lixiText = fnum.format(lixi);

        ldLixi.setText(lixiText + "");

    }


    @Override
    public void initView() {
        // Runs first so state can be filled in before a password is typed; until the response's
        // onNext runs, state stays null.
        reqdata();

        // The toggle starts checked, so ok_button submits without the user touching it; the
        // attached listener does nothing.
        mChebox.setChecked(true);

        mChebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // Built once here but shown only later, from the order popup's pay button.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.input_pwd_pop, null);

        /**
         * 交易密码
         */
        EditText paypwdEdit = (EditText) contentView.findViewById(R.id.paypwd_edit);

        paypwdEdit.setText("");
        paypwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtil.isEmpty(s.toString())) {
                    // Acts only when the text is exactly six characters. A state of "0" blocks
                    // payment with a toast; any other value, including null before reqdata
                    // answers, calls buyApply with fyamt, the text and "2". Every edit that leaves
                    // six characters sends a new request.
                    if (s.toString().length() == 6) {
                        if ("0".equals(state)) {
                            ToastUtils.showShort("请先前往我的设置交易密码");
                        } else {
                            buyApply(fyamt + "", s.toString(), "2");
                        }
                    }
                }
            }
        });

        popView = new PopupWindow(this);
        /****
         * 忘记密码
         */
        contentView.findViewById(R.id.forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PayPwdActivity with extra type 1 and leaves the popup open.
                startActivity(new Intent(LoanDetailActivity.this, PayPwdActivity.class)
                        .putExtra("type", 1));
            }
        });

        /***
         * 关闭弹窗
         */
        contentView.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup and opens ShopMainActivity; this activity is not finished.
                popView.dismiss();
                startActivity(new Intent(LoanDetailActivity.this, ShopMainActivity.class));
            }
        });

        popView.setContentView(contentView);
        popView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An outside-touchable popup with a background drawable closes on taps outside it;
        // 0x80000000 is half-transparent black in ARGB.
        popView.setOutsideTouchable(true);
        popView.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popView.setBackgroundDrawable(dw);

    }


    @Override
    public void initTitle() {
        title.setBTitle("借款");
        title.clickLeftGoBack(getWContext());
    }


    /**
     * Reads the stored token (empty string if none), calls getTradePwdState on an IO thread and
     * handles the result on the main thread. Errors reaching onError are toasted only when they
     * are ApiException; other errors are silent.
     */
    public void reqdata() {
        new RxServiceNew().with(this)
                .createApi(UserService.class)
                .getTradePwdState((String) SPUtils.get(LoanDetailActivity.this, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseStringNewFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Subscriber<TradePwdStateResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            ToastUtils.showShort(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(TradePwdStateResponse data) {
                        // This is the value the password watcher compares with "0".
                        state = data.getState();

                    }
                });

    }


    @Override
    public void getFuYouPayInfoSuccess(String bizTypeEnum, final FuYouPayEntity fuYouPayEntity) {
        hideProgress();
        fyorderId = fuYouPayEntity.orderId;
        // amt is parsed and divided by 100, e.g. "12345" gives 123.45; a non-numeric amt throws
        // NumberFormatException.
        fyamt = Float.parseFloat(fuYouPayEntity.amt) / 100;
        /**
         * 银行卡显示优化
         */
        String bankName = fuYouPayEntity.cardNo;
        int bankNameLength = bankName.length();
        int orderLength = fyorderId.length();
        // A value longer than four characters keeps its first and last four around a fixed mask,
        // e.g. "1234567890123456" becomes "1234 **** **** 3456"; shorter ones are shown unchanged.
        if (bankNameLength>4) {
            String start = bankName.substring(0, 4);
            String end = bankName.substring(bankNameLength-4, bankNameLength);
            bankName = start+ " **** **** "+ end;
        }
        // For an order id of four or fewer characters, fyorderIdMasked is not assigned here and
        // keeps its earlier value, which is null on the first call.
        if (orderLength>4) {
            String start = fyorderId.substring(0, 4);
            String end = fyorderId.substring(orderLength-4, orderLength);
            fyorderIdMasked = start+ " **** **** "+ end;
        }

        /***
         * 弹窗订单
         */
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_order, null);

        TextView username = (TextView) contentView.findViewById(R.id.popup_username);
        TextView orderAmount = (TextView) contentView.findViewById(R.id.popup_order_amount);
        TextView orderId = (TextView) contentView.findViewById(R.id.popup_orderId);
        TextView orderBankname = (TextView) contentView.findViewById(R.id.popup_order_bankname);

        username.setText(fuYouPayEntity.userName);
        // Uses float-to-string formatting, e.g. 123.45 shows as "￥123.45元" and 100 as "￥100.0元".
        orderAmount.setText("￥" + fyamt + "元");
        orderId.setText(fyorderIdMasked);
        orderBankname.setText(bankName);


        orderPopView = new PopupWindow(this);
        /***
         * 关闭弹窗
         */
        contentView.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPopView.dismiss();
                startActivity(new Intent(LoanDetailActivity.this, ShopMainActivity.class));

            }
        });

        contentView.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the order popup for the password popup prepared in initView, anchored at
                // the bottom of linearLayout's window.
                orderPopView.dismiss();
                popView.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
            }
        });


        orderPopView.setContentView(contentView);
        orderPopView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        orderPopView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        orderPopView.setOutsideTouchable(true);
        orderPopView.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        orderPopView.setBackgroundDrawable(dw);

        // Shows the order popup immediately after it is configured.
        orderPopView.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);


    }

    @Override
    public void getFuYouPayFail() {
        // Only hides the progress indicator; no message is shown here.
        hideProgress();
    }

    /***
     * 支付申请
     */
    private void buyApply(String amount, String paypwd, String id) {
        showProgress("支付中");
        String token = (String) SPUtils.get(this, "token", "");
        String userid = (String) SPUtils.get(this, "id", "");
        new RxServiceNew()
                .with(this)
                .createApi(UserService.class)
                .goPay(userid,token, id, fyorderId, MD5.getMD5ofStr(paypwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            ToastUtils.showShort(((ApiException) e).message);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onNext(String data) {
                        popView.dismiss();
                        hideProgress();
                        startActivity(new Intent(LoanDetailActivity.this, ShopMainActivity.class));
                    }
                });
    }


    @Override
    public void finishRefresh() {

    }


    @Override
    public void showMessage(String message) {
        // Null and empty messages are dropped, so no blank toast appears.
        if (message != null && !"".equals(message)) {
            ToastUtils.showShort(message);
        }
    }


    /**
     * Also wired through the ViewBinder's debounced listeners; behaviour is chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.agreement_textview, R.id.ok_button})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.agreement_textview:
                //查看借款协议文件
                getOperation().addParameter("html_title", "借款协议");
                // Both parameters are set on the operation before forward opens
                // PngWebViewActivity.
                getOperation().addParameter("html_url", "http://docs.example:8888/loan/agreement.html");
                getOperation().forward(PngWebViewActivity.class);
                break;
            case R.id.ok_button:
                final String userid = (String) SPUtils.get(LoanDetailActivity.this, "id", "");
                final String token = (String) SPUtils.get(LoanDetailActivity.this, "token", "");
                // The agreement toggle must be checked; otherwise only a toast is shown and
                // nothing is sent.
                if (mChebox.isChecked()) {
                    //借款

                    if (!ButtonClickUtil.isFastDoubleClick(1)) {
                        // money and termNum are parsed again here, so they carry the same values
                        // shown in initData.
                        new RxServiceNew().with(LoanDetailActivity.this)
                                .createApi(UserService.class)
                                .getgivingInfo(userid, token, Integer.parseInt(money), Integer.parseInt(termNum), purpose)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new ResponseNewFunc<>())
                                .onErrorResumeNext(new HttpResponseFunc())
                                .subscribe(new Subscriber<CreditInfo>() {

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (e instanceof ApiException) {
                                            ToastUtils.showShort(((ApiException) e).message);
                                        }
                                    }

                                    @Override
                                    public void onNext(CreditInfo borrowInfo) {
                                        // Only a non-null CreditInfo opens the timer dialog;
                                        // errors are toasted only when they are ApiException.
                                        if (borrowInfo != null) {
                                            CommonDialog commonDialog = new CommonDialog(LoanDetailActivity.this, CommonDialog.TYPE_TIMER, "申请成功!", "正在排队自动审核，请耐心等候", 10, new CommonDialog.DialogListner() {
                                                @Override
                                                public void onConfirm() {
                                                    // Opens ShopMainActivity, then posts the string
                                                    // "getData" on the default EventBus for any
                                                    // subscriber to String events.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            startActivity(new Intent(LoanDetailActivity.this, ShopMainActivity.class));
                                                            EventBus.getDefault().post("getData");
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                            commonDialog.show();
                                            // Set after show, so the back key cannot dismiss the
                                            // dialog and the user leaves through the dialog's own
                                            // actions.
                                            commonDialog.setCancelable(false);
                                        }

                                    }
                                });
                    }

                } else {
                    MyToast.toast("请先同意借款！");
                }
                break;
        }
    }
}
