// Stand-in for OkGo 3.x (com.lzy.net:okgo, not served by any registry): only OkGo.get/post,
// which this app calls. Requests do real HTTP through HttpURLConnection, see request.base.Request.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
