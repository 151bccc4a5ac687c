/*
 * Binds the title, pay-way text, info text and two action buttons of OrderPaySuccessActivity, and
 * sends taps on both buttons to its single onClick. unbind nulls the same five fields.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

/**
 * The type parameter makes this binder work for OrderPaySuccessActivity and its subclasses.
 */
public class OrderPaySuccessActivity$$ViewBinder<T extends OrderPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
    target.payWay = finder.castView(view, R.id.pay_way, "field 'payWay'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    // Each button gets its own DebouncingOnClickListener, but both forward to target.onClick,
    // which picks the branch from the view id.
    view = finder.findRequiredView(source, R.id.order_button, "field 'orderButton' and method 'onClick'");
    target.orderButton = finder.castView(view, R.id.order_button, "field 'orderButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trans_button, "field 'transButton' and method 'onClick'");
    target.transButton = finder.castView(view, R.id.trans_button, "field 'transButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners stay on the buttons; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.payWay = null;
    target.tvInfo = null;
    target.orderButton = null;
    target.transButton = null;
  }
}
