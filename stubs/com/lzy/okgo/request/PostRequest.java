/* Stand-in for OkGo's PostRequest (com.lzy.okgo), which no registry serves: params go in a form body. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) form.add(p.getKey(), p.getValue());
        return new okhttp3.Request.Builder().url(url).post(form.build());
    }
}
