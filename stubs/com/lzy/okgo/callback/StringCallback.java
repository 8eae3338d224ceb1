// Stand-in for OkGo's com.lzy.okgo.callback.StringCallback: receives the answer as text (charset
// from the Content-Type, else UTF-8). On the main thread, onSuccess runs for a 2xx answer and
// onError for any failure (no connection, non-2xx); onError does nothing unless overridden.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
