/*
 * Wires SocialActivity's views for ButterKnife. bind finds each required view by id in the source,
 * casts it into the matching activity field, and puts a debounced click listener on the submit
 * button that forwards to the activity's onClick. unbind nulls the same four fields so the
 * activity stops holding the views.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class SocialActivity$$ViewBinder<T extends SocialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Debouncing filters out rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_card, "field 'wxText'");
    target.wxText = finder.castView(view, R.id.wx_card, "field 'wxText'");
    view = finder.findRequiredView(source, R.id.qq_card, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq_card, "field 'qq'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.submit = null;
    target.wxText = null;
    target.qq = null;
  }
}
