/*
 * Connects ActDetailActivity's six @Bind fields to the views of its layout, and clears them again
 * on unbind.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class ActDetailActivity$$ViewBinder<T extends ActDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source and fails with the
   * quoted field name if it is absent, then castView converts it to the field's type, failing with
   * the same name on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.act_detail_img, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.act_detail_img, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.act_detail_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.act_detail_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.act_detail_time, "field 'mTxtTime'");
    target.mTxtTime = finder.castView(view, R.id.act_detail_time, "field 'mTxtTime'");
    view = finder.findRequiredView(source, R.id.act_detail_owner, "field 'mTxtOwner'");
    target.mTxtOwner = finder.castView(view, R.id.act_detail_owner, "field 'mTxtOwner'");
    view = finder.findRequiredView(source, R.id.act_detail_place, "field 'mTxtPlace'");
    target.mTxtPlace = finder.castView(view, R.id.act_detail_place, "field 'mTxtPlace'");
  }

  /**
   * Only the references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mImage = null;
    target.mTxtName = null;
    target.mTxtTime = null;
    target.mTxtOwner = null;
    target.mTxtPlace = null;
  }
}
