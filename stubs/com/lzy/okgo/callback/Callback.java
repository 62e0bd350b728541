/* Stand-in for OkGo's Callback (com.lzy.okgo), which no registry serves: what a request reports, on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /** Runs off the main thread: turns the HTTP reply into the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
