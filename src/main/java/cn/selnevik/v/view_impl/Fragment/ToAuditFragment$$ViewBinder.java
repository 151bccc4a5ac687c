/*
 * Binds ToAuditFragment's goActivate text view and stepView to their layout ids and sends
 * debounced clicks on goActivate to the fragment's onClick. unbind nulls both fields, so the
 * fragment keeps no view references once its view is gone.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.stepview.StepView;

public class ToAuditFragment$$ViewBinder<T extends ToAuditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.go_activate, "field 'goActivate' and method 'onClick'");
    target.goActivate = (TextView) finder.castView(view, R.id.go_activate, "field 'goActivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // The view with this id must be a StepView, or castView fails with the quoted description.
    view = (View) finder.findRequiredView(source, R.id.stepView, "field 'stepView'");
    target.stepView = (StepView) finder.castView(view, R.id.stepView, "field 'stepView'");
  }

  @Override public void unbind(T target) {
    target.goActivate = null;
    target.stepView = null;
  }
}
