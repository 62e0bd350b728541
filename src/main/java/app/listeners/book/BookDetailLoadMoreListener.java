package app.listeners.book;

import com.dorretra.UI.Book.BookDetailFragment;

/**
 * Load-more hook for the book detail list; each request asks the fragment for the next batch.
 */
public final class BookDetailLoadMoreListener implements c.i.a.a.f.c_2 {
    public final BookDetailFragment bookDetailFragment;

    public BookDetailLoadMoreListener(BookDetailFragment bookDetailFragment) {
        this.bookDetailFragment = bookDetailFragment;
    }

    @Override
    public final void a(c.i.a.a.b.i refreshLayout) {
        BookDetailFragment fragment =this.bookDetailFragment;
        fragment.loadMore();
    }
}
