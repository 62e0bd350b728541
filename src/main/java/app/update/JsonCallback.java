package app.update;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request callback that reads the reply as JSON into the type its subclass names. A successful
 * reply goes on to handleResponse.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String json = response.body().string();
        if (type == Void.class) return null;
        return new Gson().fromJson(json, type);
    }

    @Override
    public void onSuccess(Response<T> response) {
        handleResponse(response);
    }

    public void handleResponse(Response<T> response) {
    }
}
