/*
 * Binds the views of MyBillActivity's layout into the activity's fields and sends clicks on
 * left_btn and repay_button to its onClick, which switches on the view id. bind looks up each id
 * in source and fails with the given description if the view is absent. It then casts the view to
 * the field's type and stores it. unbind nulls the same eight fields.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.cjj.MaterialRefreshLayout;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // finished on the main thread, then passes the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_repay, "field 'tvRepay'");
    target.tvRepay = finder.castView(view, R.id.tv_repay, "field 'tvRepay'");
    view = finder.findRequiredView(source, R.id.repay_button, "field 'repayButton' and method 'onClick'");
    target.repayButton = finder.castView(view, R.id.repay_button, "field 'repayButton'");
    // This uses the same debounced forwarding as left_btn, and onClick tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shopmain, "field 'tvShopmain'");
    target.tvShopmain = finder.castView(view, R.id.tv_shopmain, "field 'tvShopmain'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views after unbinding;
   * the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.leftBtn = null;
    target.titleText = null;
    target.tvRepay = null;
    target.repayButton = null;
    target.tvShopmain = null;
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
