package app.collect;

import c.i.a.a.b.SmartRefreshLayout;
import c.i.a.a.f.OnLoadMoreListener;

import com.dorretra.UI.Collect.CollectSqlFragment;

/**
 * Pull-up "load more" on the collect list makes the fragment reload its data.
 */
public final class CollectRefreshListener implements OnLoadMoreListener {
    public final CollectSqlFragment fragment;

    public CollectRefreshListener(CollectSqlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(SmartRefreshLayout refreshLayout) {
        fragment.reload();
    }
}
