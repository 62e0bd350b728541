package app.listeners.cat;

import com.dorretra.UI.Cat.CatPlateActivity;

/**
 * Pull-to-refresh handler; loads the current page only while more pages remain, otherwise just
 * ends the refresh.
 */
public final class CatRefreshListener implements c.i.a.a.f.b_2 {
    public final CatPlateActivity catPlateActivity;

    public CatRefreshListener(CatPlateActivity catPlateActivity) {
        this.catPlateActivity = catPlateActivity;
    }

    @Override
    public final void a(c.i.a.a.b.i refreshLayout) {
        CatPlateActivity activity = this.catPlateActivity;
        // Once app6 is initialized, no load is made and the refresh indicator is stopped.
        if (!activity.app6.initialized) {
            if (activity.hasMore) {
                activity.loadBooks(activity.page);
            } else {
                try {
                    activity.mRefreshLayout.a();
                } catch (Exception ignored) {
                }
            }
        } else {
            activity.mRefreshLayout.a();
        }
    }
}
