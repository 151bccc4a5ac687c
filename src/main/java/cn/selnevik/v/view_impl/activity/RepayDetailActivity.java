/*
 * Shows one loan repayment's details and runs the repayment from this screen. At start it saves
 * the intent's pos into the repaycoupon preferences, asks the server for the trading-password
 * state and builds a six-character password popup. Details requested through the presenter are
 * shown by the view callback getRepayDetailData. The repay button asks for an order, and
 * getFuYouPayInfoSuccess keeps its id, amount and card and shows an order popup whose pay button
 * opens the password popup. Typing six characters sends goPay with the password's MD5; on success
 * the screen sets two preference flags, posts "REPAY" on EventBus and finishes.
 */
package cn.selnevik.v.view_impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.RepayDetailData;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.ResponseStringNewFunc;
import cn.selnevik.m.TradePwdStateResponse;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.presenter.RepayDetailPresenter;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.IRepayDetailView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.TextUtil;

import com.blankj.utilcode.util.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.MD5;
import util.SPUtils;

public class RepayDetailActivity extends BaseActivity implements IRepayDetailView {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.repay_detail_capital)
    TextView repayDetailCapital;
    @Bind(R.id.repay_detail_daozhang)
    TextView repayDetailDaozhang;
    @Bind(R.id.repay_detail_interest)
    TextView repayDetailInterest;
    @Bind(R.id.repay_detail_overdueFee)
    TextView repayDetailOverdueFee;
    @Bind(R.id.repay_detail_date)
    TextView repayDetailDate;
    @Bind(R.id.repay_detail_bank)
    TextView repayDetailBank;
    @Bind(R.id.repay_detail_totalFee)
    TextView repayDetailTotalFee;
    @Bind(R.id.repay_detail_scroll)
    ScrollView repayDetailScroll;
    @Bind(R.id.repay_detail_btn)
    Button repayDetailBtn;
    @Bind(R.id.repay_detail_day)
    TextView repayDetailDay;
    @Bind(R.id.repay_detail_status)
    TextView repayDetailStatus;
    @Bind(R.id.repay_detail_plandate)
    TextView repayDetailPlandate;
    @Bind(R.id.repay_detail_addtime)
    TextView repayDetailAddtime;
    @Bind(R.id.repay_detail_verifytime)
    TextView repayDetailVerifytime;
    @Bind(R.id.repay_detail_applytime)
    TextView repayDetailApplytime;
    @Bind(R.id.repay_detail_apply_text)
    TextView repayDetailApplyText;
    @Bind(R.id.repay_detail_loanterm)
    TextView repayDetailLoanterm;
    @Bind(R.id.repay_detail_overtext)
    TextView repayDetailOvertext;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.repay_detail_text2)
    TextView repayDetailText2;
    @Bind(R.id.rl_overday)
    RelativeLayout rlOverday;
    @Bind(R.id.rl_overfee)
    RelativeLayout rlOverfee;
    @Bind(R.id.rl)
    RelativeLayout rl;

    /**
     * popView is the password popup, built once in initView. orderPopView is rebuilt on every
     * order callback.
     */
    private PopupWindow popView,orderPopView;
    private RepayDetailPresenter presenter;
    /**
     * state stays null until reqdata gets an answer. fyorderId, fyamt and cardNo are filled by
     * getFuYouPayInfoSuccess and read when the password is submitted, so a submission uses
     * whatever order arrived last.
     */
    private String userId, state, pos, cardNo,fyorderId, fyorderIdMasked;
    private float fyamt;
    private EditText pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so the bound views
        // already exist while the base class's onCreate runs.
        setContentView(R.layout.layout_repaydetail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new RepayDetailPresenter();
        // attachView gives the presenter this activity as its IRepayDetailView, which is how the
        // callbacks below receive results.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        presenter.getRepayDetail(this);
    }

    @Override
    public void initView() {
        // The stored "id" value, defaulting to an empty string, is sent later with both the order
        // request and the pay request.
        userId = (String) SPUtils.get(this, "id", "");
        pos = getIntent().getStringExtra("pos");
        SharedPreferences userSettings = getSharedPreferences("repaycoupon", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        // commit writes synchronously. pos is null if the intent carries no "pos" extra.
        editor.putString("repaycoupon", pos);
        editor.commit();
        // Starts the password-state request before the popup exists, so state can be set by the
        // time the user types a password.
        reqdata();
        View view = LayoutInflater.from(this).inflate(R.layout.input_pwd_pop, null);
        EditText edit = (EditText) view.findViewById(R.id.paypwd_edit);
        edit.setText("");
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submits as soon as the text is exactly six characters. If state is "0", it only
                // shows a prompt to set a trading password first. A null state, meaning no answer
                // yet or a failed request, is not "0", so submission goes ahead. Every later edit
                // that leaves six characters submits again.
                if (!TextUtil.isEmpty(s.toString()) && s.toString().length() == 6) {
                    if ("0".equals(state)) {
                        ToastUtils.showShort("请先前往我的设置交易密码");
                    } else {
                        // Pay type "3" is sent together with fyorderId from the most recent order
                        // callback.
                        buyApply("" + fyamt, s.toString(), "3");
                    }
                }
            }
        });

        popView = new PopupWindow(this);
        view.findViewById(R.id.forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PayPwdActivity with type 1 for a forgotten password; the popup itself
                // stays open.
                RepayDetailActivity.this.startActivity(new Intent(RepayDetailActivity.this, PayPwdActivity.class).putExtra("type", 1));
            }
        });
        view.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popView.dismiss();
            }
        });
        //设置弹出窗体的View
        popView.setContentView(view);
        //设置弹出窗体的宽
        popView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        popView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        popView.setOutsideTouchable(true);
        // Focusable so the EditText inside the popup can receive keyboard input.
        popView.setFocusable(true);
        // ARGB colour with alpha 0x80, giving a half-transparent black behind the popup content.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popView.setBackgroundDrawable(dw);
    }

    @Override
    public void initTitle() {
        title.setBTitle("还款详情");
        // The left title button takes the user back.
        title.clickLeftGoBack(getWContext());
    }


    /**
     * Fetches the trading-password state with the stored token. The request runs on an io thread
     * and the result is handled on the main thread, where it sets state. HttpResponseFunc routes
     * failures to onError, which shows the error text.
     */
    public void reqdata() {
        new RxServiceNew().with(this)
                .createApi(UserService.class)
                .getTradePwdState((String) SPUtils.get(this, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseStringNewFunc<TradePwdStateResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Subscriber<TradePwdStateResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(TradePwdStateResponse data) {
                        state = data.getState();
                    }
                });
    }

    @Override
    public void getRepayDetailData(RepayDetailData repayDetailData) {
        // The overdue day and fee rows are shown only when overdueDay is non-null and non-empty;
        // otherwise both rows are GONE.
        if (repayDetailData.overdueDay != null && !repayDetailData.overdueDay.equals("")){
            rlOverday.setVisibility(View.VISIBLE);
            rlOverfee.setVisibility(View.VISIBLE);
        }else {
            rlOverday.setVisibility(View.GONE);
            rlOverfee.setVisibility(View.GONE);
        }
        // Each amount is the server value with 元 appended; a null field is shown as "null元"
        // through string concatenation.
        repayDetailCapital.setText(repayDetailData.capital + "元");
        repayDetailDaozhang.setText(repayDetailData.capital + "元");
        repayDetailInterest.setText(repayDetailData.interest + "元");
        repayDetailOverdueFee.setText(repayDetailData.overdueFee + "元");
        repayDetailTotalFee.setText(repayDetailData.totalFee + "元");
        repayDetailBank.setText(repayDetailData.bankCardName + "(" + repayDetailData.bankCardNo + ")");
        repayDetailDay.setText(repayDetailData.overdueDay + "天");
        repayDetailApplyText.setText("申请额度" + repayDetailData.capital + "元，期限" + repayDetailData.loanTerm + "天，系统授信评估中，请耐心等待");
        repayDetailLoanterm.setText(repayDetailData.loanTerm + "天");
        // Status "0" means awaiting repayment, and any other value is shown as overdue. status
        // must be non-null or this line throws.
        if (repayDetailData.status.equals("0")) {
            repayDetailStatus.setText("待还款");
            repayDetailOvertext.setText("请您在期限内还款，避免逾期");
        } else {
            repayDetailStatus.setText("已逾期");
            repayDetailOvertext.setText("您已逾期，请尽快还款");
        }
        // Each of these times must be an epoch-millisecond string, as described for timeTodate.
        repayDetailAddtime.setText(timeTodate(repayDetailData.addTime));
        repayDetailDate.setText(timeTodate(repayDetailData.applyTime));
        repayDetailPlandate.setText(timeTodate(repayDetailData.planDate));
        repayDetailApplytime.setText(timeTodate(repayDetailData.applyTime));
        repayDetailVerifytime.setText(timeTodate(repayDetailData.verifyTime));
    }

    @Override
    public void getFuYouPayInfoSuccess(String bizTypeEnum, FuYouPayEntity fuYouPayEntity) {
        fyorderId = fuYouPayEntity.orderId;
        // amt is in hundredths, so "12345" becomes 123.45.
        fyamt=Float.parseFloat(fuYouPayEntity.amt)/100;
        cardNo = fuYouPayEntity.cardNo;
        int length = cardNo.length();
        int orderlength=fyorderId.length();
        // A card number longer than four characters keeps only its first and last four, so
        // "6222021234567890" becomes "6222 **** **** 7890". Shorter numbers are shown as they are.
        if (length > 4) {
            String startNum = cardNo.substring(0, 4);
            String endNum = cardNo.substring(length - 4, length);
            cardNo = startNum + " **** **** " + endNum;
        }
        // Masking goes into a separate field, so fyorderId keeps the full id for goPay.
        if (orderlength > 4) {
            String startNum = fyorderId.substring(0, 4);
            String endNum = fyorderId.substring(orderlength - 4, orderlength);
            fyorderIdMasked = startNum + " **** **** " + endNum;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popup_order, null);
        TextView textUserName = (TextView) view.findViewById(R.id.popup_username);
        TextView textAmount = (TextView) view.findViewById(R.id.popup_order_amount);
        TextView textOrderId = (TextView) view.findViewById(R.id.popup_orderId);
        TextView textBank = (TextView) view.findViewById(R.id.popup_order_bankname);
        textUserName.setText(fuYouPayEntity.userName);
        textAmount.setText("￥" + fyamt + "元");
        textOrderId.setText(fyorderIdMasked);
        textBank.setText(cardNo);
        // A new popup is created on every callback, so the close and pay handlers always act on
        // the latest one.
        orderPopView = new PopupWindow(this);
        view.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderPopView.dismiss();
            }
        });
        view.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order popup closes before the password popup opens, so only one is on
                // screen; popView comes from initView.
                orderPopView.dismiss();
                popView.showAtLocation(rl, Gravity.BOTTOM, 0, 0);
            }
        });
        //设置弹出窗体的View
        orderPopView.setContentView(view);
        //设置弹出窗体的宽
        orderPopView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        orderPopView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        orderPopView.setOutsideTouchable(true);
        orderPopView.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        orderPopView.setBackgroundDrawable(dw);
        // Both popups are anchored to rl at the bottom edge of the window.
        orderPopView.showAtLocation(rl, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Sends the repayment with userId, the stored token, the pay type and the last order id. The
     * password is sent only as its MD5 hash.
     */
    private void buyApply(String amount, String tradePwd, String type) {
        String token = (String) SPUtils.get(this, "token", "");
        new RxServiceNew().with(this)
                .createApi(UserService.class)
                .goPay(userId, token, type, fyorderId, MD5.getMD5ofStr(tradePwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException failures produce a toast; other errors end silently
                        // here.
                        if (e instanceof ApiException) {
                            ToastUtils.showShort(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(String data) {
                        // On success it saves repaystatus true and ifrepay false, posts the string
                        // "REPAY" on the default EventBus, then closes this screen.
                        SPUtils.put(RepayDetailActivity.this, "repaystatus", true);
                        SPUtils.put(RepayDetailActivity.this, "ifrepay", false);
                        EventBus.getDefault().post("REPAY");
                        finish();
                    }
                });
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // An empty message is skipped, so an error with empty text shows no toast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick(R.id.repay_detail_btn)
    public void onViewClicked() {
        // Requests an order of type "REPAY" for this user; the order popup is then opened from
        // getFuYouPayInfoSuccess.
        presenter.getFuyouPayOrderId(this, userId, "REPAY", false);
    }
    /**
     * Converts an epoch-millisecond string to "yyyy-MM-dd HH:mm:ss" in the device's default time
     * zone, so "0" gives "1970-01-01 08:00:00" at UTC+8. A null or non-numeric string makes
     * Long.parseLong throw NumberFormatException.
     */
    private String timeTodate(String time) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(time));
        return formatter.format(calendar.getTime());
    }
}
