package app.his;

import c.i.a.a.b.SmartRefreshLayout;
import c.i.a.a.f.OnLoadMoreListener;

import com.dorretra.UI.His.HisFragment;

/**
 * Pull-up "load more" on the history list refreshes the whole list.
 */
public final class HisRefreshListener implements OnLoadMoreListener {
    public final HisFragment fragment;

    public HisRefreshListener(HisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(SmartRefreshLayout refreshLayout) {
        fragment.refreshList();
    }
}
