// Stand-in for OkGo's com.lzy.okgo.request.PostRequest: params go into an
// application/x-www-form-urlencoded body (UTF-8).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
