/*
 * Shows one row per WithdrawalMo in an embedded RecyclerView, with a header line above it that
 * gives the credit amount. Each row shows its amount, a main action button, up to three progress
 * steps chosen by the record's status, an expedite button and the rlGjj prompt row. Callers set
 * the header through configView and the rows through updateBorrowList, which refills the
 * mWithdrawalMos list that the adapter reads. Row taps go to an OnWithDrawalListener that the
 * caller must set beforehand. Binding reads and rewrites several SharedPreferences flags
 * (gjjstatusq, tiesuccess, fundfail, ifrepay, repaystatus), and some of them are used once and
 * then rewritten, so a row's look can depend on which rows were bound earlier and in what order.
 */
package cn.selnevik.view.paradise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.bean.WithdrawalMo;
import cn.selnevik.m.respEntity.BeforeApplyInfo;
import cn.selnevik.v.view_impl.activity.GongjijinActivity;
import cn.selnevik.view.FixedRecyclerView;
import cn.selnevik.view.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import util.SPUtils;

public class WithdrawalBorrowView extends LinearLayout {

    TextView tvWithdrawalInfo;
    FixedRecyclerView withdrawRecyclerView;
    WithDrawalAdapter mWithDrawalAdapter;

    /**
     * Backing list shared with the adapter. updateBorrowList changes its contents in place and
     * never swaps the reference, so the adapter always counts and binds the current elements.
     */
    ArrayList<WithdrawalMo> mWithdrawalMos = new ArrayList<>();
    private OnWithDrawalListener mOnWithDrawalListener;
    private onSwichListener mOnSwichListener;
    public int i;
    /**
     * Read again from the fundfail preference on every bind, with a default of true, and used only
     * within the bind that read it.
     */
    private boolean   fundfail;
    /**
     * Assigned in every WithDrawalViewHolder constructor, so it refers to the title view of the
     * most recently created row, not to the row at any particular position.
     */
    public TextView tvLendTitle;

    /**
     * The three constructors chain down to the three-argument one, so init runs once whether the
     * view is built in code or inflated from XML.
     */
    public WithdrawalBorrowView(Context context) {
        this(context, null);
    }

