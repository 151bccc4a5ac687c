/*
 * Wires RepayFragment's annotated fields to the views in its layout and sends clicks on the repay
 * button to the fragment's onClick. bind looks up each required view by id, casts it to the
 * field's type and assigns it. unbind clears every field that bind set, so after it runs the
 * fragment holds no view references.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class RepayFragment$$ViewBinder<T extends RepayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the bound
    // layout, so every id below must exist there.
    view = (View) finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = (TextView) finder.castView(view, R.id.content, "field 'contentView'");
    view = (View) finder.findRequiredView(source, R.id.l1, "field 'l1'");
    // l1 is declared as a plain View, so no cast is needed.
    target.l1 = view;
    view = (View) finder.findRequiredView(source, R.id.s2, "field 's2'");
    target.s2 = (TextView) finder.castView(view, R.id.s2, "field 's2'");
    view = (View) finder.findRequiredView(source, R.id.pay_day, "field 'payDay'");
    target.payDay = (TextView) finder.castView(view, R.id.pay_day, "field 'payDay'");
    view = (View) finder.findRequiredView(source, R.id.l3, "field 'l3'");
    target.l3 = (RelativeLayout) finder.castView(view, R.id.l3, "field 'l3'");
    view = (View) finder.findRequiredView(source, R.id.to_pay_num, "field 'toPayNum'");
    target.toPayNum = (TextView) finder.castView(view, R.id.to_pay_num, "field 'toPayNum'");
    view = (View) finder.findRequiredView(source, R.id.repay, "field 'repay' and method 'onClick'");
    target.repay = (Button) finder.castView(view, R.id.repay, "field 'repay'");
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, which passes
    // the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentView = null;
    target.l1 = null;
    target.s2 = null;
    target.payDay = null;
    target.l3 = null;
    target.toPayNum = null;
    target.repay = null;
  }
}
