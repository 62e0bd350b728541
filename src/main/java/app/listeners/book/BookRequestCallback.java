package app.listeners.book;

import app.update.JsonCallback;

import com.dorretra.UI.Book.BookFragment;

/**
 * Request callback that ignores its fragment and its response.
 */
public class BookRequestCallback extends JsonCallback<Void> {

    public BookRequestCallback(BookFragment fragment) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(c.h.a.k.e_2<Void> response) {
        super.onSuccess(response);
    }

    @Override
    public void handleResponse(c.h.a.k.e_2<Void> response) {
    }
}
