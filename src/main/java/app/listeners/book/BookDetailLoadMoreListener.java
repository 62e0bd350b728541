package app.listeners.book;

import com.dorretra.UI.Book.BookDetailFragment;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

/**
 * Load-more hook for the book detail list; each request asks the fragment for the next batch.
 */
public final class BookDetailLoadMoreListener implements OnRefreshListener {
    public final BookDetailFragment bookDetailFragment;

    public BookDetailLoadMoreListener(BookDetailFragment bookDetailFragment) {
        this.bookDetailFragment = bookDetailFragment;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        BookDetailFragment fragment =this.bookDetailFragment;
        fragment.reload();
    }
}
