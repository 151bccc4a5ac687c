// Stand-in for the Umeng analytics service (com.umeng.analytics.MobclickAgent): an outside analytics
// service is not rebuilt, so page starts and ends are accepted and recorded nowhere.
package com.umeng.analytics;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
