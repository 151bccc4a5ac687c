/*
 * Assigns the ten view fields of an InvectorDetailActivity, nine detail views and the title bar.
 * For each one, bind asks the finder for the required view by id, which fails with the quoted
 * field description if the view is absent, and then casts it to the field's type. unbind sets all
 * ten fields back to null so the activity keeps no view references after unbinding.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class InvectorDetailActivity$$ViewBinder<T extends InvectorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-and-cast pair stands alone. Adding a field takes one pair here and one null
    // assignment in unbind.
    view = finder.findRequiredView(source, R.id.id_position, "field 'idPosition'");
    target.idPosition = finder.castView(view, R.id.id_position, "field 'idPosition'");
    view = finder.findRequiredView(source, R.id.id_company, "field 'idCompany'");
    target.idCompany = finder.castView(view, R.id.id_company, "field 'idCompany'");
    view = finder.findRequiredView(source, R.id.id_text_address, "field 'idTextAddress'");
    target.idTextAddress = finder.castView(view, R.id.id_text_address, "field 'idTextAddress'");
    view = finder.findRequiredView(source, R.id.id_personal, "field 'idPersonal'");
    target.idPersonal = finder.castView(view, R.id.id_personal, "field 'idPersonal'");
    view = finder.findRequiredView(source, R.id.id_field, "field 'idField'");
    target.idField = finder.castView(view, R.id.id_field, "field 'idField'");
    view = finder.findRequiredView(source, R.id.id_phase, "field 'idPhase'");
    target.idPhase = finder.castView(view, R.id.id_phase, "field 'idPhase'");
    view = finder.findRequiredView(source, R.id.id_lines, "field 'idLines'");
    target.idLines = finder.castView(view, R.id.id_lines, "field 'idLines'");
    view = finder.findRequiredView(source, R.id.id_region, "field 'idRegion'");
    target.idRegion = finder.castView(view, R.id.id_region, "field 'idRegion'");
    view = finder.findRequiredView(source, R.id.id_tx, "field 'idTx'");
    target.idTx = finder.castView(view, R.id.id_tx, "field 'idTx'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    // This must clear every field that bind sets, or a view reference stays held after unbinding.
    target.idPosition = null;
    target.idCompany = null;
    target.idTextAddress = null;
    target.idPersonal = null;
    target.idField = null;
    target.idPhase = null;
    target.idLines = null;
    target.idRegion = null;
    target.idTx = null;
    target.title = null;
  }
}
