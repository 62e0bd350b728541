/*
 * Handles the tag search reply: on a 200 response it stores the returned books on SearchResult and
 * refreshes the adapter; other codes change nothing.
 */
package app.search.callbacks;

import app.model.BookBundle;
import app.update.ApiResponse;
import app.update.JsonCallback;

import com.dorretra.UI.Search.SearchResult;
import com.lzy.okgo.model.Response;

public class SearchResultTagsCallback extends JsonCallback<ApiResponse<BookBundle>> {
    public final SearchResult result;
    public SearchResultTagsCallback(SearchResult result){
        this.result=result;
    }

    @Override
    public void onSuccess(Response<ApiResponse<BookBundle>> response) {
        if(response.code()== 200){
            result.items = response.body().data.books;
            SearchResult.refreshAdapter(result);
        }
    }
}
