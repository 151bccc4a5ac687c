/*
 * Binds a CouponActivity's title, coupon list and empty-state image by resource id, with bind
 * failing if any is missing or of the wrong class. unbind nulls the same three fields, and no
 * click listeners are set.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.coupon_recycler, "field 'mCouponRecycler'");
    target.mCouponRecycler = finder.castView(view, R.id.coupon_recycler, "field 'mCouponRecycler'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.mCouponRecycler = null;
    target.emptyImageView = null;
  }
}
