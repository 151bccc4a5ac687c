/*
 * Loan application screen. The user picks an amount on a seek bar, starting at 500 元 in steps of
 * 100, and a 7- or 14-day term. Once the account's credit is active, the screen shows the fee and
 * the amount received. In onStart a logged-in user's account is requested through the presenter.
 * getUserInfoSuccess sets the credit limit, and refreshView sets activeFlag and the button state;
 * when the account is active it requests fee info, and getFeeInfoSuccess stores the rate.
 * chooseValue, rate and handFee feed feeNum and wholeNum, which are recomputed in three places and
 * sent in the bundle when the apply button opens the confirmation screen.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.FeeInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.presenter.ApplyFragmentPresenter;
import cn.selnevik.v.view_impl.activity.ApplyConfirmActivity;
import cn.selnevik.v.view_impl.activity.CertCenterActivity;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_impl.activity.MainActivity;
import cn.selnevik.v.view_interface.IApplyFragment;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.RangeSeekBar;

import com.umeng.analytics.MobclickAgent;

import util.NumberUtils;
import util.StrUtils;

/**
 * The presenter calls back into the IApplyFragment methods; the bound fields are valid only
 * between onCreateView and onDestroyView.
 */
public class ApplyFragment extends BaseFragment implements IApplyFragment {
    @Bind(R.id.go_activate)
    TextView goActivate;
    @Bind(R.id.seekbar1)
    RangeSeekBar seekbar1;
    @Bind(R.id.f_credit_num)
    TextView fCreditNum;
    @Bind(R.id.seven_day)
    RadioButton sevenDay;
    @Bind(R.id.fourteen_day)
    RadioButton fourteenDay;
    @Bind(R.id.segmented)
    RadioGroup segmented;
    @Bind(R.id.return_num)
    TextView returnNum;
    @Bind(R.id.about_img)
    ImageView aboutImg;
    @Bind(R.id.rate_num)
    TextView rateNumView;
    @Bind(R.id.rout_num)
    TextView routNumView;
    @Bind(R.id.apply_button)
    Button applyButton;
    /**
     * rootView is inflated once and returned again on later onCreateView calls.
     */
    private View mParent, rootView;
    /**
     * Credit limit in 元. The seek bar works in offsets from 500, so its range is 0 to canBorrowNum
     * - 500.
     */
    private int canBorrowNum = 1000;     //可借款数目
    private int days = 7;                //借款天数
    /**
     * Subtracted together with feeNum, but nothing in this class changes it from 0.
     */
    private double handFee = 0;                    //手续费
    private int chooseValue = 500;   //当前选择的借款金额
    /**
     * feeNum = chooseValue * rate and wholeNum = chooseValue - feeNum - handFee; for example, 500
     * at rate 0.1 gives a fee of 50 and 450 received.
     */
    private double feeNum;
    private double wholeNum;
    private double rate;
    private String canBorrowNumString;
    /**
     * True only when the account's borrowStatus is 1. It decides whether fees are shown and where
     * the apply button leads.
     */
    private boolean activeFlag;
    private String loanTerm;
    private ApplyFragmentPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_apply, container, false);
        }
        mParent = rootView;
        // Binding runs on every call because onDestroyView unbinds, even though rootView itself is
        // reused.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mParent = getView();
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A check id matching neither button leaves days unchanged.
                switch (checkedId) {
                    case R.id.seven_day:
                        days = 7;
                        break;
                    case R.id.fourteen_day:
                        days = 14;
                        break;
                }
                // The fee formula does not use days, so these values come out as before; the term
                // matters only in the bundle sent from the apply button.
                if (activeFlag) {
                    feeNum = chooseValue * rate;
                    wholeNum = chooseValue - feeNum - handFee;
                    returnNum.setText(StrUtils.formatAmountClearZero(wholeNum) + "元");
                    rateNumView.setText(StrUtils.formatAmountClearZero(feeNum) + "元");
                }

            }
        });
        // Any limit of 500 or less, including a non-positive one, is replaced by 1000 so the bar
        // spans at least 500 to 1000 元.
        if (canBorrowNum <= 500) {
            canBorrowNum = 1000;
        }
        // With the default of 1000 the range is 0..500, which maps to 500..1000 元. The listener
        // reads min as the offset, which is why the label starts at 500元.
        seekbar1.setRules(0, canBorrowNum - 500, 0, canBorrowNum - 500);
        seekbar1.setValue(0, canBorrowNum - 500);
        seekbar1.setProgressDescription("500元");
        seekbar1.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // 以 100 元为步长，起借 500 元
                chooseValue = ((int) (min / 100)) * 100 + 500;
                // Example: min 347.6 gives 347.6 / 100 = 3.476, truncated to 3, so 3 * 100 + 500 =
                // 800 元; max is ignored.
                seekbar1.setProgressDescription(chooseValue + "元");
                // Before activation, returnNum and rateNumView keep their placeholder text while
                // the amount label still updates.
                if (activeFlag) {
                    feeNum = chooseValue * rate;
                    wholeNum = chooseValue - feeNum - handFee;
                    returnNum.setText(StrUtils.formatAmountClearZero(wholeNum) + "元");
                    rateNumView.setText(StrUtils.formatAmountClearZero(feeNum) + "元");
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onStart, which calls getUserInfo and needs it.
        presenter = new ApplyFragmentPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng page statistics start here and are closed by the matching onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("ApplyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplyFragment");
    }

    @Override
    public void finishRefresh() {

    }

    /**
     * 展示信息
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {
        if (!StrUtils.isEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the host is MainActivity. Data loads only when getLastId() returns 0; a
        // logged-out user sees the default 1000元, which matches canBorrowNum's default.
        if (((MainActivity) getActivity()).getLastId() == 0) {
            if (((MainActivity) getActivity()).hasLogin()) {
                getUserInfo();
            } else {
                fCreditNum.setText("1000元");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, while rootView stays cached for the next onCreateView.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.apply_button, R.id.return_num, R.id.rate_num, R.id.rout_num, R.id.about_img, R.id.go_activate,
            R.id.segmented})
    public void onClick(View view) {
        // about_img, go_activate and segmented are routed here but match no case, so their clicks
        // do nothing.
        switch (view.getId()) {
            case R.id.apply_button:
                // A logged-out user goes to login; an active account goes to confirmation with the
                // loan details; otherwise the user goes to the certification centre.
                if (!((MainActivity) getActivity()).hasLogin()) {
                    getOperation().forward(LoginActivity.class);
                } else {
                    if (activeFlag) {
                        // feeNum and wholeNum hold whatever was last computed, whether by
                        // getFeeInfoSuccess or by a seek bar or term change.
                        Bundle bundle = new Bundle();
                        bundle.putInt("borrowNum", chooseValue);
                        bundle.putDouble("feeNum", feeNum);
                        bundle.putDouble("wholeNum", wholeNum);
                        bundle.putInt("term", days);
                        getOperation().addParameter(bundle);
                        getOperation().forward(ApplyConfirmActivity.class);
                    } else {
                        getOperation().forward(CertCenterActivity.class);
                    }
                }

                break;
            case R.id.return_num:
                if (!activeFlag) {
                    // Before activation these value fields prompt the user to complete
                    // certification; after activation a tap does nothing.
                    showMessage("请先填写认证信息，激活您的信用额度");
                }
                break;
            case R.id.rate_num:
                if (!activeFlag) {
                    showMessage("请先填写认证信息，激活您的信用额度");
                }
                break;
            case R.id.rout_num:
                if (!activeFlag) {
                    showMessage("请先填写认证信息，激活您的信用额度");
                }
                break;

        }
    }

    @Override
    public void getFeeInfo() {
        presenter.getFeeInfo(getActivity());
    }

    @Override
    public void getFeeInfoSuccess(FeeInfo feeInfo) {
        // A null reply is ignored and leaves the old rate and limits in place.
        if (feeInfo != null) {
            rate = feeInfo.getRate();
            loanTerm = feeInfo.getLoanTerm();
            feeNum = chooseValue * rate;
            wholeNum = chooseValue - feeNum - handFee;
            returnNum.setText(StrUtils.formatAmountClearZero(wholeNum) + "元");
            // The credit string is parsed to a double, formatted, re-parsed as a float and
            // rounded; for example, a credit of 1500 gives a range of 0..1000. Unlike
            // getUserInfoSuccess, this path applies no 500 floor.
            Float credit = NumberUtils.parseFloat(StrUtils.formatAmountClearZero(NumberUtils.parseDouble(canBorrowNumString)));
            canBorrowNum = Math.round(credit);
            rateNumView.setText(StrUtils.formatAmountClearZero(feeNum) + "元");
            seekbar1.setRules(0, canBorrowNum - 500, 0, canBorrowNum - 500);
            seekbar1.setValue(0, canBorrowNum - 500);
        }
    }

    @Override
    public void getUserInfo() {
        presenter.getUserInfo(getActivity());
    }

    @Override
    public void getUserInfoSuccess(UserAccountInfo userAccountInfo) {
        if (userAccountInfo != null) {
            // refreshView runs before canBorrowNumString is assigned below, and the fee request it
            // may start reads that field when the reply arrives.
            refreshView(userAccountInfo);
            canBorrowNumString = userAccountInfo.getCreditMoney();
            fCreditNum.setText(StrUtils.formatAmountClearZero(NumberUtils.parseDouble(canBorrowNumString)) + "元");
            Float credit = NumberUtils.parseFloat(StrUtils.formatAmountClearZero(NumberUtils.parseDouble(canBorrowNumString)));
            // Example: a credit of 2000 gives 2000 here and a bar of 0..1500, that is 500 to 2000
            // 元.
            canBorrowNum = Math.round(credit);
            // The same floor as in onActivityCreated: a credit of 500 or less, such as 0 before
            // activation, keeps the 500 to 1000 元 bar.
            if (canBorrowNum <= 500) {
                canBorrowNum = 1000;
            }
            seekbar1.setRules(0, canBorrowNum - 500, 0, canBorrowNum - 500);
            seekbar1.setValue(0, canBorrowNum - 500);
        }
    }

    private void refreshView(UserAccountInfo userAccountInfo){
        if (userAccountInfo!=null){
            // Any borrowStatus other than 1 counts as not activated.
            activeFlag = userAccountInfo.getBorrowStatus() == 1;

            // When active, returnNum keeps its current text until fee info fills it, while
            // rateNumView and routNumView are cleared.
            returnNum.setTextColor(activeFlag ? ContextCompat.getColor(getActivity(), R.color.tcolor_b1) : ContextCompat.getColor(getActivity(), R.color.color_base));
            if (!activeFlag) {
                returnNum.setText("开卡揭晓");
            }
            rateNumView.setTextColor(activeFlag ? ContextCompat.getColor(getActivity(), R.color.tcolor_b1) : ContextCompat.getColor(getActivity(), R.color.color_base));
            rateNumView.setText(activeFlag ? "" : "开卡揭晓");
            routNumView.setTextColor(activeFlag ? ContextCompat.getColor(getActivity(), R.color.tcolor_b1) : ContextCompat.getColor(getActivity(), R.color.color_base));
            routNumView.setText(activeFlag ? "" : "开卡揭晓");
            // 状态 4：额度已冻结
            if (userAccountInfo.getStatus() == 4) {
                applyButton.setText("您的额度已经被冻结");
                applyButton.setEnabled(false);
                applyButton.setBackgroundResource(R.drawable.button_bg_disable);
            } else {
                // Any status other than 4 re-enables the button, even after an earlier frozen
                // state, and sets its label and colour from activeFlag.
                applyButton.setEnabled(true);
                applyButton.setText(activeFlag ? "立即申请借款" : "立即激活");
                applyButton.setBackgroundResource(activeFlag ? R.drawable.button_bg_green : R.drawable.button_bg_orange);
            }
            // The fee rate is requested only for active accounts, so inactive ones never get a
            // rate and keep the placeholders.
            if (activeFlag) {
                getFeeInfo();
            }
        }

    }
}
