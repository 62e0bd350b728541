package app.listeners.cat;

import com.dorretra.UI.Cat.CatPlateActivity;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

/**
 * Pull-to-refresh handler; reloads while the network is up (offline false), else only stops
 * the indicator.
 */
public final class CatRefreshListener implements OnRefreshListener {
    public final CatPlateActivity catPlateActivity;

    public CatRefreshListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    // 下拉刷新
    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!catPlateActivity.app.offline) {
            catPlateActivity.reload();
        } else {
            catPlateActivity.finishRefresh();
        }
    }
}
