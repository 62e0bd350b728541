package app.index;

import c.i.a.a.b.SmartRefreshLayout;
import c.i.a.a.f.OnRefreshListener;

import com.dorretra.UI.Index.IndexDataFragment;

/**
 * Pull-down refresh only ends the spinner at once and reloads nothing.
 */
public final class IndexRefreshListener implements OnRefreshListener {
    public final IndexDataFragment fragment;

    public IndexRefreshListener(IndexDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        try {
            // Failures are ignored, so a refresh that can't be finished does not crash the
            // listener.
            fragment.mRefreshLayout.finishRefresh();
        } catch (Exception ignore) {
        }
    }
}
