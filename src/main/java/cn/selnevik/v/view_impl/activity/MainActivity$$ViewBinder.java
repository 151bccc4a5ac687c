/*
 * Connects MainActivity's views to its fields and its click handling. bind goes through a fixed
 * list of layout ids in source. For each id it requires the view to exist, casts it to the type of
 * the matching target field and stores it. For fourteen ids it also attaches a debouncing click
 * listener that forwards to target.onClick. Seven of those ids (certcenter_lay through rl_mine)
 * get only a listener and no field. unbind undoes the field half by setting all twenty-five fields
 * back to null.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // the message. A missing view therefore stops bind partway, leaving every later field unset.
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneView'");
    // castView checks the found view against the field's declared type and throws on a mismatch.
    // If a field's type in MainActivity changes, the widget in the layout must change with it.
    target.phoneView = finder.castView(view, R.id.phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.authstep, "field 'authstepView'");
    target.authstepView = finder.castView(view, R.id.authstep, "field 'authstepView'");
    // The description names both the field and onClick because this one view feeds both. The
    // string is used only in error messages.
    view = finder.findRequiredView(source, R.id.message_img, "field 'messageImg' and method 'onClick'");
    target.messageImg = finder.castView(view, R.id.message_img, "field 'messageImg'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener passes the clicked view to the same target.onClick, so that view is the
        // only way to tell which control was tapped.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_img, "field 'personImg' and method 'onClick'");
    target.personImg = finder.castView(view, R.id.person_img, "field 'personImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from creditLevel to paybackTime are bound to fields only and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.credit_level, "field 'creditLevel'");
    target.creditLevel = finder.castView(view, R.id.credit_level, "field 'creditLevel'");
    view = finder.findRequiredView(source, R.id.card_img, "field 'cardImg'");
    target.cardImg = finder.castView(view, R.id.card_img, "field 'cardImg'");
    view = finder.findRequiredView(source, R.id.card_freeze_img, "field 'cardFreeze'");
    target.cardFreeze = finder.castView(view, R.id.card_freeze_img, "field 'cardFreeze'");
    view = finder.findRequiredView(source, R.id.credit_num, "field 'creditNum'");
    target.creditNum = finder.castView(view, R.id.credit_num, "field 'creditNum'");
    view = finder.findRequiredView(source, R.id.credit_string, "field 'creditString'");
    target.creditString = finder.castView(view, R.id.credit_string, "field 'creditString'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNo'");
    target.cardNo = finder.castView(view, R.id.card_number, "field 'cardNo'");
    view = finder.findRequiredView(source, R.id.payback_time, "field 'paybackTime'");
    target.paybackTime = finder.castView(view, R.id.payback_time, "field 'paybackTime'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_go_img, "field 'photoGoImg' and method 'onClick'");
    target.photoGoImg = finder.castView(view, R.id.photo_go_img, "field 'photoGoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.borrow_record_lay, "field 'borrowRecordLay' and method 'onClick'");
    target.borrowRecordLay = finder.castView(view, R.id.borrow_record_lay, "field 'borrowRecordLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.helpcenter_lay, "field 'helpcenterLay' and method 'onClick'");
    target.helpcenterLay = finder.castView(view, R.id.helpcenter_lay, "field 'helpcenterLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_lay, "field 'feedbackLay' and method 'onClick'");
    target.feedbackLay = finder.castView(view, R.id.feedback_lay, "field 'feedbackLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from fl_main to refresh_root are likewise field-only.
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    view = finder.findRequiredView(source, R.id.fl_find, "field 'flFind'");
    target.flFind = finder.castView(view, R.id.fl_find, "field 'flFind'");
    view = finder.findRequiredView(source, R.id.fl_my, "field 'flMy'");
    target.flMy = finder.castView(view, R.id.fl_my, "field 'flMy'");
    view = finder.findRequiredView(source, R.id.ivMain, "field 'ivMain'");
    target.ivMain = finder.castView(view, R.id.ivMain, "field 'ivMain'");
    view = finder.findRequiredView(source, R.id.ivFind, "field 'ivFind'");
    target.ivFind = finder.castView(view, R.id.ivFind, "field 'ivFind'");
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.iv_mine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
    // From here on the views get only a listener. They are still looked up with findRequiredView,
    // so the layout must contain them, but no field keeps them.
    view = finder.findRequiredView(source, R.id.certcenter_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weichat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_main, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_find, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay attached to their views, and each
   * still refers to target.
   */
  @Override public void unbind(T target) {
    target.phoneView = null;
    target.authstepView = null;
    target.messageImg = null;
    target.personImg = null;
    target.creditLevel = null;
    target.cardImg = null;
    target.cardFreeze = null;
    target.creditNum = null;
    target.creditString = null;
    target.cardNo = null;
    target.paybackTime = null;
    target.photo = null;
    target.photoGoImg = null;
    target.borrowRecordLay = null;
    target.helpcenterLay = null;
    target.feedbackLay = null;
    target.flMain = null;
    target.flFind = null;
    target.flMy = null;
    target.ivMain = null;
    target.ivFind = null;
    target.ivMine = null;
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
