/*
 * Shows hot search words as grid cells, with an optional header view at position 0 when headerView
 * is set. getItemCount adds one slot for the header. getItemViewType returns 0 for the header and
 * 1 for words. onCreateViewHolder and onBindViewHolder use that type to wrap the header as-is or
 * to fill a word cell, shifting the index by one. The owner sets headerView after construction and
 * must then notify the adapter.
 */
package com.dorretra.UI.Search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.player.RecyclerClickListener;

import com.dorretra.R;
import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;

public class HotSearchAdapter extends BaseAdapter {

    /**
     * When set, it occupies the first slot as view type 0 and is shown without any binding.
     */
    public View headerView;

    public String[] hotWords;

    public HotSearchAdapter(@NonNull Context context, @NonNull FragmentManager fm, String[] hotWords) {
        super(context, fm);
        this.hotWords = hotWords;
    }

    @Override
    public int getItemCount() {
        if (headerView == null) {
            // A null word array counts as zero items; with a header, five words give 1 + 5 = 6
            // items.
            return hotWords == null ? 0 : hotWords.length >= 0 ? hotWords.length : 0;
        } else {
            return 1 + (hotWords == null ? 0 : hotWords.length >= 0 ? hotWords.length : 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 1;
        }
        // SearchActivity.HEADER_POSITION is 0, so the header is always the first cell.
        if (position == SearchActivity.HEADER_POSITION) {
            return 0;
        }
        return 1;
    }

    public class HotSearchViewHolder extends BaseViewHolder {

        public TextView hotText;

        public HotSearchViewHolder(@NonNull View itemView, RecyclerClickListener clickListener) {
            super(itemView, clickListener);
            hotText = itemView.findViewById(R.id.tv_hot_name);
            hotText.setOnClickListener(this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header view arrives already built, so it needs no binding.
        if (getItemViewType(position) == 0) {
            return;
        }
        // The holder's layout position is used rather than the position argument; with a header,
        // layout position 3 maps to hotWords[2].
        int realPosition = holder.getLayoutPosition();
        if (headerView != null) {
            realPosition -= 1;
        }
        if (holder instanceof HotSearchViewHolder) {
            ((HotSearchViewHolder) holder).hotText.setText(hotWords[realPosition].trim());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 0 is only produced while headerView is set; the header is wrapped in a plain
        // BaseViewHolder without inflating anything.
        if (headerView != null && i == 0) {
            return new BaseViewHolder(headerView, clickListener);
        }
        return new HotSearchViewHolder(inflater.inflate(R.layout.item_search_hot, viewGroup, false), clickListener);
    }

}
