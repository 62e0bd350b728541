/*
 * Forwards each load-more gesture from the refresh layout to the history fragment's refreshList,
 * ignoring the layout argument it receives.
 */
package app.his;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.dorretra.UI.His.HisFragment;
import androidx.annotation.NonNull;

public final class HisRefreshListener implements OnLoadMoreListener {
    public final HisFragment fragment;

    public HisRefreshListener(HisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.refreshList();
    }
}
