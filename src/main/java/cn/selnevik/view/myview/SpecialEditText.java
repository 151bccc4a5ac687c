package cn.selnevik.view.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text fields of the personal and work information forms.
 */
public class SpecialEditText extends EditText {

    public SpecialEditText(Context context) {
        super(context);
    }

    public SpecialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
