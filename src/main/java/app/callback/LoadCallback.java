/*
 * Declares two callbacks: one for a load, one taking a refresh flag.
 */
package app.callback;

public interface LoadCallback {

    void onLoad();

    void onLoadingChanged(boolean isRefresh);
}
