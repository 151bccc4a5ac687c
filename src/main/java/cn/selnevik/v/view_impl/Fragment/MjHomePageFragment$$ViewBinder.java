/*
 * Binds MjHomePageFragment's banner, list, refresh layout and floating image to its fields, and
 * sends clicks on the floating image and the four buttons btn1 to btn4 to the fragment's one
 * onViewClicked method. bind looks each id up in the inflated source with findRequiredView, casts
 * it where a field needs it, and wraps the handler in a DebouncingOnClickListener so repeated taps
 * are filtered. unbind is the counterpart and clears the four fields.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class MjHomePageFragment$$ViewBinder<T extends cn.selnevik.v.view_impl.Fragment.MjHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.hp_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.hp_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // The floating view is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.floatview, "field 'floatview' and method 'onViewClicked'");
    target.floatview = finder.castView(view, R.id.floatview, "field 'floatview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn1 to btn4 have no fields. Only their clicks are bound, each to the same handler, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.floatview = null;
  }
}
