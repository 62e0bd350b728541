/*
 * Connects the detail screen's pull-to-refresh gesture to BookDetailFragment.reload. The
 * RefreshLayout argument is unused, so this listener itself never finishes the refresh indicator.
 */
package app.listeners.book;

import com.dorretra.UI.Book.BookDetailFragment;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

/**
 * Pull-to-refresh hook for the book detail list; reloads the detail and its recommendations.
 */
public final class BookDetailRefreshListener implements OnRefreshListener {
    public final BookDetailFragment bookDetailFragment;

    public BookDetailRefreshListener(BookDetailFragment bookDetailFragment) {
        this.bookDetailFragment = bookDetailFragment;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Runs on every pull, with no offline check here, unlike the category plate's refresh
        // handling.
        bookDetailFragment.reload();
    }
}
