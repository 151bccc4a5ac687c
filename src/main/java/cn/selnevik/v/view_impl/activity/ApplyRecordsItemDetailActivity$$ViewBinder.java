/*
 * Attaches the detail screen's twelve view references to the activity's fields and releases them
 * again. bind looks up each view by its resource id in the given source, casts it to the field's
 * type and stores it; unbind sets the same twelve fields back to null. Both methods must list the
 * same fields, so a field added to the activity needs a line in each.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class ApplyRecordsItemDetailActivity$$ViewBinder<T extends ApplyRecordsItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the layout
   * has no view with that id. That makes a layout missing an id fail at bind time instead of later
   * with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the target field's declared type, such as TitleView or
    // TextView; the id and description are passed again so a failed cast can name the field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.apply_amount, "field 'applyAmount'");
    target.applyAmount = finder.castView(view, R.id.apply_amount, "field 'applyAmount'");
    view = finder.findRequiredView(source, R.id.apply_limit, "field 'applyLimit'");
    target.applyLimit = finder.castView(view, R.id.apply_limit, "field 'applyLimit'");
    view = finder.findRequiredView(source, R.id.got_time, "field 'gotTime'");
    target.gotTime = finder.castView(view, R.id.got_time, "field 'gotTime'");
    view = finder.findRequiredView(source, R.id.should_payback_time, "field 'shouldPaybackTime'");
    target.shouldPaybackTime = finder.castView(view, R.id.should_payback_time, "field 'shouldPaybackTime'");
    view = finder.findRequiredView(source, R.id.real_payback_time, "field 'realPaybackTime'");
    target.realPaybackTime = finder.castView(view, R.id.real_payback_time, "field 'realPaybackTime'");
    view = finder.findRequiredView(source, R.id.loan_interest, "field 'loaninterest'");
    target.loaninterest = finder.castView(view, R.id.loan_interest, "field 'loaninterest'");
    view = finder.findRequiredView(source, R.id.overdue_days, "field 'overdueDays'");
    target.overdueDays = finder.castView(view, R.id.overdue_days, "field 'overdueDays'");
    view = finder.findRequiredView(source, R.id.overdue_fee, "field 'overdueFee'");
    target.overdueFee = finder.castView(view, R.id.overdue_fee, "field 'overdueFee'");
    view = finder.findRequiredView(source, R.id.ll_overdueday, "field 'llOverdueday'");
    target.llOverdueday = finder.castView(view, R.id.ll_overdueday, "field 'llOverdueday'");
    view = finder.findRequiredView(source, R.id.ll_overduefee, "field 'llOverduefee'");
    target.llOverduefee = finder.castView(view, R.id.ll_overduefee, "field 'llOverduefee'");
    // line is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Clearing every bound field means the activity no longer holds references to its views; any use
   * after this call sees null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.applyAmount = null;
    target.applyLimit = null;
    target.gotTime = null;
    target.shouldPaybackTime = null;
    target.realPaybackTime = null;
    target.loaninterest = null;
    target.overdueDays = null;
    target.overdueFee = null;
    target.llOverdueday = null;
    target.llOverduefee = null;
    target.line = null;
  }
}
