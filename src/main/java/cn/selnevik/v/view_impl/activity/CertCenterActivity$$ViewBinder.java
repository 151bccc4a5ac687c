/*
 * Connects a CertCenterActivity to the views of its inflated layout. bind looks up each required
 * view by resource id in source, casts it to the declared type of the matching field and stores it
 * on target. For the id, person and phone rows, the OK button and the agreement text, it also
 * installs a click listener that calls target.onClick. unbind clears the same twenty-one fields,
 * so the two methods must always list the same set.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

/**
 * Generic over T, so one binder serves CertCenterActivity and any subclass; the fields it writes
 * must stay non-private for this class to reach them.
 */
public class CertCenterActivity$$ViewBinder<T extends CertCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just found,
    // so a listener block must stay directly after its own lookup.
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts to the field's declared type, so a layout element of another class fails here
    // rather than later when the activity uses the field.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.id_mark, "field 'idMark'");
    target.idMark = finder.castView(view, R.id.id_mark, "field 'idMark'");
    // The description also names onClick because this view is both stored and wired to the click
    // handler below.
    view = finder.findRequiredView(source, R.id.id_cert_lay, "field 'idCertLay' and method 'onClick'");
    target.idCertLay = finder.castView(view, R.id.id_cert_lay, "field 'idCertLay'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same target.onClick with the clicked view, so the
        // activity has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.p_mark, "field 'pMark'");
    target.pMark = finder.castView(view, R.id.p_mark, "field 'pMark'");
    view = finder.findRequiredView(source, R.id.person_cert_lay, "field 'personCertLay' and method 'onClick'");
    target.personCertLay = finder.castView(view, R.id.person_cert_lay, "field 'personCertLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_mark, "field 'phoneMark'");
    target.phoneMark = finder.castView(view, R.id.phone_mark, "field 'phoneMark'");
    view = finder.findRequiredView(source, R.id.phone_cert_lay, "field 'phoneCertLay' and method 'onClick'");
    target.phoneCertLay = finder.castView(view, R.id.phone_cert_lay, "field 'phoneCertLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onClick'");
    target.okButton = finder.castView(view, R.id.ok_button, "field 'okButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here through agreementLabelTextview are only stored, with no listener
    // attached.
    view = finder.findRequiredView(source, R.id.s1, "field 's1'");
    target.s1 = finder.castView(view, R.id.s1, "field 's1'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.s0, "field 's0'");
    target.s0 = finder.castView(view, R.id.s0, "field 's0'");
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = finder.castView(view, R.id.hour, "field 'hour'");
    view = finder.findRequiredView(source, R.id.s2, "field 's2'");
    target.s2 = finder.castView(view, R.id.s2, "field 's2'");
    view = finder.findRequiredView(source, R.id.minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.minute, "field 'minute'");
    view = finder.findRequiredView(source, R.id.s3, "field 's3'");
    target.s3 = finder.castView(view, R.id.s3, "field 's3'");
    view = finder.findRequiredView(source, R.id.second, "field 'second'");
    target.second = finder.castView(view, R.id.second, "field 'second'");
    view = finder.findRequiredView(source, R.id.s4, "field 's4'");
    target.s4 = finder.castView(view, R.id.s4, "field 's4'");
    view = finder.findRequiredView(source, R.id.timer_lay, "field 'timerLay'");
    target.timerLay = finder.castView(view, R.id.timer_lay, "field 'timerLay'");
    view = finder.findRequiredView(source, R.id.agreement_checkbox, "field 'agreementCheckbox'");
    target.agreementCheckbox = finder.castView(view, R.id.agreement_checkbox, "field 'agreementCheckbox'");
    view = finder.findRequiredView(source, R.id.agreement_label_textview, "field 'agreementLabelTextview'");
    target.agreementLabelTextview = finder.castView(view, R.id.agreement_label_textview, "field 'agreementLabelTextview'");
    // agreementTextview is the last clickable view; the checkbox and its label above are bound
    // without listeners.
    view = finder.findRequiredView(source, R.id.agreement_textview, "field 'agreementTextview' and method 'onClick'");
    target.agreementTextview = finder.castView(view, R.id.agreement_textview, "field 'agreementTextview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every view reference that bind stored; the click listeners set on the views are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    // A field added to bind needs a matching null assignment here, or that view stays referenced
    // after unbinding.
    target.title = null;
    target.idMark = null;
    target.idCertLay = null;
    target.pMark = null;
    target.personCertLay = null;
    target.phoneMark = null;
    target.phoneCertLay = null;
    target.okButton = null;
    target.s1 = null;
    target.day = null;
    target.s0 = null;
    target.hour = null;
    target.s2 = null;
    target.minute = null;
    target.s3 = null;
    target.second = null;
    target.s4 = null;
    target.timerLay = null;
    target.agreementCheckbox = null;
    target.agreementLabelTextview = null;
    target.agreementTextview = null;
  }
}
