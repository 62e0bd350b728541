/*
 * Binds BookDetailFragment's list and refresh layout from its inflated view, and unbind clears
 * them. Both lookups are required, so a layout missing either id fails in the constructor instead
 * of leaving a null field.
 */
package com.dorretra.UI.Book;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.haitun.fm.R;

public class BookDetailFragment_ViewBinding implements Unbinder {
    public BookDetailFragment fragment;

    @UiThread
    public BookDetailFragment_ViewBinding(BookDetailFragment fragment, View source) {
        this.fragment = fragment;

        fragment.recyclerView_Tj = Utils.findRequiredViewAsType(source, R.id.recyclerView_Tj, "field 'recyclerView_Tj'", RecyclerView.class);
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookDetailFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fragment reference is nulled first, so a repeated unbind throws above.
        this.fragment = null;

        fragment.recyclerView_Tj = null;
        fragment.mRefreshLayout = null;
    }
}
