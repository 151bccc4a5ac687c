/*
 * Extras accumulate across addParameter calls until forward() copies them into the Intent and
 * swaps in an empty Bundle, so each navigation carries only what was added since the previous one.
 */
package cn.selnevik.v.view_impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Gathers extras for the next screen (one per screen, see getOperation()); forward starts that
 * screen with them and clears them.
 */
public class Operation {
    private final Activity activity;
    private Bundle extras = new Bundle();

    public Operation(Activity activity) {
        this.activity = activity;
    }

    public void addParameter(String key, String value) {
        extras.putString(key, value);
    }

    public void addParameter(String key, long value) {
        extras.putLong(key, value);
    }

    public void addParameter(String key, boolean value) {
        extras.putBoolean(key, value);
    }

    /**
     * The overload sets the stored type: addParameter("n", 5) stores an int, so the receiver must
     * read it with getIntExtra, not getLongExtra.
     */
    public void addParameter(String key, int value) {
        extras.putInt(key, value);
    }

    public void addParameter(Bundle bundle) {
        extras.putAll(bundle);
    }

    public void forward(Class<? extends Activity> target) {
        Intent intent = new Intent(activity, target);
        intent.putExtras(extras);
        extras = new Bundle();
        activity.startActivity(intent);
    }
}
