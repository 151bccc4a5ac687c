/*
 * Binds the three text views of a transfer row (amount, time and status) to
 * MyTransAdapter.ViewHolder by id, and nulls them in unbind. Every id must exist in the layout,
 * because findRequiredView otherwise fails naming the field.
 */
package cn.selnevik.m.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class MyTransAdapter$ViewHolder$$ViewBinder<T extends MyTransAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  /**
   * Clears exactly the three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvAmount = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
