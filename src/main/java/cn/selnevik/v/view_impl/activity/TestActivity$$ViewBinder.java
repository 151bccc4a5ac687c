/*
 * Binds TestActivity's title bar and range seek bar by id into its fields, failing if either view
 * is missing from the layout, and clears both fields again on unbind.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.seekbar1, "field 'seekbar1'");
    target.seekbar1 = finder.castView(view, R.id.seekbar1, "field 'seekbar1'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.seekbar1 = null;
  }
}
