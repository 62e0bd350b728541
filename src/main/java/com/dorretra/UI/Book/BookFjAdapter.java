/*
 * Shows a fixed array of names as a clickable list with one row per entry, using the base
 * adapter's inflater and click listener. A null or empty array gives no rows. The array is read at
 * bind time, so replacing fjNames takes effect only after the adapter is notified.
 */
package com.dorretra.UI.Book;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.player.RecyclerClickListener;

import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;
import com.haitun.fm.R;

public class BookFjAdapter extends BaseAdapter {

    public String[] fjNames;

    public BookFjAdapter(Context context, FragmentManager manager, String[] fjNames) {
        super(context, manager);
        this.fjNames = fjNames;
    }

    @Override
    public int getItemCount() {
        if (fjNames == null || fjNames.length <= 0) return 0;

        return fjNames.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof BookFjViewHolder) {
            String item = fjNames[i];
            BookFjViewHolder holder = (BookFjViewHolder) viewHolder;
            holder.nameView.setText(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new BookFjViewHolder(inflater.inflate(R.layout.book_fj_item, viewGroup, false), clickListener);
    }


    public class BookFjViewHolder extends BaseViewHolder {

        public TextView nameView;

        public BookFjViewHolder(@NonNull View itemView, RecyclerClickListener listener) {
            super(itemView, listener);
            nameView = itemView.findViewById(R.id.fj_name);
            // Only the name text is clickable, with the holder as its handler; taps elsewhere in
            // the row are not registered here.
            nameView.setOnClickListener(this);
        }
    }
}
