/*
 * Declares paging hooks: load more, load data, completion, last-page test, init.
 */
package com.dorretra.UI.I;

public interface BaseController {
    void loadMore();
    void LoadData(int Page1, int Page2);
    void RequestComplete();
    boolean isLastPage(int cur,int pages);
    void init();
}
