/*
 * Opens the book screen for a clicked item in the fragment adapter's book list, passing book_id
 * and name in a bundle under "Books". Unlike the top-books listener, it reads from the adapter and
 * offsets the position for a header row.
 */
package app.index;

import android.os.Bundle;
import android.view.View;

import app.listeners.player.RecyclerClickListener;
import app.model.Book;
import app.splash.AppUtils;

import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.Index.IndexDataFragment;
import com.haitun.fm.R;

public class IndexSecondBookClickListener extends RecyclerClickListener {

    public IndexSecondBookClickListener(IndexDataFragment fragment) {
        this.fragment = fragment;
    }

    public final IndexDataFragment fragment;

    @Override
    public void onItemClick(View view, boolean isLongClick) {
    }

    @Override
    public void onItemChildClick(View view, int position, boolean isLongClick) {
        // Clicks on other child views, and whole-item clicks (onItemClick is empty), do nothing.
        if (view.getId() == R.id.item) {
            try {
                // Position 0 is a header row, so data index = position - 1; position 3 gives
                // books.get(2). A header click or a bad index is silently ignored.
                Book book = fragment.adapter.books.get(position -1);
                Bundle bundle = new Bundle();
                bundle.putString("book_id",book.book_id);
                bundle.putString("name",book.name);
                AppUtils.startActivityWithBundle(fragment.getActivity(), BookActivity.class,"Books",bundle,false);
            } catch (Exception ignore) {
            }
        }
    }
}
