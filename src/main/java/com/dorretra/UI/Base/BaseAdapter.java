package com.dorretra.UI.Base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.player.RecyclerClickListener;

/**
 * A list adapter whose rows hand their clicks to clickListener.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final FragmentManager fragmentManager;
    /**
     * Not final, so it is null until a subclass or caller sets it after construction.
     */
    public RecyclerClickListener clickListener;

    public BaseAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        // The inflater comes from the given context, so rows inflate with that context's theme.
        this.inflater = LayoutInflater.from(context);
        this.fragmentManager = fragmentManager;
    }
}
