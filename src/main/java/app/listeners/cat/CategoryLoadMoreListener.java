package app.listeners.cat;

import com.dorretra.UI.Cat.CategoryFragment;

/**
 * Load-more hook for the category list.
 */
public final class CategoryLoadMoreListener implements c.i.a.a.f.c_2 {
    public final CategoryFragment categoryFragment;

    public CategoryLoadMoreListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public final void a(c.i.a.a.b.i refreshLayout) {
        CategoryFragment fragment = this.categoryFragment;
        fragment.loadCategories();
    }
}
