/*
 * Connects a BankCardActivity to its inflated layout. bind looks up each required view by resource
 * id, casts it to the field's type and stores it on the target. Clicks on four of those views
 * (bank chooser, submit, update-card text and get-code text) go to the target's single
 * onClick(View). unbind clears the same thirteen fields so the activity no longer holds any views.
 * bind has to run after the layout is set, because findRequiredView throws rather than leaving a
 * field null when an id is absent.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

/**
 * Generic in T so that any subclass of BankCardActivity gets the same bindings.
 */
public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.card, "field 'card'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.bank = finder.castView(view, R.id.bank, "field 'bank'");
    // The description names both the field and the method, so a missing view reports both bindings
    // that needed it.
    view = finder.findRequiredView(source, R.id.bank_choose_lay, "field 'bankChooseLay' and method 'onClick'");
    target.bankChooseLay = finder.castView(view, R.id.bank_choose_lay, "field 'bankChooseLay'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick, and doClick passes the
    // view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tt, "field 'tt'");
    target.tt = finder.castView(view, R.id.tt, "field 'tt'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_update_bankcard, "field 'tvUpdateBankcard' and method 'onClick'");
    target.tvUpdateBankcard = finder.castView(view, R.id.tv_update_bankcard, "field 'tvUpdateBankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_text_getcode, "field 'mTextCode' and method 'onClick'");
    target.mTextCode = finder.castView(view, R.id.bank_text_getcode, "field 'mTextCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msgcode, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.msgcode, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.bindcard_rl_code, "field 'mRlcode'");
    target.mRlcode = finder.castView(view, R.id.bindcard_rl_code, "field 'mRlcode'");
  }

  /**
   * Only the field references are dropped here; the click listeners attached in bind stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.card = null;
    target.bank = null;
    target.bankChooseLay = null;
    target.phoneEdit = null;
    target.submit = null;
    target.ll = null;
    target.tt = null;
    target.imageView = null;
    target.tvUpdateBankcard = null;
    target.mTextCode = null;
    target.mEditCode = null;
    target.mRlcode = null;
  }
}
