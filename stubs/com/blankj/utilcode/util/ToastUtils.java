// Stand-in for com.blankj.utilcode.util.ToastUtils (no usable served package): shows a short
// android.widget.Toast with the Application context given to Utils.init, on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(int stringResId) {
        show(Utils.app().getText(stringResId));
    }

    private static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.app(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.app(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
