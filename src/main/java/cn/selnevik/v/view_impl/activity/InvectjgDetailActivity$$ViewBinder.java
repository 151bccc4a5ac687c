/*
 * Fills the seven view fields of an InvectjgDetailActivity from a view source and clears them
 * again. bind looks up each id through the finder, which fails with the quoted field description
 * if the view is absent, and then casts the view to the field's type. unbind sets every field back
 * to null.
 */
package cn.selnevik.v.view_impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class InvectjgDetailActivity$$ViewBinder<T extends InvectjgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair is a lookup followed by a cast. findRequiredView reports the field name when the
    // id is missing from the layout, and castView reports it when the view found does not match
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jg_tx, "field 'jgTx'");
    target.jgTx = finder.castView(view, R.id.jg_tx, "field 'jgTx'");
    view = finder.findRequiredView(source, R.id.jg_name, "field 'jgName'");
    target.jgName = finder.castView(view, R.id.jg_name, "field 'jgName'");
    view = finder.findRequiredView(source, R.id.jg_introduce, "field 'jgIntroduce'");
    target.jgIntroduce = finder.castView(view, R.id.jg_introduce, "field 'jgIntroduce'");
    view = finder.findRequiredView(source, R.id.jg_phase, "field 'jgPhase'");
    target.jgPhase = finder.castView(view, R.id.jg_phase, "field 'jgPhase'");
    view = finder.findRequiredView(source, R.id.jg_case, "field 'jgCase'");
    target.jgCase = finder.castView(view, R.id.jg_case, "field 'jgCase'");
    view = finder.findRequiredView(source, R.id.jg_recycler, "field 'jgRecycler'");
    target.jgRecycler = finder.castView(view, R.id.jg_recycler, "field 'jgRecycler'");
  }

  @Override public void unbind(T target) {
    // Once unbind has run, any use of these fields before the next bind sees null.
    target.title = null;
    target.jgTx = null;
    target.jgName = null;
    target.jgIntroduce = null;
    target.jgPhase = null;
    target.jgCase = null;
    target.jgRecycler = null;
  }
}
