/*
 * Shows an array of strings on one platform NumberPicker inside an AlertDialog and reports the
 * index and text on the positive button. The setters only store values that show() reads, so they
 * take effect only when called before show(). Each show() builds a new wheel and dialog.
 * AddressPicker also uses the static newWheel, fill and showDialog to build its three wheels the
 * same way.
 */
package cn.selnevik.view.wheelPicker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A dialog with one wheel of options; "确定" reports the option on the wheel to the listener.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int position, String option);
    }

    private final Activity activity;
    private final String[] options;
    /**
     * Defaults to 0; fill clamps it, so an index past either end starts the wheel on the first or
     * last option.
     */
    private int selectedIndex;
    private int textSize;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    public OptionPicker(Activity activity, List<String> options) {
        // toArray copies the list, so later changes to the list do not reach the picker.
        this(activity, options.toArray(new String[options.size()]));
    }

    /**
     * The wheel always shows one option on each side of the chosen one, whatever the offset.
     */
    public void setOffset(int offset) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Starts the wheel at this option when it is one of the options.
     */
    public void setSelectedItem(String option) {
        for (int i = 0; i < options.length; i++) {
            // The loop has no break, so with duplicate options the last match is used; an unknown
            // option leaves the index unchanged.
            if (options[i].equals(option)) {
                selectedIndex = i;
            }
        }
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker wheel = newWheel(activity, textSize);
        fill(wheel, options, selectedIndex);
        showDialog(activity, wheel, new Runnable() {
            @Override
            public void run() {
                // An empty option list shows one blank entry but reports nothing.
                if (listener != null && options.length > 0) {
                    listener.onOptionPicked(wheel.getValue(), options[wheel.getValue()]);
                }
            }
        });
    }

    static NumberPicker newWheel(Context context, int textSize) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // raising the keyboard, so values are picked by scrolling.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29. Older devices, and a size of 0 or
        // less, keep the default size. The sp value is converted to pixels first.
        if (textSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /**
     * Puts values on the wheel (one blank entry when there are none) and turns it to index.
     */
    static void fill(NumberPicker wheel, String[] values, int index) {
        String[] shown = values.length == 0 ? new String[]{""} : values;
        // Clearing the displayed values before changing the range stops NumberPicker from checking
        // the old array against the new range and failing.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        // Clamps the index into range. For example, index 5 on three values gives 2, and -1 gives
        // 0.
        wheel.setValue(Math.max(0, Math.min(shown.length - 1, index)));
        // With wrapping off, the first and last entries are the ends of the wheel, not neighbours.
        wheel.setWrapSelectorWheel(false);
    }

    static void showDialog(Activity activity, View content, final Runnable onConfirm) {
        // The negative button only closes the dialog; only the positive button runs onConfirm.
        new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.run();
                    }
                })
                .show();
    }
}
