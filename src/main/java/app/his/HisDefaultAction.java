package app.his;

import app.callback.DefaultAction;

import com.dorretra.UI.His.HisFragment;

/**
 * Shared stateless callback; use INSTANCE instead of creating new ones.
 */
public final class HisDefaultAction implements DefaultAction {
    public static final HisDefaultAction INSTANCE = new HisDefaultAction();

    @Override
    public final void onUpdate() {
        // Only reads the fragment's default value; nothing else happens here.
        int mDefaultValue = HisFragment.DEFAULT_VALUE;
    }
}
