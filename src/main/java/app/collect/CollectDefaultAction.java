/*
 * Provides a shared singleton DefaultAction whose onUpdate does nothing, for use wherever an
 * action is required.
 */
package app.collect;

import app.callback.DefaultAction;

public final class CollectDefaultAction implements DefaultAction {
    public static final CollectDefaultAction INSTANCE = new CollectDefaultAction();

    @Override
    public final void onUpdate() {
    }
}
