/*
 * Fills the view fields of an AdviceActivity from its layout and sends taps on the submit button
 * to the activity's onClick. bind looks up each id with findRequiredView, casts the view to the
 * field's type and stores it. unbind sets the same ten fields back to null so the activity no
 * longer holds the views. The strings passed along name the field or method only for the error
 * raised when a required view is missing.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.RadioGroupEx;
import cn.selnevik.view.TitleView;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.credit, "field 'credit'");
    target.credit = finder.castView(view, R.id.credit, "field 'credit'");
    view = finder.findRequiredView(source, R.id.file, "field 'file'");
    target.file = finder.castView(view, R.id.file, "field 'file'");
    view = finder.findRequiredView(source, R.id.borrow, "field 'borrow'");
    target.borrow = finder.castView(view, R.id.borrow, "field 'borrow'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.ad, "field 'ad'");
    target.ad = finder.castView(view, R.id.ad, "field 'ad'");
    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentInput'");
    target.contentInput = finder.castView(view, R.id.content, "field 'contentInput'");
    // The submit view gets both a field and a click listener. DebouncingOnClickListener drops taps
    // that come in quick succession, so a fast double tap does not reach onClick twice.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroupEx'");
    target.radioGroupEx = finder.castView(view, R.id.radioGroup, "field 'radioGroupEx'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the submit view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.credit = null;
    target.file = null;
    target.borrow = null;
    target.pb = null;
    target.ad = null;
    target.other = null;
    target.contentInput = null;
    target.submit = null;
    target.radioGroupEx = null;
  }
}
