/*
 * Puts a character filter and a length cap on an EditText.
 */
package util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * View helpers.
 */
public class MyViewUtils {

    /**
     * Lets the field take only letters (Chinese included), digits and spaces, up to maxLen characters.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLen) {
        InputFilter noSpecial = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Character.isLetterOrDigit is also true for CJK ideographs, so Chinese input
                    // passes.
                    if (Character.isLetterOrDigit(c) || c == ' ') {
                        kept.append(c);
                    }
                }
                // Returning null makes Android accept the inserted text unchanged. Returning kept
                // replaces it with only the allowed characters, so pasting "a-b" inserts "ab".
                return kept.length() == end - start ? null : kept;
            }
        };
        // setFilters replaces any filters already on the field. The filters run in array order, so
        // the length cap counts only characters that passed the first filter.
        editText.setFilters(new InputFilter[]{noSpecial, new InputFilter.LengthFilter(maxLen)});
    }
}
