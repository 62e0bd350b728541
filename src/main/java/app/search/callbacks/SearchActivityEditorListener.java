/*
 * Runs a search when the keyboard's search action or a plain enter key (IME_NULL) fires in
 * SearchActivity. It hides the soft keyboard, reads and trims the search box, and then either
 * warns about an empty keyword or opens SearchResult with it.
 */
package app.search.callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.splash.AppUtils;

import com.dorretra.UI.Search.SearchActivity;
import com.dorretra.UI.Search.SearchResult;

/**
 * 使用TextView.OnEditorActionListener
 */

public final class SearchActivityEditorListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;
    public SearchActivityEditorListener(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // True is returned for those two actions even when the keyword is empty, so the editor
        // skips its default handling; other actions return false.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            InputMethodManager im = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The current focus is checked because its window token is needed to hide the
            // keyboard.
            if(im!=null && im.isActive() && activity.getCurrentFocus() != null){
                im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            String key = activity.t_search.getText()!=null?activity.t_search.getText().toString().trim():"";
            if(key==null || "".equals(key)){
                AppUtils.showToast(activity,"关键词不能为空");
            }else {
                AppUtils.startActivity(activity,SearchResult.class,"key",key,true);
            }
            handled = true;
        }
        return handled;
    }
}
