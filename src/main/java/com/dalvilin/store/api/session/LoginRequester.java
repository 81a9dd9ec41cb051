/*
 * Declares one asynchronous request taking a URL, a body and an OkHttp Callback.
 */
package com.dalvilin.store.api.session;

import okhttp3.Callback;

public interface LoginRequester {
    void request(String url, String body, Callback callback);
}
