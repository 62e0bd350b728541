/*
 * Shows a list of FavoriteBook entries as index_item rows, binding cover, status with count,
 * title, synopsis, teller and type. Selection lives in selectedIds, which is shared with the
 * caller. Each bind ticks a row's checkbox when the book's id is in that list, and shows the
 * checkbox only in edit mode. The adapter never changes selectedIds or editMode itself, so the
 * caller updates them and then refreshes or rebuilds the adapter.
 */
package com.dorretra.UI.Collect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.player.RecyclerClickListener;
import app.model.FavoriteBook;
import app.splash.AppUtils;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;
import com.haitun.fm.R;

import java.util.ArrayList;

public class ColAdapter extends BaseAdapter {
    /**
     * Read on every bind; set from the constructor, so the caller changes mode by building a new
     * adapter.
     */
    public boolean editMode;
    public ArrayList<FavoriteBook> items;
    /**
     * The caller's own list object, so ids it adds or removes show up at the next bind.
     */
    public ArrayList<String> selectedIds;

    public class ColItemHolder extends BaseViewHolder {
        public LinearLayout container;
        public CheckBox checkBox;
        public ImageView cover;
        public TextView statusText;
        public TextView titleText;
        public TextView synopsisText;
        public TextView tellerText;
        public TextView typeText;

        public ColItemHolder(View view, RecyclerClickListener listener) {
            super(view, listener);
            this.container = (LinearLayout) view.findViewById(R.id.item);
            this.checkBox = (CheckBox) view.findViewById(R.id.item_check);
            this.cover = (ImageView) view.findViewById(R.id.pic);
            this.statusText = (TextView) view.findViewById(R.id.status);
            this.titleText = (TextView) view.findViewById(butterknife.R.id.title);
            this.synopsisText = (TextView) view.findViewById(R.id.jj);
            this.tellerText = (TextView) view.findViewById(R.id.by);
            this.typeText = (TextView) view.findViewById(R.id.type);
            // The row container is the click target, and CollectFragment's handler matches taps by
            // this container's id.
            this.container.setOnClickListener(this);
        }
    }

    public ColAdapter(Context context, FragmentManager fm, ArrayList<FavoriteBook> books, ArrayList<String> selectedIds, boolean editMode) {
        super(context, fm);
        this.items = books;
        this.selectedIds = selectedIds;
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        ArrayList<FavoriteBook> list = this.items;
        // A null or empty list yields zero rows rather than failing.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ColItemHolder) {
            FavoriteBook book = this.items.get(i);
            // Null entries are skipped.
            if (book != null) {
                try {
                    // The image URL is the configured base URL followed by book.pic; any exception
                    // from loading is swallowed so the text fields still bind.
                    AppUtils.loadImage(this.context, DorreTraApp.instance.config.img_url + book.pic, ((ColItemHolder) viewHolder).cover);
                } catch (Exception unused) {
                }
                ColItemHolder itemHolder = (ColItemHolder) viewHolder;
                // Status and count are joined with one space, e.g. status "S" and count 12 show as
                // "S 12".
                itemHolder.statusText.setText(book.status + " " + book.count);
                itemHolder.titleText.setText(book.name);
                itemHolder.synopsisText.setText(book.synopsis);
                itemHolder.tellerText.setText(book.teller);
                itemHolder.typeText.setText(book.type);
                ArrayList<String> ids = this.selectedIds;
                // Every branch sets the checkbox explicitly, so a recycled holder never keeps a
                // tick from the row it showed before.
                if (ids == null || ids.size() <= 0) {
                    itemHolder.checkBox.setChecked(false);
                } else if (this.selectedIds.contains(book.book_id)) {
                    itemHolder.checkBox.setChecked(true);
                } else {
                    itemHolder.checkBox.setChecked(false);
                }
                // Visibility is also set both ways for recycled holders; GONE removes the checkbox
                // from the layout rather than leaving a blank gap.
                if (this.editMode) {
                    itemHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.checkBox.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is only one row layout, so the view type argument is not consulted.
        return new ColItemHolder(this.inflater.inflate(R.layout.index_item, viewGroup, false), this.clickListener);
    }
}
