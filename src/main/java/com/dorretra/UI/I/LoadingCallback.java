package com.dorretra.UI.I;

/**
 * Tells a caller when a refresh, a load-more, the first load or an empty load has finished.
 */
public interface LoadingCallback {
    void onRefreshFinish();
    void onLoadMoreFinish(boolean isFinish);
    void onLoadEmpty(String msg);
    void onFirstLoadFinish();
}
