/*
 * Stand-in for OkGo's Request (com.lzy.okgo), which no registry serves: headers, params, tag,
 * cache key and mode, and execute, over OkHttp.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        if (httpHeaders != null) headers.headersMap.putAll(httpHeaders.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored, so a repeated key replaces its value; OkGo keeps both values when
        // isReplace is false.
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The method, URL and body of the HTTP request. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        okhttp3.Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) builder.header(h.getKey(), h.getValue());
        final okhttp3.Request request = builder.build();
        // Only FIRST_CACHE_THEN_REQUEST with a set cache key uses the cache; other modes act as
        // NO_CACHE here, while OkGo also uses its cache in modes such as IF_NONE_CACHE_REQUEST and
        // defaults the key to the URL with its params.
        final boolean cached = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST && cacheKey != null;
        callback.onStart(this);
        if (cached) {
            CacheEntity entry = CacheManager.getInstance().get(cacheKey);
            if (entry != null) {
                try {
                    T body = callback.convertResponse(stored(request, entry.data));
                    main.post(() -> callback.onCacheSuccess(Response.success(true, body, 200)));
                } catch (Throwable ignored) {
                    // an unreadable stored reply is skipped; the network reply follows
                }
            }
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(Response.error(-1, e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                final int code = raw.code();
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + code + " " + request.url());
                    T body;
                    if (cached) {
                        byte[] bytes = raw.body().bytes();
                        // The stored data is the raw reply bytes, converted again on each read;
                        // OkGo stores the converted body instead.
                        CacheManager.getInstance().replace(cacheKey, bytes);
                        body = callback.convertResponse(stored(request, bytes));
                    } else {
                        body = callback.convertResponse(raw);
                    }
                    main.post(() -> {
                        callback.onSuccess(Response.success(false, body, code));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    main.post(() -> {
                        callback.onError(Response.error(code, t));
                        callback.onFinish();
                    });
                } finally {
                    raw.close();
                }
            }
        });
    }

    static okhttp3.Response stored(okhttp3.Request request, byte[] data) {
        return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(data, null)).build();
    }
}
