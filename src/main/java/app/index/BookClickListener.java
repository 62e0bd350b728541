/*
 * Opens the book screen when an item view in the top-books list is clicked. The clicked position
 * indexes fragment.topBooks, and the book's id and name travel in a bundle under "Books";
 * whole-item clicks do nothing.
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

public class BookClickListener extends RecyclerClickListener {

    public BookClickListener(IndexDataFragment fragment) {
        this.fragment = fragment;
    }

    public final IndexDataFragment fragment;

    @Override
    public void onItemClick(View view, boolean isLongClick) {
    }

    @Override
    public void onItemChildClick(View view, int position, boolean isLongClick) {
        // Only clicks on the view with id item count; other child views are ignored.
        if (view.getId() == R.id.item) {
            Book book = fragment.topBooks.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("book_id",book.book_id);
            bundle.putString("name",book.name);
            AppUtils.startActivityWithBundle(fragment.getActivity(), BookActivity.class,"Books",bundle,false);
        }
    }
}
