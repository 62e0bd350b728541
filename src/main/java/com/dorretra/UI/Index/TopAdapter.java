/*
 * Shows the recommended books in the home-page header grid, four to a row. The list passed in is
 * kept as given, and a null or empty list gives no rows. onCreateViewHolder works out a cell width
 * from the display width divided by four, and TopItemHolder applies it to each cell layout.
 * onBindViewHolder fills the cover, the status with its count, and the name for each book; a null
 * book leaves its cell unfilled.
 */
package com.dorretra.UI.Index;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import java.util.List;

public class TopAdapter extends BaseAdapter {

    /**
     * May be null when the recommendation request returned nothing; getItemCount treats that as
     * empty.
     */
    public List<Book> books;

    public TopAdapter(Context context, FragmentManager fragmentManager, List<Book> books) {
        super(context, fragmentManager);
        this.books = books;
    }

    @Override
    public int getItemCount() {
        if (books == null || books.size() <= 0) {
            return 0;
        } else {
            return books.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopItemHolder) {
            Book book = books.get(position);
            if (book != null) {
                try {
                    // A failed cover load is swallowed, so the text is still filled in.
                    AppUtils.loadImage(context, DorreTraApp.instance.config.img_url + book.pic, ((TopItemHolder) holder).cover);
                } catch (Exception ex) {
                }
                ((TopItemHolder) holder).statusText.setText(book.status + " " + book.count);
                ((TopItemHolder) holder).nameText.setText(book.name);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WindowManager wm = null;
        if (context != null) {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // four items share the screen width
        int w = (metrics.widthPixels - AppUtils.dpToPx(context, 0)) / 4;
        return new TopItemHolder(inflater.inflate(R.layout.index_top_item, parent, false), clickListener, w);
    }

    public class TopItemHolder extends BaseViewHolder {
        public LinearLayout itemLayout;
        public ImageView cover;
        public TextView statusText;
        public TextView nameText;

        /**
         * w overrides the layout's width, and the height is set to wrap the content, so every cell
         * in a row is the same width.
         */
        public TopItemHolder(View itemView, RecyclerClickListener clickListener, int w) {
            super(itemView, clickListener);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
            params.width = w;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            itemLayout.setLayoutParams(params);
            cover = (ImageView) itemView.findViewById(R.id.pic);
            statusText = (TextView) itemView.findViewById(R.id.status);
            nameText = (TextView) itemView.findViewById(R.id.title);
            itemLayout.setOnClickListener(this);
        }
    }
}
