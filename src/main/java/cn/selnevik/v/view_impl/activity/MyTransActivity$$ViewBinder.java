/*
 * Wires the views of MyTransActivity's layout into its fields through ButterKnife's Finder when
 * bind runs, and clears those fields again in unbind.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class MyTransActivity$$ViewBinder<T extends cn.selnevik.v.view_impl.activity.MyTransActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so all six ids must exist in the
    // bound layout; castView then casts each view to the declared type of its field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.emptyInfo, "field 'tvEmptyInfo'");
    target.tvEmptyInfo = finder.castView(view, R.id.emptyInfo, "field 'tvEmptyInfo'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field in unbind drops the target's references to the views.
    target.title = null;
    target.tvEmptyInfo = null;
    target.listview = null;
    target.iv1 = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
