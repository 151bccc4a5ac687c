/*
 * Copies five views from the inflated layout onto the activity's bound fields, looking each up by
 * id and casting it to the field's type. It also sends clicks on the submit view to the activity's
 * onClick through a debouncing listener. The unbind method clears the same five fields.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class RepayConfirmActivity$$ViewBinder<T extends RepayConfirmActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // change that drops any of these ids shows up here at bind time.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.repay_amount, "field 'repayAmount'");
    target.repayAmount = finder.castView(view, R.id.repay_amount, "field 'repayAmount'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.bank = finder.castView(view, R.id.bank, "field 'bank'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The debouncing listener drops a click that arrives right after another one, before
    // target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields stops the activity from holding its views after unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.repayAmount = null;
    target.bank = null;
    target.phoneNum = null;
    target.submit = null;
  }
}
