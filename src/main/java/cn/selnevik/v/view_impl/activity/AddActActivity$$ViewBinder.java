/*
 * Connects AddActActivity's title and five input fields to its layout, and routes taps on the
 * submit button to onViewClicked.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class AddActActivity$$ViewBinder<T extends AddActActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_act_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.add_act_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.add_act_start, "field 'mEdtStart'");
    target.mEdtStart = finder.castView(view, R.id.add_act_start, "field 'mEdtStart'");
    view = finder.findRequiredView(source, R.id.add_act_end, "field 'mEdtEnd'");
    target.mEdtEnd = finder.castView(view, R.id.add_act_end, "field 'mEdtEnd'");
    view = finder.findRequiredView(source, R.id.add_act_place, "field 'mEdtPlace'");
    target.mEdtPlace = finder.castView(view, R.id.add_act_place, "field 'mEdtPlace'");
    view = finder.findRequiredView(source, R.id.add_act_img, "field 'mEdtImg'");
    target.mEdtImg = finder.castView(view, R.id.add_act_img, "field 'mEdtImg'");
    // The button is only looked up, not stored; the string names the method in the failure message
    // if the id is missing.
    view = finder.findRequiredView(source, R.id.add_act_submit, "method 'onViewClicked'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread posts its re-enable, so a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the six field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mEdtName = null;
    target.mEdtStart = null;
    target.mEdtEnd = null;
    target.mEdtPlace = null;
    target.mEdtImg = null;
  }
}
