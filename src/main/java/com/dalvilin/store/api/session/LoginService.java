/*
 * Sender interface that LoginManager.login picks by login type to post a login body.
 */
package com.dalvilin.store.api.session;

import okhttp3.Callback;

public interface LoginService {
    void login(String url, String body, Callback callback);
}
