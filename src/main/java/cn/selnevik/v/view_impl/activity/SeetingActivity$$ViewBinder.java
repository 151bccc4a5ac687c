/*
 * Connects SeetingActivity to its layout. bind finds each view by id and casts five of them into
 * the activity's fields. It gives the aboutus, feedback, forgetpaypwd, logout and updatepaypwd
 * rows a listener that forwards clicks to onViewClicked. unbind clears only the five fields.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class SeetingActivity$$ViewBinder<T extends SeetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seeting_text_versionName, "field 'seetingTextVersionName'");
    target.seetingTextVersionName = finder.castView(view, R.id.seeting_text_versionName, "field 'seetingTextVersionName'");
    view = finder.findRequiredView(source, R.id.seeting_rl_aboutus, "field 'seetingRlAboutus' and method 'onViewClicked'");
    target.seetingRlAboutus = finder.castView(view, R.id.seeting_rl_aboutus, "field 'seetingRlAboutus'");
    // A missing view throws at bind time with the quoted description. DebouncingOnClickListener
    // drops further clicks on any view using it until a runnable it posts has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seeting_rl_feedback, "field 'seetingRlFeedback' and method 'onViewClicked'");
    target.seetingRlFeedback = finder.castView(view, R.id.seeting_rl_feedback, "field 'seetingRlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seeting_text_paypwd, "field 'seetingTextPaypwd'");
    target.seetingTextPaypwd = finder.castView(view, R.id.seeting_text_paypwd, "field 'seetingTextPaypwd'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    // These three rows have no field on the activity. The description names only the method, and
    // the view is looked up just to attach the listener.
    view = finder.findRequiredView(source, R.id.seeting_rl_forgetpaypwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seeting_rl_logout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seeting_rl_updatepaypwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The forgetpaypwd, logout and updatepaypwd rows are never stored in fields, so nothing here
   * touches them, and their listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.seetingTextVersionName = null;
    target.seetingRlAboutus = null;
    target.seetingRlFeedback = null;
    target.seetingTextPaypwd = null;
    target.titleView = null;
  }
}
