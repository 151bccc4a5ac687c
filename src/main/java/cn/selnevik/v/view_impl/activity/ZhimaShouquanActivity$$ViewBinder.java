/*
 * Binds the web view and title view of ZhimaShouquanActivity by resource id and casts each to its
 * field type, then nulls both fields on unbind. Both lookups are required, so a layout missing
 * either id fails during bind.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class ZhimaShouquanActivity$$ViewBinder<T extends ZhimaShouquanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message when the view cannot be found or
    // cast.
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.title = null;
  }
}
