/*
 * Draws its own six-cell grid over an EditText limited to six digits; the cursor and background
 * are removed so only the grid shows. Each text change triggers a redraw and reaches the listener
 * through afterTextChanged. The passwordVisible flag only affects drawing: each filled cell shows
 * either its character or a dot.
 */
package cn.selnevik.view.PasswordView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-cell password input: each typed character fills the next cell, shown plainly when the
 * password is visible and as a dot otherwise. The listener hears every change and the moment all
 * six cells are filled.
 */
public class GridPasswordView extends EditText {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private static final int LENGTH = 6;

    private boolean passwordVisible;
    private OnPasswordChangedListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies to typed and set text alike, so the text never has more characters than there
        // are cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundDrawable(null);
        setPasswordType(PasswordType.NUMBER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(0xFF999999);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (listener != null) {
                    String psw = s.toString();
                    listener.onTextChanged(psw);
                    // Comes after onTextChanged for the same change, and fires again whenever the
                    // text returns to six characters, for example after deleting and retyping the
                    // last digit.
                    if (psw.length() == LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        invalidate();
    }

    public void setPasswordType(PasswordType type) {
        if (type == PasswordType.NUMBER) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * super.onDraw is never called, so the EditText's own text is not drawn; the characters appear
     * only through this grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 602 gives cells of (602 - 2) / 6 = 100; the 1px inset on each side keeps
        // the 2px stroke, which is centred on the edge, inside the view.
        float cell = (getWidth() - 2f) / LENGTH;
        float height = getHeight() - 2f;
        String psw = getText().toString();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs;
        // ascent -30 and descent 8 put the baseline 11px below the middle.
        float baseline = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float left = 1 + i * cell;
            canvas.drawRect(left, 1, left + cell, 1 + height, linePaint);
            if (i < psw.length()) {
                if (passwordVisible) {
                    canvas.drawText(psw.substring(i, i + 1), left + cell / 2, baseline, textPaint);
                } else {
                    // The radius is an eighth of the cell's shorter side, for example cell 100 and
                    // height 80 give 10; the dot uses textPaint, so it takes the text colour.
                    canvas.drawCircle(left + cell / 2, 1 + height / 2, Math.min(cell, height) / 8, textPaint);
                }
            }
        }
    }
}
