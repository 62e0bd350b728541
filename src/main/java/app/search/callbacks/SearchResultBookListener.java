/*
 * Opens BookActivity when a book row in the search results is tapped, passing the book's id and
 * name in a Bundle under Books.
 */
package app.search.callbacks;

import android.os.Bundle;
import android.view.View;

import app.listeners.player.RecyclerClickListener;
import app.model.Book;

import app.splash.AppUtils;

import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.Search.SearchResult;
import com.haitun.fm.R;

public class SearchResultBookListener extends RecyclerClickListener {
    public final SearchResult result;
    public SearchResultBookListener(SearchResult result){
        this.result=result;
    }
    @Override
    public void onItemClick(View view, boolean isLongClick) {

    }

    @Override
    public void onItemChildClick(View view, int position, boolean isLongClick) {
        // Only taps on the child with id item count; the position indexes the adapter's books
        // list, which must match the rows shown.
        if (view.getId() == R.id.item) {
            Book book = result.adapter.books.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("book_id", book.book_id);
            bundle.putString("name", book.name);
            AppUtils.startActivityWithBundle(result, BookActivity.class, "Books", bundle, false);
        }
    }
}
