// Stand-in for OkGo's com.lzy.okgo.request.base.Request: the builder the app chains (tag, headers,
// params, execute). execute() does real HTTP with HttpURLConnection on a background thread and
// posts StringCallback.onSuccess to the main looper when the server answers 2xx; on any failure
// (no connection, non-2xx) the failure is printed to stderr and onError is posted instead.
// The system property okgo.base.url (e.g. http://127.0.0.1:8089), when set, replaces the scheme,
// host and port of every request; path and query are kept.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Request<T, R extends Request<T, R>> {

    public static final String BASE_URL_PROPERTY = "okgo.base.url";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "okgo-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final String url;
    private final String method;
    private final HttpHeaders headers = new HttpHeaders();
    private final List<String[]> params = new ArrayList<>();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        // The tag is dropped. In OkGo a tag lets a pending request be cancelled, but nothing here
        // can cancel a request.
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    /** As in OkGo, a later value of key replaces the earlier one. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.removeIf(p -> p[0].equals(key));
        params.add(new String[]{key, value});
        return (R) this;
    }

    public void execute(final StringCallback callback) {
        EXECUTOR.execute(() -> {
            try {
                final String body = call();
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new Response<>(body)));
            } catch (IOException | RuntimeException e) {
                System.err.println("OkGo stand-in: " + method + " " + url + " failed: " + e);
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(new Response<String>(null)));
            }
        });
    }

    private String call() throws IOException {
        String form = encodeParams();
        String target = targetUrl();
        boolean post = "POST".equals(method);
        if (!post && !form.isEmpty()) {
            target += (target.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            // The timeouts here are 15 s to connect and 30 s to read, where OkGo's default is 60 s
            // for each.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method);
            for (Map.Entry<String, String> h : headers.headersMap.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (post) {
                byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), charsetOf(conn.getContentType()));
            }
        } finally {
            conn.disconnect();
        }
    }

    private String targetUrl() throws IOException {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return url;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String file = new URL(url).getFile(); // path + query
        return base + (file.isEmpty() ? "/" : file);
    }

    private String encodeParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] p : params) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(p[1], "UTF-8"));
        }
        return sb.toString();
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // unknown charset: fall back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
