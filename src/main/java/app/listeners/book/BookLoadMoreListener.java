package app.listeners.book;

import com.dorretra.UI.Book.BookFragment;

/**
 * Load-more hook for the book list; delegates to the fragment's reload.
 */
public final class BookLoadMoreListener implements c.i.a.a.f.c_2 {
    public final BookFragment bookFragment;

    public BookLoadMoreListener(BookFragment bookFragment) {
        this.bookFragment = bookFragment;
    }

    @Override
    public final void a(c.i.a.a.b.i refreshLayout) {
        BookFragment fragment = this.bookFragment;
        fragment.reload();
    }
}
