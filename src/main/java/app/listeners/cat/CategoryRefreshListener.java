/*
 * Routes the category list's pull-to-refresh gesture to CategoryFragment.loadCategories.
 */
package app.listeners.cat;

import com.dorretra.UI.Cat.CategoryFragment;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

/**
 * Pull-to-refresh hook for the category list; reloads the categories.
 */
public final class CategoryRefreshListener implements OnRefreshListener {
    public final CategoryFragment categoryFragment;

    public CategoryRefreshListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The whole category list is fetched again. No offline check is made here, and this
        // listener never finishes the refresh indicator.
        categoryFragment.loadCategories();
    }
}
