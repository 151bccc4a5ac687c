/*
 * Binds the eight views of PhoneCertMCodeActivity's layout into its fields and sends clicks on the
 * get-code, submit and cancel views to its onClick(View). bind finds each id under source with
 * findRequiredView and casts it to the field's type. unbind sets the same eight fields back to
 * null.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class PhoneCertMCodeActivity$$ViewBinder<T extends PhoneCertMCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong type fails inside the finder with the quoted description instead of
   * leaving a null field. The layout must therefore contain both code rows, even when the activity
   * later hides one of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onClick'");
    target.btnGet = (TextView) finder.castView(view, R.id.btn_get, "field 'btnGet'");
    // The debouncing listener filters repeat taps that come in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mcode_input, "field 'mcodeInput'");
    target.mcodeInput = (EditText) finder.castView(view, R.id.mcode_input, "field 'mcodeInput'");
    view = finder.findRequiredView(source, R.id.mcode_lay, "field 'mcodeLay'");
    target.mcodeLay = (RelativeLayout) finder.castView(view, R.id.mcode_lay, "field 'mcodeLay'");
    view = finder.findRequiredView(source, R.id.vcode_img, "field 'vcodeImg'");
    target.vcodeImg = (ImageView) finder.castView(view, R.id.vcode_img, "field 'vcodeImg'");
    view = finder.findRequiredView(source, R.id.vcode_input, "field 'vcodeInput'");
    target.vcodeInput = (EditText) finder.castView(view, R.id.vcode_input, "field 'vcodeInput'");
    view = finder.findRequiredView(source, R.id.vcode_lay, "field 'vcodeLay'");
    target.vcodeLay = (RelativeLayout) finder.castView(view, R.id.vcode_lay, "field 'vcodeLay'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = (TextView) finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnGet = null;
    target.mcodeInput = null;
    target.mcodeLay = null;
    target.vcodeImg = null;
    target.vcodeInput = null;
    target.vcodeLay = null;
    target.submit = null;
    target.cancel = null;
  }
}
