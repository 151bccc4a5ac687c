/*
 * Connects MyBillAdapter.ViewHolder's three TextView fields to the tv_amount, tv_time and
 * tv_status views, and ButterKnife.bind in the holder's constructor dispatches here.
 * findRequiredView fails when an id is absent from the row layout. unbind sets the fields back to
 * null.
 */
package cn.selnevik.m.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class MyBillAdapter$ViewHolder$$ViewBinder<T extends MyBillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvAmount = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
