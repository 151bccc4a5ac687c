/*
 * Binds the pay screen's web view and title bar to the fields of an EbjPayActivity and clears them
 * on unbind. findRequiredView fails for a layout that lacks either id, and names the field in its
 * message.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class EbjPayActivity$$ViewBinder<T extends EbjPayActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.title = null;
  }
}
