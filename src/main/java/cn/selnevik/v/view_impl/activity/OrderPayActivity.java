/*
 * Takes an order id, a credit amount and a price from the intent. It then asks the server for the
 * auth info (the credit line status) through OrderPayPresenter, and for the account (the credit
 * amount) through a direct UserService call. The two replies can arrive in either order and share
 * baitiaoStatus and creditMoney, so each one updates the hint with what the other has left. Submit
 * checks the selected row and the line status before doBorrowOrder; on success the screen closes
 * and opens OrderPaySuccessActivity with the id and price.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.presenter.OrderPayPresenter;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.IOrderPayActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import com.trello.rxlifecycle.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

/**
 * Pays an order: the credit line (白条) places it through doBorrowOrder; the bank, WeChat and
 * Alipay rows can be chosen but have no payment of their own. One row is checked at a time.
 */
public class OrderPayActivity extends BaseActivity implements IOrderPayActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_hintInfo)
    TextView tvHintInfo;
    @Bind(R.id.check_white)
    ToggleButton checkWhite;
    @Bind(R.id.active_white)
    TextView activeWhite;
    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.bank_hintInfo)
    TextView bankHintInfo;
    @Bind(R.id.check_bank)
    ToggleButton checkBank;
    @Bind(R.id.rl_bank)
    RelativeLayout rlBank;
    @Bind(R.id.iv_wechat)
    ImageView ivWechat;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.wechat_hintInfo)
    TextView wechatHintInfo;
    @Bind(R.id.check_wechat)
    ToggleButton checkWechat;
    @Bind(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @Bind(R.id.iv_alpay)
    ImageView ivAlpay;
    @Bind(R.id.tv_alipay)
    TextView tvAlipay;
    @Bind(R.id.alipy_hintInfo)
    TextView alipyHintInfo;
    @Bind(R.id.check_alipay)
    ToggleButton checkAlipay;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.submit)
    Button submit;

    private OrderPayPresenter presenter;

    /**
     * Order id from the "id" extra, 0 when the extra is absent; sent to doBorrowApply and passed
     * on to the success screen.
     */
    private long id;
    /**
     * Starts as the "creditMoney" extra and is replaced by the server's figure when getUserInfo
     * answers.
     */
    private String creditMoney;
    /**
     * Price from the intent, shown on the submit button and passed on to the success screen.
     */
    private String price;

    /** 1 once the credit line is active (auth/user-authinfo baitiaoStatus). */
    private int baitiaoStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_pay);
        // Views are bound before super.onCreate, so the bound fields are set by the time the base
        // class gets control.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new OrderPayPresenter();
        presenter.attachView(this);

        id = getIntent().getLongExtra("id", 0);
        creditMoney = getIntent().getStringExtra("creditMoney");
        price = getIntent().getStringExtra("price");
        submit.setText("确认支付 ¥" + price);
    }

    @Override
    public void initTitle() {
        title.setBTitle("订单支付");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
        // The four toggles form one group; the array is final so that each listener can reach the
        // others.
        final ToggleButton[] checks = {checkWhite, checkBank, checkWechat, checkAlipay};
        // Checking one toggle unchecks the others.
        for (final ToggleButton check : checks) {
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check runs the loop. The others then fire with isChecked false and do
                    // nothing, so the calls don't chain. Tapping the checked toggle unchecks it
                    // and leaves none checked, which submit reports.
                    if (isChecked) {
                        for (ToggleButton other : checks) {
                            if (other != check) other.setChecked(false);
                        }
                    }
                }
            });
        }
        // The binder wires no listener on the rows: a tap on a row checks its toggle.
        rlBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBank.setChecked(true);
            }
        });
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWechat.setChecked(true);
            }
        });
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlipay.setChecked(true);
            }
        });
        // The credit line is the default; it is set after the listeners so the group rule already
        // applies.
        checkWhite.setChecked(true);
    }

    @Override
    public void initData() {
        // Both requests run side by side; whichever returns second leaves the hint with the
        // server's amount when the line is active.
        getUserAuthInfo();
        getUserInfo();
    }

    /** The credit line as the server has it now: activating it in the certification centre sets it. */
    private void getUserInfo() {
        // The token comes from preferences. The request runs on an io thread and its result is
        // delivered on the main thread. The subscription ends when the activity stops, so no
        // callback touches the views after onStop.
        new RxServiceNew().with(this)
                .createApi(UserService.class)
                .getUserInfo((String) SPUtils.get(this, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseNewFunc<UserAccountInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserAccountInfo>())
                .compose(this.<UserAccountInfo>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new Subscriber<UserAccountInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored: the hint keeps the extra's amount or the inactive text.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UserAccountInfo info) {
                        creditMoney = info.getCreditMoney();
                        // Updates the hint only when the auth info has already shown the line as
                        // active; otherwise getUserAuthInfoSuccess writes it later with this
                        // amount.
                        if (baitiaoStatus == 1) tvHintInfo.setText("白条额度：" + creditMoney + "元");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for analytics, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("OrderPayActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderPayActivity");
    }

    @Override
    public void getUserAuthInfo() {
        presenter.getUserAuthInfo(this);
    }

    @Override
    public void getUserAuthInfoSuccess(UserAuthInfo entity) {
        if (entity == null) return;
        // Example: 1 hides the activate link and shows the amount; -1, 0 or any other value shows
        // the link and the inactive text.
        baitiaoStatus = entity.getBaitiaoStatus();
        // An inactive line offers activation in the certification centre.
        activeWhite.setVisibility(baitiaoStatus == 1 ? View.GONE : View.VISIBLE);
        if (baitiaoStatus != 1) tvHintInfo.setText("白条未激活");
        else tvHintInfo.setText("白条额度：" + creditMoney + "元");
    }

    @Override
    public void getUserAuthInfoFailed() {

    }

    @Override
    public void doBorrowOrder() {
        // The progress stays up until doBorrowOrderSuccess or doBorrowOrderFailed hides it.
        showProgress("正在下单...");
        presenter.doBorrowApply(this, id, "", "", "", "", "");
    }

    @Override
    public void doBorrowOrderSuccess() {
        hideProgress();
        finish();
        // The parameters are added and forwarded after finish is called; the success screen
        // receives the id and the price.
        getOperation().addParameter("id", id);
        getOperation().addParameter("price", price);
        getOperation().forward(OrderPaySuccessActivity.class);
    }

    @Override
    public void doBorrowOrderFailed() {
        hideProgress();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // Empty messages are skipped.
        if (!"".equals(message)) MyToast.toast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any progress still shown when the screen goes away.
        hideProgress();
    }

    @OnClick({R.id.active_white, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.active_white:
                startActivity(new Intent(this, CertCenterActivity.class));
                break;
            case R.id.submit:
                if (checkWhite.isChecked()) {
                    // baitiaoStatus stays -1 until the auth info arrives, so a tap before then
                    // also asks for activation first.
                    if (baitiaoStatus != 1) {
                        MyToast.toast("请先激活白条");
                    } else {
                        doBorrowOrder();
                    }
                } else if (checkBank.isChecked() || checkWechat.isChecked() || checkAlipay.isChecked()) {
                    // The bank, WeChat and Alipay rows only show a notice that points to the
                    // credit line.
                    MyToast.toast("暂不支持该支付方式，请选择白条支付");
                } else {
                    MyToast.toast("请选择支付方式");
                }
                break;
        }
    }
}
