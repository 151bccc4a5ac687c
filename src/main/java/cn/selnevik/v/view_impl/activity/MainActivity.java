/*
 * Drives the home screen from MainPresenter callbacks. onCreate sends a new install to the guide;
 * otherwise it loads the first article page and checks the version. initView picks the main tab
 * and the apply fragment and wires up the article list. Each initData either reloads the account,
 * certification and borrow progress, or resets the card to its logged-out text. Progress results
 * pass through fragmentFor into switchFragment, and lastId is the state the loan fragments read
 * back. pageNum and refresh are shared by the refresh listener, getDataSuccess and finishRefresh.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.adapter.FindRecordAdapter;
import cn.selnevik.m.respEntity.ArticleEntity;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.presenter.MainPresenter;
import cn.selnevik.v.view_impl.Fragment.ApplyFragment;
import cn.selnevik.v.view_impl.Fragment.AuditFailedFragment;
import cn.selnevik.v.view_impl.Fragment.FKSuccessFragment;
import cn.selnevik.v.view_impl.Fragment.RepayFragment;
import cn.selnevik.v.view_impl.Fragment.ToAuditFragment;
import cn.selnevik.v.view_interface.IMainActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.cjj.MaterialRefreshLayout;
import cn.selnevik.view.cjj.MaterialRefreshListener;
import cn.selnevik.view.mydialog.DialogManager;

import java.util.List;

import util.NumberUtils;
import util.SPUtils;
import util.StrUtils;
import util.Tool;

/**
 * Home of the cash loan, the launcher. Tabs: main (credit card figures and the loan fragment of the
 * current borrow progress), find (help articles) and mine (account and service entries).
 * The loan fragments read getLastId() in onStart and load only while they are the one shown;
 * they move on with switchFragment(int).
 */
public class MainActivity extends BaseActivity implements IMainActivity {

