// Stand-in for the Hyphenate helpdesk chat-screen intent builder
// (com.hyphenate.helpdesk.easeui.util.IntentBuilder). The chat screen is part of an outside service
// that is not rebuilt: build() gives an Intent that carries the title and service number but names
// no screen. The app only builds it when someone is logged in, which never happens here.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

public class IntentBuilder {

    private final Context context;
    private String titleName;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.putExtra("title_name", titleName);
        intent.putExtra("service_im_number", serviceIMNumber);
        return intent;
    }
}
