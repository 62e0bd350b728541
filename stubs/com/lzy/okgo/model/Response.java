/* Stand-in for OkGo's Response (com.lzy.okgo), which no registry serves: a reply handed to a callback. */
package com.lzy.okgo.model;

public class Response<T> {
    T body;
    /**
     * Keeps a bare code, -1 unless set; OkGo reads the raw OkHttp response.
     */
    int code = -1;
    boolean fromCache;
    Throwable exception;

    public static <T> Response<T> success(boolean fromCache, T body, int code) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.body = body;
        r.code = code;
        return r;
    }

    public static <T> Response<T> error(int code, Throwable exception) {
        Response<T> r = new Response<>();
        r.code = code;
        r.exception = exception;
        return r;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Throwable getException() {
        return exception;
    }
}
