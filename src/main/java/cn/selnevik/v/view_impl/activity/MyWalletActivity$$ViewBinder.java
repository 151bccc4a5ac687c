/*
 * Binds MyWalletActivity's twelve view fields through ButterKnife's Finder and routes taps on the
 * back button, the repay button and the bill row to the activity's onClick, which tells them apart
 * by view id. unbind nulls every field.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class MyWalletActivity$$ViewBinder<T extends cn.selnevik.v.view_impl.activity.MyWalletActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to
    // target.onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Each id must be present in the layout, since findRequiredView fails when one is missing;
    // castView casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_repay_count, "field 'tvRepayCount'");
    target.tvRepayCount = finder.castView(view, R.id.tv_repay_count, "field 'tvRepayCount'");
    view = finder.findRequiredView(source, R.id.repay_button, "field 'repayButton' and method 'onClick'");
    target.repayButton = finder.castView(view, R.id.repay_button, "field 'repayButton'");
    // Uses the same routing as the back button, with onClick switching on the repay button's id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.bill_count, "field 'billCount'");
    target.billCount = finder.castView(view, R.id.bill_count, "field 'billCount'");
    view = finder.findRequiredView(source, R.id.bill_lay, "field 'billLay' and method 'onClick'");
    target.billLay = finder.castView(view, R.id.bill_lay, "field 'billLay'");
    // The bill row is bound both as a field and as a click target, while inproveLay below gets no
    // listener.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.inprove_lay, "field 'inproveLay'");
    target.inproveLay = finder.castView(view, R.id.inprove_lay, "field 'inproveLay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's view references; the click listeners set in bind
    // stay on the views.
    target.leftBtn = null;
    target.titleText = null;
    target.tvCount = null;
    target.tvRepayCount = null;
    target.repayButton = null;
    target.iv1 = null;
    target.textView1 = null;
    target.billCount = null;
    target.billLay = null;
    target.iv4 = null;
    target.textView2 = null;
    target.inproveLay = null;
  }
}
