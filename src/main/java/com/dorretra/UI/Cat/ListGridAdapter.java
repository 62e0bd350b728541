/*
 * Flattens a list of BookTypeGroup into one RecyclerView sequence in which each group gives a
 * header row followed by one row per type. The constructor precomputes sectionOffsets, the adapter
 * position of each header. findSectionIndex and isSectionHeader scan that array to map a position
 * back to its group and to choose the view type. onBindViewHolder then subtracts the offset to
 * index into that group's types. Headers use view type 0 with cat_head, and type rows use view
 * type 1 with cat_item.
 */
package com.dorretra.UI.Cat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.player.RecyclerClickListener;
import app.model.BookType;
import app.model.BookTypeGroup;

import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;
import com.haitun.fm.R;

import java.util.List;

public class ListGridAdapter extends BaseAdapter {
    public List<BookTypeGroup> categories;
    /**
     * getItemCount counts this many rows per group on top of the types, so the default of 1 gives
     * one header row per group.
     */
    public int columnCount = 1;
    // Adapter position of each section's header row
    public int[] sectionOffsets;

    public ListGridAdapter(Context context, FragmentManager fm, List<BookTypeGroup> list) {
        super(context, fm);
        this.categories = list;
        // One offset per group; each header sits one position past the previous group's last type
        // row.
        this.sectionOffsets = new int[list.size()];
        if (list.size() > 0) {
            this.sectionOffsets[0] = 0;
            int offset = 0;
            int index = 0;
            for (BookTypeGroup group : list) {
                this.sectionOffsets[index] = offset;
                // Example: groups of 3 and 2 types give offsets [0, 4]: header at 0, types at
                // 1..3, header at 4, types at 5..6.
                offset += group.types.size() + 1;
                index++;
            }
        }
    }

    /**
     * Returns the group whose offset range holds position, and falls through to the last group
     * when no earlier range matches; an empty array gives 0.
     */
    public int findSectionIndex(int position) {
        if (this.sectionOffsets == null) {
            return 0;
        }
        int result = 0;
        for (int index = 0; index <= this.sectionOffsets.length - 1; index++) {
            result = index;
            if (index >= this.sectionOffsets.length - 1) {
                break;
            }
            // Example with offsets [0, 4]: position 5 fails 0 <= 5 < 4 at index 0, then index 1 is
            // last and is returned.
            if (sectionOffsets[index] <= position && position < sectionOffsets[index + 1]) {
                break;
            }
        }
        return result;
    }

    public boolean isSectionHeader(int position) {
        if (sectionOffsets == null) {
            return false;
        }
        // A linear scan over all offsets, run once per getItemViewType call.
        for (int offset : sectionOffsets) {
            if (offset == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        if (categories == null || categories.size() <= 0) {
            return 0;
        }
        // Example: groups of 3 and 2 types with columnCount 1 give 2 + 5 = 7 rows; null or empty
        // type lists add nothing.
        int size = this.categories.size() * this.columnCount;
        int i = 0;
        for (BookTypeGroup group : this.categories) {
            List<BookType> types = group.types;
            if (types != null && types.size() > 0) {
                i += group.types.size();
            }
        }
        return size + i;
    }

    @Override
    public int getItemViewType(int i) {
        return isSectionHeader(i) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // For a type row, the index in the group is the position minus the header offset minus
        // one; with offsets [0, 4], position 6 maps to group 1, type 1.
        int findSectionIndex = findSectionIndex(i);
        BookTypeGroup group = this.categories.get(findSectionIndex);
        if (viewHolder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) viewHolder;
            headerHolder.headerTitleView.setText(group.title);
            if (findSectionIndex == 0) {
                // The divider is hidden only for the first section; a recycled holder shows it
                // again for the others.
                headerHolder.divider.setVisibility(8);
            } else {
                headerHolder.divider.setVisibility(0);
            }
        } else if (viewHolder instanceof CategoryItemHolder) {
            ((CategoryItemHolder) viewHolder).nameView.setText(group.types.get((i - this.sectionOffsets[findSectionIndex]) - 1).name);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new HeaderHolder(this.inflater.inflate(R.layout.cat_head, viewGroup, false), this.clickListener);
        }
        // getItemViewType only returns 0 or 1, so no other type reaches this point.
        if (i != 1) {
            return null;
        }
        return new CategoryItemHolder(this.inflater.inflate(R.layout.cat_item, viewGroup, false), this.clickListener);
    }

    public class HeaderHolder extends BaseViewHolder {
        public View divider;
        public TextView headerTitleView;

        public HeaderHolder(View view, RecyclerClickListener listener) {
            super(view, listener);
            this.divider = view.findViewById(R.id.head_item);
            this.headerTitleView = (TextView) view.findViewById(R.id.header_title);
        }
    }

    public class CategoryItemHolder extends BaseViewHolder {
        public TextView nameView;

        public CategoryItemHolder(View view, RecyclerClickListener listener) {
            super(view, listener);
            this.nameView = (TextView) view.findViewById(R.id.cat_name);
            // Taps on the name text go to the holder, which is registered as its click handler.
            this.nameView.setOnClickListener(this);
        }
    }
}
