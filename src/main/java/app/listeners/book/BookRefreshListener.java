/*
 * Routes the book list's pull-to-refresh gesture to BookFragment.reload; the fragment is its only
 * state.
 */
package app.listeners.book;

import com.dorretra.UI.Book.BookFragment;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

/**
 * Pull-to-refresh hook for the book list; delegates to the fragment's reload.
 */
public final class BookRefreshListener implements OnRefreshListener {
    public final BookFragment bookFragment;

    public BookRefreshListener(BookFragment bookFragment) {
        this.bookFragment = bookFragment;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // No offline check is made here, and the RefreshLayout is never told to finish by this
        // listener.
        bookFragment.reload();
    }
}
