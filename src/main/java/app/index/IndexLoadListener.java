/*
 * Routes each load-more gesture from the refresh layout to the index fragment's refresh method;
 * the layout argument is unused here.
 */
package app.index;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.dorretra.UI.Index.IndexDataFragment;
import androidx.annotation.NonNull;

public final class IndexLoadListener implements OnLoadMoreListener {
    public final IndexDataFragment fragment;

    public IndexLoadListener(IndexDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.refresh();
    }
}
