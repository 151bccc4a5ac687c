/*
 * Wires WorkInfoActivity's ten views for ButterKnife. bind finds each id in the source, fails if
 * one is absent, and casts it into the matching field. It also hooks debounced click listeners on
 * the company-address row and the submit button, and both forward to the activity's single
 * onClick, which branches on the view id. unbind nulls all ten fields so the activity no longer
 * references the views after teardown.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class WorkInfoActivity$$ViewBinder<T extends WorkInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.industry, "field 'industry'");
    target.industry = finder.castView(view, R.id.industry, "field 'industry'");
    view = finder.findRequiredView(source, R.id.live_city_lay, "field 'liveCityLay'");
    target.liveCityLay = finder.castView(view, R.id.live_city_lay, "field 'liveCityLay'");
    view = finder.findRequiredView(source, R.id.station, "field 'station'");
    target.station = finder.castView(view, R.id.station, "field 'station'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.live_area, "field 'liveArea'");
    target.liveArea = finder.castView(view, R.id.live_area, "field 'liveArea'");
    // The view variable is reused, and the listener below goes on the address row only because
    // view was just reassigned here.
    view = finder.findRequiredView(source, R.id.company_address_lay, "field 'companyAddressLay' and method 'onClick'");
    target.companyAddressLay = finder.castView(view, R.id.company_address_lay, "field 'companyAddressLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'");
    target.addressDetail = finder.castView(view, R.id.address_detail, "field 'addressDetail'");
    view = finder.findRequiredView(source, R.id.company_phone, "field 'companyPhone'");
    target.companyPhone = finder.castView(view, R.id.company_phone, "field 'companyPhone'");
    // Submit shares onClick with the address row; onClick tells the two apart by id.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.industry = null;
    target.liveCityLay = null;
    target.station = null;
    target.company = null;
    target.liveArea = null;
    target.companyAddressLay = null;
    target.addressDetail = null;
    target.companyPhone = null;
    target.submit = null;
  }
}
