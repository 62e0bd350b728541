package com.dorretra.UI.Base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.player.RecyclerClickListener;

/**
 * A row that tells its listener which of its views was clicked, and at which position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RecyclerClickListener listener;

    public BaseViewHolder(View itemView, RecyclerClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks are ignored. The layout position can differ from the adapter
        // position while updates are pending.
        if (listener != null) listener.onItemChildClick(v, getLayoutPosition(), false);
    }
}
