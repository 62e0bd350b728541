package com.dorretra.UI.I;

import android.view.View;

/**
 * Entry point for a list item click, given the clicked view and its position.
 */
public interface IRItemOnClickListener {
    void onItemOnClickBefore(View v, int position);
}
