/*
 * Binds a FragmentIndicator to its inflated layout. bind finds each required view by id in source,
 * casts it into the matching package-private field of the target, and gives the four tab
 * containers click listeners that forward to target.onClick. unbind nulls the eight fields again
 * but leaves the click listeners attached. The ids and fields here have to match the @Bind and
 * @OnClick annotations on FragmentIndicator.
 */
package cn.selnevik.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selnevik.R;

public class FragmentIndicator$$ViewBinder<T extends FragmentIndicator>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.bottomImg1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.bottomImg1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.bottomText1, "field 'textView1'");
        target.textView1 = finder.castView(view, R.id.bottomText1, "field 'textView1'");
        view = finder.findRequiredView(source, R.id.bottomImg2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.bottomImg2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.bottomText2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.bottomText2, "field 'textView2'");
        view = finder.findRequiredView(source, R.id.bottomImg4, "field 'img4'");
        target.img4 = finder.castView(view, R.id.bottomImg4, "field 'img4'");
        view = finder.findRequiredView(source, R.id.bottomText4, "field 'textView4'");
        target.textView4 = finder.castView(view, R.id.bottomText4, "field 'textView4'");
        view = finder.findRequiredView(source, R.id.bottomImg5, "field 'img5'");
        target.img5 = finder.castView(view, R.id.bottomImg5, "field 'img5'");
        view = finder.findRequiredView(source, R.id.bottomText5, "field 'textView5'");
        target.textView5 = finder.castView(view, R.id.bottomText5, "field 'textView5'");
        view = finder.findRequiredView(source, R.id.bottomLy1, "method 'onClick'");
        // DebouncingOnClickListener drops a tap that arrives while the previous one is still
        // pending, then calls doClick. All four containers share one target method, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bottomLy2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bottomLy4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bottomLy5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override 
    public void unbind(T target) {
        // Clears only the view references, so the target no longer holds on to the bound views.
        target.img1 = null;
        target.textView1 = null;
        target.img2 = null;
        target.textView2 = null;
        target.img4 = null;
        target.textView4 = null;
        target.img5 = null;
        target.textView5 = null;
    }
}
