/*
 * Binds CollectBean entries into the same index_item rows as ColAdapter, with an optional header
 * view in front. When header is set, it takes position 0 with view type 0 and every data row
 * shifts down by one. As a result, getItemCount adds one and binding subtracts one before indexing
 * beans. Without a header every row is type 1, and positions map straight onto beans. Checkbox
 * state and visibility follow selectedIds and editMode on every bind.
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
import app.splash.AppUtils;

import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.CollectBean;
import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter {
    public List<CollectBean> beans;
    public boolean editMode;
    // Optional header shown as the first row
    public View header;
    public ArrayList<String> selectedIds;

    public class CollectItemHolder extends BaseViewHolder {
        public LinearLayout container;
        public CheckBox checkBox;
        public ImageView cover;
        public TextView statusText;
        public TextView titleText;
        public TextView synopsisText;
        public TextView tellerText;
        public TextView typeText;

        public CollectItemHolder(View view, RecyclerClickListener listener) {
            super(view, listener);
            this.container = (LinearLayout) view.findViewById(R.id.item);
            this.checkBox = (CheckBox) view.findViewById(R.id.item_check);
            this.cover = (ImageView) view.findViewById(R.id.pic);
            this.statusText = (TextView) view.findViewById(R.id.status);
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.synopsisText = (TextView) view.findViewById(R.id.jj);
            this.tellerText = (TextView) view.findViewById(R.id.by);
            this.typeText = (TextView) view.findViewById(R.id.type);
            this.container.setOnClickListener(this);
        }
    }

    public CollectAdapter(Context context, FragmentManager fm, List<CollectBean> beans, ArrayList<String> selectedIds, boolean editMode) {
        super(context, fm);
        this.beans = beans;
        this.selectedIds = selectedIds;
        this.editMode = editMode;
    }

    /**
     * Null or empty beans count as zero, so a header alone still yields one row.
     */
    public int getDataCount() {
        if (beans == null || beans.size() <= 0) {
            return 0;
        }
        return this.beans.size();
    }

    @Override
    public int getItemCount() {
        return this.header == null ? getDataCount() : getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // With no header every position is a data row, including position 0.
        if (this.header == null) {
            return 1;
        }
        return i == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The header row is left as supplied; only data rows are bound.
        if (getItemViewType(i) != 0) {
            // The holder's layout position is used for indexing. With a header, layout position 3
            // becomes bean index 2.
            int layoutPosition = viewHolder.getLayoutPosition();
            if (this.header != null) {
                layoutPosition--;
            }
            if (viewHolder instanceof CollectItemHolder) {
                CollectBean collectBean = this.beans.get(layoutPosition);
                if (collectBean != null) {
                    try {
                        // Image URL is the configured base plus the bean's pic; load failures are
                        // swallowed so the text still binds.
                        AppUtils.loadImage(this.context, DorreTraApp.instance.config.img_url + collectBean.pic, ((CollectItemHolder) viewHolder).cover);
                    } catch (Exception unused) {
                    }
                    CollectItemHolder itemHolder = (CollectItemHolder) viewHolder;
                    itemHolder.statusText.setText(collectBean.status + " " + collectBean.count);
                    itemHolder.titleText.setText(collectBean.name);
                    itemHolder.synopsisText.setText(collectBean.synopsis);
                    itemHolder.tellerText.setText(collectBean.teller);
                    itemHolder.typeText.setText(collectBean.type);
                    // Each branch sets the checkbox so recycled holders drop earlier state.
                    if (selectedIds == null || selectedIds.size() <= 0) {
                        itemHolder.checkBox.setChecked(false);
                    } else if (this.selectedIds.contains(collectBean.book_id)) {
                        itemHolder.checkBox.setChecked(true);
                    } else {
                        itemHolder.checkBox.setChecked(false);
                    }
                    // Shown only while editing; GONE also removes its space from the row.
                    if (this.editMode) {
                        itemHolder.checkBox.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.checkBox.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The header holder wraps the supplied view itself rather than an inflated layout, so only
        // one such row can be shown at a time.
        if (this.header != null && i == 0) {
            return new BaseViewHolder(this.header, this.clickListener);
        }
        return new CollectItemHolder(this.inflater.inflate(R.layout.index_item, viewGroup, false), this.clickListener);
    }
}
