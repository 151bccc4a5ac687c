/*
 * Hosts the bottom-tab shell: a frame container and a radio group of three tabs that switch
 * between the home, activity and "my" pages. initView gets the activity's support FragmentManager
 * and looks up pages kept from before by their tags. It then picks the starting tab from the
 * KEY_TAB argument and only after that installs the radio listener. showFragment runs one
 * transaction that hides every existing page, then adds the chosen page on first use or shows it
 * again later. The tag a page is added under is the same constant initView later looks it up by.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.selnevik.R;
import cn.selnevik.server.BasePresenter;

import com.gyf.barlibrary.ImmersionBar;

public class MjTabFragment extends cn.selnevik.server.BaseFragment<BasePresenter> {
    /**
     * The KEY_TAB argument picks the starting tab. ACT_TAB selects mjtabAct and FRAGMENT_TWO.
     */
    public static final String KEY_TAB = "key_tab";
    public static final String HOME_TAB = "home_tab";
    public static final String MY_TAB = "my_tab";
    /**
     * ACT_TAB is also the tag the activity page is added under, so its value must stay distinct
     * from the other two tags.
     */
    public static final String ACT_TAB = "repay_tab";

    /**
     * 导航
     */
    @Bind(R.id.mjtab_container)
    FrameLayout mjtabContainer;
    @Bind(R.id.mjtab_hp)
    RadioButton mjtabHp;
    @Bind(R.id.mjtab_act)
    RadioButton mjtabAct;

    @Bind(R.id.mjtab_my)
    RadioButton mjtabMy;

    @Bind(R.id.mjtab_buttom_container)
    RadioGroup mRadioGroup;

    /**
     * 片段管理器
     */
    private FragmentManager fragmentManager;



    /**
     * 用于表示在tab标签栏中选中的项
     */
    private int position;
    /**
     * These are the only indexes showFragment handles. Any other value, such as 3, still hides
     * every page and commits, which leaves the container showing nothing.
     */
    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    public static final int FRAGMENT_THREE = 2;




    /**
     * 首页片段
     */
    private MjHomePageFragment mHomePageFm;
    /**
     * 活动页面片段
     */
    private MjActFragment mActFm;
    /**
     * 我的页面片段
     */
    private MjMyFragment mMyFm;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.act_mj_tab;
    }

    @Override
    public void initView() {
        super.initView();
        // The pages live in the activity's manager, not in a child manager of this fragment, so
        // the tag lookups below search the whole activity.
        fragmentManager = getActivity().getSupportFragmentManager();
        // Pages the manager restored with a recreated activity are found by their tags, so
        // showFragment shows them instead of adding new ones over them.
        mHomePageFm = (MjHomePageFragment) fragmentManager.findFragmentByTag(HOME_TAB);
        mActFm = (MjActFragment) fragmentManager.findFragmentByTag(ACT_TAB);
        mMyFm = (MjMyFragment) fragmentManager.findFragmentByTag(MY_TAB);
        // The argument is matched against the three tag strings. A missing bundle or an unknown
        // value falls back to home. For example, KEY_TAB = "my_tab" checks mjtabMy and shows
        // FRAGMENT_THREE.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String type = bundle.getString(KEY_TAB);
            if (HOME_TAB.equals(type)){
                mjtabHp.setChecked(true);
                showFragment(FRAGMENT_ONE);
            }else if (ACT_TAB.equals(type)){
                mjtabAct.setChecked(true);
                showFragment(FRAGMENT_TWO);
            }else if (MY_TAB.equals(type)){
                mjtabMy.setChecked(true);
                showFragment(FRAGMENT_THREE);
            }else {
                mjtabHp.setChecked(true);
                showFragment(FRAGMENT_ONE);
            }
        } else {
            mjtabHp.setChecked(true);
            showFragment(FRAGMENT_ONE);
        }

        // The listener is added only after the starting tab is checked, so those setChecked calls
        // don't fire it, and showFragment runs once at start.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab shows its page and then applies the same status bar settings that the
                // home page sets in its own initView.
                switch (checkedId) {
                    case R.id.mjtab_hp:
                        showFragment(FRAGMENT_ONE);
                         ImmersionBar IM= ImmersionBar.with(getActivity());
                        IM.fitsSystemWindows(true)
                                .statusBarDarkFont(true)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .statusBarColor(R.color.white)
                                .init();
                        break;
                    case R.id.mjtab_act:
                        showFragment(FRAGMENT_TWO);
                         ImmersionBar IM1= ImmersionBar.with(getActivity());
                        IM1.fitsSystemWindows(true)
                                .statusBarDarkFont(true)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .statusBarColor(R.color.white)
                                .init();
                        break;
                    case R.id.mjtab_my:
                        showFragment(FRAGMENT_THREE);
                         ImmersionBar IM2= ImmersionBar.with(getActivity());
                        IM2.fitsSystemWindows(true)
                                .statusBarDarkFont(true)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .statusBarColor(R.color.white)
                                .init();
                        break;
                }
            }
        });
    }
    /**
     * 根据选中的tab 标签显示相应的 片段内容
     */
    public void showFragment(int index) {
        // Hiding and showing go into one transaction, so when it is applied only the chosen page
        // is visible.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        position = index;
        switch (index) {
            case FRAGMENT_ONE:
                // Pages are created lazily on first selection and added once, under their tab's
                // tag. After that they are only shown, never added again.
                if (null == mHomePageFm) {
                    mHomePageFm = new MjHomePageFragment();
                    ft.add(R.id.mjtab_container, mHomePageFm, HOME_TAB);
                } else {
                    ft.show(mHomePageFm);
                }
                break;
            case FRAGMENT_TWO:
                if (null == mActFm) {
                    mActFm = new MjActFragment();
                    ft.add(R.id.mjtab_container, mActFm, ACT_TAB);
                } else {
                    ft.show(mActFm);
                }
                break;
            case FRAGMENT_THREE:
                if (null == mMyFm) {
                    mMyFm = new MjMyFragment();
                    ft.add(R.id.mjtab_container, mMyFm, MY_TAB);
                } else {
                    ft.show(mMyFm);
                }
                break;
        }
        // commit only schedules the transaction. It takes effect later on the main thread, not
        // before showFragment returns.
        ft.commit();
    }

    /**
     * 不管原来片段处于什么状态，都将其隐藏，不显示在当前屏幕中
     */
    public void hideFragment(FragmentTransaction ft) {
        // Every page created so far is hidden, including the one about to be shown. The show that
        // follows in the same transaction makes it visible again. Pages never created are null and
        // are skipped.
        if (mHomePageFm != null) {
            ft.hide(mHomePageFm);
        }
        if (mActFm != null) {
            ft.hide(mActFm);
        }

        if (mMyFm != null) {
            ft.hide(mMyFm);
        }
    }
}
