package app.listeners.book;

import android.view.View;

import com.dorretra.UI.Book.BookFragment;

/**
 * Same as the close button: dismisses the popup and drops its view.
 */
public final class BookPopupCancelListener implements View.OnClickListener {
    public final BookFragment bookFragment;

    public BookPopupCancelListener(BookFragment bookFragment) {
        this.bookFragment = bookFragment;
    }

    @Override
    public final void onClick(View v) {
        BookFragment fragment = this.bookFragment;
        fragment.popup.dismiss();
        fragment.popupView = null;
    }
}
