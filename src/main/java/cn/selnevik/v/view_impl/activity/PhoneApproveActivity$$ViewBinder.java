/*
 * Binds the views of PhoneApproveActivity's layout into its fields and routes clicks on three of
 * them to its onClick(View). bind looks up each id under the given source with findRequiredView,
 * casts it to the field's type and stores it. unbind clears the same eight fields so the activity
 * no longer holds the views.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

import com.rengwuxian.materialedittext.MaterialEditText;

public class PhoneApproveActivity$$ViewBinder<T extends PhoneApproveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails inside the finder
   * with the quoted description instead of leaving a null field. The one local 'view' is reused
   * for each id in turn, and a listener is attached right after its view is found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.approve_phone, "field 'approvePhone'");
    target.approvePhone = (TextView) finder.castView(view, R.id.approve_phone, "field 'approvePhone'");
    view = finder.findRequiredView(source, R.id.approve_password, "field 'approvePassword'");
    target.approvePassword = (MaterialEditText) finder.castView(view, R.id.approve_password, "field 'approvePassword'");
    view = finder.findRequiredView(source, R.id.agreement_checkbox, "field 'agreementCheckbox'");
    target.agreementCheckbox = (ToggleButton) finder.castView(view, R.id.agreement_checkbox, "field 'agreementCheckbox'");
    view = finder.findRequiredView(source, R.id.agreement_label_textview, "field 'agreementLabelTextview'");
    target.agreementLabelTextview = (TextView) finder.castView(view, R.id.agreement_label_textview, "field 'agreementLabelTextview'");
    view = finder.findRequiredView(source, R.id.agreement_textview, "field 'agreementTextview' and method 'onClick'");
    target.agreementTextview = (TextView) finder.castView(view, R.id.agreement_textview, "field 'agreementTextview'");
    // DebouncingOnClickListener filters out repeat taps that come in quick succession before
    // calling doClick. The terms link, the submit button and the find-password link all end in the
    // same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = (Button) finder.castView(view, R.id.submit, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_pwd, "field 'findPwd' and method 'onClick'");
    target.findPwd = (TextView) finder.castView(view, R.id.find_pwd, "field 'findPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field bound above back to null. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.approvePhone = null;
    target.approvePassword = null;
    target.agreementCheckbox = null;
    target.agreementLabelTextview = null;
    target.agreementTextview = null;
    target.submitBtn = null;
    target.findPwd = null;
  }
}
