/*
 * Bridges the refresh layout's load-more gesture to the collect fragment: each load-more event
 * calls the fragment's reload, and the layout argument it receives is not used.
 */
package app.collect;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.dorretra.UI.Collect.CollectSqlFragment;
import androidx.annotation.NonNull;

public final class CollectRefreshListener implements OnLoadMoreListener {
    public final CollectSqlFragment fragment;

    public CollectRefreshListener(CollectSqlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.reload();
    }
}
