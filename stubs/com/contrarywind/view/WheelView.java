/*
 * Stand-in for WheelView (com.contrarywind), which no registry serves: a plain list picker that
 * shows the adapter's items, keeps the current item and calls the listener when one is picked.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends ListView {
    WheelAdapter<?> adapter;
    com.contrarywind.listener.OnItemSelectedListener listener;
    int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            setCurrentItem(position);
            if (listener != null) listener.onItemSelected(position);
        });
    }

    /** A list has no wrap-around. */
    public void setCyclic(boolean cyclic) {
    }

    /** The list shows as many rows as its height holds. */
    public void setItemsVisibleCount(int count) {
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        ArrayAdapter<Object> rows = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice);
        for (int i = 0; i < adapter.getItemsCount(); i++) rows.add(adapter.getItem(i));
        setAdapter(rows);
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        setItemChecked(index, true);
        setSelection(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(com.contrarywind.listener.OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
