/*
 * Shows the details of one borrow record, fetched through a presenter and rendered into views
 * bound by ButterKnife. onCreate sets the layout, binds the views and creates the presenter,
 * attaching this activity as its view. getData reads the "borrowId" extra from the launching
 * intent and asks the presenter for that record. The presenter reports back through
 * getDataSuccess, which fills the fields and shows the overdue rows only for overdue records, or
 * through showMessage, which toasts non-empty text.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.presenter.ApplyRecordItemDetailPresenter;
import cn.selnevik.v.view_interface.IApplyRecordsItemDetailActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import com.umeng.analytics.MobclickAgent;

import util.NumberUtils;
import util.StrUtils;
import util.TimeUtil;

/**申请详情 borrowId
 */
public class ApplyRecordsItemDetailActivity extends BaseActivity implements IApplyRecordsItemDetailActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.apply_amount)
    TextView applyAmount;
    @Bind(R.id.apply_limit)
    TextView applyLimit;
    @Bind(R.id.got_time)
    TextView gotTime;
    @Bind(R.id.should_payback_time)
    TextView shouldPaybackTime;
    @Bind(R.id.real_payback_time)
    TextView realPaybackTime;
    @Bind(R.id.loan_interest)
    TextView loaninterest;
    @Bind(R.id.overdue_days)
    TextView overdueDays;
    @Bind(R.id.overdue_fee)
    TextView overdueFee;
    @Bind(R.id.ll_overdueday)
    LinearLayout llOverdueday;
    @Bind(R.id.ll_overduefee)
    LinearLayout llOverduefee;
    @Bind(R.id.line)
    View line;

    /**
     * Created and attached in onCreate; getData calls into it, so it must exist before any data
     * request.
     */
    private ApplyRecordItemDetailPresenter applyRecordItemDetailPresenter;

    @Override
    public void initTitle() {
        title.setBTitle("借款详情");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Loading is routed through getData, so the borrowId lookup lives in one place.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same name so the analytics library can pair them and
        // measure time on this screen.
        MobclickAgent.onPageStart("ApplyRecordsItemDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplyRecordsItemDetailActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.apply_record_item_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        applyRecordItemDetailPresenter = new ApplyRecordItemDetailPresenter();
        applyRecordItemDetailPresenter.attachView(this);
    }

    @Override
    public void getData() {
        // If the intent carries no "borrowId" extra this is null, and it is passed to the
        // presenter unchanged.
        String borrowId = getIntent().getStringExtra("borrowId");
        applyRecordItemDetailPresenter.getBorrowRecordDetail(this, borrowId);
    }

    @Override
    public void getDataSuccess(BorrowRecordEntity record) {

        // The capital arrives as a string and goes through parseAmount, which turns it into a
        // number, formats it and appends the yuan unit.
        applyAmount.setText(parseAmount(record.getCapital()));
        applyLimit.setText(record.getLoanTerm()+"天");//借款期限
        gotTime.setText(TimeUtil.getStrTimeYMD(record.getFangTime()));//放款时间
        shouldPaybackTime.setText(TimeUtil.getStrTimeYMD(record.getRepaymentDate()));//应还时间
        // A null real repayment time means the loan is not yet repaid, so the text "未还款" replaces
        // a date.
        realPaybackTime.setText((record.getRealRepaymentTime()==null)?"未还款":TimeUtil.getStrTimeYMD(record.getRealRepaymentTime()));//实还时间
        loaninterest.setText(record.getInterest() +"元");//借款利息
        // Both branches set the visibility of the divider and both overdue rows, so the screen
        // stays consistent whichever case applies. An empty or null overdueDay counts as not
        // overdue, and GONE removes those rows from the layout entirely.
        if(record.getOverdueDay()!=null && !record.getOverdueDay().equals("")){//是否逾期
            line.setVisibility(View.VISIBLE);
            llOverdueday.setVisibility(View.VISIBLE);
            llOverduefee.setVisibility(View.VISIBLE);
            overdueDays.setText(record.getOverdueDay()+"天");//逾期天数
            overdueFee.setText(record.getOverdueFee()+"元");//逾期费用
        }else{//未逾期
            line.setVisibility(View.GONE);
            llOverdueday.setVisibility(View.GONE);
            llOverduefee.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the string to a double with NumberUtils, formats it with StrUtils, and appends "元".
     */
    private String parseAmount(String amount) {
        return StrUtils.formatAmountClearZero(NumberUtils.parseDouble(amount)) + "元";
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // Only the empty string is filtered out; a null message passes this check, because
        // "".equals(null) is false, and goes on to MyToast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }


}
