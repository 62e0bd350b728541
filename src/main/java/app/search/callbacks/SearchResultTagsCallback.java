package app.search.callbacks;

import app.model.BookBundle;
import app.update.ApiResponse;
import app.update.JsonCallback;

import com.dorretra.UI.Search.SearchResult;

public class SearchResultTagsCallback extends JsonCallback<ApiResponse<BookBundle>> {
    public final SearchResult result;
    public SearchResultTagsCallback(SearchResult result){
        this.result=result;
    }

    @Override
    public void b(c.h.a.k.e_2<ApiResponse<BookBundle>> response) {
        if(response.a()== 200){
            result.books = response.a.data.books;
            SearchResult.showBooks(result);
        }
    }
}
