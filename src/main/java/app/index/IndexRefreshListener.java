/*
 * Handles a pull-to-refresh on the index screen by finishing the refresh on the fragment's layout
 * only, so no data is reloaded here.
 */
package app.index;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorretra.UI.Index.IndexDataFragment;
import androidx.annotation.NonNull;

public final class IndexRefreshListener implements OnRefreshListener {
    public final IndexDataFragment fragment;

    public IndexRefreshListener(IndexDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Any exception from finishing, such as a layout not yet set, is swallowed.
        try {
            fragment.mRefreshLayout.finishRefresh();
        } catch (Exception ignore) {
        }
    }
}
