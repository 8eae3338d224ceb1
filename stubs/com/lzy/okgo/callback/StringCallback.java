// Stand-in for OkGo's com.lzy.okgo.callback.StringCallback: receives the answer as text (charset
// from the Content-Type, else UTF-8). onSuccess runs on the main thread for a 2xx answer only.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);
}
