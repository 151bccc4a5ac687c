package cn.selnevik.v;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import util.SPUtils;

/**
 * The application: a global Context for code that has none.
 */
public class APP extends Application {
    private static APP instance;

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * Logged in means SP "isLogin" is "1" (set by login and registration, cleared on logout).
     */
    public boolean hasLogin() {
        return "1".equals(SPUtils.get(this, "isLogin", ""));
    }
}
