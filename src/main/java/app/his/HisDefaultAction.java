/*
 * Provides a shared singleton DefaultAction whose onUpdate does nothing.
 */
package app.his;

import app.callback.DefaultAction;

public final class HisDefaultAction implements DefaultAction {
    public static final HisDefaultAction INSTANCE = new HisDefaultAction();

    @Override
    public final void onUpdate() {
    }
}
