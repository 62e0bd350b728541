package app.listeners.cat;

import com.dorretra.UI.Cat.CatPlateActivity;

/**
 * Load-more handler; reloads until app6 is initialized, then only stops the indicator.
 */
public final class CatLoadMoreListener implements c.i.a.a.f.c_2 {
    public final CatPlateActivity catPlateActivity;

    public CatLoadMoreListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    // 加载更多
    @Override
    public final void a(c.i.a.a.b.i refreshLayout) {
        CatPlateActivity activity = catPlateActivity;
        if (!activity.app6.initialized) {
            activity.reload();
        } else {
            activity.finishRefresh();
        }
    }
}
