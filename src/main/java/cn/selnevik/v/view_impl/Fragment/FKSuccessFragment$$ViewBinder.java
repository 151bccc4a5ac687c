/*
 * Binds the loan-success layout's go_activate text, stepView list and ok button into a
 * FKSuccessFragment, and clears them on unbind. Only ok gets a click listener, a debouncing one
 * that forwards to the fragment's onClick. A missing ID fails binding with the quoted description.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.stepview.StepView;

public class FKSuccessFragment$$ViewBinder<T extends FKSuccessFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_activate, "field 'goActivate'");
    target.goActivate = finder.castView(view, R.id.go_activate, "field 'goActivate'");
    view = finder.findRequiredView(source, R.id.stepView, "field 'stepView'");
    target.stepView = finder.castView(view, R.id.stepView, "field 'stepView'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the three fields; the ok listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.goActivate = null;
    target.stepView = null;
    target.ok = null;
  }
}
