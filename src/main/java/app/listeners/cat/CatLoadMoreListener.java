package app.listeners.cat;

import com.dorretra.UI.Cat.CatPlateActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

/**
 * Pull-up (load more) handler; loads the next page only while more pages remain, otherwise just
 * ends the load.
 */
public final class CatLoadMoreListener implements OnLoadMoreListener {
    public final CatPlateActivity catPlateActivity;

    public CatLoadMoreListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // While the network is down (offline), no load is made and the refresh indicator is stopped.
        if (!catPlateActivity.app.offline) {
            if (catPlateActivity.hasMore) {
                catPlateActivity.loadBooks(catPlateActivity.page);
            } else {
                try {
                    catPlateActivity.mRefreshLayout.finishLoadMore();
                } catch (Exception ignored) {
                }
            }
        } else {
            catPlateActivity.mRefreshLayout.finishLoadMore();
        }
    }
}
