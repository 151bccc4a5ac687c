/*
 * Binds the webview and title fields of an ApplyAgreeActivity to their layout views by id, failing
 * if either id is missing. unbind clears both fields, and no click listeners are attached.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class ApplyAgreeActivity$$ViewBinder<T extends ApplyAgreeActivity> implements ButterKnife.ViewBinder<T> {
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
