/*
 * Connects LoanDetailActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each id through the Finder, fails with the quoted description if a
 * required view is missing, casts the view to the field's type and stores it on the target. unbind
 * clears those same seven fields.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class LoanDetailActivity$$ViewBinder<T extends LoanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ld_money, "field 'ldMoney'");
    target.ldMoney = finder.castView(view, R.id.ld_money, "field 'ldMoney'");
    view = finder.findRequiredView(source, R.id.ld_term, "field 'ldTerm'");
    target.ldTerm = finder.castView(view, R.id.ld_term, "field 'ldTerm'");
    view = finder.findRequiredView(source, R.id.ld_lixi, "field 'ldLixi'");
    target.ldLixi = finder.castView(view, R.id.ld_lixi, "field 'ldLixi'");
    view = finder.findRequiredView(source, R.id.ld_purpose, "field 'ldPurpose'");
    target.ldPurpose = finder.castView(view, R.id.ld_purpose, "field 'ldPurpose'");
    view = finder.findRequiredView(source, R.id.ll, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.agreement_checkbox, "field 'mChebox'");
    target.mChebox = finder.castView(view, R.id.agreement_checkbox, "field 'mChebox'");
    // Both the agreement text and the OK button call the single onViewClicked, which switches on
    // the view id. DebouncingOnClickListener suppresses rapid repeated clicks, so one tap does not
    // start two submissions.
    view = finder.findRequiredView(source, R.id.agreement_textview, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok_button, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind, so the activity stops holding its views; the
    // click listeners set in bind stay on the views.
    target.title = null;
    target.ldMoney = null;
    target.ldTerm = null;
    target.ldLixi = null;
    target.ldPurpose = null;
    target.linearLayout = null;
    target.mChebox = null;
  }
}
