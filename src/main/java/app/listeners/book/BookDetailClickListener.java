/*
 * Opens the book screen for a recommended book tapped in the book detail list. Only
 * onItemChildClick acts, and only for views with id item; plain item clicks are ignored. The
 * chosen book's id and name go in a bundle, handed to AppUtils.startActivityWithBundle with
 * "Books" and false.
 */
package app.listeners.book;

import android.os.Bundle;
import android.view.View;

import app.listeners.player.RecyclerClickListener;
import app.model.Book;
import app.splash.AppUtils;

import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.Book.BookDetailFragment;
import com.haitun.fm.R;

public class BookDetailClickListener extends RecyclerClickListener {
    public final BookDetailFragment bookDetailFragment;

    public BookDetailClickListener(BookDetailFragment fragment) {
        this.bookDetailFragment = fragment;
    }

    @Override
    public void onItemChildClick(View v, int position,boolean isLongClick) {
        try {

            // Child clicks on any view other than item are ignored.
            if (v.getId() == R.id.item) {
                // The adapter position is off by one from recommendList, so one leading row is skipped.
                Book book = bookDetailFragment.recommendList.get(position - 1);

                Bundle bundle = new Bundle();
                bundle.putString("book_id", book.book_id);
                bundle.putString("name", book.name);
                AppUtils.startActivityWithBundle(bookDetailFragment.getActivity(), BookActivity.class, "Books", bundle, false);
            }
        } catch (Exception e) {
            // Any exception ends in a retry toast instead of a crash. Two examples are position 0,
            // which gives index -1, and a fragment that is no longer attached.
            AppUtils.showToast(bookDetailFragment.getContext(), "操作不当,请重试!");
        }
    }

    @Override
    public void onItemClick(View v, boolean isLongClick) {
    }

}
