/*
 * Binds InvectjgActivity's RecyclerView and title fields to their views by id when
 * ButterKnife.bind runs, failing if either view is missing or has the wrong type. unbind sets both
 * fields back to null.
 */
package cn.selnevik.v.view_impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class InvectjgActivity$$ViewBinder<T extends InvectjgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invecojg_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.invecojg_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.title = null;
  }
}
