/*
 * Connects RepayStateActivity to its layout. bind looks up each view by resource id in source and
 * casts it into the matching field of the activity, eighteen fields in all. For the three check
 * toggles, the three rl rows, submit and tvPhone it also attaches a click listener that forwards
 * to target.onViewClicked. unbind clears the same eighteen fields. bind has to run after the
 * layout is in place, because every lookup is required.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class RepayStateActivity$$ViewBinder<T extends RepayStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous listeners below capture target. source is
   * the object the finder searches for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent, so a layout missing any of these views fails at bind time instead of leaving a null
    // field. castView likewise reports the description when the view's class does not match the
    // field type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.iv_state, "field 'ivState'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    // The description names both the field and the method because this one view is stored as a
    // field and is also a click source; the same view object then gets the listener.
    view = finder.findRequiredView(source, R.id.check_bank, "field 'checkBank' and method 'onViewClicked'");
    target.checkBank = finder.castView(view, R.id.check_bank, "field 'checkBank'");
    // DebouncingOnClickListener ignores clicks on any view that uses it until a runnable it posts
    // to the clicked view has run, so taps that land before then, even on another row, are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row and its toggle forward to the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_alpay, "field 'ivAlpay'");
    target.ivAlpay = finder.castView(view, R.id.iv_alpay, "field 'ivAlpay'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'checkAlipay' and method 'onViewClicked'");
    target.checkAlipay = finder.castView(view, R.id.check_alipay, "field 'checkAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.check_wechat, "field 'checkWechat' and method 'onViewClicked'");
    target.checkWechat = finder.castView(view, R.id.check_wechat, "field 'checkWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = finder.castView(view, R.id.rl_wechat, "field 'rlWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPhone is a plain text view; setOnClickListener also makes it clickable, so it still
    // receives taps.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and keep their reference to
   * target for as long as the views exist.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivState = null;
    target.tvState = null;
    target.tvInfo = null;
    target.ivBank = null;
    target.tvBank = null;
    target.checkBank = null;
    target.rlBank = null;
    target.ivAlpay = null;
    target.tvAlipay = null;
    target.checkAlipay = null;
    target.rlAlipay = null;
    target.ivWechat = null;
    target.tvWechat = null;
    target.checkWechat = null;
    target.rlWechat = null;
    target.submit = null;
    target.tvPhone = null;
  }
}
