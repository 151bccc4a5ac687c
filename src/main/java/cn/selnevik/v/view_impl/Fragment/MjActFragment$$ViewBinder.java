/*
 * Binds the banner, the tzq_recycler list and the refresh layout into a MjActFragment, and puts a
 * debouncing listener on floatview that calls onViewClicked. floatview is not kept in a field, so
 * unbind clears only the other three. Any required ID missing from the layout fails binding with
 * the quoted description.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

import com.youth.banner.Banner;

public class MjActFragment$$ViewBinder<T extends MjActFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tzq_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.tzq_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // Method-only binding: the view is found to attach the listener and then not stored.
    view = finder.findRequiredView(source, R.id.floatview, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.banner = null;
    target.mRecycler = null;
    target.mRefresh = null;
  }
}