    public WithdrawalBorrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithdrawalBorrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public  void init() {
        // Inflating with this view as root attaches the layout's children to it, so the returned
        // view is this layout and the lookups below search its own children.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_withdrawal_borrow, this);
        tvWithdrawalInfo = (TextView) view.findViewById(R.id.tv_withdrawal_info);
        withdrawRecyclerView = (FixedRecyclerView) view.findViewById(R.id.withdrawal_recycler_view);
        mWithDrawalAdapter = new WithDrawalAdapter();

        // A vertical LinearLayoutManager is set before the adapter so the list can lay out as soon
        // as data arrives.
        withdrawRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        withdrawRecyclerView.setAdapter(mWithDrawalAdapter);


    }
    public void reshadapter(){
        if (mWithDrawalAdapter!=null){
            mWithDrawalAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Formats getCreditMoney into the withdrawal_infos string resource. beforeApplyInfo must be
     * non-null.
     */
    public void configView(BeforeApplyInfo beforeApplyInfo) {
        tvWithdrawalInfo.setText(getContext().getString(R.string.withdrawal_infos,
                beforeApplyInfo.getCreditMoney()));
    }

    /**
     * Copies the caller's elements rather than keeping its list, so later changes to that list
     * reach the rows only through another call. notifyDataSetChanged rebinds every visible row,
     * which re-runs all the preference-driven logic in onBind.
     */
    public void updateBorrowList(ArrayList<WithdrawalMo> withdrawalMos) {

        mWithdrawalMos.clear();
        mWithdrawalMos.addAll(withdrawalMos);

        mWithDrawalAdapter.notifyDataSetChanged();
    }

    public void setOnWithDrawalListener(OnWithDrawalListener listener) {
        mOnWithDrawalListener = listener;
    }
    public void setonSwichListener(onSwichListener listener){
        mOnSwichListener=listener;
    }



    /**
     * Every callback receives the adapter position captured when the row was last bound. Calls
     * happen only while a listener is set.
     */
    public interface OnWithDrawalListener {
        void onApplyBorrow(int position);
        void onClickExpeditedLoad(int position,boolean userCoupon);
        void onClickRepayments(int position);
        void onNoneGjj(int position);
    }
    public interface onSwichListener{
        boolean onSwichStatus();
    }



    /**
     * Uses a single view type. The row count is the size of mWithdrawalMos, and each bind is
     * passed on to the holder's onBind.
     */
    private class WithDrawalAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_withdrawal_recycler_view, parent, false);
            return new WithDrawalViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This cast holds because onCreateViewHolder only ever creates WithDrawalViewHolder
            // instances.
            WithDrawalViewHolder viewHolder = (WithDrawalViewHolder) holder;
            viewHolder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return mWithdrawalMos.size();
        }
    }
    private class WithDrawalViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlApplyItem;
        TextView tvWithdrawalLimit;
        Button btnWithdrawal;
        TextView tvWithdrawalInfo;
        TextView tvRepayCount;
        ImageView ivLendingCheck;
        TextView tvApplyTitle;
        TextView tvApplyTips;
        RelativeLayout rlForLending;
        RelativeLayout rlApplySuccess;
        Button repaymentsButton;
        TextView applySuccessTime;
        TextView applyTime;
        TextView tvRepaymentTip;
        TextView tvRepaymentTitle;
        RelativeLayout rlGjj;
        private final Button btnRenzheng;
        private final Button btnwuRenzheng;
        RelativeLayout rlRepaymentNeed;
        ImageView ivApplyCheck;
        ImageView ivRepayCheck;
        TextView tvRepayTime;


        /**
         * Replaced at the start of each onBind. The click listeners use the captured pos instead
         * of this field.
         */
        private WithdrawalMo withdrawalMo;
        public AlertDialog successDialog;

        public WithDrawalViewHolder(View itemView) {
            super(itemView);
            rlApplyItem = (RelativeLayout) itemView.findViewById(R.id.rl_apply_item);
            tvWithdrawalLimit = (TextView) itemView.findViewById(R.id.tv_withdrawal_limit);
            btnWithdrawal = (Button) itemView.findViewById(R.id.btn_withdrawal);
            tvWithdrawalInfo = (TextView) itemView.findViewById(R.id.tv_withdrawal_info);
            tvRepayCount = (TextView) itemView.findViewById(R.id.tv_repay_count);
            ivLendingCheck = (ImageView) itemView.findViewById(R.id.iv_lending_check);
            tvLendTitle = (TextView) itemView.findViewById(R.id.tv_lend_title);
            rlForLending = (RelativeLayout) itemView.findViewById(R.id.rl_for_lending);
            ivApplyCheck = (ImageView) itemView.findViewById(R.id.iv_apply_check);
            tvApplyTitle = (TextView) itemView.findViewById(R.id.tv_apply_title);
            tvApplyTips = (TextView) itemView.findViewById(R.id.tv_apply_tip);
            rlApplySuccess = (RelativeLayout) itemView.findViewById(R.id.rl_apply_success);
            repaymentsButton = (Button) itemView.findViewById(R.id.btn_repayments);
            applySuccessTime = (TextView) itemView.findViewById(R.id.tv_applysuccess_time);
            applyTime = (TextView) itemView.findViewById(R.id.tv_apply_time);
            rlGjj = (RelativeLayout) itemView.findViewById(R.id.rl_gjj);
            btnRenzheng = (Button) itemView.findViewById(R.id.btn_renzheng);
            btnwuRenzheng = (Button) itemView.findViewById(R.id.btn_wurenzheng);
            rlRepaymentNeed = (RelativeLayout) itemView.findViewById(R.id.rl_need_repayments);
            ivRepayCheck = (ImageView) itemView.findViewById(R.id.iv_repayments_check);
            tvRepayTime = (TextView) itemView.findViewById(R.id.tv_repayment_time);
            tvRepaymentTip = (TextView) itemView.findViewById(R.id.tv_repayment_tip);
            tvRepaymentTitle = (TextView) itemView.findViewById(R.id.tv_repayment_title);
            btnExpeditedLoan = (Button) itemView.findViewById(R.id.btn_expedited_loan);
            tvApplyMesg = (TextView) itemView.findViewById(R.id.tv_apply_mesg);


        }

        /**
         * Passed unchanged to onClickExpeditedLoad. Nothing shown here assigns it.
         */
        private boolean isUseCoupon;
        Button btnExpeditedLoan;
        TextView tvApplyMesg;

        /**
         * Scratch values for the elapsed-time check in status 4. They live on the holder and are
         * overwritten each time a status 4 row binds.
         */
        private Date nowDate;
        private Date payDate;
        private long daysSincePay;
        /**
         * Builds the row in fixed stages: amount and main button, timestamps, the status switch,
         * preference-driven overrides for rlGjj and the main button, repay-count visibility, the
         * expedite button, then the click listeners. Later stages override visibility set by
         * earlier ones. Recycled views keep any property a stage does not touch, as the previous
         * row left it.
         */
        public void onBind(final int pos) {
            // gjjstatusq is read once here. The check further down uses this snapshot even though
            // that check rewrites the value during the same bind.
            SharedPreferences gjjg = getContext().getSharedPreferences("gjjq", Context.MODE_PRIVATE);
            String gjjstatusg = gjjg.getString("gjjstatusq", "0");
            SharedPreferences repaystatus = getContext().getSharedPreferences("repaystatus", Context.MODE_PRIVATE);
            SharedPreferences.Editor repayeditor = repaystatus.edit();
            withdrawalMo = mWithdrawalMos.get(pos);
            tvWithdrawalLimit.setText(getContext().getString(R.string.withdrawal_limit, withdrawalMo.usedAmount));

            // The main button is hidden when currentCnt equals usedCnt, for example 3 and 3.
            // Otherwise buttonState 0, 1 or 2 picks its enabled state and label. Any other
            // buttonState leaves the label and enabled state the recycled button already had.
            if (withdrawalMo.currentCnt == withdrawalMo.usedCnt) {
                btnWithdrawal.setVisibility(View.GONE);
            } else {
                btnWithdrawal.setVisibility(View.VISIBLE);

                if (withdrawalMo.buttonState == 0) {
                    btnWithdrawal.setEnabled(true);
                    btnWithdrawal.setText("申请提现");
                } else if (withdrawalMo.buttonState == 1) {
                    btnWithdrawal.setEnabled(false);
                    btnWithdrawal.setText("待激活");
                }else if(withdrawalMo.buttonState == 2){
                    // buttonState 2 also clears repaystatus, like switch cases 4 and 6 below.
                    SPUtils.put(getContext(),"repaystatus",false);

                    btnWithdrawal.setEnabled(false);
                    btnWithdrawal.setText("待还款");
                }
            }
            // The three timestamps are copied as strings. Only payTime is parsed, and only in
            // status 4.
            applyTime.setText(withdrawalMo.applyTime);
            applySuccessTime.setText(withdrawalMo.payTime);
            tvRepayTime.setText(withdrawalMo.repaymentTime);

            // Within onBind, ifrepay is set true only by statuses 4 and 6. Every other path writes
            // repaystatus as the negation of ifrepay, so once a status 4 or 6 row has been bound,
            // later binds write repaystatus as false.
            boolean ifrepay = (boolean) SPUtils.get(getContext(), "ifrepay", false);
            // When isExpend is false, the else branch hides all three step rows. When it is true,
            // the status chooses which steps show.
            if (withdrawalMo.isExpend) {
                switch (withdrawalMo.status) {
                    case 0:     //审核中
                        if (ifrepay) {
                            SPUtils.put(getContext(), "repaystatus", false);

                        }else{
                            SPUtils.put(getContext(), "repaystatus", true);

                        }
                        // Status 0 only hides the repay count. The step rows keep whatever
                        // visibility the recycled view had.
                        tvRepayCount.setVisibility(View.GONE);
                        break;
                    case 1:    //打款中
                        if (ifrepay) {
                            SPUtils.put(getContext(), "repaystatus", false);
                        }else{
                            SPUtils.put(getContext(), "repaystatus", true);
                        }
                        // Status 1 marks only the lending step as pressed and shows only the
                        // lending step row.
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.GONE);
                        rlRepaymentNeed.setVisibility(View.GONE);
                        break;

                    case 2:    //放款完成
                        if (ifrepay) {
                            SPUtils.put(getContext(), "repaystatus", false);
                        }else{
                            SPUtils.put(getContext(), "repaystatus", true);
                        }
                        // Status 2 shows the lending and success steps with the success step
                        // pressed. The tips text combines the amount and the interest.
                        tvApplyTitle.setText("放款成功");
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.VISIBLE);
                        rlRepaymentNeed.setVisibility(View.GONE);
                        tvApplyTips.setText(getContext().getString(R.string.borrow_apply_tips, withdrawalMo.usedAmount, withdrawalMo.interest));
                        break;

                    case 3:     //3-放款失败
                        if (ifrepay) {
                            SPUtils.put(getContext(), "repaystatus", false);
                        }else{
                            SPUtils.put(getContext(), "repaystatus", true);
                        }
                        // Status 3 uses the same step layout as status 2, but with the failure
                        // title and a fixed tips message.
                        tvApplyTitle.setText(getContext().getString(R.string.for_fails));
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.VISIBLE);
                        rlRepaymentNeed.setVisibility(View.GONE);
                        tvRepayCount.setVisibility(View.VISIBLE);
                        tvApplyTips.setText("放款异常，请继续申请或者联系客服人员。");
                        break;
                    case 4:     //待还款
                        // Setting ifrepay here affects later binds of every row, because the other
                        // statuses derive repaystatus from it.
                        SPUtils.put(getContext(), "repaystatus", false);
                        SPUtils.put(getContext(), "ifrepay", true);
                        tvApplyTitle.setText("放款成功");
                        tvRepaymentTitle.setText("待还款");
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivRepayCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.VISIBLE);
                        rlRepaymentNeed.setVisibility(View.VISIBLE);
                        tvWithdrawalInfo.setVisibility(View.VISIBLE);
                        tvRepayCount.setVisibility(View.VISIBLE);
                        // The sum due adds the amount and the interest, for example 500 and 25
                        // give 525.0. It is formatted into whichever tip text is chosen below.
                        double repayAmount = withdrawalMo.usedAmount + withdrawalMo.interest;
                        // The current time is formatted and then parsed back with the same
                        // pattern, so both dates have one-second precision in the default time
                        // zone. payTime must be in yyyy-MM-dd HH:mm:ss form for the parse to
                        // succeed.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        final long currentTimeMillis = System.currentTimeMillis();
                        Date date = new Date(currentTimeMillis);

                        String nowTime = simpleDateFormat.format(date);
                        String payTime = withdrawalMo.payTime;
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                           nowDate = df.parse(nowTime);
                           payDate = df.parse(payTime);
                        } catch (ParseException e) {
                           e.printStackTrace();
                        }
                        // days elapsed since payout
                        daysSincePay = (nowDate.getTime() - payDate.getTime()) / (24 * 60 * 60 * 1000);
                        // The day count is truncated by integer division. A gap of 7 days and 1
                        // hour is 608,400,000 ms, which divided by 86,400,000 gives 7; that is
                        // over 6, so be_overdue is used. A gap of 6 days and 23 hours gives 6,
                        // which uses need_apply_tips.
                        if (daysSincePay > 6){
                            tvRepaymentTip.setText(getContext().getString(R.string.be_overdue, withdrawalMo.term, repayAmount));

                        }else {
                            tvRepaymentTip.setText(getContext().getString(R.string.need_apply_tips, withdrawalMo.term, repayAmount));
                        }
                        tvApplyTips.setText(getContext().getString(R.string.borrow_apply_tips, withdrawalMo.usedAmount, withdrawalMo.interest));
                        break;
                    case 5:
                        if (ifrepay) {
                            SPUtils.put(getContext(), "repaystatus", false);
                        }else{
                            SPUtils.put(getContext(), "repaystatus", true);
                        }
                        //还款成功
                        tvWithdrawalInfo.setVisibility(View.INVISIBLE);
                        // Status 5 hides the info text. The amount test here sets the repay
                        // count's visibility, and the common check after the switch sets it again.
                        tvRepayCount.setVisibility(View.VISIBLE);
                        if (withdrawalMo.usedAmount>=300){
                            tvRepayCount.setVisibility(View.GONE);
                        }else{
                            tvRepayCount.setVisibility(View.VISIBLE);

                        }
                        break;
                    case 6:     //还款失败   待还款
                        // Status 6 marks the same steps as status 4 with the repayment_fail title.
                        // It always uses need_apply_tips, with no elapsed-day check.
                        SPUtils.put(getContext(), "repaystatus", false);
                        SPUtils.put(getContext(), "ifrepay", true);
                        tvApplyTitle.setText("放款成功");
                        tvRepaymentTitle.setText(getContext().getString(R.string.repayment_fail));
                        tvRepayTime.setText(withdrawalMo.repaymentTime);
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivRepayCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.VISIBLE);
                        rlRepaymentNeed.setVisibility(View.VISIBLE);
                        tvWithdrawalInfo.setVisibility(View.VISIBLE);
                        tvRepayCount.setVisibility(View.VISIBLE);
                        // The cast makes the sum a double whatever the type of the amount field.
                        double failedRepayAmount = (double) withdrawalMo.usedAmount + withdrawalMo.interest;
                        tvRepaymentTip.setText(getContext().getString(R.string.need_apply_tips, withdrawalMo.term, failedRepayAmount));
                        tvApplyTips.setText(getContext().getString(R.string.borrow_apply_tips, withdrawalMo.usedAmount, withdrawalMo.interest));
                        break;
                    default:
                        break;
                }
            } else {
                // Rows that are not expanded still update repaystatus from ifrepay before all step
                // rows are hidden.
                if (ifrepay) {
                    SPUtils.put(getContext(), "repaystatus", false);
                }else{
                    SPUtils.put(getContext(), "repaystatus", true);
                }
                rlForLending.setVisibility(View.GONE);
                rlApplySuccess.setVisibility(View.GONE);
                rlRepaymentNeed.setVisibility(View.GONE);
            }

            SharedPreferences userSettings = getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
            userSettings.getString("status", "0");
            // When the fundfail key is absent it reads as true, so the rlGjj prompt below stays
            // hidden.
            fundfail = (boolean) SPUtils.get(getContext(), "fundfail", true);
            SharedPreferences tiesuccess = getContext().getSharedPreferences("tiesuccess", Context.MODE_PRIVATE);
            String success = tiesuccess.getString("tiesuccess", "0");
            // gjjstatusq "1" is used once. Position 0 gets an enabled withdraw button, and the
            // value is rewritten to "2". Because commit writes before it returns, rows bound
            // afterwards read "2" and skip this branch. Rows with other positions bound while it
            // is "1" get a disabled button.
            if (gjjstatusg.equals("1")) {
                rlGjj.setVisibility(View.GONE);
                if (pos == 0) {

                    rlGjj.setVisibility(View.GONE);
                    btnWithdrawal.setEnabled(true);
                    btnWithdrawal.setText("申请提现");
                    SharedPreferences.Editor editor = gjjg.edit();
                    editor.putString("gjjstatusq", "2");
                    editor.commit();
                } else {
                    rlGjj.setVisibility(View.GONE);
                    btnWithdrawal.setEnabled(false);
                    btnWithdrawal.setText("待激活");
                }

            }

            // tiesuccess "1" is rewritten to "2". Either branch hides rlGjj, which the fundfail
            // check below may show again.
            if (success.equals("1")) {
                rlGjj.setVisibility(View.GONE);
                SharedPreferences.Editor edit = tiesuccess.edit();
                edit.putString("tiesuccess", "2");
                edit.commit();
            } else {
                rlGjj.setVisibility(View.GONE);
            }
            // While fundfail is false, only positions 1 to 3 whose amount is exactly 1000 show the
            // rlGjj prompt and hide the lending step. Each of them sets fundfail back to true, so
            // the first such row that binds shows the prompt and later binds do not.
            if (!fundfail) {
                if (pos == 1 && withdrawalMo.usedAmount == 1000) {
                    rlGjj.setVisibility(View.VISIBLE);
                    rlForLending.setVisibility(View.GONE);
                    btnRenzheng.setText("公积金认证");
                    btnRenzheng.setEnabled(true);
                    SPUtils.put(getContext(), "fundfail", true);
                } else if (pos == 2 && withdrawalMo.usedAmount == 1000) {
                    rlGjj.setVisibility(View.VISIBLE);
                    rlForLending.setVisibility(View.GONE);
                    btnRenzheng.setText("公积金认证");
                    btnRenzheng.setEnabled(true);
                    SPUtils.put(getContext(), "fundfail", true);
                } else if (pos == 3 && withdrawalMo.usedAmount == 1000) {
                    rlGjj.setVisibility(View.VISIBLE);
                    rlForLending.setVisibility(View.GONE);
                    btnRenzheng.setText("公积金认证");
                    btnRenzheng.setEnabled(true);
                    SPUtils.put(getContext(), "fundfail", true);
                }
            }else {
                rlGjj.setVisibility(View.GONE);
                SPUtils.put(getContext(), "fundfail", true);
            }
            // Final rule for the repay count, overriding the switch. Amounts of 300 or more hide
            // it. Smaller amounts show it only when the first list item has amount 200 and
            // currentCnt of at least 1; for example, a first item of 200 with currentCnt 1 makes
            // the count visible.
            if (withdrawalMo.usedAmount>=300){
                tvRepayCount.setVisibility(View.GONE);
            }else{
                int firstCurrentCnt = mWithdrawalMos.get(0).currentCnt;
                long firstUsedAmount = mWithdrawalMos.get(0).usedAmount;
                if (firstUsedAmount ==200 && firstCurrentCnt >=1){
                    tvRepayCount.setVisibility(View.VISIBLE);
                }else{
                    tvRepayCount.setVisibility(View.GONE);
                }
            }
            // These three amounts always hide rlGjj, whatever the preference checks above decided.
            if(withdrawalMo.usedAmount==3200||withdrawalMo.usedAmount==1600||withdrawalMo.usedAmount==2400){
                rlGjj.setVisibility(View.GONE);
            }

            // Amounts of 200 or more show the expedite button. isPayCard 1 disables it. isPayCard
            // 0 enables it or disables it depending on getIsPayCardNow being 0 or 1. Other
            // combinations keep the recycled button's previous label and state.
            if (withdrawalMo.usedAmount>=200){
                btnExpeditedLoan.setVisibility(View.VISIBLE);
                if (withdrawalMo.isPayCard==1){
                    btnExpeditedLoan.setEnabled(false);
                    btnExpeditedLoan.setText("审核完成");
                    tvApplyMesg.setText("加急成功，后台已审核。");
                }else if (withdrawalMo.isPayCard==0) {
                    if (withdrawalMo.getIsPayCardNow()==0){
                        btnExpeditedLoan.setEnabled(true);
                        btnExpeditedLoan.setText("加急放款");
                        tvApplyMesg.setText("当前等待人数过多， 可选择右侧放款卡，立即优先到账。");
                    }else {
                        if (withdrawalMo.getIsPayCardNow()==1){
                            btnExpeditedLoan.setEnabled(false);
                            btnExpeditedLoan.setText("审核中");
                            tvApplyMesg.setText("加急成功，后台正在审核。。。。");
                        }
                    }
                }
            }else{
                btnExpeditedLoan.setVisibility(View.GONE);
                // Below 200 only the message changes; the button is hidden.
                tvApplyMesg.setText("审核通过，等待放款");
            }
            // Every bind installs a new listener that replaces the one from the view's previous
            // row and captures this bind's pos.
            btnExpeditedLoan .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWithDrawalListener!=null){
                        mOnWithDrawalListener.onClickExpeditedLoad(pos,isUseCoupon);
                    }
                }
            });

            // Shows currentCnt and usedCnt through the repay_count resource, whatever visibility
            // the rules above left the view with.
            tvRepayCount.setText(getContext().getString(R.string.repay_count, withdrawalMo.currentCnt, withdrawalMo.usedCnt));

            repaymentsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The callback runs only when Utils.isFastClick() returns true and a listener
                    // is set.
                    if (Utils.isFastClick()) {
                        if (mOnWithDrawalListener != null) {
                            mOnWithDrawalListener.onClickRepayments(pos);
                        }
                    }
                }
            });
             repayeditor.commit();

            // Called even when the button shows a disabled label, but a disabled Button does not
            // deliver clicks.
            btnWithdrawal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        if (mOnWithDrawalListener != null) {
                            mOnWithDrawalListener.onApplyBorrow(pos);
                        }
                    }
                }
            });


            //点击后公积金认证栏不显示
            btnRenzheng.setOnClickListener(new View.OnClickListener() {
                // Hides the prompt row at once and then opens GongjijinActivity from this view's
                // context.
                @Override
                public void onClick(View view) {
                    if (Utils.isFastClick()) {
                        rlGjj.setVisibility(View.GONE);
                        final Intent intent = new Intent(getContext(), GongjijinActivity.class);
                        getContext().startActivity(intent);

                    }
                }
            });
            // Hides the prompt, sets fundfail to true so later binds keep the prompt hidden, and
            // then reports the position through onNoneGjj.
            btnwuRenzheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isFastClick()) {
                        rlGjj.setVisibility(View.GONE);
                        SPUtils.put(getContext(), "fundfail", true);
                        if (mOnWithDrawalListener != null) {
                            mOnWithDrawalListener.onNoneGjj(pos);
                        }
                    }
                }
            });



        }
    }

}