    @Bind(R.id.phone)
    TextView phoneView;
    @Bind(R.id.authstep)
    TextView authstepView;
    @Bind(R.id.message_img)
    ImageView messageImg;
    @Bind(R.id.person_img)
    ImageView personImg;
    @Bind(R.id.credit_level)
    TextView creditLevel;
    @Bind(R.id.card_img)
    ImageView cardImg;
    @Bind(R.id.card_freeze_img)
    ImageView cardFreeze;
    @Bind(R.id.credit_num)
    TextView creditNum;
    @Bind(R.id.credit_string)
    TextView creditString;
    @Bind(R.id.card_number)
    TextView cardNo;
    @Bind(R.id.payback_time)
    TextView paybackTime;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.photo_go_img)
    ImageView photoGoImg;
    @Bind(R.id.borrow_record_lay)
    RelativeLayout borrowRecordLay;
    @Bind(R.id.helpcenter_lay)
    RelativeLayout helpcenterLay;
    @Bind(R.id.feedback_lay)
    RelativeLayout feedbackLay;
    @Bind(R.id.fl_main)
    LinearLayout flMain;
    @Bind(R.id.fl_find)
    LinearLayout flFind;
    @Bind(R.id.fl_my)
    LinearLayout flMy;
    @Bind(R.id.ivMain)
    ImageView ivMain;
    @Bind(R.id.ivFind)
    ImageView ivFind;
    @Bind(R.id.iv_mine)
    ImageView ivMine;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    private MainPresenter presenter;
    /** Index of the loan fragment shown: 0 apply, 1 in review, 2 rejected, 3 paid out, 4 repay. */
    private int lastId = -1;
    /**
     * Last account loaded, or null when logged out; the card click reads its status to tell
     * whether the line is frozen.
     */
    private UserAccountInfo userInfo;
    /**
     * Set once per activity instance, so the device model goes to sendInfo on the first logged-in
     * initData only, not on every return.
     */
    private boolean infoSent;
    /**
     * Cleared in initData and set by needLogin, so only one login screen opens per round of loads.
     */
    private boolean loginOpened;

    private FindRecordAdapter adapter;
    /**
     * Page asked for next from getArticle, at 10 items per page; set to 1 by a pull to refresh and
     * raised by one for each load more.
     */
    private int pageNum = 1;
    /**
     * True for a pull to refresh (replace the list, stop the refresh spinner), false for load more
     * (append, stop the load-more spinner).
     */
    private boolean refresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        // Views are bound before super.onCreate, so the bound fields are set by the time the base
        // class gets control.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new MainPresenter();
        presenter.attachView(this);
        // isFirstIn defaults to true when the key is absent, so only a stored false skips the
        // guide.
        if ((Boolean) SPUtils.get(this, "isFirstIn", true)) {
            // a new install sees the guide first; its last page marks it seen and opens this screen
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        // The article list and the version check don't depend on the session, so they run once
        // here rather than in initData.
        getDataList();
        checkVersion();
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
        switchTab(R.id.rl_main);
        // lastId starts at -1, so this first call always places ApplyFragment; later calls with 0
        // return early while it is shown.
        switchFragment(0);
        adapter = new FindRecordAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the article url is relative to the help-centre host, as in HelpActivity
                ArticleEntity.ArticleDetailEntity article = (ArticleEntity.ArticleDetailEntity) adapter.getItem(position);
                Intent intent = new Intent(MainActivity.this, PngWebViewActivity.class);
                intent.putExtra("html_title", article.getTitle());
                intent.putExtra("html_url", "http://html.helpcenter.example/" + article.getUrl());
                startActivity(intent);
            }
        });
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Back to page 1 with load more enabled again, since getDataSuccess turns it off
                // after the last page.
                pageNum = 1;
                refresh = true;
                refreshRoot.setLoadMore(true);
                getDataList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example: with page 2 shown, this asks for page 3 with refresh false, so
                // getDataSuccess appends the items.
                pageNum++;
                refresh = false;
                getDataList();
            }
        });
    }

    /** Runs on every return: the figures and the progress follow the session and the server. */
    @Override
    public void initData() {
        // Reset on each pass, so a session that expires later can open the login screen again.
        loginOpened = false;
        if (hasLogin()) {
            if (!infoSent) {
                infoSent = true;
                presenter.sendInfo(this, Build.MODEL, "", "");
            }
            // The three loads run side by side; each result arrives through its own success
            // callback below.
            getUserInfo();
            getUserAuthInfo();
            getBorrowProgress();
        } else {
            // With no account, a tap on the card skips the frozen check and goes to openLoggedIn,
            // which opens the login screen.
            userInfo = null;
            phoneView.setText("未登录");
            authstepView.setText("登录后查看认证进度");
            creditLevel.setText("--");
            creditNum.setText("开卡揭晓");
            creditString.setText("登录后查看额度");
            cardNo.setText("");
            paybackTime.setText("");
            cardFreeze.setVisibility(View.GONE);
            // Back to the apply fragment; nothing happens if it is already shown.
            switchFragment(0);
        }
    }

    public boolean hasLogin() {
        return getApplicationContext().hasLogin();
    }

    public int getLastId() {
        return lastId;
    }

    /** Shows loan fragment index (0..4) in the container; a fresh one, so its onStart loads it. */
    public void switchFragment(int index) {
        // The same index keeps the current fragment, so a repeated progress result does not reload
        // it.
        if (index == lastId) {
            return;
        }
        lastId = index;
        Fragment fragment;
        switch (index) {
            case 1:
                fragment = new ToAuditFragment();
                break;
            case 2:
                fragment = new AuditFailedFragment();
                break;
            case 3:
                fragment = new FKSuccessFragment();
                break;
            case 4:
                fragment = new RepayFragment();
                break;
            default:
                fragment = new ApplyFragment();
                break;
        }
        // commitAllowingStateLoss lets a network callback switch fragments even after the state is
        // saved, where commit would throw; such a change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    /** Borrow progress status → fragment: 0 none, 1 in review, 2 rejected, 3 paid out; 5 due, 6, 7 repaid → repay. */
    static int fragmentFor(int status) {
        // Example: status 6 gives 4 (RepayFragment), status 2 keeps 2 (AuditFailedFragment), and
        // status 4 or any unlisted value gives 0 (ApplyFragment).
        switch (status) {
            case 1:
            case 2:
            case 3:
                return status;
            case 5:
            case 6:
            case 7:
                return 4;
            default:
                return 0;
        }
    }

    private void switchTab(int tab) {
        // Each call shows one panel and focuses its icon, and hides and unfocuses the other two.
        flMain.setVisibility(tab == R.id.rl_main ? View.VISIBLE : View.GONE);
        flFind.setVisibility(tab == R.id.rl_find ? View.VISIBLE : View.GONE);
        flMy.setVisibility(tab == R.id.rl_mine ? View.VISIBLE : View.GONE);
        ivMain.setImageResource(tab == R.id.rl_main ? R.drawable.ic_home_focused : R.drawable.ic_home_normal);
        ivFind.setImageResource(tab == R.id.rl_find ? R.drawable.ic_invests_focused : R.drawable.ic_invests_normal);
        ivMine.setImageResource(tab == R.id.rl_mine ? R.drawable.ic_selfcenter_focused : R.drawable.ic_selfcenter_normal);
    }

    /** Opens target, or the login screen first when there is no session. */
    private void openLoggedIn(Class<?> target) {
        if (hasLogin()) {
            startActivity(new Intent(this, target));
        } else {
            // The target is not opened after login: the login screen returns here and the user
            // taps again.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick({R.id.message_img, R.id.person_img, R.id.photo, R.id.photo_go_img, R.id.borrow_record_lay, R.id.helpcenter_lay,
            R.id.feedback_lay, R.id.certcenter_lay, R.id.rl_bg, R.id.tel, R.id.weichat, R.id.rl_main, R.id.rl_find, R.id.rl_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_main:
            case R.id.rl_find:
            case R.id.rl_mine:
                switchTab(view.getId());
                break;
            case R.id.person_img:
                // The avatar on the main tab switches to the mine tab rather than opening a
                // screen.
                switchTab(R.id.rl_mine);
                break;
            case R.id.message_img:
                showMessage("暂无新消息");
                break;
            case R.id.photo:
            case R.id.photo_go_img:
                openLoggedIn(SeetingActivity.class);
                break;
            case R.id.borrow_record_lay:
                openLoggedIn(ApplyRecordActivity.class);
                break;
            case R.id.helpcenter_lay:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.feedback_lay:
                openLoggedIn(AdviceActivity.class);
                break;
            case R.id.rl_bg:
                // a frozen line is certified again: the server sets it back to unverified
                if (userInfo != null && userInfo.getStatus() == 4) {
                    DialogManager.logoutConfirmDialog(this, getString(R.string.dialog_unfreeze_title) + "？",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(android.content.DialogInterface dialog, int which) {
                                    // On success, verifyBorrowStatusSuccess reloads the account,
                                    // auth and progress, so the card shows the server's new
                                    // status.
                                    verifyBorrowStatus();
                                }
                            });
                } else {
                    openLoggedIn(CertCenterActivity.class);
                }
                break;
            case R.id.certcenter_lay:
                openLoggedIn(CertCenterActivity.class);
                break;
            case R.id.tel:
                // Opens the dialer with the number filled in; no call is placed without the user.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_tel))));
                break;
            case R.id.weichat:
                copyWeixinAccount();
                break;
        }
    }

    @Override
    public void getUserInfo() {
        presenter.getUserInfo(this);
    }

    @Override
    public void getUserInfoSuccess(UserAccountInfo info) {
        userInfo = info;
        // Amounts arrive as strings and are parsed with NumberUtils before the arithmetic below.
        double credit = NumberUtils.parseDouble(info.getCreditMoney());
        double due = NumberUtils.parseDouble(info.getShouldRepayMoney());
        phoneView.setText(Tool.disnumber(info.getMobile()));
        creditLevel.setText(StrUtils.isEmpty(info.getCreditLevel()) ? "--" : info.getCreditLevel());
        // Example: borrowStatus 1, credit 5000 and used 1200 show 3800 available and 5000 in
        // total; any other borrowStatus hides the figures.
        if (info.getBorrowStatus() == 1) {
            creditNum.setText(StrUtils.formatTwo(credit - NumberUtils.parseDouble(info.getUsedMoney())));
            creditString.setText("可用额度(元)");
            cardNo.setText("总额度" + StrUtils.formatTwo(credit) + "元");
        } else {
            creditNum.setText("开卡揭晓");
            creditString.setText("信用额度未激活");
            cardNo.setText("");
        }
        // Checked after the borrowStatus branch, so the frozen text overrides whatever that branch
        // put in creditString.
        if (info.getStatus() == 4) {
            creditString.setText("额度已冻结");
            cardFreeze.setVisibility(View.VISIBLE);
        } else {
            cardFreeze.setVisibility(View.GONE);
        }
        // Example: a due amount of 250 shows the sum to repay; 0 or less shows that nothing is
        // due.
        paybackTime.setText(due > 0 ? "待还" + StrUtils.formatTwo(due) + "元" : "暂无待还");
    }

    @Override
    public void getUserInfoFaile() {
    }

    @Override
    public void getUserAuthInfo() {
        presenter.getUserAuthInfo(this);
    }

    @Override
    public void getUserAuthInfoSuccess(UserAuthInfo entity) {
        authstepView.setText("认证进度" + entity.getAuthStep() + "/" + entity.getAllStep());
    }

    @Override
    public void getBorrowProgress() {
        presenter.getBorrowProgress(this);
    }

    @Override
    public void getBorrowProgressSuccess(BorrowProgressInfo entity) {
        // Progress drives the loan fragment; an unchanged result keeps the fragment already shown.
        switchFragment(fragmentFor(entity.getStatus()));
    }

    @Override
    public void verifyBorrowStatus() {
        presenter.verifyBorrowStatus(this);
    }

    @Override
    public void verifyBorrowStatusSuccess() {
        getUserInfo();
        getUserAuthInfo();
        getBorrowProgress();
    }

    @Override
    public void verifyBorrowStatusFaile() {
    }

    /** E002 from any of the calls: the login screen opens once, and this screen reloads on return. */
    @Override
    public void needLogin() {
        if (!loginOpened) {
            loginOpened = true;
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void getDataList() {
        // Asks for page pageNum with 10 items; the result arrives in getDataSuccess, and the
        // spinners stop in finishRefresh.
        presenter.getArticle(this, pageNum, 10);
    }

    @Override
    public void getDataSuccess(ArticleEntity entity) {
        // A null result leaves the list and the load-more state as they were.
        if (entity == null) {
            return;
        }
        List<ArticleEntity.ArticleDetailEntity> items = entity.getContent();
        if (items != null && items.size() > 0) {
            emptyImageView.setVisibility(View.GONE);
            // refresh chooses between replacing the list for page 1 and appending to it for later
            // pages.
            if (refresh) {
                adapter.setItems(items);
            } else {
                adapter.addItems(items);
            }
            adapter.notifyDataSetChanged();
        } else if (refresh) {
            emptyImageView.setVisibility(View.VISIBLE);
        }
        // Example: with totalPage 3, loading page 3 turns load more off until the next pull to
        // refresh turns it back on.
        if (pageNum >= entity.getTotalPage()) {
            refreshRoot.setLoadMore(false);
        }
    }

    @Override
    public void checkVersion() {
        presenter.checkVersion(this);
    }

    @Override
    public void checkSuccess(VersionInfo entity) {
        offerUpdate(entity);
    }

    @Override
    public void finishRefresh() {
        if (refreshRoot != null) {
            // The refresh flag of the last request picks which spinner to stop; the null check
            // covers a layout that is not bound.
            if (refresh) {
                refreshRoot.finishRefresh();
            } else {
                refreshRoot.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // Empty messages are dropped, so a callback without text shows no blank toast.
        if (!StrUtils.isEmpty(msg)) {
            MyToast.toast(msg);
        }
    }
}
