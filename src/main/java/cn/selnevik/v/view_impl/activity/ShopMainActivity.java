/*
 * Runs the app's home screen: three panes (flMain, flMy, flFind) switched by switchTab, plus a
 * drawer menu, with bottom indicator taps mapped either to a pane or to opening the drawer.
 * onCreate asks once for the version, the banners and the pop-up notice. load() asks again for the
 * broadcast, the products and the pre-apply info and, when logged in, for the account, auth, loan
 * rows, repayment detail and trade-password state; it runs from initData, from pull-to-refresh and
 * after successful payouts, repayments and limit changes. The presenter's callbacks store shared
 * state (userInfo, rows, lineStatus, bankFlag, tradePwdState) that later clicks read. An expedited
 * payout goes from getFuyouPayOrderId to the order popup, then either to the trade-password popup
 * and goPay, or to fuYouPay and a web page.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.bean.WithdrawalMo;
import cn.selnevik.m.AuthData;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.PopupResponse;
import cn.selnevik.m.RepayDetailData;
import cn.selnevik.m.ResponseStringNewFunc;
import cn.selnevik.m.TradePwdStateResponse;
import cn.selnevik.m.adapter.ShopMainAdapter;
import cn.selnevik.m.adapter.ViewpagerAdapter;
import cn.selnevik.m.requestEntity.GongjjData;
import cn.selnevik.m.respEntity.ArticleEntity;
import cn.selnevik.m.respEntity.BeforeApplyInfo;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.m.respEntity.IdCertInfoEntity;
import cn.selnevik.m.respEntity.LoopData;
import cn.selnevik.m.respEntity.ProData;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.presenter.ShopMainPresenter;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.IShopMainActivity;
import cn.selnevik.view.CommonDialog;
import cn.selnevik.view.FragmentIndicator;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.paradise.ApplyBorrowView;
import cn.selnevik.view.paradise.UnfreezeBorrowView;
import cn.selnevik.view.paradise.WithdrawalBorrowView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.NumberUtils;
import util.SPUtils;
import util.StrUtils;
import util.TimeUtil;
import util.Tool;

/**
 * The shop home: the credit card (user and credit figures), banners, broadcast, the loan panels
 * (ApplyBorrowView, WithdrawalBorrowView, UnfreezeBorrowView in fl_content), the repayment panel (tab 我的),
 * the products (tab 商城), and the drawer menu. Tabs: 0 main, 1 mine (mainfragment_id=1 from BankPayActivity
 * after a repayment), 2 shop. The version, banners and notice load once; what changes with the user's state
 * is loaded again each time the screen shows (initData).
 */
public class ShopMainActivity extends BaseActivity implements IShopMainActivity {
    /**
     * These are pane ids, not indicator positions: the indicator's order is main 0, shop 1, mine
     * 2. So TAB_MY (1) is indicator 2 and TAB_FIND (2) is indicator 1, and switchTab and
     * onIndicate convert between the two.
     */
    static final int TAB_MAIN = 0;
    static final int TAB_MY = 1;
    static final int TAB_FIND = 2;

    FrameLayout flMainContent;
    TextView tvCreditLevel;
    TextView tvAuthStep;
    TextView tvCreditNum;
    TextView tvCardNumber;
    TextView tvPaybackTime;
    TextView mAllAmount;
    TextView marqueeView;
    FrameLayout flMain;
    FrameLayout flMy;
    RelativeLayout rlMain;
    RelativeLayout rlMine;
    ImageView ivMain;
    ImageView ivMine;
    ImageView photo;
    TextView phone;
    ImageView photoGoImg;
    LinearLayout l1;
    LinearLayout llActiveWhite;
    ImageView iv1;
    RelativeLayout myOrderLay;
    RelativeLayout myWalletLay;
    ImageView iv3;
    RelativeLayout myTransLay;
    ImageView iv4;
    TextView textView6;
    RelativeLayout telLay;
    ImageView iv5;
    RelativeLayout weichat;
    ImageView iv6;
    RelativeLayout helpLay;
    RelativeLayout feedbackLay;
    RelativeLayout kefuLay;
    RelativeLayout rlBg;
    DrawerLayout drawerLayout;
    FrameLayout flFind;
    FragmentIndicator indicator;
    TextView mTextPaypwd;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTvMain;
    TextView mTvMine;
    TextView mTvFind;
    ScrollView mScrollview;
    ViewPager hpBanner;
    LinearLayout certcenterLay;
    TextView creditString;
    ImageView cardFreezeImg;
    TextView repayDetailCapital;
    TextView repayDetailDaozhang;
    TextView repayDetailInterest;
    TextView repayDetailDay;
    RelativeLayout rlOverday;
    TextView repayDetailOverdueFee;
    RelativeLayout rlOverfee;
    TextView repayDetailLoanterm;
    TextView repayDetailDate;
    TextView repayDetailBank;
    TextView repayDetailTotalFee;
    TextView logout;
    RelativeLayout myBank;
    RelativeLayout myHelp;
    RelativeLayout myUserQy;
    RelativeLayout mySeeting;
    ImageView ivCoupon;
    RelativeLayout myCoupon;
    ImageView iv7;
    ImageView iv9;
    RelativeLayout paypwdLay;
    ImageView iv10;
    RelativeLayout forgetPaypwdLay;
    ImageView iv8;
    ImageView ivFind;
    RelativeLayout rlFind;
    LinearLayout llHave;
    LinearLayout llNo;

