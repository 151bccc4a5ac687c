// Stand-in for the Hyphenate helpdesk result callback (com.hyphenate.helpdesk.callback.Callback), part
// of the customer-service chat stand-in.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
