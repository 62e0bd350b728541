package app.collect;

import app.callback.DefaultAction;

import com.dorretra.UI.Collect.CollectSqlFragment;

/**
 * Shared stateless callback; use INSTANCE instead of creating new ones.
 */
public final class CollectDefaultAction implements DefaultAction {
    public static final CollectDefaultAction INSTANCE = new CollectDefaultAction();

    @Override
    public final void onUpdate() {
        // Only reads the fragment's default mode; nothing else happens here.
        int mT = CollectSqlFragment.DEFAULT_MODE;
    }
}
