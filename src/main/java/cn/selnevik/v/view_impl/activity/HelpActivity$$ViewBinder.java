/*
 * Wires HelpActivity's layout views into its annotated fields by resource id, and clears those
 * fields again. The bind step runs once the layout has been inflated, and unbind reverses it field
 * by field.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.cjj.MaterialRefreshLayout;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the given field description if
   * the id is missing from the layout, then castView converts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  /**
   * Clearing the references stops the activity from keeping views that are no longer in use after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
