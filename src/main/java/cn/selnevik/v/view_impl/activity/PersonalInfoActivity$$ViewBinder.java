/*
 * Wires PersonalInfoActivity to its layout in ButterKnife style. bind looks up each view by
 * resource id and casts it into the matching field of the target. It also hooks the clickable rows
 * and the submit button to the target's single onClick handler, and unbind clears the same fields.
 * bind must run before the target touches any of those fields, and after unbind they are null
 * again. Every view is required, so a layout missing any of these ids makes bind fail instead of
 * leaving a field null.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.myview.SpecialEditText;

public class PersonalInfoActivity$$ViewBinder<T extends cn.selnevik.v.view_impl.activity.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the object searched for views, and the finder decides how to search it. Each step
   * reuses the local view for the next lookup, so a listener must be attached before view is
   * reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, naming the field
    // that could not be filled.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found view to the field's declared type. A layout widget of another
    // type fails here with the same description, rather than later at first use.
    target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.live_area, "field 'liveArea'");
    target.liveArea = (TextView) finder.castView(view, R.id.live_area, "field 'liveArea'");
    view = finder.findRequiredView(source, R.id.live_city_lay, "field 'liveCityLay' and method 'onClick'");
    target.liveCityLay = (RelativeLayout) finder.castView(view, R.id.live_city_lay, "field 'liveCityLay'");
    // The debouncing base class runs doClick only for the first click and ignores further clicks
    // on any debounced view until its posted reset runs, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views funnel into one target method, which tells them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_area_detail, "field 'liveAreaDetail'");
    target.liveAreaDetail = (SpecialEditText) finder.castView(view, R.id.live_area_detail, "field 'liveAreaDetail'");
    view = finder.findRequiredView(source, R.id.live_years, "field 'liveYears'");
    target.liveYears = (TextView) finder.castView(view, R.id.live_years, "field 'liveYears'");
    view = finder.findRequiredView(source, R.id.live_years_lay, "field 'liveYearsLay' and method 'onClick'");
    target.liveYearsLay = (RelativeLayout) finder.castView(view, R.id.live_years_lay, "field 'liveYearsLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relation_mark, "field 'relationMark'");
    target.relationMark = (TextView) finder.castView(view, R.id.relation_mark, "field 'relationMark'");
    view = finder.findRequiredView(source, R.id.work_info_lay, "field 'workInfoLay' and method 'onClick'");
    target.workInfoLay = (RelativeLayout) finder.castView(view, R.id.work_info_lay, "field 'workInfoLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_mark, "field 'workMark'");
    target.workMark = (TextView) finder.castView(view, R.id.work_mark, "field 'workMark'");
    view = finder.findRequiredView(source, R.id.relation_lay, "field 'relationLay' and method 'onClick'");
    target.relationLay = (RelativeLayout) finder.castView(view, R.id.relation_lay, "field 'relationLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.social_info_lay, "field 'socialInfoLay' and method 'onClick'");
    target.socialInfoLay = (RelativeLayout) finder.castView(view, R.id.social_info_lay, "field 'socialInfoLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_mark, "field 'bankMark'");
    target.bankMark = (TextView) finder.castView(view, R.id.bank_mark, "field 'bankMark'");
    view = finder.findRequiredView(source, R.id.social_mark, "field 'socialMark'");
    target.socialMark = (TextView) finder.castView(view, R.id.social_mark, "field 'socialMark'");
    view = finder.findRequiredView(source, R.id.collection_lay, "field 'collectionLay' and method 'onClick'");
    target.collectionLay = (RelativeLayout) finder.castView(view, R.id.collection_lay, "field 'collectionLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets the same handler as the rows; its own extra click guard lives in the
    // target's onClick.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = (Button) finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.marry_mark, "field 'marryMark'");
    target.marryMark = (TextView) finder.castView(view, R.id.marry_mark, "field 'marryMark'");
    view = finder.findRequiredView(source, R.id.marry_info_lay, "field 'marryInfoLay' and method 'onClick'");
    target.marryInfoLay = (RelativeLayout) finder.castView(view, R.id.marry_info_lay, "field 'marryInfoLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set by bind, including the clickable ones, so the target stops holding
   * views; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.liveArea = null;
    target.liveCityLay = null;
    target.liveAreaDetail = null;
    target.liveYears = null;
    target.liveYearsLay = null;
    target.relationMark = null;
    target.workInfoLay = null;
    target.workMark = null;
    target.relationLay = null;
    target.socialInfoLay = null;
    target.bankMark = null;
    target.socialMark = null;
    target.collectionLay = null;
    target.submit = null;
    target.marryMark = null;
    target.marryInfoLay = null;
  }
}
