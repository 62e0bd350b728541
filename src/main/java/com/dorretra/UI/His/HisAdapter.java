/*
 * Adapts a list of HisBean history rows to a RecyclerView, with an optional header view placed at
 * position 0 ahead of the data. Row count and view type both depend on whether headerView is set,
 * and onBindViewHolder shifts the layout position back by one to index beans when it is. Each data
 * row shows the cover, status with count, name, synopsis, teller and type, plus a checkbox that is
 * visible only when showCheck is true and checked when the book id is in the shared selectedIds
 * list.
 */
package com.dorretra.UI.His;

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
import com.dorretra.Bean.Sql.HisBean;
import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.BaseViewHolder;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.List;

public class HisAdapter extends BaseAdapter{
    public List<HisBean> beans;
    public ArrayList<String> selectedIds;
    public boolean showCheck;
    public View headerView;

    public HisAdapter(Context context, FragmentManager fm, List<HisBean> beans,
                      ArrayList<String> selectedIds, boolean showCheck) {
        super(context, fm);
        this.beans = beans;
        this.selectedIds = selectedIds;
        this.showCheck = showCheck;
    }



    public int dataSize() {
        // A null or empty beans list both count as zero rows.
        return beans != null && beans.size() > 0 ? beans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and 1 a data row; without a header every position is a data row.
        if (headerView == null) {
            return 1;
        }
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: three beans with a header give four rows, the header at 0 and the beans at 1 to
        // 3.
        return headerView == null ? dataSize() : dataSize() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;
        }
        // Uses the holder's layout position, minus one when a header is present, so row 2 maps to
        // beans index 1.
        int realPosition = holder.getLayoutPosition();
        if (headerView != null) {
            realPosition = realPosition - 1;
        }
    	if (holder instanceof ItemViewHolder) {
            HisBean bean = beans.get(realPosition);
            if (bean != null) {
                // Cover URL is config.img_url followed by bean.pic; any error building or loading
                // it, such as a null config, is swallowed and the text fields still bind.
                try {
                	String path = DorreTraApp.instance.config.img_url+bean.pic;
                	AppUtils.loadImage(context, path, ((ItemViewHolder) holder).cover);

				} catch (Exception e) {
				}

            	((ItemViewHolder) holder).statusText.setText(bean.status +" "+bean.count);
                ((ItemViewHolder) holder).nameText.setText(bean.name);
                ((ItemViewHolder) holder).synopsisText.setText(bean.synopsis);
                ((ItemViewHolder) holder).tellerText.setText(bean.teller);
                ((ItemViewHolder) holder).typeText.setText(bean.type);
                // The check state is set on every bind because holders are reused across rows; a
                // null or empty selection leaves it unchecked.
                if (selectedIds != null && selectedIds.size() > 0) {
                    if (selectedIds.contains(bean.book_id)) {
                        ((ItemViewHolder) holder).checkBox.setChecked(true);
                    } else {
                        ((ItemViewHolder) holder).checkBox.setChecked(false);
                    }
                } else {
                    ((ItemViewHolder) holder).checkBox.setChecked(false);
                }
                // Visibility follows showCheck, fixed at construction, so switching edit mode
                // takes a new adapter.
                if (showCheck) {
                    ((ItemViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).checkBox.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the headerView instance itself.
        if (headerView != null && viewType == 0) {
            return new BaseViewHolder(headerView, clickListener);
        }
        // Every other case inflates index_item, including type 0 when no header is set.
        return new ItemViewHolder(inflater.inflate(R.layout.index_item, parent,false), clickListener);
    }
  

    public class ItemViewHolder extends BaseViewHolder {

        public TextView statusText;
        public TextView nameText;
        public TextView synopsisText;
        public TextView tellerText;
        public TextView typeText;
        public ImageView cover;
        public LinearLayout itemLayout;
        public CheckBox checkBox;
        
        public ItemViewHolder(View itemView, RecyclerClickListener listener) {
            super(itemView, listener);
            itemLayout = itemView.findViewById(R.id.item);
            checkBox = itemView.findViewById(R.id.item_check);
            cover = (ImageView) itemView.findViewById(R.id.pic);
            statusText = itemView.findViewById(R.id.status);
            nameText = itemView.findViewById(R.id.title);
            synopsisText = itemView.findViewById(R.id.jj);
            tellerText = itemView.findViewById(R.id.by);
            typeText = itemView.findViewById(R.id.type);
            // Only the item layout gets the holder as its click listener; the other child views
            // are display only.
            itemLayout.setOnClickListener(this);
        }
         
    }
}
