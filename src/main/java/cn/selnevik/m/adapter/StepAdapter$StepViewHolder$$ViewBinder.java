/*
 * Copies three TextViews out of an inflated step row into a StepViewHolder and clears them again.
 * bind looks up each view by ID with findRequiredView, which fails with the quoted field name when
 * the layout lacks that ID, then casts it into the matching holder field; unbind sets all three
 * fields back to null.
 */
package cn.selnevik.m.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class StepAdapter$StepViewHolder$$ViewBinder<T extends StepAdapter.StepViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
  }

  @Override public void unbind(T target) {
    target.itemTitle = null;
    target.itemTime = null;
    target.itemContent = null;
  }
}
