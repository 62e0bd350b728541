package app.listeners.cat;

import com.dorretra.UI.Cat.CatPlateActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

/**
 * Pull-to-refresh handler; loads the current page only while more pages remain, otherwise just
 * ends the refresh.
 */
public final class CatRefreshListener implements OnLoadMoreListener {
    public final CatPlateActivity catPlateActivity;

    public CatRefreshListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        CatPlateActivity activity = this.catPlateActivity;
        // Once app6 is initialized, no load is made and the refresh indicator is stopped.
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
