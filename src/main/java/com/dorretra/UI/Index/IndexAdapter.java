/*
 * Lists a tab's books as vertical rows, with an optional header view in front and an optional
 * footer view behind them. Rows are counted and typed as 0 for the header, 1 for a book and 2 for
 * the footer. onCreateViewHolder wraps the stored header or footer view as it is and inflates a
 * fresh row only for books. onBindViewHolder shifts the row position back by one when a header is
 * present, so it can index the books list. Callers set headerView and footerView directly and then
 * call notifyDataSetChanged so the count and the types are worked out again.
 */
package com.dorretra.UI.Index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Book;
import app.splash.AppUtils;
import app.listeners.player.RecyclerClickListener;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends BaseAdapter {

    /**
     * Book rows in display order; addBooks only appends to it, so a fresh list needs a fresh
     * adapter.
     */
    public ArrayList<Book> books;
    public View headerView, footerView;

    public IndexAdapter(Context context, FragmentManager fm) {
        super(context, fm);
        this.books = new ArrayList();
    }

    /**
     * A null list is ignored; otherwise all books are appended, duplicates included, and the whole
     * list is redrawn.
     */
    public void addBooks(List<Book> books) {
        if (books != null) {
            this.books.addAll(books);
            notifyDataSetChanged();
        }
    }


    /**
     * Books plus one row each for a header and a footer that are set; for example 9 books with
     * both set give 11 rows.
     */
    @Override
    public int getItemCount() {
        if (headerView == null) {
            return books.size() + ((footerView == null) ? 0 : 1);
        } else {
            return books.size() + ((footerView == null) ? 0 : 1) + 1;
        }
    }

    // 0 = header, 1 = book item, 2 = footer
    @Override
    public int getItemViewType(int position) {
        // With no header the footer sits right after the last book, at index books.size(); when no
        // footer is set the count stops before that index, so it never comes up.
        if (headerView == null) {
            if (position == books.size()) {
                return 2;
            } else {
                return 1;
            }
        } else {
            // With a header the books are moved down by one; for example with 9 books, 0 is the
            // header, 1 to 9 are books and 10 is the footer.
            if (position == 0) {
                return 0;
            } else if (position == books.size() + 1) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are supplied already filled in, so they need no binding.
        if (getItemViewType(position) == 0) {
            return;
        }
        if (getItemViewType(position) == 2) {
            return;
        }
        // Takes the holder's layout position rather than the position argument, and removes the
        // header slot from it; for example layout position 1 with a header reads books.get(0).
        int pos = holder.getLayoutPosition();
        if (headerView != null) {
            pos = pos - 1;
        }
        if (holder instanceof ItemHolder) {
            Book book = books.get(pos);
            if (book != null) {
                // A failed cover load is swallowed, so the text fields below are still filled in.
                try {
                    AppUtils.loadImage(context, DorreTraApp.instance.config.img_url + book.pic, ((ItemHolder) holder).cover);
                } catch (Exception ex) {
                }
                ((ItemHolder) holder).statusText.setText(book.status + " " + book.count);
                ((ItemHolder) holder).nameText.setText(book.name);
                ((ItemHolder) holder).synopsisText.setText(book.synopsis);
                ((ItemHolder) holder).tellerText.setText(book.teller);
                ((ItemHolder) holder).typeText.setText(book.type);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type is only honoured when its view is set; without that it falls through to an
        // ordinary book row.
        if ((headerView != null) && (viewType == 0)) {
            return new BaseViewHolder(headerView, clickListener);
        }
        if (footerView != null && viewType == 2) {
            return new BaseViewHolder(footerView, clickListener);
        }
        return new ItemHolder(inflater.inflate(R.layout.index_item, parent, false), clickListener);
    }

    /**
     * Holds the views of one book row and hands itself to the row layout as its click handler, so
     * clicks go through the clickListener passed in.
     */
    public class ItemHolder extends BaseViewHolder {
        public LinearLayout itemLayout;
        public ImageView cover;
        public TextView statusText;
        public TextView nameText;
        public TextView synopsisText;
        public TextView tellerText;
        public TextView typeText;

        public ItemHolder(View itemView, RecyclerClickListener clickListener) {
            super(itemView, clickListener);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            cover = (ImageView) itemView.findViewById(R.id.pic);
            statusText = (TextView) itemView.findViewById(R.id.status);
            nameText = (TextView) itemView.findViewById(R.id.title);
            synopsisText = (TextView) itemView.findViewById(R.id.jj);
            tellerText = (TextView) itemView.findViewById(R.id.by);
            typeText = (TextView) itemView.findViewById(R.id.type);

            itemLayout.setOnClickListener(this);

        }
    }
}
