/*
 * Connects RepayDetailActivity's view fields to the views of its layout and clears them again.
 * bind looks up 24 ids in source through the Finder, casts each view to its field's type and
 * stores it on target. It also hooks the repay button's click to onViewClicked. unbind sets the
 * same 24 fields back to null. bind must run after the layout has been set, because every lookup
 * is required.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

/**
 * The type bound lets this binder serve RepayDetailActivity or any subclass, since it only assigns
 * fields declared on RepayDetailActivity.
 */
public class RepayDetailActivity$$ViewBinder<T extends RepayDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if its id is absent, and the quoted description names the
   * field in the error message. One missing id stops binding at that point and leaves every later
   * field unset. castView takes the target type from the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds only the most recently found view.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.repay_detail_capital, "field 'repayDetailCapital'");
    target.repayDetailCapital = finder.castView(view, R.id.repay_detail_capital, "field 'repayDetailCapital'");
    view = finder.findRequiredView(source, R.id.repay_detail_daozhang, "field 'repayDetailDaozhang'");
    target.repayDetailDaozhang = finder.castView(view, R.id.repay_detail_daozhang, "field 'repayDetailDaozhang'");
    view = finder.findRequiredView(source, R.id.repay_detail_interest, "field 'repayDetailInterest'");
    target.repayDetailInterest = finder.castView(view, R.id.repay_detail_interest, "field 'repayDetailInterest'");
    view = finder.findRequiredView(source, R.id.repay_detail_overdueFee, "field 'repayDetailOverdueFee'");
    target.repayDetailOverdueFee = finder.castView(view, R.id.repay_detail_overdueFee, "field 'repayDetailOverdueFee'");
    view = finder.findRequiredView(source, R.id.repay_detail_date, "field 'repayDetailDate'");
    target.repayDetailDate = finder.castView(view, R.id.repay_detail_date, "field 'repayDetailDate'");
    view = finder.findRequiredView(source, R.id.repay_detail_bank, "field 'repayDetailBank'");
    target.repayDetailBank = finder.castView(view, R.id.repay_detail_bank, "field 'repayDetailBank'");
    view = finder.findRequiredView(source, R.id.repay_detail_totalFee, "field 'repayDetailTotalFee'");
    target.repayDetailTotalFee = finder.castView(view, R.id.repay_detail_totalFee, "field 'repayDetailTotalFee'");
    view = finder.findRequiredView(source, R.id.repay_detail_scroll, "field 'repayDetailScroll'");
    target.repayDetailScroll = finder.castView(view, R.id.repay_detail_scroll, "field 'repayDetailScroll'");
    // The description names both the field and the method, because this one view feeds both the
    // button field and the click binding.
    view = finder.findRequiredView(source, R.id.repay_detail_btn, "field 'repayDetailBtn' and method 'onViewClicked'");
    target.repayDetailBtn = finder.castView(view, R.id.repay_detail_btn, "field 'repayDetailBtn'");
    // A debouncing listener ignores a second click that arrives before the first has been fully
    // handled, so a double tap calls onViewClicked, and requests an order, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is captured here, so the button's listener keeps the activity reachable; unbind
        // clears fields only and leaves this listener on the view.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.repay_detail_day, "field 'repayDetailDay'");
    target.repayDetailDay = finder.castView(view, R.id.repay_detail_day, "field 'repayDetailDay'");
    view = finder.findRequiredView(source, R.id.repay_detail_status, "field 'repayDetailStatus'");
    target.repayDetailStatus = finder.castView(view, R.id.repay_detail_status, "field 'repayDetailStatus'");
    view = finder.findRequiredView(source, R.id.repay_detail_plandate, "field 'repayDetailPlandate'");
    target.repayDetailPlandate = finder.castView(view, R.id.repay_detail_plandate, "field 'repayDetailPlandate'");
    view = finder.findRequiredView(source, R.id.repay_detail_addtime, "field 'repayDetailAddtime'");
    target.repayDetailAddtime = finder.castView(view, R.id.repay_detail_addtime, "field 'repayDetailAddtime'");
    view = finder.findRequiredView(source, R.id.repay_detail_verifytime, "field 'repayDetailVerifytime'");
    target.repayDetailVerifytime = finder.castView(view, R.id.repay_detail_verifytime, "field 'repayDetailVerifytime'");
    view = finder.findRequiredView(source, R.id.repay_detail_applytime, "field 'repayDetailApplytime'");
    target.repayDetailApplytime = finder.castView(view, R.id.repay_detail_applytime, "field 'repayDetailApplytime'");
    view = finder.findRequiredView(source, R.id.repay_detail_apply_text, "field 'repayDetailApplyText'");
    target.repayDetailApplyText = finder.castView(view, R.id.repay_detail_apply_text, "field 'repayDetailApplyText'");
    view = finder.findRequiredView(source, R.id.repay_detail_loanterm, "field 'repayDetailLoanterm'");
    target.repayDetailLoanterm = finder.castView(view, R.id.repay_detail_loanterm, "field 'repayDetailLoanterm'");
    view = finder.findRequiredView(source, R.id.repay_detail_overtext, "field 'repayDetailOvertext'");
    target.repayDetailOvertext = finder.castView(view, R.id.repay_detail_overtext, "field 'repayDetailOvertext'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.repay_detail_text2, "field 'repayDetailText2'");
    target.repayDetailText2 = finder.castView(view, R.id.repay_detail_text2, "field 'repayDetailText2'");
    view = finder.findRequiredView(source, R.id.rl_overday, "field 'rlOverday'");
    target.rlOverday = finder.castView(view, R.id.rl_overday, "field 'rlOverday'");
    view = finder.findRequiredView(source, R.id.rl_overfee, "field 'rlOverfee'");
    target.rlOverfee = finder.castView(view, R.id.rl_overfee, "field 'rlOverfee'");
    // rl is the anchor the activity uses when showing both of its popups.
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity no longer holds the
   * views. Any code that touches these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.repayDetailCapital = null;
    target.repayDetailDaozhang = null;
    target.repayDetailInterest = null;
    target.repayDetailOverdueFee = null;
    target.repayDetailDate = null;
    target.repayDetailBank = null;
    target.repayDetailTotalFee = null;
    target.repayDetailScroll = null;
    target.repayDetailBtn = null;
    target.repayDetailDay = null;
    target.repayDetailStatus = null;
    target.repayDetailPlandate = null;
    target.repayDetailAddtime = null;
    target.repayDetailVerifytime = null;
    target.repayDetailApplytime = null;
    target.repayDetailApplyText = null;
    target.repayDetailLoanterm = null;
    target.repayDetailOvertext = null;
    target.img2 = null;
    target.repayDetailText2 = null;
    target.rlOverday = null;
    target.rlOverfee = null;
    target.rl = null;
  }
}
