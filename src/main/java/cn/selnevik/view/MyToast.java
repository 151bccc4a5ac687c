package cn.selnevik.view;

import android.widget.Toast;

import cn.selnevik.v.APP;

/**
 * Short toasts shown through the application context, for code that has no Context at hand.
 */
public class MyToast {

    /**
     * Shows msg briefly; a null message shows nothing.
     */
    public static void toast(String msg) {
        if (msg == null) {
            return;
        }
        Toast.makeText(APP.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
