// Stand-in for the Hyphenate customer-service chat client (com.hyphenate.chat.ChatClient): an outside
// chat and sign-in service is not rebuilt. Nobody is ever logged in, so the app never opens the chat;
// logout has nothing to end and reports success at once.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public final class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public void logout(boolean unbindDevice, Callback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
