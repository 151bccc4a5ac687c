/*
 * Wires the payment screen's views into OrderPayActivity's fields and sends taps on activeWhite
 * and submit to the same onClick, which must tell them apart by view id. bind looks up each view
 * by resource id in the source, casts it to the declared field type and stores it. unbind clears
 * the same fields so the activity no longer holds its views. The bank, wechat and alipay entries
 * each have an icon, a label, a hint text, a check view and an enclosing container.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

/**
 * The type parameter lets the binder fill the package-visible fields of OrderPayActivity or any
 * subclass of it.
 */
public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is absent from the layout, so every
    // view bound here must be present.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_hintInfo, "field 'tvHintInfo'");
    target.tvHintInfo = finder.castView(view, R.id.tv_hintInfo, "field 'tvHintInfo'");
    view = finder.findRequiredView(source, R.id.check_white, "field 'checkWhite'");
    target.checkWhite = finder.castView(view, R.id.check_white, "field 'checkWhite'");
    // The description names both the field and onClick because this view serves both. A
    // DebouncingOnClickListener forwards the tap after filtering rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.active_white, "field 'activeWhite' and method 'onClick'");
    target.activeWhite = finder.castView(view, R.id.active_white, "field 'activeWhite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.bank_hintInfo, "field 'bankHintInfo'");
    target.bankHintInfo = finder.castView(view, R.id.bank_hintInfo, "field 'bankHintInfo'");
    view = finder.findRequiredView(source, R.id.check_bank, "field 'checkBank'");
    target.checkBank = finder.castView(view, R.id.check_bank, "field 'checkBank'");
    // For rl_bank only the view is stored and no listener is attached. The same holds for
    // rl_wechat and rl_alipay.
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.wechat_hintInfo, "field 'wechatHintInfo'");
    target.wechatHintInfo = finder.castView(view, R.id.wechat_hintInfo, "field 'wechatHintInfo'");
    view = finder.findRequiredView(source, R.id.check_wechat, "field 'checkWechat'");
    target.checkWechat = finder.castView(view, R.id.check_wechat, "field 'checkWechat'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat'");
    target.rlWechat = finder.castView(view, R.id.rl_wechat, "field 'rlWechat'");
    // Field ivAlpay pairs with id iv_alpay, and alipyHintInfo with alipy_hintInfo. Renaming either
    // side in the activity or the layout must be mirrored in this binder.
    view = finder.findRequiredView(source, R.id.iv_alpay, "field 'ivAlpay'");
    target.ivAlpay = finder.castView(view, R.id.iv_alpay, "field 'ivAlpay'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.alipy_hintInfo, "field 'alipyHintInfo'");
    target.alipyHintInfo = finder.castView(view, R.id.alipy_hintInfo, "field 'alipyHintInfo'");
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'checkAlipay'");
    target.checkAlipay = finder.castView(view, R.id.check_alipay, "field 'checkAlipay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    // submit is the second view whose taps go to target.onClick.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field set in bind is nulled here in the same order, so a new binding needs a matching
   * line. The listeners on activeWhite and submit stay attached.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivIcon = null;
    target.tvInfo = null;
    target.tvHintInfo = null;
    target.checkWhite = null;
    target.activeWhite = null;
    target.ivBank = null;
    target.tvBank = null;
    target.bankHintInfo = null;
    target.checkBank = null;
    target.rlBank = null;
    target.ivWechat = null;
    target.tvWechat = null;
    target.wechatHintInfo = null;
    target.checkWechat = null;
    target.rlWechat = null;
    target.ivAlpay = null;
    target.tvAlipay = null;
    target.alipyHintInfo = null;
    target.checkAlipay = null;
    target.rlAlipay = null;
    target.submit = null;
  }
}
