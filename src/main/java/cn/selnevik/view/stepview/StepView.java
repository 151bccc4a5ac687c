package cn.selnevik.view.stepview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of a loan's progress steps (filled by StepAdapter).
 */
public class StepView extends RecyclerView {

    public StepView(Context context) {
        super(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
