/*
 * Lists the episodes of one book and colours each title by its state. The item now playing in this
 * book is highlighted and shows an indicator, items with a saved play record turn gray, and the
 * rest are black. The constructor loads the played ids for bookId from LitePal once, so records
 * written later show only after a new adapter is built. Which row is current depends on the shared
 * app.lastBookId and app.index, and on sortMode, which can mirror row positions against the
 * playback index.
 */
package com.dorretra.UI.Book;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PlayItem;
import app.listeners.player.RecyclerClickListener;

import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.PlayerRecord;
import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BookAdapter extends BaseAdapter{

    public List<PlayItem> items;
    public final DorreTraApp app = DorreTraApp.instance;
    public String bookId;
    public List<PlayerRecord> records;
    public ArrayList<String> playedIds = new ArrayList<>();
    public int sortMode;

    public BookAdapter(Context context, FragmentManager manager, List<PlayItem> items, String bookId, int sortMode) {
        super(context, manager);
        this.items = items;
        this.bookId = bookId;
        this.sortMode = sortMode;

        try {
            // A failed query is only logged, so playedIds stays empty and every title shows as
            // unplayed.
            records = LitePal.where("book_id=?", bookId).find(PlayerRecord.class);

            for (PlayerRecord record : records) {
                playedIds.add(record.play_id);
            }
        } catch (Exception e) {
            System.out.println("PlayerRecord" + e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty items list gives no rows.
        if (items == null || items.size() <= 0) return 0;

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof BookViewHolder) {
            PlayItem item = items.get(i);
            BookViewHolder holder = (BookViewHolder) viewHolder;
            holder.titleView.setText(item.name);

            if (app.lastBookId.equals(bookId)) {
                int index = i;

                // In sortMode 1, rows are mirrored against app.index: with 10 items, row 0 maps to
                // index 9 and row 9 maps to index 0.
                if (sortMode == 1) {
                    index = items.size() - index - 1;
                }

                // Holders are recycled, so a row that once showed the indicator must hide it again
                // when it is rebound to another item.
                if (app.index == index) {
                    holder.indicatorView.setVisibility(View.VISIBLE);
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.indicatorView.setVisibility(View.GONE);
                }

            }

            // The current item keeps its primary colour; the others show played or unplayed.
            if (app.lastBookId.equals(bookId) && holder.indicatorView.getVisibility() == View.VISIBLE) {
            } else if (playedIds != null && playedIds.contains(item.play_id)) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new BookViewHolder(inflater.inflate(R.layout.book_item, viewGroup, false), clickListener);
    }


    public class BookViewHolder extends BaseViewHolder {

        public TextView titleView;

        public ImageView indicatorView;

        public BookViewHolder(@NonNull View itemView, RecyclerClickListener listener) {
            super(itemView, listener);


            // Only the inner item view registers the holder as its click handler, not the whole
            // row.
            itemView.findViewById(R.id.item).setOnClickListener(this);
            titleView = itemView.findViewById(R.id.item_title);

            TextView yTingView = itemView.findViewById(R.id.y_ting);
            indicatorView = itemView.findViewById(R.id.item_now);
        }
    }
}
