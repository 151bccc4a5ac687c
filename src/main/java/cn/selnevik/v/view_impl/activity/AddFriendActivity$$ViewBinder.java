/*
 * Connects AddFriendActivity's title and two input fields to its layout, and sends debounced taps
 * on the submit button to onViewClicked.
 */
package cn.selnevik.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_friend_comment, "field 'mEdtComment'");
    target.mEdtComment = finder.castView(view, R.id.add_friend_comment, "field 'mEdtComment'");
    view = finder.findRequiredView(source, R.id.add_friend_imgs, "field 'mEdtImgs'");
    target.mEdtImgs = finder.castView(view, R.id.add_friend_imgs, "field 'mEdtImgs'");
    // Each lookup fails with the quoted name if its id is absent from the layout; the submit
    // button itself is not kept in a field.
    view = finder.findRequiredView(source, R.id.add_friend_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the three field references.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mEdtComment = null;
    target.mEdtImgs = null;
  }
}
