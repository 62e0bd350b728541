/*
 * Shows search-history strings as a vertical list of clickable rows. The item count follows the
 * history list. onCreateViewHolder inflates one row per item, and onBindViewHolder writes the
 * string at that position into the row's text. The list is held by reference, so the owner can
 * change it and call notifyDataSetChanged to refresh the rows.
 */
package com.dorretra.UI.Search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.player.RecyclerClickListener;

import com.dorretra.R;
import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;

import java.util.List;

public class HisSearchAdapter extends BaseAdapter {

    /**
     * May be null; getItemCount treats null the same as empty.
     */
    public List<String> history;

    public HisSearchAdapter(@NonNull Context context, @NonNull FragmentManager fm, List<String> history) {
        super(context, fm);
        this.history = history;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items, so onBindViewHolder is never called while the list
        // is null.
        if (history != null && history.size() > 0) {
            return history.size();
        } else {
            return 0;
        }
    }

    public class HisViewHolder extends BaseViewHolder {

        public TextView nameText;
        public LinearLayout container;

        public HisViewHolder(@NonNull View itemView, RecyclerClickListener clickListener) {
            super(itemView, clickListener);
            container = itemView.findViewById(R.id.card_container);
            nameText = itemView.findViewById(R.id.tv_hot_name);
            // The holder is registered on the whole card container, so a tap anywhere on the row
            // reaches it, not only a tap on the text.
            container.setOnClickListener(this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The string is read before the holder type is checked, so position must be within
        // history.
        final String item = history.get(position);
        if (holder instanceof HisViewHolder) {
            ((HisViewHolder) holder).nameText.setText(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new HisViewHolder(inflater.inflate(R.layout.item_search_history, viewGroup, false), clickListener);
    }

}
