/*
 * Wires the views of a ShopMainActivity layout into that activity's fields and sends clicks on
 * many of them to one handler, following ButterKnife's ViewBinder contract. bind looks up each
 * view by resource id through the supplied Finder, casts it to the type of the matching field and
 * stores it on the target. For clickable ids, bind also installs a DebouncingOnClickListener that
 * forwards to target.onViewClicked. unbind later clears every field that bind set. The layout must
 * already be reachable from source before bind runs, and unbind expects a bind on the same target
 * to have come first.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

/**
 * The type parameter lets this binder serve ShopMainActivity or any subclass of it, because it
 * only touches fields and a method reachable on that type. The binder keeps no state of its own,
 * so one instance can bind several targets in turn.
 */
public class ShopMainActivity$$ViewBinder<T extends cn.selnevik.v.view_impl.activity.ShopMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is mandatory: findRequiredView throws an IllegalStateException when the id is not
   * in the hierarchy reachable from source, and the quoted description passed with it appears in
   * that message. The calls run top to bottom, so a failure midway leaves the earlier fields
   * assigned, the later ones still null, and none of the remaining listeners installed.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener below must be attached right
    // after its own lookup, before the next findRequiredView overwrites view, or it would land on
    // the wrong widget.
    View view;
    // The id is passed again to castView so that its error can name the same resource if the cast
    // fails.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flMainContent'");
    // castView infers its return type from the field being assigned. If the fl_content element is
    // of a class incompatible with flMainContent's declared type, bind fails here with an
    // IllegalStateException naming 'flMainContent', not later with a ClassCastException where the
    // field is used.
    target.flMainContent = finder.castView(view, R.id.fl_content, "field 'flMainContent'");
    view = finder.findRequiredView(source, R.id.credit_level, "field 'tvCreditLevel'");
    target.tvCreditLevel = finder.castView(view, R.id.credit_level, "field 'tvCreditLevel'");
    view = finder.findRequiredView(source, R.id.authstep, "field 'tvAuthStep'");
    target.tvAuthStep = finder.castView(view, R.id.authstep, "field 'tvAuthStep'");
    view = finder.findRequiredView(source, R.id.credit_num, "field 'tvCreditNum'");
    target.tvCreditNum = finder.castView(view, R.id.credit_num, "field 'tvCreditNum'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'tvCardNumber'");
    target.tvCardNumber = finder.castView(view, R.id.card_number, "field 'tvCardNumber'");
    view = finder.findRequiredView(source, R.id.payback_time, "field 'tvPaybackTime'");
    target.tvPaybackTime = finder.castView(view, R.id.payback_time, "field 'tvPaybackTime'");
    view = finder.findRequiredView(source, R.id.repay_all_amount, "field 'mAllAmount'");
    target.mAllAmount = finder.castView(view, R.id.repay_all_amount, "field 'mAllAmount'");
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    view = finder.findRequiredView(source, R.id.fl_my, "field 'flMy'");
    target.flMy = finder.castView(view, R.id.fl_my, "field 'flMy'");
    // When a view is both stored and clickable, the lookup description names both the field and
    // the method, so a missing rl_main reports that 'rlMain' and 'onViewClicked' both depend on
    // it. The cast that follows uses the field-only description.
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain' and method 'onViewClicked'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and re-enables
    // it by posting to the view after a click. If two bound views are tapped within the same
    // frame, only the first reaches onViewClicked; the second is dropped, not queued.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener in bind calls the same onViewClicked and passes the clicked view as p0,
          // so the activity has to tell the sources apart from that argument. A new clickable id
          // added here has an effect only if onViewClicked recognises that view.
          target.onViewClicked(p0);
        }
      });
    // This follows the same pattern as rl_main: rl_mine is stored in rlMine and gets its own
    // listener instance. The two listener objects differ only in the view they are attached to.
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onViewClicked'");
    target.rlMine = finder.castView(view, R.id.rl_mine, "field 'rlMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These are plain lookups with no listener. The fields exist so the activity can change these
    // views in code, and this binder does not route taps on them to onViewClicked.
    view = finder.findRequiredView(source, R.id.ivMain, "field 'ivMain'");
    target.ivMain = finder.castView(view, R.id.ivMain, "field 'ivMain'");
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.iv_mine, "field 'ivMine'");
    // photo is clickable, while the neighbouring phone and photoGoImg are only stored, so of those
    // three only photo reports taps through onViewClicked.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.photo_go_img, "field 'photoGoImg'");
    target.photoGoImg = finder.castView(view, R.id.photo_go_img, "field 'photoGoImg'");
    // Fields with names such as l1, iv1 and textView6 are bound exactly like the others. The field
    // named in the assignment must exist on the target, while the description string is used only
    // in error messages.
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    view = finder.findRequiredView(source, R.id.ll_active_white, "field 'llActiveWhite' and method 'onViewClicked'");
    target.llActiveWhite = finder.castView(view, R.id.ll_active_white, "field 'llActiveWhite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.my_order_lay, "field 'myOrderLay' and method 'onViewClicked'");
    target.myOrderLay = finder.castView(view, R.id.my_order_lay, "field 'myOrderLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_wallet_lay, "field 'myWalletLay' and method 'onViewClicked'");
    target.myWalletLay = finder.castView(view, R.id.my_wallet_lay, "field 'myWalletLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.my_trans_lay, "field 'myTransLay' and method 'onViewClicked'");
    target.myTransLay = finder.castView(view, R.id.my_trans_lay, "field 'myTransLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
    target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
    view = finder.findRequiredView(source, R.id.tel_lay, "field 'telLay' and method 'onViewClicked'");
    target.telLay = finder.castView(view, R.id.tel_lay, "field 'telLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.iv5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.weichat, "field 'weichat' and method 'onViewClicked'");
    target.weichat = finder.castView(view, R.id.weichat, "field 'weichat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv6, "field 'iv6'");
    target.iv6 = finder.castView(view, R.id.iv6, "field 'iv6'");
    view = finder.findRequiredView(source, R.id.help_lay, "field 'helpLay' and method 'onViewClicked'");
    target.helpLay = finder.castView(view, R.id.help_lay, "field 'helpLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_lay, "field 'feedbackLay' and method 'onViewClicked'");
    target.feedbackLay = finder.castView(view, R.id.feedback_lay, "field 'feedbackLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kefu_lay, "field 'kefuLay' and method 'onViewClicked'");
    target.kefuLay = finder.castView(view, R.id.kefu_lay, "field 'kefuLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here to repayDetailTotalFee the views are stored only. The activity can read or write
    // them, but none of them gets a click listener from this binder.
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    // drawerLayout is looked up like any other required view. A layout without the drawer_layout
    // id therefore cannot be bound by this class: bind throws instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.fl_find, "field 'flFind'");
    target.flFind = finder.castView(view, R.id.fl_find, "field 'flFind'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.my_text_paypwd, "field 'mTextPaypwd'");
    target.mTextPaypwd = finder.castView(view, R.id.my_text_paypwd, "field 'mTextPaypwd'");
    // mSwipeRefresh and mScrollview are only stored. Any refresh or scroll listener they need has
    // to be set by the activity after bind returns, because this binder attaches click listeners
    // and nothing else.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_main, "field 'mTvMain'");
    target.mTvMain = finder.castView(view, R.id.tv_main, "field 'mTvMain'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'mTvMine'");
    target.mTvMine = finder.castView(view, R.id.tv_mine, "field 'mTvMine'");
    view = finder.findRequiredView(source, R.id.tv_find, "field 'mTvFind'");
    target.mTvFind = finder.castView(view, R.id.tv_find, "field 'mTvFind'");
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollView1, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.hp_banner, "field 'hpBanner'");
    target.hpBanner = finder.castView(view, R.id.hp_banner, "field 'hpBanner'");
    view = finder.findRequiredView(source, R.id.certcenter_lay, "field 'certcenterLay'");
    target.certcenterLay = finder.castView(view, R.id.certcenter_lay, "field 'certcenterLay'");
    view = finder.findRequiredView(source, R.id.credit_string, "field 'creditString'");
    target.creditString = finder.castView(view, R.id.credit_string, "field 'creditString'");
    view = finder.findRequiredView(source, R.id.card_freeze_img, "field 'cardFreezeImg'");
    target.cardFreezeImg = finder.castView(view, R.id.card_freeze_img, "field 'cardFreezeImg'");
    view = finder.findRequiredView(source, R.id.repay_detail_capital, "field 'repayDetailCapital'");
    target.repayDetailCapital = finder.castView(view, R.id.repay_detail_capital, "field 'repayDetailCapital'");
    view = finder.findRequiredView(source, R.id.repay_detail_daozhang, "field 'repayDetailDaozhang'");
    target.repayDetailDaozhang = finder.castView(view, R.id.repay_detail_daozhang, "field 'repayDetailDaozhang'");
    view = finder.findRequiredView(source, R.id.repay_detail_interest, "field 'repayDetailInterest'");
    target.repayDetailInterest = finder.castView(view, R.id.repay_detail_interest, "field 'repayDetailInterest'");
    view = finder.findRequiredView(source, R.id.repay_detail_day, "field 'repayDetailDay'");
    target.repayDetailDay = finder.castView(view, R.id.repay_detail_day, "field 'repayDetailDay'");
    // rlOverday and rlOverfee are bound unconditionally alongside the detail text views. bind
    // never skips a view based on data, so any showing or hiding is left to the activity.
    view = finder.findRequiredView(source, R.id.rl_overday, "field 'rlOverday'");
    target.rlOverday = finder.castView(view, R.id.rl_overday, "field 'rlOverday'");
    view = finder.findRequiredView(source, R.id.repay_detail_overdueFee, "field 'repayDetailOverdueFee'");
    target.repayDetailOverdueFee = finder.castView(view, R.id.repay_detail_overdueFee, "field 'repayDetailOverdueFee'");
    view = finder.findRequiredView(source, R.id.rl_overfee, "field 'rlOverfee'");
    target.rlOverfee = finder.castView(view, R.id.rl_overfee, "field 'rlOverfee'");
    view = finder.findRequiredView(source, R.id.repay_detail_loanterm, "field 'repayDetailLoanterm'");
    target.repayDetailLoanterm = finder.castView(view, R.id.repay_detail_loanterm, "field 'repayDetailLoanterm'");
    view = finder.findRequiredView(source, R.id.repay_detail_date, "field 'repayDetailDate'");
    target.repayDetailDate = finder.castView(view, R.id.repay_detail_date, "field 'repayDetailDate'");
    view = finder.findRequiredView(source, R.id.repay_detail_bank, "field 'repayDetailBank'");
    target.repayDetailBank = finder.castView(view, R.id.repay_detail_bank, "field 'repayDetailBank'");
    view = finder.findRequiredView(source, R.id.repay_detail_totalFee, "field 'repayDetailTotalFee'");
    target.repayDetailTotalFee = finder.castView(view, R.id.repay_detail_totalFee, "field 'repayDetailTotalFee'");
    // From logout through my_coupon, each view is both stored and given a listener, except
    // ivCoupon, which is looked up between them and stored only.
    view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_bank, "field 'myBank' and method 'onViewClicked'");
    target.myBank = finder.castView(view, R.id.my_bank, "field 'myBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_help, "field 'myHelp' and method 'onViewClicked'");
    target.myHelp = finder.castView(view, R.id.my_help, "field 'myHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_user_qy, "field 'myUserQy' and method 'onViewClicked'");
    target.myUserQy = finder.castView(view, R.id.my_user_qy, "field 'myUserQy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_seeting, "field 'mySeeting' and method 'onViewClicked'");
    target.mySeeting = finder.castView(view, R.id.my_seeting, "field 'mySeeting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon'");
    target.ivCoupon = finder.castView(view, R.id.iv_coupon, "field 'ivCoupon'");
    view = finder.findRequiredView(source, R.id.my_coupon, "field 'myCoupon' and method 'onViewClicked'");
    target.myCoupon = finder.castView(view, R.id.my_coupon, "field 'myCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv7, "field 'iv7'");
    target.iv7 = finder.castView(view, R.id.iv7, "field 'iv7'");
    view = finder.findRequiredView(source, R.id.iv9, "field 'iv9'");
    target.iv9 = finder.castView(view, R.id.iv9, "field 'iv9'");
    // paypwdLay and forgetPaypwdLay are clickable, while iv9 and iv10, bound around them, are
    // stored only.
    view = finder.findRequiredView(source, R.id.paypwd_lay, "field 'paypwdLay' and method 'onViewClicked'");
    target.paypwdLay = finder.castView(view, R.id.paypwd_lay, "field 'paypwdLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv10, "field 'iv10'");
    target.iv10 = finder.castView(view, R.id.iv10, "field 'iv10'");
    view = finder.findRequiredView(source, R.id.forget_paypwd_lay, "field 'forgetPaypwdLay' and method 'onViewClicked'");
    target.forgetPaypwdLay = finder.castView(view, R.id.forget_paypwd_lay, "field 'forgetPaypwdLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv8, "field 'iv8'");
    target.iv8 = finder.castView(view, R.id.iv8, "field 'iv8'");
    view = finder.findRequiredView(source, R.id.ivFind, "field 'ivFind'");
    target.ivFind = finder.castView(view, R.id.ivFind, "field 'ivFind'");
    view = finder.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onViewClicked'");
    target.rlFind = finder.castView(view, R.id.rl_find, "field 'rlFind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // llHave and llNo are stored only. Both ids must be present in the layout for bind to finish.
    view = finder.findRequiredView(source, R.id.ll_have, "field 'llHave'");
    target.llHave = finder.castView(view, R.id.ll_have, "field 'llHave'");
    view = finder.findRequiredView(source, R.id.ll_no, "field 'llNo'");
    target.llNo = finder.castView(view, R.id.ll_no, "field 'llNo'");
    // repay_btn_bank, repay_btn_alipay and credit_level_string get a listener but no field. The
    // activity holds no reference to them, their descriptions mention only the method, and unbind
    // has nothing to clear for them. They are still required, so a layout missing any of these ids
    // makes bind fail.
    view = finder.findRequiredView(source, R.id.repay_btn_bank, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.repay_btn_alipay, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This is the last step of bind. All fields are non-null and all listeners active only after
    // it returns.
    view = finder.findRequiredView(source, R.id.credit_level_string, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets each field that bind assigned back to null so the activity no longer holds those views.
   * The three listener-only ids have no field and so no line here.
   */
  @Override
  public void unbind(T target) {
    // Click listeners are not removed here. Each anonymous listener still holds target, so a view
    // that outlives this call can still invoke onViewClicked, and that handler must not assume the
    // fields are non-null after unbind.
    target.flMainContent = null;
    target.tvCreditLevel = null;
    target.tvAuthStep = null;
    target.tvCreditNum = null;
    target.tvCardNumber = null;
    target.tvPaybackTime = null;
    target.mAllAmount = null;
    target.marqueeView = null;
    target.flMain = null;
    target.flMy = null;
    // rlMain and rlMine are cleared like the rest, but the listeners set on those views in bind
    // stay attached to them.
    target.rlMain = null;
    target.rlMine = null;
    target.ivMain = null;
    target.ivMine = null;
    target.photo = null;
    target.phone = null;
    target.photoGoImg = null;
    target.l1 = null;
    target.llActiveWhite = null;
    target.iv1 = null;
    target.myOrderLay = null;
    target.myWalletLay = null;
    target.iv3 = null;
    target.myTransLay = null;
    target.iv4 = null;
    target.textView6 = null;
    target.telLay = null;
    target.iv5 = null;
    target.weichat = null;
    target.iv6 = null;
    target.helpLay = null;
    target.feedbackLay = null;
    target.kefuLay = null;
    target.rlBg = null;
    target.drawerLayout = null;
    target.flFind = null;
    target.indicator = null;
    target.mTextPaypwd = null;
    target.mSwipeRefresh = null;
    target.mTvMain = null;
    target.mTvMine = null;
    target.mTvFind = null;
    target.mScrollview = null;
    target.hpBanner = null;
    target.certcenterLay = null;
    target.creditString = null;
    target.cardFreezeImg = null;
    target.repayDetailCapital = null;
    target.repayDetailDaozhang = null;
    target.repayDetailInterest = null;
    target.repayDetailDay = null;
    target.rlOverday = null;
    target.repayDetailOverdueFee = null;
    target.rlOverfee = null;
    target.repayDetailLoanterm = null;
    target.repayDetailDate = null;
    target.repayDetailBank = null;
    target.repayDetailTotalFee = null;
    target.logout = null;
    target.myBank = null;
    target.myHelp = null;
    target.myUserQy = null;
    target.mySeeting = null;
    target.ivCoupon = null;
    target.myCoupon = null;
    target.iv7 = null;
    target.iv9 = null;
    target.paypwdLay = null;
    target.iv10 = null;
    target.forgetPaypwdLay = null;
    target.iv8 = null;
    target.ivFind = null;
    target.rlFind = null;
    target.llHave = null;
    // unbind only writes nulls and reads nothing from the target, so calling it twice, or before
    // bind, does nothing beyond setting these fields to null.
    target.llNo = null;
  }
}
