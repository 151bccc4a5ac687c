// Stand-in for com.blankj.utilcode.util.SPUtils (no usable served package): a key-value store on the
// app's SharedPreferences (file "utilcode_sp"), separate from the app's own util.SPUtils store.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private static final String FILE_NAME = "utilcode_sp";
    private static SPUtils instance;

    private final SharedPreferences prefs;

    private SPUtils(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils(Utils.app().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
