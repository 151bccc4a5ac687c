/*
 * Binds MjMyFragment's login button and phone text to its fields, and sends clicks on the login
 * button and on the four rows rl_lq, rl_act, rl_ques and rl_us to the fragment's single
 * onViewClicked method. Each listener is a DebouncingOnClickListener, so repeated taps are
 * filtered. unbind clears the two fields.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class MjMyFragment$$ViewBinder<T extends cn.selnevik.v.view_impl.Fragment.MjMyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The login button is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone text is only a field. It gets no click listener.
    view = finder.findRequiredView(source, R.id.my_phone, "field 'mTxtPhone'");
    target.mTxtPhone = finder.castView(view, R.id.my_phone, "field 'mTxtPhone'");
    // The four rows have no fields. Only their clicks are bound, and the handler tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.rl_lq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_act, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ques, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_us, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared. The listeners stay on their views.
    target.btnLogin = null;
    target.mTxtPhone = null;
  }
}
