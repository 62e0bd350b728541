/*
 * Opens the book screen for a book tapped in a category plate's list. Child clicks on views with
 * id item look up the book at the same adapter position, with no header offset. The book's id and
 * name then go in a bundle. Plain item clicks are ignored.
 */
package app.listeners.cat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.listeners.player.RecyclerClickListener;
import app.model.Book;
import app.splash.AppUtils;

import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.Cat.CatPlateActivity;
import com.haitun.fm.R;

public class CatBookClickListener extends RecyclerClickListener {
    public final CatPlateActivity activity;

    public CatBookClickListener(CatPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(View v, int position,boolean isLongClick) {
        // Logs the clicked view id next to R.id.item, so mismatched ids show up in logcat.
        Log.d("RequestComplete","RequestComplete: "+ v.getId()+"???"+R.id.item);
        if (v.getId() == R.id.item) {
            // Unlike the detail screen's listener, no try/catch guards this lookup, so an
            // out-of-range position throws.
            Book book = activity.adapter.books.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("book_id", book.book_id);
            bundle.putString("name", book.name);
            AppUtils.startActivityWithBundle(activity, BookActivity.class, "Books", bundle, false);
        }
    }

    @Override
    public void onItemClick(View v, boolean isLongClick) {

    }

}
