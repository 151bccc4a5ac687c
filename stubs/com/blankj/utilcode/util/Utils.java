// Stand-in for the init entry of the utilcode library (com.blankj.utilcode.util.Utils), which no usable
// served package provides. The app's Application calls init once; the other utilcode stand-ins take
// their Context from here.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    /** The Application given to init; the stand-ins need it for Toast and SharedPreferences. */
    static Application app() {
        if (app == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return app;
    }
}