    private ShopMainPresenter presenter;
    private ApplyBorrowView applyBorrowView;
    private WithdrawalBorrowView withdrawalBorrowView;
    private UnfreezeBorrowView unfreezeBorrowView;
    private ViewpagerAdapter bannerAdapter;
    private ShopMainAdapter productAdapter;
    /**
     * Final and only refilled in borrowApplyListSuccess. The positions that WithdrawalBorrowView
     * reports index this list, because the view is given this same list.
     */
    private final ArrayList<WithdrawalMo> rows = new ArrayList<>();
    /**
     * Null while logged out and before the first getUserInfoSuccess. repayCheck, the apply
     * listener and onEvent all treat null as having no account data.
     */
    private UserAccountInfo userInfo;
    /**
     * The status from the last beforeBorrowApplySuccess, where 4 is handled as frozen. It starts
     * at 0 and is also read by borrowApplyListSuccess.
     */
    private int lineStatus;
    /**
     * The bank-card certification flag from getUserAuthInfoSuccess, forwarded to BankCardActivity
     * as "bankflag".
     */
    private boolean bankFlag;
    /**
     * Null until getTradePwdState answers. Only "1" counts as set, so until then payments take the
     * fuYouPay web route and paypwd_lay opens with type 0.
     */
    private String tradePwdState;
    /** From CouponActivity: the next expedited payout uses a coupon. */
    private boolean useCoupon;
    /** Set by RepayDetailActivity's "REPAY": the repayment is confirmed when this screen shows again. */
    private long repaidId;
    /**
     * The pane currently shown, read by the drawer entry to restore the indicator.
     */
    private int tab = TAB_MAIN;
    /**
     * orderPop is rebuilt for each order. pwdPop is created only by askTradePwd, and loanSuccess
     * and loanFail use it.
     */
    private PopupWindow orderPop, pwdPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new ShopMainPresenter();
        presenter.attachView(this);
        // The registration is paired with the unregister in onDestroy, which runs before
        // super.onDestroy.
        EventBus.getDefault().register(this);
        // These three are requested once per activity instance, not in load(): getLoopDataSuccess
        // appends to the banner adapter, and the notice is meant to show only once.
        checkVersion();
        getLoopData();
        presenter.getPopup(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the newest intent. For example,
        // BankPayActivity's mainfragment_id=1 ends up in switchTab(1), the mine pane.
        setIntent(intent);
        readExtras(intent);
    }

