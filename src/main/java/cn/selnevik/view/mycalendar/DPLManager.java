/*
 * Lazily creates one shared instance chosen by the default locale's language, CN for "zh" and EN
 * otherwise, then caches it statically, so later locale changes do not switch it.
 */
package cn.selnevik.view.mycalendar;

import java.util.Locale;

public abstract class DPLManager {

    private static DPLManager sLanguage = null;

    public static DPLManager getInstance() {
        if (null == sLanguage) {
            String lang = Locale.getDefault().getLanguage().toLowerCase();
            if (lang.equals("zh"))
                sLanguage = new CN();
            else
                sLanguage = new EN();
        }
        return sLanguage;
    }

    public abstract String[] titleWeek();

    public abstract String[] titleMonth();

    public abstract String titleBC();

    public abstract String titleEnsure();
}
