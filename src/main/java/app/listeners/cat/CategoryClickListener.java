/*
 * Opens the category plate screen for a category name tapped in the sectioned category list. The
 * flat adapter position is mapped to a group through findSectionIndex, and to an item inside that
 * group through sectionOffsets. The item's type id and name go in a bundle with sortId 0. Plain
 * item clicks are ignored.
 */
package app.listeners.cat;

import android.os.Bundle;
import android.view.View;

import app.listeners.player.RecyclerClickListener;
import app.model.BookTypeGroup;
import app.splash.AppUtils;

import com.dorretra.UI.Cat.CatPlateActivity;
import com.dorretra.UI.Cat.CategoryFragment;
import com.haitun.fm.R;

public class CategoryClickListener extends RecyclerClickListener {
    public final CategoryFragment categoryFragment;

    public CategoryClickListener(CategoryFragment fragment) {
        this.categoryFragment = fragment;
    }

    @Override
    public void onItemChildClick(View v, int position, boolean isLongClick) {
        if (v.getId() == R.id.cat_name) {
            // The categories list must keep the same order as the adapter's sections, or the wrong
            // group is read.
            int section = categoryFragment.adapter.findSectionIndex(position);
            BookTypeGroup group = categoryFragment.categories.get(section);
            // Position within the section, skipping its header row
            int pos = position - categoryFragment.adapter.sectionOffsets[section] - 1;
            Bundle bundle = new Bundle();
            // For example, with sectionOffsets {0, 4}, position 6 and section 1, pos is 6 - 4 - 1
            // = 1, the second type of that group.
            bundle.putString("cat_id", group.types.get(pos).type_id);
            bundle.putString("name", group.types.get(pos).name);
            // A sortId of 0 is the same value the sort popup's confirm button resets to.
            bundle.putInt("sortId", 0);
            AppUtils.startActivityWithBundle(categoryFragment.getActivity(), CatPlateActivity.class, "cat", bundle, false);
        }
    }

    @Override
    public void onItemClick(View v, boolean isLongClick) {}

}
