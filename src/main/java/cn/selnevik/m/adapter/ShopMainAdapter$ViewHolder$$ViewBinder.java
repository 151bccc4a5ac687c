/*
 * Binds the image, name and price views of a shop row to ShopMainAdapter.ViewHolder and clears
 * them in unbind. The image field is named img but is found under R.id.iv_icon, the same id the
 * order rows use for their icon.
 */
package cn.selnevik.m.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class ShopMainAdapter$ViewHolder$$ViewBinder<T extends ShopMainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'img'");
    target.img = finder.castView(view, R.id.iv_icon, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_mount, "field 'tvMount'");
    target.tvMount = finder.castView(view, R.id.tv_mount, "field 'tvMount'");
  }

  /**
   * Nulls the same three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.tvInfo = null;
    target.tvMount = null;
  }
}
