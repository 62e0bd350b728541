/*
 * Handles the sort option in the book screen's popup. When sortOrder is 1, it switches sortOrder
 * to 0, relabels info_sort, reverses playList in place and rebuilds the adapter. In every case it
 * then closes the popup and scrolls the list to the app's current index.
 */
package app.listeners.book;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Book.BookFragment;

import java.util.Collections;

public final class BookSortClickListener implements View.OnClickListener {
    public final BookFragment bookFragment;

    public BookSortClickListener(BookFragment bookFragment) {
        this.bookFragment = bookFragment;
    }

    @Override
    public final void onClick(View v) {
        // From sortOrder 0 a click only closes and scrolls; nothing here sets sortOrder back to 1.
        if (bookFragment.sortOrder == 1) {
            bookFragment.sortOrder = 0;
            bookFragment.info_sort.setText("反序");
            Collections.reverse(bookFragment.playList);
            // Nulling the adapter before refreshAdapter means the refresh starts with no adapter
            // over the reversed playList.
            bookFragment.adapter = null;
            bookFragment.refreshAdapter();
        }
        bookFragment.popup.dismiss();
        ((LinearLayoutManager) bookFragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(DorreTraApp.instance.index, 0);
    }
}
