/*
 * Attaches a CommodityDetailActivity to its layout. bind finds ten required views by id in source,
 * casts each one to its field's type and assigns it, and wires immeBuy so that clicks reach
 * target.onViewClicked. unbind nulls the same ten fields. A missing id or a view of the wrong
 * class makes bind fail.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class CommodityDetailActivity$$ViewBinder<T extends CommodityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_mount, "field 'tvMount'");
    target.tvMount = finder.castView(view, R.id.tv_mount, "field 'tvMount'");
    view = finder.findRequiredView(source, R.id.tv_lastAmount, "field 'tvLastAmount'");
    target.tvLastAmount = finder.castView(view, R.id.tv_lastAmount, "field 'tvLastAmount'");
    view = finder.findRequiredView(source, R.id.tv_shopmain, "field 'tvShopmain'");
    target.tvShopmain = finder.castView(view, R.id.tv_shopmain, "field 'tvShopmain'");
    // immeBuy is the only view here with a listener; the description names onViewClicked because
    // the view is both stored and clickable.
    view = finder.findRequiredView(source, R.id.imme_buy, "field 'immeBuy' and method 'onViewClicked'");
    target.immeBuy = finder.castView(view, R.id.imme_buy, "field 'immeBuy'");
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress_bar, "field 'mProgress'");
    // mWebView must be bound before initView configures it and loads the page into it.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  /**
   * Clears every field set in bind; the listener on immeBuy stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.ivIcon = null;
    target.tvInfo = null;
    target.tvHint = null;
    target.tvMount = null;
    target.tvLastAmount = null;
    target.tvShopmain = null;
    target.immeBuy = null;
    target.mProgress = null;
    target.mWebView = null;
  }
}
