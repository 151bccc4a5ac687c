// Stand-in for the banner's settings (com.youth.banner.BannerConfig; no usable served package): the
// style and indicator-position values that Banner takes.
package com.youth.banner;

public final class BannerConfig {

    /** Banner style: a row of round dots, one a page, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator position: centred at the bottom. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
