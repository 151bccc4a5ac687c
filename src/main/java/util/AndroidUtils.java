package util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device helpers.
 */
public class AndroidUtils {

    /**
     * The device's ANDROID_ID, sent as a form field; "" when the system gives none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
