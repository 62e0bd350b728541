/*
 * A JSON request callback for the book screen whose hooks do nothing beyond JsonCallback's own
 * onSuccess. The fragment passed to the constructor is not stored.
 */
package app.listeners.book;

import app.update.JsonCallback;

import com.dorretra.UI.Book.BookFragment;
import com.lzy.okgo.model.Response;

public class BookRequestCallback extends JsonCallback<Void> {

    public BookRequestCallback(BookFragment fragment) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Response<Void> response) {
        super.onSuccess(response);
    }

    @Override
    public void handleResponse(Response<Void> response) {
    }
}
