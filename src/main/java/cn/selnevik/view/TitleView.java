/*
 * Inflates view_title into itself, keeps its back and title text views, and gives the bar the base
 * colour and a minimum height of 48dp. Callers set the text with setBTitle and wire the back
 * button with clickLeftGoBack.
 */
package cn.selnevik.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selnevik.R;

/**
 * The screens' title bar: a back button on the left and the title in the middle.
 */
public class TitleView extends RelativeLayout {

    private final TextView back;
    private final TextView titleText;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        // view_title must contain title_back and title_name as TextViews, or the casts fail or the
        // setters later hit null.
        back = (TextView) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.title_name);
        setBackgroundColor(getResources().getColor(R.color.color_base));
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
    }

    public void setBTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The back button closes the given screen.
     */
    public void clickLeftGoBack(final Activity activity) {
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity passed in, which need not be the one hosting this bar; the
                // listener holds on to that activity.
                activity.finish();
            }
        });
    }
}
