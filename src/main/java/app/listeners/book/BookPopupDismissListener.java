/*
 * Clears BookFragment.popup whenever the popup window is dismissed, whether by the close button or
 * any other path.
 */
package app.listeners.book;

import android.widget.PopupWindow;

import com.dorretra.UI.Book.BookFragment;

public final class BookPopupDismissListener implements PopupWindow.OnDismissListener {
    public final BookFragment bookFragment;

    public BookPopupDismissListener(BookFragment bookFragment) {
        this.bookFragment = bookFragment;
    }

    @Override
    public final void onDismiss() {
        this.bookFragment.popup = null;
    }
}