    /** mainfragment_id picks the tab; coupon="coupon" means a coupon was chosen for the next payout. */
    private void readExtras(Intent intent) {
        // The hasExtra check stops an intent without the key from resetting the pane to main
        // through the default value.
        if (intent.hasExtra("mainfragment_id")) {
            switchTab(intent.getIntExtra("mainfragment_id", TAB_MAIN));
        }
        if ("coupon".equals(intent.getStringExtra("coupon"))) {
            useCoupon = true;
            showMessage("已选择红包，加急放款时自动抵扣");
        }
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
        // The three loan panels are stacked in one vertical layout in the order unfreeze, apply,
        // withdrawal. Only the apply panel starts visible; beforeBorrowApplySuccess and
        // borrowApplyListSuccess decide the rest.
        applyBorrowView = new ApplyBorrowView(this);
        withdrawalBorrowView = new WithdrawalBorrowView(this);
        unfreezeBorrowView = new UnfreezeBorrowView(this);
        LinearLayout panels = new LinearLayout(this);
        panels.setOrientation(LinearLayout.VERTICAL);
        panels.addView(unfreezeBorrowView);
        panels.addView(applyBorrowView);
        panels.addView(withdrawalBorrowView);
        flMainContent.addView(panels);
        unfreezeBorrowView.setVisibility(View.GONE);
        withdrawalBorrowView.setVisibility(View.GONE);

        applyBorrowView.setOnBorrowApplyListener(new ApplyBorrowView.OnBorrowApplyListener() {
            @Override
            public void onBtnApplyListener(String money, String deadline, String use) {
                // Three gates in order: not logged in goes to the login screen; no account data or
                // a borrowStatus other than 1 goes to certification; otherwise LoanDetailActivity
                // opens with money, term and purpose.
                if (!getApplicationContext().hasLogin()) {
                    needLogin();
                } else if (userInfo == null || userInfo.getBorrowStatus() != 1) {
                    showMessage("请先激活信用额度");
                    startActivity(new Intent(ShopMainActivity.this, CertCenterActivity.class));
                } else {
                    startActivity(new Intent(ShopMainActivity.this, LoanDetailActivity.class)
                            .putExtra("money", money).putExtra("term", deadline).putExtra("purpose", use));
                }
            }
        });
        withdrawalBorrowView.setOnWithDrawalListener(new WithdrawalBorrowView.OnWithDrawalListener() {
            @Override
            public void onApplyBorrow(int position) {
                // position indexes rows, which is the same list the view shows, so the row id
                // matches the tapped row.
                presenter.doPayConfirm(ShopMainActivity.this, rows.get(position).id);
            }

            @Override
            public void onClickExpeditedLoad(int position, boolean userCoupon) {
                // A coupon is used if either the row asked for one or CouponActivity set
                // useCoupon. Because the type is "LOAN", the password popup later uses type "2".
                presenter.getFuyouPayOrderId(ShopMainActivity.this, "LOAN", userCoupon || useCoupon);
            }

            @Override
            public void onClickRepayments(int position) {
                // The row position is passed as a String extra named "pos".
                startActivity(new Intent(ShopMainActivity.this, RepayDetailActivity.class).putExtra("pos", String.valueOf(position)));
            }

            @Override
            public void onNoneGjj(int position) {
                // no housing fund: the bar stays hidden (the view stored fundfail=true)
            }
        });
        unfreezeBorrowView.setOnBorrowUnfreezeListener(new UnfreezeBorrowView.OnBorrowUnfreezeListener() {
            @Override
            public void onUnfreezeConfirm() {
                // Confirming in the unfreeze panel starts re-certification through
                // verifyBorrowStatus.
                verifyBorrowStatus();
            }

            @Override
            public void onUnfreezeCancel() {
            }
        });

        bannerAdapter = new ViewpagerAdapter(this);
        hpBanner.setAdapter(bannerAdapter);
        // A TextView marquee only scrolls while it is selected, so the broadcast text needs this
        // to move.
        marqueeView.setSelected(true);

        ListView productList = (ListView) findViewById(R.id.shop_list);
        productAdapter = new ShopMainAdapter(this);
        productList.setAdapter(productAdapter);
        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The product id is passed as a long extra named "id".
                startActivity(new Intent(ShopMainActivity.this, CommodityDetailActivity.class)
                        .putExtra("id", ((ProData) productAdapter.getItem(position)).getId().longValue()));
            }
        });

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped by finishRefresh, which beforeBorrowApplySuccess,
                // getUserInfoFaile and showMessage call. A refresh that ends without any of them
                // leaves it spinning.
                load();
            }
        });
        certcenterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's certification area shares the drawer's click handling, which maps
                // certcenter_lay to CertCenterActivity after a login check.
                onViewClicked(v);
            }
        });
        indicator.setFragmentIndicatorInterface(new FragmentIndicator.FragmentIndicatorInterface() {
            @Override
            public void goLogin() {
                // The indicator asks back through these two methods to send the user to login and
                // to learn the login state.
                needLogin();
            }

            @Override
            public boolean hasLogin() {
                return getApplicationContext().hasLogin();
            }
        });
        // bottom tabs 首页, 投资 (the shop), 资产 (mine, needs login), 我的 (the drawer menu)
        indicator.setOnIndicateListener(new FragmentIndicator.OnIndicateListener() {
            @Override
            public void onIndicate(View v, int which) {
                // Entry 3 opens the drawer instead of a pane. The highlight is reset in a posted
                // Runnable so that it runs after the indicator's own handling of the tap. For
                // example, on the shop pane (TAB_FIND) the indicator goes back to 1.
                if (which == 3) {
                    drawerLayout.openDrawer(GravityCompat.START);
                    indicator.post(new Runnable() {
                        @Override
                        public void run() {
                            indicator.setIndicator(tab == TAB_MAIN ? 0 : tab == TAB_FIND ? 1 : 2);
                        }
                    });
                } else {
                    // Maps indicator 0 to main, 1 to shop (TAB_FIND) and 2 to mine (TAB_MY).
                    switchTab(which == 0 ? TAB_MAIN : which == 1 ? TAB_FIND : TAB_MY);
                }
            }
        });
        textView6.setText(getString(R.string.contact_tel));
        // The launch intent's tab and coupon extras are applied at the end of initView, once the
        // panes and indicator are set up; later intents arrive through onNewIntent.
        readExtras(getIntent());
    }

    @Override
    public void initData() {
        // repaidId comes from the "REPAY" event and is cleared after one send, so each repayment
        // is confirmed only once. For example, an event stores 123, the next initData confirms
        // "123", and repaidId goes back to 0.
        if (repaidId > 0 && getApplicationContext().hasLogin()) {
            doRepayConfirm(String.valueOf(repaidId));
            repaidId = 0;
        }
        load();
    }

    /** Everything that changes with the user's state. */
    private void load() {
        // The broadcast, the products and the pre-apply info load in both states. Only the
        // logged-in branch asks for account-specific data.
        boolean login = getApplicationContext().hasLogin();
        getBroadCast();
        requestData();
        presenter.beforeBorrowApply(this, login);
        if (login) {
            getUserInfo();
            getUserAuthInfo();
            presenter.borrowApplyList(this);
            presenter.getRepayDetail(this);
            getTradePwdState();
        } else {
            // Clearing userInfo makes repayCheck and the apply listener treat the user as having
            // no account after a logout.
            userInfo = null;
            phone.setText("未登录");
            tvCreditNum.setText("开卡揭晓");
            creditString.setText("登录后查看额度");
            withdrawalBorrowView.setVisibility(View.GONE);
            getRepayDeatilFail();
        }
    }

    /** Trade password state ("0" none, "1" set), read as SeetingActivity reads it. */
    private void getTradePwdState() {
        // Reads the token from SPUtils key "token", default "". The subscription ends at onStop,
        // so a reply that arrives later is dropped. Errors are ignored, which leaves the previous
        // state and label in place.
        new RxServiceNew().with(this)
                .createApi(UserService.class)
                .getTradePwdState((String) SPUtils.get(this, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseStringNewFunc<TradePwdStateResponse>())
                .onErrorResumeNext(new HttpResponseFunc<TradePwdStateResponse>())
                .compose(this.<TradePwdStateResponse>bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.STOP))
                .subscribe(new Subscriber<TradePwdStateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TradePwdStateResponse data) {
                        tradePwdState = data.getState();
                        // Only "1" reads as set; any other value, including null, shows 设置交易密码.
                        mTextPaypwd.setText("1".equals(tradePwdState) ? "修改交易密码" : "设置交易密码");
                    }
                });
    }

    private void switchTab(int which) {
        // switchTab does not check login; the callers that open the mine pane check it before
        // calling.
        tab = which;
        // Exactly one of the three panes is visible, with its label colour and focused icon, and
        // the other two are greyed.
        flMain.setVisibility(which == TAB_MAIN ? View.VISIBLE : View.GONE);
        flMy.setVisibility(which == TAB_MY ? View.VISIBLE : View.GONE);
        flFind.setVisibility(which == TAB_FIND ? View.VISIBLE : View.GONE);
        int on = Color.rgb(80, 140, 238);
        int off = Color.rgb(153, 153, 153);
        mTvMain.setTextColor(which == TAB_MAIN ? on : off);
        mTvMine.setTextColor(which == TAB_MY ? on : off);
        mTvFind.setTextColor(which == TAB_FIND ? on : off);
        ivMain.setImageResource(which == TAB_MAIN ? R.drawable.ic_home_focused : R.drawable.ic_home_normal);
        ivMine.setImageResource(which == TAB_MY ? R.drawable.ic_assets_focused : R.drawable.ic_assets_normal);
        ivFind.setImageResource(which == TAB_FIND ? R.drawable.ic_invests_focused : R.drawable.ic_invests_normal);
        indicator.setIndicator(which == TAB_MAIN ? 0 : which == TAB_FIND ? 1 : 2);
    }

    /** Whether there is something to repay now (as MyWalletActivity checks it). */
    private boolean repayCheck() {
        // repayId 0 or below means nothing is due, and lastOrderStatus 4 blocks repaying. For
        // example, userInfo with repayId 55 and lastOrderStatus 2 passes, while repayId 0 shows
        // 暂无待还金额 and returns false.
        if (userInfo == null || userInfo.getRepayId() <= 0) {
            showMessage("暂无待还金额");
            return false;
        }
        if (userInfo.getLastOrderStatus() == 4) {
            showMessage("商品转让中，请稍后重试");
            return false;
        }
        return true;
    }

    /** Opens target, or the login screen first when it needs a session. */
    private void open(Class<?> target, boolean needsLogin) {
        if (needsLogin && !getApplicationContext().hasLogin()) {
            needLogin();
        } else {
            startActivity(new Intent(this, target));
        }
    }

    public void onViewClicked(View view) {
        // The drawer closes on every click, so a menu item leaves it shut both on a pane switch
        // and when another screen opens.
        drawerLayout.closeDrawers();
        switch (view.getId()) {
            case R.id.rl_main:
                switchTab(TAB_MAIN);
                break;
            case R.id.rl_find:
                switchTab(TAB_FIND);
                break;
            // The mine pane and the avatar both lead to the mine pane only when logged in;
            // otherwise they go to login.
            case R.id.rl_mine:
            case R.id.photo:
                if (getApplicationContext().hasLogin()) {
                    switchTab(TAB_MY);
                } else {
                    needLogin();
                }
                break;
            case R.id.ll_active_white:
            case R.id.certcenter_lay:
            case R.id.credit_level_string:
            case R.id.my_user_qy:
                open(CertCenterActivity.class, true);
                break;
            case R.id.my_order_lay:
                open(MyOrderActivity.class, true);
                break;
            case R.id.my_wallet_lay:
                open(MyWalletActivity.class, true);
                break;
            case R.id.my_trans_lay:
                open(MyTransActivity.class, true);
                break;
            case R.id.my_coupon:
                open(CouponActivity.class, true);
                break;
            case R.id.feedback_lay:
                open(AdviceActivity.class, true);
                break;
            case R.id.help_lay:
            case R.id.my_help:
                open(HelpActivity.class, false);
                break;
            case R.id.my_seeting:
                open(SeetingActivity.class, false);
                break;
            case R.id.forget_paypwd_lay:
                open(ForgetPwdActivity.class, false);
                break;
            case R.id.my_bank:
                if (getApplicationContext().hasLogin()) {
                    // bankFlag is the value from the last getUserAuthInfoSuccess, false before
                    // that.
                    startActivity(new Intent(this, BankCardActivity.class).putExtra("bankflag", bankFlag));
                } else {
                    needLogin();
                }
                break;
            case R.id.paypwd_lay:
                if (getApplicationContext().hasLogin()) {
                    // Type 1 opens PayPwdActivity to change a password that is set, and type 0 to
                    // set one.
                    startActivity(new Intent(this, PayPwdActivity.class).putExtra("type", "1".equals(tradePwdState) ? 1 : 0));
                } else {
                    needLogin();
                }
                break;
            case R.id.tel_lay:
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_tel))));
                break;
            case R.id.weichat:
                copyWeixinAccount();
                break;
            case R.id.kefu_lay:
                // The chat screen opens only if the chat client was logged in before; otherwise
                // the hotline number is shown instead.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    startActivity(new IntentBuilder(this).setTitleName("客服").setServiceIMNumber("YOUR_SERVICE_IM_NUMBER").build());
                } else {
                    showMessage("在线客服暂不可用，请拨打客服电话" + getString(R.string.contact_tel));
                }
                break;
            case R.id.logout:
                // Local preferences are cleared first. The chat logout callbacks do nothing, so
                // LoginActivity opens and this screen finishes without waiting for the logout
                // result.
                SPUtils.clear(this);
                ChatClient.getInstance().logout(true, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.repay_btn_bank:
                if (repayCheck()) {
                    // The repayment id goes to the payment screen as a String extra named
                    // "repayId".
                    startActivity(new Intent(this, BankPayActivity.class).putExtra("repayId", userInfo.getRepayId() + ""));
                }
                break;
            case R.id.repay_btn_alipay:
                if (repayCheck()) {
                    startActivity(new Intent(this, EbjPayActivity.class).putExtra("repayId", userInfo.getRepayId() + ""));
                }
                break;
        }
    }

    /**
     * Delivered on the main thread. "REPAY" only stores the id, and initData sends the
     * confirmation the next time this screen shows; with no userInfo the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("REPAY".equals(event) && userInfo != null) {
            repaidId = userInfo.getRepayId();
        } else if ("getData".equals(event)) {
            // a new loan: its row is on the main tab, loaded again when this screen shows
            switchTab(TAB_MAIN);
        }
    }

    // ---- user and credit figures ----

    @Override
    public void getUserInfo() {
        presenter.getUserInfo(this);
    }

    @Override
    public void getUserInfoSuccess(UserAccountInfo info) {
        // The credit figures are computed from the string amounts through NumberUtils.parseDouble.
        userInfo = info;
        double credit = NumberUtils.parseDouble(info.getCreditMoney());
        double due = NumberUtils.parseDouble(info.getShouldRepayMoney());
        phone.setText(Tool.disnumber(info.getMobile()));
        tvCreditLevel.setText(StrUtils.isEmpty(info.getCreditLevel()) ? "--" : info.getCreditLevel());
        if (info.getBorrowStatus() == 1) {
            // Available is total minus used. For example, creditMoney "5000" and usedMoney
            // "1200.5" give 3799.5, formatted by StrUtils.formatTwo.
            tvCreditNum.setText(StrUtils.formatTwo(credit - NumberUtils.parseDouble(info.getUsedMoney())));
            creditString.setText("可用额度(元)");
            tvCardNumber.setText("总额度" + StrUtils.formatTwo(credit) + "元");
            llActiveWhite.setVisibility(View.GONE);
        } else {
            tvCreditNum.setText("开卡揭晓");
            creditString.setText("信用额度未激活");
            tvCardNumber.setText("");
            llActiveWhite.setVisibility(View.VISIBLE);
        }
        // This runs after the activation branch, so a frozen status (4) overrides the credit label
        // set just above.
        if (info.getStatus() == 4) {
            creditString.setText("额度已冻结");
            cardFreezeImg.setVisibility(View.VISIBLE);
        } else {
            cardFreezeImg.setVisibility(View.GONE);
        }
        // A positive due amount shows 待还 with the amount; zero or less shows 暂无待还.
        tvPaybackTime.setText(due > 0 ? "待还" + StrUtils.formatTwo(due) + "元" : "暂无待还");
        mAllAmount.setText(StrUtils.formatTwo(due));
        // read by UnfreezeBorrowView's dialog
        SPUtils.put(this, "userAmts", info.getCreditMoney());
    }

    @Override
    public void getUserInfoFaile() {
        finishRefresh();
    }

    @Override
    public void needLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void getUserAuthInfo() {
        presenter.getUserAuthInfo(this);
    }

    @Override
    public void getUserAuthInfoSuccess(UserAuthInfo auth) {
        tvAuthStep.setText("认证进度" + auth.getAuthStep() + "/" + auth.getAllStep());
        // Only the bank-card item's certified flag is kept; the step counts are shown in
        // tvAuthStep.
        bankFlag = auth.getAuthReports().getPERSONEL_INFO().getItemList().getBANKCARD_INFO().isAuthed();
    }

    @Override
    public void getIdCertInfoSuccess(IdCertInfoEntity entity) {
    }

    // ---- banners, broadcast, pop-up, products ----

    @Override
    public void getLoopData() {
        presenter.getBanners(this);
    }

    @Override
    public void getLoopDataSuccess(List<LoopData> loopDatas) {
        if (loopDatas != null) {
            // addAll appends, which is why banners are requested only from onCreate. A null list
            // adds nothing, and the pager hides if the adapter is still empty.
            bannerAdapter.addAll(loopDatas);
        }
        hpBanner.setVisibility(bannerAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getLoopDataFaile() {
        hpBanner.setVisibility(View.GONE);
    }

    @Override
    public void getBroadCast() {
        presenter.getBroadCast(this);
    }

    @Override
    public void getBroadCastSucess(List<String> strs) {
        StringBuilder text = new StringBuilder();
        for (String s : strs) {
            // The items are joined with spaces and the trailing gap is trimmed; an empty list
            // hides the marquee.
            text.append(s).append("        ");
        }
        marqueeView.setText(text.toString().trim());
        marqueeView.setVisibility(strs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows each notice once (SP popupId). */
    @Override
    public void getPopupDataSuccess(PopupResponse response) {
        // A notice is skipped when it is missing, has empty content, or has the id stored under
        // "popupId".
        if (response == null || StrUtils.isEmpty(response.content)
                || String.valueOf(response.id).equals(SPUtils.get(this, "popupId", ""))) {
            return;
        }
        // The id is stored before the dialog shows, so a notice is never shown twice, even if it
        // is dismissed unseen. For example, with "7" stored, id 7 is skipped, while id 8 stores
        // "8" and shows.
        SPUtils.put(this, "popupId", String.valueOf(response.id));
        new CommonDialog(this, CommonDialog.TYPE_CONFIRM, response.title, response.content, "", "", "我知道了",
                new CommonDialog.DialogListner() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                }).show();
    }

    @Override
    public void requestData() {
        presenter.getProList(this);
    }

    @Override
    public void requestDataSuccess(List<ProData> data, int total) {
        // A null list is replaced by an empty one, so the adapter is emptied rather than left on
        // stale items.
        productAdapter.setItems(data != null ? data : new ArrayList<ProData>());
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFaile() {
    }

    // help articles are read in HelpActivity (help_lay)
    @Override
    public void getDataList() {
    }

    @Override
    public void getDataSuccess(ArticleEntity data) {
    }

    // ---- the loan panels ----

    @Override
    public void beforeBorrowApplySuccess(BeforeApplyInfo info) {
        finishRefresh();
        // Saved in lineStatus so that borrowApplyListSuccess can apply the same frozen check.
        lineStatus = info.getStatus();
        boolean frozen = lineStatus == 4;
        // Frozen (4) shows the unfreeze panel instead of the apply panel. All three panels are
        // configured either way, so they are ready when the status changes.
        unfreezeBorrowView.setVisibility(frozen ? View.VISIBLE : View.GONE);
        applyBorrowView.setVisibility(frozen ? View.GONE : View.VISIBLE);
        unfreezeBorrowView.configView(info);
        applyBorrowView.configView(info);
        withdrawalBorrowView.configView(info);
        // This callback and borrowApplyListSuccess can arrive in either order. Each one computes
        // the withdrawal panel's visibility from both lineStatus and rows, so the later arrival
        // decides using current values.
        withdrawalBorrowView.setVisibility(!frozen && !rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void borrowApplyListSuccess(ArrayList<WithdrawalMo> withdrawalMos) {
        // The rows are replaced wholesale on each reply, and a null list leaves them empty.
        rows.clear();
        if (withdrawalMos != null) {
            rows.addAll(withdrawalMos);
        }
        withdrawalBorrowView.updateBorrowList(rows);
        withdrawalBorrowView.setVisibility(lineStatus != 4 && !rows.isEmpty() ? View.VISIBLE : View.GONE);
        // the fund status rebinds the rows just listed, so it is asked for after them
        presenter.getAuthStatus(this);
    }

    @Override
    public void doConfirm() {
    }

    @Override
    public void doConfirmSuccess() {
        showMessage("提现成功，请按时还款");
        // The reload brings in the changed credit figures and loan rows.
        load();
    }

    @Override
    public void doConfirmFailed() {
    }

    @Override
    public void doTrans() {
    }

    @Override
    public void doTransFailed() {
    }

    @Override
    public void doTransSuccess() {
    }

    /** Re-certifies a frozen line: it becomes inactive, to be certified and activated again. */
    @Override
    public void verifyBorrowStatus() {
        presenter.verifyBorrowStatus(this);
    }

    @Override
    public void verifyBorrowStatusSuccess() {
        showMessage("请重新完成认证以解冻额度");
        startActivity(new Intent(this, CertCenterActivity.class));
    }

    @Override
    public void verifyBorrowStatusFaile() {
    }

    // ---- housing-fund proof and the limit it raises ----

    /** status 0 none: the proof bar may show (fundfail=false); 2 approved: raise the limit. */
    @Override
    public void getAuthStatus(AuthData data) {
        // Status 0 sets "fundfail" to false and rebinds the rows so the proof bar can appear.
        // Status 2 requests the quota raise, which answers in tiesuccess. Any other status changes
        // nothing.
        if (data.status == 0) {
            SPUtils.put(this, "fundfail", false);
            withdrawalBorrowView.reshadapter();
        } else if (data.status == 2) {
            presenter.commitQuota(this);
        }
    }

    @Override
    public void tiesuccess(GongjjData data) {
        // The flags are written to two separate preference files; commit() writes them
        // synchronously, before the reload that follows.
        getSharedPreferences("tiesuccess", MODE_PRIVATE).edit().putString("tiesuccess", "1").commit();
        getSharedPreferences("gjjq", MODE_PRIVATE).edit().putString("gjjstatusq", "1").commit();
        showMessage("公积金认证成功，额度已提升至" + data.creditMoney + "元");
        load();
    }

    // ---- repayment ----

    @Override
    public void getRepayDetailData(RepayDetailData data) {
        llHave.setVisibility(View.VISIBLE);
        llNo.setVisibility(View.GONE);
        // Overdue rows show only when overdueDay is non-empty.
        boolean late = !StrUtils.isEmpty(data.overdueDay);
        rlOverday.setVisibility(late ? View.VISIBLE : View.GONE);
        rlOverfee.setVisibility(late ? View.VISIBLE : View.GONE);
        repayDetailCapital.setText(data.capital + "元");
        // The capital figure fills both the capital row and the daozhang row.
        repayDetailDaozhang.setText(data.capital + "元");
        repayDetailInterest.setText(data.interest + "元");
        repayDetailDay.setText(data.overdueDay + "天");
        repayDetailOverdueFee.setText(data.overdueFee + "元");
        repayDetailLoanterm.setText(data.loanTerm + "天");
        // planDate is formatted by TimeUtil.getStrTimeYMD.
        repayDetailDate.setText(TimeUtil.getStrTimeYMD(data.planDate));
        repayDetailBank.setText(data.bankCardName + "(" + data.bankCardNo + ")");
        repayDetailTotalFee.setText(data.totalFee + "元");
    }

    @Override
    public void getRepayDeatilFail() {
        llHave.setVisibility(View.GONE);
        llNo.setVisibility(View.VISIBLE);
    }

    @Override
    public void doRepayConfirm(String orderId) {
        presenter.doRepayConfirm(this, orderId);
    }

    @Override
    public void doRepayConfirmSuccess(RpConfirmEntity entity) {
        // Only flag 0 shows the raised-limit message; the reload runs for every flag.
        if (entity.getFlag() == 0) {
            showMessage("按时还款，额度已提升至" + StrUtils.formatTwo(entity.getMoney()) + "元");
        }
        load();
    }

    @Override
    public void fail() {
    }

    // ---- FuYou pay orders (expedited payout) ----

    @Override
    public void getFuYouPayInfoSuccess(final String bizTypeEnum, final FuYouPayEntity entity) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_order, null);
        ((TextView) view.findViewById(R.id.popup_username)).setText(entity.userName);
        ((TextView) view.findViewById(R.id.popup_order_amount)).setText("￥" + StrUtils.formatTwo(Long.parseLong(entity.amt) / 100.0) + "元");
        ((TextView) view.findViewById(R.id.popup_orderId)).setText(mask(entity.orderId));
        ((TextView) view.findViewById(R.id.popup_order_bankname)).setText(mask(entity.cardNo));
        orderPop = popup(view);
        view.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPop.dismiss();
            }
        });
        view.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPop.dismiss();
                // A set trade password leads to the password popup, with type "3" for REPAY and
                // "2" otherwise. Without one, fuYouPay opens the payment web page.
                if ("1".equals(tradePwdState)) {
                    askTradePwd("REPAY".equals(bizTypeEnum) ? "3" : "2", entity.orderId);
                } else {
                    presenter.fuYouPay(ShopMainActivity.this);
                }
            }
        });
        // Both popups are anchored to drawerLayout at the bottom of the screen.
        orderPop.showAtLocation(drawerLayout, Gravity.BOTTOM, 0, 0);
    }

    private static String mask(String s) {
        // Keeps the first and last four characters. For example, "6222021234567890" becomes "6222
        // **** **** 7890"; a string of 8 characters or fewer is returned unchanged.
        return s.length() > 8 ? s.substring(0, 4) + " **** **** " + s.substring(s.length() - 4) : s;
    }

    private PopupWindow popup(View content) {
        PopupWindow pop = new PopupWindow(this);
        pop.setContentView(content);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable so its password field receives keyboard input, and an outside
        // touch dismisses it.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        return pop;
    }

    /** The 6-digit trade password pays the order as soon as it is complete. */
    private void askTradePwd(final String type, final String orderId) {
        View view = LayoutInflater.from(this).inflate(R.layout.input_pwd_pop, null);
        final EditText edit = (EditText) view.findViewById(R.id.paypwd_edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The payment is sent each time the text reaches exactly 6 characters. Deleting a
                // digit and retyping it sends again, and loanFail clears the field so that a retry
                // starts empty.
                if (s.length() == 6) {
                    presenter.goPay(ShopMainActivity.this, type, orderId, s.toString());
                }
            }
        });
        pwdPop = popup(view);
        view.findViewById(R.id.forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShopMainActivity.this, ForgetPwdActivity.class));
            }
        });
        view.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdPop.dismiss();
            }
        });
        pwdPop.showAtLocation(drawerLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void loanSuccess() {
        // The coupon is spent, so useCoupon resets and the next payout uses one only if a coupon
        // is chosen again.
        pwdPop.dismiss();
        useCoupon = false;
        // Writes "0" to "status" in the "setting" preference file before the reload.
        getSharedPreferences("setting", MODE_PRIVATE).edit().putString("status", "0").commit();
        showMessage("支付成功，已为您加急放款");
        load();
    }

    @Override
    public void loanFail() {
        ((EditText) pwdPop.getContentView().findViewById(R.id.paypwd_edit)).setText("");
    }

    @Override
    public void fuYouPaySuccess(String url) {
        // The payment page opens in PngWebViewActivity with the "html_title" and "html_url"
        // extras.
        startActivity(new Intent(this, PngWebViewActivity.class).putExtra("html_title", "富友支付").putExtra("html_url", url));
    }

    // ---- version ----

    @Override
    public void checkVersion() {
        presenter.checkVersion(this);
    }

    @Override
    public void checkSuccess(VersionInfo response) {
        offerUpdate(response);
    }

    @Override
    public void finishRefresh() {
        // Does nothing when mSwipeRefresh is null.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Every message also stops the refresh spinner, so failure paths that only show a message
        // still end a pull-to-refresh.
        finishRefresh();
        // A message that StrUtils.isEmpty rejects shows no toast, but the spinner is still
        // stopped.
        if (!StrUtils.isEmpty(msg)) {
            MyToast.toast(msg);
        }
    }
}
