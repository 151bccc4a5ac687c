/*
 * Binds the forgot-password screen's title, its phone, code and password inputs and its code
 * button to a ForgetPwdActivity. Taps on the code button and the save button both go to its
 * onViewClicked. DebouncingOnClickListener briefly ignores taps after it handles one, so a quick
 * double tap reaches onViewClicked only once.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

import com.rengwuxian.materialedittext.MaterialEditText;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.paypwd_edit_phonenum, "field 'paypwdEditPhonenum'");
    target.paypwdEditPhonenum = finder.castView(view, R.id.paypwd_edit_phonenum, "field 'paypwdEditPhonenum'");
    view = finder.findRequiredView(source, R.id.paypwd_edit_verifycode, "field 'paypwdEditVerifycode'");
    target.paypwdEditVerifycode = finder.castView(view, R.id.paypwd_edit_verifycode, "field 'paypwdEditVerifycode'");
    view = finder.findRequiredView(source, R.id.paypwd_edit_password, "field 'paypwdEditPassword'");
    target.paypwdEditPassword = finder.castView(view, R.id.paypwd_edit_password, "field 'paypwdEditPassword'");
    // The code button is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn' and method 'onViewClicked'");
    target.getVerifyCodeBtn = finder.castView(view, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is only a click target, so it gets no field and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.go_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.paypwdEditPhonenum = null;
    target.paypwdEditVerifycode = null;
    target.paypwdEditPassword = null;
    target.getVerifyCodeBtn = null;
  }
}
