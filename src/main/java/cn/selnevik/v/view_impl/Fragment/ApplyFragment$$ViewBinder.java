/*
 * Wires ApplyFragment's layout to its fields. bind looks up eleven views by id in source, casts
 * each one into the matching target field, and gives seven of them a click listener that forwards
 * to target.onClick, where the fragment switches on the view id. unbind nulls the same eleven
 * fields. ApplyFragment runs ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so the fields are non-null only between those two calls.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;
import cn.selnevik.view.RangeSeekBar;

public class ApplyFragment$$ViewBinder<T extends cn.selnevik.v.view_impl.Fragment.ApplyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when an id is missing from source, so
   * every id below must exist in the view that is passed in.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup, so each listener has to be attached
    // before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.go_activate, "field 'goActivate' and method 'onClick'");
    target.goActivate = finder.castView(view, R.id.go_activate, "field 'goActivate'");
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable has run on
    // the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // seekbar1, fCreditNum and the two radio buttons are bound as fields only; the fragment
    // installs the seek bar and radio group listeners itself in onActivityCreated.
    view = finder.findRequiredView(source, R.id.seekbar1, "field 'seekbar1'");
    target.seekbar1 = finder.castView(view, R.id.seekbar1, "field 'seekbar1'");
    view = finder.findRequiredView(source, R.id.f_credit_num, "field 'fCreditNum'");
    target.fCreditNum = finder.castView(view, R.id.f_credit_num, "field 'fCreditNum'");
    view = finder.findRequiredView(source, R.id.seven_day, "field 'sevenDay'");
    target.sevenDay = finder.castView(view, R.id.seven_day, "field 'sevenDay'");
    view = finder.findRequiredView(source, R.id.fourteen_day, "field 'fourteenDay'");
    target.fourteenDay = finder.castView(view, R.id.fourteen_day, "field 'fourteenDay'");
    // segmented's click is forwarded, but onClick has no case for it; term changes arrive through
    // the check-change listener the fragment sets instead.
    view = finder.findRequiredView(source, R.id.segmented, "field 'segmented' and method 'onClick'");
    target.segmented = finder.castView(view, R.id.segmented, "field 'segmented'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_num, "field 'returnNum' and method 'onClick'");
    target.returnNum = finder.castView(view, R.id.return_num, "field 'returnNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_img, "field 'aboutImg' and method 'onClick'");
    target.aboutImg = finder.castView(view, R.id.about_img, "field 'aboutImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rate_num, "field 'rateNumView' and method 'onClick'");
    target.rateNumView = finder.castView(view, R.id.rate_num, "field 'rateNumView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rout_num, "field 'routNumView' and method 'onClick'");
    target.routNumView = finder.castView(view, R.id.rout_num, "field 'routNumView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.apply_button, "field 'applyButton' and method 'onClick'");
    target.applyButton = finder.castView(view, R.id.apply_button, "field 'applyButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and keep their reference to
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.goActivate = null;
    target.seekbar1 = null;
    target.fCreditNum = null;
    target.sevenDay = null;
    target.fourteenDay = null;
    target.segmented = null;
    target.returnNum = null;
    target.aboutImg = null;
    target.rateNumView = null;
    target.routNumView = null;
    target.applyButton = null;
  }
}
