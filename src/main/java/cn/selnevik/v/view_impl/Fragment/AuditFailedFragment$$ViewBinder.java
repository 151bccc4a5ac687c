/*
 * Looks up each view of the audit-failed layout by its ID and stores it in the matching field of
 * an AuditFailedFragment, then clears those fields on unbind. The confirm button and the
 * go_activate text both get a debouncing click listener that forwards to the fragment's single
 * onClick, which tells them apart by view ID. bind must run after the layout exists, and unbind
 * must run before the fragment would touch the cleared fields.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.stepview.StepView;

public class AuditFailedFragment$$ViewBinder<T extends AuditFailedFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * finder and source abstract over what holds the views; for the fragment, source is the inflated
   * root. findRequiredView fails with the quoted description when an ID is absent from the layout,
   * and castView checks the view against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_activate, "field 'goActivate' and method 'onClick'");
    target.goActivate = finder.castView(view, R.id.go_activate, "field 'goActivate'");
    // Wraps the fragment's handler in ButterKnife's debouncing listener, so rapid repeated taps do
    // not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stepView, "field 'stepView'");
    target.stepView = finder.castView(view, R.id.stepView, "field 'stepView'");
    view = finder.findRequiredView(source, R.id.s1, "field 's1'");
    target.s1 = finder.castView(view, R.id.s1, "field 's1'");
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
    view = finder.findRequiredView(source, R.id.waitView, "field 'waitView'");
    target.waitView = finder.castView(view, R.id.waitView, "field 'waitView'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.goActivate = null;
    target.stepView = null;
    target.s1 = null;
    target.hour = null;
    target.s2 = null;
    target.minute = null;
    target.s3 = null;
    target.second = null;
    target.s4 = null;
    target.timerLay = null;
    target.waitView = null;
    target.ok = null;
    target.day = null;
  }
}
