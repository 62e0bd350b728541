package app.listeners.cat;

import com.dorretra.UI.Cat.CatPlateActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

/**
 * Pull-up (load more) handler; loads the next page only while more pages remain, otherwise just
 * ends the load.
 */
public final class CatRefreshListener implements OnLoadMoreListener {
    public final CatPlateActivity catPlateActivity;

    public CatRefreshListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        CatPlateActivity activity = this.catPlateActivity;
        // While the network is down (initialized), no load is made and the refresh indicator is stopped.
        if (!activity.app.initialized) {
            if (activity.hasMore) {
                activity.loadBooks(activity.page);
            } else {
                try {
                    activity.mRefreshLayout.finishLoadMore();
                } catch (Exception ignored) {
                }
            }
        } else {
            activity.mRefreshLayout.finishLoadMore();
        }
    }
}
