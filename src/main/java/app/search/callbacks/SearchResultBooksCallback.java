/*
 * Handles the JSON reply to the search request. A 200 response stores the returned books on
 * SearchResult. When the list is empty it shows the empty and recommendation views and loads
 * recommendations; otherwise it refreshes the list. Any other code shows the server's message.
 */
package app.search.callbacks;

import android.view.View;

import app.model.BookBundle;
import app.update.ApiResponse;
import app.update.JsonCallback;

import app.splash.AppUtils;

import com.dorretra.UI.Search.SearchResult;
import com.lzy.okgo.model.Response;

public class SearchResultBooksCallback extends JsonCallback<ApiResponse<BookBundle>> {
    public final SearchResult result;
    public SearchResultBooksCallback(SearchResult result){
        this.result=result;
    }

    @Override
    public void onSuccess(Response<ApiResponse<BookBundle>> response) {
        if(response.code()== 200){
            try {
                // If the reply has no data object this line throws, and the catch below drops the
                // exception, leaving the screen unchanged.
                result.items = response.body().data.books;
                if (result.items == null || result.items.size() == 0) {
                    result.no_data.setVisibility(View.VISIBLE);
                    result.tj_data.setVisibility(View.VISIBLE);
                    SearchResult.loadRecommend(result);
                } else {
                    SearchResult.refreshAdapter(result);
                }
            }catch (Exception e){

            }
        }else{
            AppUtils.showMessage(result, response.body().message);
        }
    }
}
