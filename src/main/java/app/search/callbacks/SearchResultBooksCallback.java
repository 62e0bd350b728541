package app.search.callbacks;

import android.view.View;

import app.model.BookBundle;
import app.update.ApiResponse;
import app.update.JsonCallback;

import app.splash.AppUtils;

import com.dorretra.UI.Search.SearchResult;

public class SearchResultBooksCallback extends JsonCallback<ApiResponse<BookBundle>> {
    public final SearchResult result;
    public SearchResultBooksCallback(SearchResult result){
        this.result=result;
    }

    @Override
    public void b(c.h.a.k.e_2<ApiResponse<BookBundle>> response) {
        if(response.a()== 200){
            try {
                result.books = response.a.data.books;
                if (result.books == null || result.books.size() == 0) {
                    result.no_data.setVisibility(View.VISIBLE);
                    result.tj_data.setVisibility(View.VISIBLE);
                    SearchResult.loadRecommendations(result);
                } else {
                    SearchResult.showBooks(result);
                }
            }catch (Exception e){

            }
        }else{
            AppUtils.showError(result, response.a.message);
        }
    }
}
