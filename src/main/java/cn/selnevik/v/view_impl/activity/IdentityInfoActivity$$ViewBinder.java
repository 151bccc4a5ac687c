/*
 * Connects IdentityInfoActivity's annotated fields to views in its layout. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. For the two card
 * photo images, the face image and the submit button, it also attaches a click listener that
 * forwards to the target's onClick. unbind clears the same eleven fields. ButterKnife reaches this
 * binder when the activity calls ButterKnife.bind(this), so the layout must already be inflated by
 * then.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.TitleView;

public class IdentityInfoActivity$$ViewBinder<T extends IdentityInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // view hierarchy, and castView does the same when the view has the wrong type, so a layout
    // change fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.idcard_num, "field 'idcardNum'");
    target.idcardNum = finder.castView(view, R.id.idcard_num, "field 'idcardNum'");
    view = finder.findRequiredView(source, R.id.idupstring, "field 'idupstring'");
    target.idupstring = finder.castView(view, R.id.idupstring, "field 'idupstring'");
    view = finder.findRequiredView(source, R.id.idupstring2, "field 'idupstring2'");
    target.idupstring2 = finder.castView(view, R.id.idupstring2, "field 'idupstring2'");
    view = finder.findRequiredView(source, R.id.id_up_photo, "field 'idUpPhoto' and method 'onClick'");
    target.idUpPhoto = finder.castView(view, R.id.id_up_photo, "field 'idUpPhoto'");
    // The debouncing listener ignores a click that comes too soon after another, then calls
    // doClick, which passes the clicked view to onClick, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iddownstring, "field 'iddownstring'");
    target.iddownstring = finder.castView(view, R.id.iddownstring, "field 'iddownstring'");
    view = finder.findRequiredView(source, R.id.iddownstring2, "field 'iddownstring2'");
    target.iddownstring2 = finder.castView(view, R.id.iddownstring2, "field 'iddownstring2'");
    view = finder.findRequiredView(source, R.id.id_down_photo, "field 'idDownPhoto' and method 'onClick'");
    target.idDownPhoto = finder.castView(view, R.id.id_down_photo, "field 'idDownPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_img, "field 'faceImg' and method 'onClick'");
    target.faceImg = finder.castView(view, R.id.face_img, "field 'faceImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, but the click listeners set
    // in bind stay attached to the views themselves.
    target.title = null;
    target.nameView = null;
    target.idcardNum = null;
    target.idupstring = null;
    target.idupstring2 = null;
    target.idUpPhoto = null;
    target.iddownstring = null;
    target.iddownstring2 = null;
    target.idDownPhoto = null;
    target.faceImg = null;
    target.submit = null;
  }
}
