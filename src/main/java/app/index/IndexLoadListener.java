package app.index;

import c.i.a.a.b.SmartRefreshLayout;
import c.i.a.a.f.OnLoadMoreListener;

import com.dorretra.UI.Index.IndexDataFragment;

/**
 * Pull-up on the index list calls refresh rather than appending a page.
 */
public final class IndexLoadListener implements OnLoadMoreListener {
    public final IndexDataFragment fragment;

    public IndexLoadListener(IndexDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(SmartRefreshLayout refreshLayout) {
        fragment.refresh();
    }
}
