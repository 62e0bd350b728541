/*
 * Same search handling as in SearchActivity, but inside SearchResult: search or enter hides the
 * keyboard and trims the box text. It then either toasts about an empty keyword or starts a new
 * SearchResult for it.
 */
package app.search.callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.splash.AppUtils;

import com.dorretra.UI.Search.SearchResult;

public final class SearchResultEditorListener implements TextView.OnEditorActionListener {
    public final SearchResult result;
    public SearchResultEditorListener(SearchResult result){
        this.result=result;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            InputMethodManager im = (InputMethodManager)result.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(im!=null && im.isActive() && result.getCurrentFocus() != null){
                im.hideSoftInputFromWindow(result.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // A null box text becomes the empty string, so the empty check below catches it.
            String key = result.t_search.getText()!=null?result.t_search.getText().toString().trim():"";
            if(key==null || "".equals(key)){
                AppUtils.showToast(result,"关键词不能为空");
            }else {
                AppUtils.startActivity(result,SearchResult.class,"key",key,true);
            }
            // True is returned for the two handled actions whatever the keyword, so the default
            // editor action is skipped.
            handled = true;
        }
        return handled;
    }
}
