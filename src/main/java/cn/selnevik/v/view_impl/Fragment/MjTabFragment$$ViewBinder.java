/*
 * Binds MjTabFragment's page container, its three tab radio buttons and their RadioGroup to
 * fields. No click listeners are set here, because tab changes go through the RadioGroup listener
 * that MjTabFragment.initView installs. unbind clears all five fields.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.selnevik.R;

public class MjTabFragment$$ViewBinder<T extends cn.selnevik.v.view_impl.Fragment.MjTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mjtab_container, "field 'mjtabContainer'");
    target.mjtabContainer = finder.castView(view, R.id.mjtab_container, "field 'mjtabContainer'");
    view = finder.findRequiredView(source, R.id.mjtab_hp, "field 'mjtabHp'");
    target.mjtabHp = finder.castView(view, R.id.mjtab_hp, "field 'mjtabHp'");
    view = finder.findRequiredView(source, R.id.mjtab_act, "field 'mjtabAct'");
    target.mjtabAct = finder.castView(view, R.id.mjtab_act, "field 'mjtabAct'");
    view = finder.findRequiredView(source, R.id.mjtab_my, "field 'mjtabMy'");
    target.mjtabMy = finder.castView(view, R.id.mjtab_my, "field 'mjtabMy'");
    // The RadioGroup holding the three tabs is stored as mRadioGroup.
    view = finder.findRequiredView(source, R.id.mjtab_buttom_container, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.mjtab_buttom_container, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    target.mjtabContainer = null;
    target.mjtabHp = null;
    target.mjtabAct = null;
    target.mjtabMy = null;
    target.mRadioGroup = null;
  }
}
