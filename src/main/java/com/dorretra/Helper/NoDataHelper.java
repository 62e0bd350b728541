package com.dorretra.Helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorretra.DorreTraApp;
import com.dorretra.R;
import com.dorretra.UI.I.IHelper;
import com.dorretra.UI.pop.TipDialog;

import java.util.List;

public class NoDataHelper<T> {
    public IHelper iHelper;
    Context context;
    RecyclerView recyclerView;
    private DorreTraApp app = DorreTraApp.getInstance();

    public NoDataHelper(Context context, RecyclerView recyclerView, IHelper iHelper) {
        this.context = context;
        this.iHelper = iHelper;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns null when items has entries, so callers must handle a null view. The view takes the
     * RecyclerView's layout params but is not attached to it.
     */
    public View getNoDataView(List<T> items) {
        View emptyView = null;
        if (items == null || items.size() == 0) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.no_data, recyclerView, false);

            if (app.isNetDisconnected) {
                emptyView.findViewById(R.id.no_net).setVisibility(View.VISIBLE);
                // The flag is read again at click time. If the network came back after inflating,
                // the click retries through iHelper; otherwise it shows a tip.
                emptyView.findViewById(R.id.no_net).setOnClickListener(item -> {
                    if (!app.isNetDisconnected){
                        iHelper.helper();
                    } else {
                        new TipDialog(context, "请确保网络已开启并连接！").show();
                    }

                });
            } else {
                emptyView.findViewById(R.id.no_net).setVisibility(View.GONE);
            }
        }

        return emptyView;
    }

    /**
     * Same as getNoDataView, but for an array.
     */
    public View setNoDataView(String[] items) {
        View emptyView = null;
        if (items == null || items.length == 0) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.no_data, recyclerView, false);

            if (app.isNetDisconnected) {
                emptyView.findViewById(R.id.no_net).setVisibility(View.VISIBLE);
                emptyView.findViewById(R.id.no_net).setOnClickListener(item -> {
                    if (!app.isNetDisconnected){
                        iHelper.helper();
                    } else {
                        new TipDialog(context, "请确保网络已开启并连接！").show();
                    }
                });
            } else {
                emptyView.findViewById(R.id.no_net).setVisibility(View.GONE);
            }
        }

        return emptyView;
    }
}
