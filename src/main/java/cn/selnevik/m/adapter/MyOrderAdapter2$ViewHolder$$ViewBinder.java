/*
 * Fills the nine view fields of MyOrderAdapter2.ViewHolder from an order row by id and clears them
 * again. Each lookup is followed by a cast to the field's type, and unbind nulls every field that
 * bind set. A holder therefore needs a fresh bind before its views are touched.
 */
package cn.selnevik.m.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class MyOrderAdapter2$ViewHolder$$ViewBinder<T extends MyOrderAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the field, if an id is missing. The row layout must therefore
   * provide all nine ids, including tv and ll_trans.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_mount, "field 'tvMount'");
    target.tvMount = finder.castView(view, R.id.tv_mount, "field 'tvMount'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.tv_trans, "field 'tvTrans'");
    target.tvTrans = finder.castView(view, R.id.tv_trans, "field 'tvTrans'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_trans, "field 'llTrans'");
    target.llTrans = finder.castView(view, R.id.ll_trans, "field 'llTrans'");
  }

  /**
   * Mirrors bind field for field. Adding or removing a binding means changing both methods.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvInfo = null;
    target.tv = null;
    target.tvMount = null;
    target.tvStatus = null;
    target.line = null;
    target.tvTrans = null;
    target.tvTime = null;
    target.llTrans = null;
  }
}
