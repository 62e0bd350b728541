/*
 * Opens SearchResult for a tapped history entry, taking the keyword from SearchActivity.history at
 * the child's position; plain item clicks do nothing.
 */
package app.search.callbacks;

import android.view.View;

import app.listeners.player.RecyclerClickListener;

import com.dorretra.UI.Search.SearchActivity;
import com.dorretra.UI.Search.SearchResult;

import app.splash.AppUtils;

public class SearchActivityItemListener extends RecyclerClickListener {
    public final SearchActivity activity;
    public SearchActivityItemListener(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, boolean isLongClick) {

    }

    @Override
    public void onItemChildClick(View view, int position, boolean isLongClick) {
        // An empty history list starts nothing; otherwise the position must be a valid index into
        // it.
        if(activity.history.size()>0) {
            AppUtils.startActivity(activity, SearchResult.class, "key",
                    activity.history.get(position), true);
        }
    }
}
