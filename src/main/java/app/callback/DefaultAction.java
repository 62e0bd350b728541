/*
 * Declares a single no-argument callback, onUpdate, for implementers to run.
 */
package app.callback;

public interface DefaultAction {

    void onUpdate();
}
