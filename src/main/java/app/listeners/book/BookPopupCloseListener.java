/*
 * Close button of the book screen's popup. It dismisses the popup first, then drops the fragment's
 * popupView reference.
 */
package app.listeners.book;

import android.view.View;

import com.dorretra.UI.Book.BookFragment;

public final class BookPopupCloseListener implements View.OnClickListener {
    public final BookFragment bookFragment;

    public BookPopupCloseListener(BookFragment bookFragment) {
        this.bookFragment = bookFragment;
    }

    @Override
    public final void onClick(View v) {
        bookFragment.popup.dismiss();
        bookFragment.popupView = null;
    }
}
