/*
 * Binds the activity's views by id when constructed and releases them in unbind. The qx view also
 * gets a click listener that calls SearchResult.qx(), and its reference is kept so unbind can
 * remove that listener.
 */
package com.dorretra.UI.Search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haitun.fm.R;

public class SearchResult_ViewBinding implements Unbinder {
    public SearchResult target;

    /**
     * Held only so unbind can detach the click listener from the qx view.
     */
    public View view2131296634;

    @UiThread
    public SearchResult_ViewBinding(final SearchResult target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or has the wrong view type,
        // so the layout must contain all five views.
        target.t_search = Utils.findRequiredViewAsType(source, R.id.t_search, "field 't_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.qx, "field 'qx' and method 'qx'");
        target.qx = Utils.castView(view, R.id.qx, "field 'qx'", TextView.class);
        view2131296634 = view;
        // The debouncing listener filters rapid repeated clicks before calling qx.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qx();
            }
        });
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.tj_data = Utils.findRequiredViewAsType(source, R.id.tj_data, "field 'tj_data'", LinearLayout.class);
        target.search_result = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'search_result'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResult target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.t_search = null;
        target.qx = null;
        target.no_data = null;
        target.tj_data = null;
        target.search_result = null;

        view2131296634.setOnClickListener(null);
        view2131296634 = null;

    }
}
