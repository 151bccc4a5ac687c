/*
 * Wires the views of OrderDetailActivity's layout into its annotated fields, routes taps on the
 * submit button to its onClick, and clears those fields again in unbind. bind looks up each view
 * by resource id in the given source, casts it to the field's type and stores it. unbind nulls
 * every field that bind assigned, so the activity stops referencing its views.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

/**
 * The type parameter lets the same binder fill the package-visible fields of OrderDetailActivity
 * or any subclass of it.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every view here must exist. castView then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_mount, "field 'tvMount'");
    target.tvMount = finder.castView(view, R.id.tv_mount, "field 'tvMount'");
    view = finder.findRequiredView(source, R.id.buy_count, "field 'buyCount'");
    target.buyCount = finder.castView(view, R.id.buy_count, "field 'buyCount'");
    view = finder.findRequiredView(source, R.id.buy_return, "field 'buyReturn'");
    target.buyReturn = finder.castView(view, R.id.buy_return, "field 'buyReturn'");
    view = finder.findRequiredView(source, R.id.buy_getWay, "field 'buyGetWay'");
    target.buyGetWay = finder.castView(view, R.id.buy_getWay, "field 'buyGetWay'");
    view = finder.findRequiredView(source, R.id.buy_channer, "field 'buyChanner'");
    target.buyChanner = finder.castView(view, R.id.buy_channer, "field 'buyChanner'");
    view = finder.findRequiredView(source, R.id.room_count, "field 'roomCount'");
    target.roomCount = finder.castView(view, R.id.room_count, "field 'roomCount'");
    view = finder.findRequiredView(source, R.id.use_info, "field 'useInfo'");
    target.useInfo = finder.castView(view, R.id.use_info, "field 'useInfo'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_mount2, "field 'tvMount2'");
    target.tvMount2 = finder.castView(view, R.id.tv_mount2, "field 'tvMount2'");
    // Only submit gets a listener. DebouncingOnClickListener drops a click that comes before the
    // debounce from an earlier click has reset, then forwards the tap to target.onClick.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listener on submit stays attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivIcon = null;
    target.tvHint = null;
    target.tvInfo = null;
    target.tvMount = null;
    target.buyCount = null;
    target.buyReturn = null;
    target.buyGetWay = null;
    target.buyChanner = null;
    target.roomCount = null;
    target.useInfo = null;
    target.tv = null;
    target.tvMount2 = null;
    target.submit = null;
  }
}
