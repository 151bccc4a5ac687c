/*
 * Fills fourteen view fields of an ApplyConfirmActivity from its layout and sends taps on five
 * views to its single onClick method. Each view is found by id with findRequiredView, so a layout
 * missing any id fails at bind time, and castView converts it to the field's declared type.
 * agreement_zmxy_textview and agreement_apply_textview have no field and are looked up only to
 * hold a listener. unbind clears the fields and leaves the listeners in place.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class ApplyConfirmActivity$$ViewBinder<T extends ApplyConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every step, so a listener set right after a cast attaches to
   * the view just stored in the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.apply_amount, "field 'applyAmount'");
    target.applyAmount = finder.castView(view, R.id.apply_amount, "field 'applyAmount'");
    view = finder.findRequiredView(source, R.id.apply_time_limit, "field 'applyTimeLimit'");
    target.applyTimeLimit = finder.castView(view, R.id.apply_time_limit, "field 'applyTimeLimit'");
    view = finder.findRequiredView(source, R.id.fee_amount, "field 'feeAmount'");
    target.feeAmount = finder.castView(view, R.id.fee_amount, "field 'feeAmount'");
    view = finder.findRequiredView(source, R.id.rout_amount, "field 'routAmount'");
    target.routAmount = finder.castView(view, R.id.rout_amount, "field 'routAmount'");
    view = finder.findRequiredView(source, R.id.fee_detail, "field 'feeDetail'");
    target.feeDetail = finder.castView(view, R.id.fee_detail, "field 'feeDetail'");
    view = finder.findRequiredView(source, R.id.fee_detail_img, "field 'feeDetailImg'");
    target.feeDetailImg = finder.castView(view, R.id.fee_detail_img, "field 'feeDetailImg'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.bank = finder.castView(view, R.id.bank, "field 'bank'");
    view = finder.findRequiredView(source, R.id.whole_num, "field 'wholeNumView'");
    target.wholeNumView = finder.castView(view, R.id.whole_num, "field 'wholeNumView'");
    // The checkbox is both stored and clickable. Its taps go through a DebouncingOnClickListener,
    // so fast repeated taps are dropped as they are on the other clickable views.
    view = finder.findRequiredView(source, R.id.agreement_checkbox, "field 'agreementCheckbox' and method 'onClick'");
    target.agreementCheckbox = finder.castView(view, R.id.agreement_checkbox, "field 'agreementCheckbox'");
    // All five listeners call the same onClick with the tapped view, so the activity has to tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_label_textview, "field 'agreementLabelTextview'");
    target.agreementLabelTextview = finder.castView(view, R.id.agreement_label_textview, "field 'agreementLabelTextview'");
    // The agreement text is stored in a field and is also clickable, unlike the agreement label
    // looked up just before it, which gets no listener.
    view = finder.findRequiredView(source, R.id.agreement_textview, "field 'agreementTextview' and method 'onClick'");
    target.agreementTextview = finder.castView(view, R.id.agreement_textview, "field 'agreementTextview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is the third view wired to onClick; the same debouncing applies, so a quick double
    // tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message, "field 'messageView'");
    // This view is looked up only to attach the listener; the description names just the method
    // because no field receives the view.
    view = finder.findRequiredView(source, R.id.agreement_zmxy_textview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_apply_textview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fourteen fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.applyAmount = null;
    target.applyTimeLimit = null;
    target.feeAmount = null;
    target.routAmount = null;
    target.feeDetail = null;
    target.feeDetailImg = null;
    target.bank = null;
    target.wholeNumView = null;
    target.agreementCheckbox = null;
    target.agreementLabelTextview = null;
    target.agreementTextview = null;
    target.submit = null;
    target.messageView = null;
  }
}
