/*
 * Shows search results for a keyword passed in the launching intent. It puts the keyword at the
 * front of a comma-separated history in shared preferences, then encrypts a JSON search request
 * with the public key and posts it, leaving the reply to SearchResultBooksCallback. The static
 * helpers loadRecommend and refreshAdapter take the activity as an argument and work on its public
 * fields, so callbacks can fill items and then call refreshAdapter to show them. Network changes
 * are mirrored into app.offline and announced with a toast.
 */
package com.dorretra.UI.Search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.Book;
import app.search.callbacks.SearchResultBookListener;
import app.search.callbacks.SearchResultBooksCallback;
import app.search.callbacks.SearchResultEditorListener;
import app.search.callbacks.SearchResultTagsCallback;
import app.update.NetworkState;
import app.update.crypto.CryptoUtil;
import app.splash.AppUtils;
import app.update.StoragePaths;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BaseActivity;
import com.dorretra.UI.Index.IndexAdapter;
import com.haitun.fm.R;

import java.util.List;

public class SearchResult extends BaseActivity {

    /**
     * Key pair built from two decoded keys; the search request below is encrypted with its
     * publicKey.
     */
    public static final CryptoUtil.KeyPair cipherKeys = new CryptoUtil.KeyPair(
            AppUtils.decodeKey(StoragePaths.publicKey),
            AppUtils.decodeKey("PRIVATE_KEY_PLACEHOLDER"));


    public DorreTraApp app;
    @BindView(R.id.t_search)
    public EditText t_search;
    @BindView(R.id.qx)
    public TextView qx;
    @BindView(R.id.no_data)
    public TextView no_data;
    @BindView(R.id.tj_data)
    public LinearLayout tj_data;
    @BindView(R.id.search_result)
    public RecyclerView search_result;

    public LinearLayoutManager layoutManager;
    public IndexAdapter adapter;
    /**
     * Books to show; refreshAdapter hands this list to the adapter, so it must be set before that
     * call.
     */
    public List<Book> items;
    /**
     * Footer row, inflated anew on every refreshAdapter call; being non-null marks that the
     * adapter was already filled once.
     */
    public View footerView;

    public String keyword;

    @Override
    public int getLayoutId() {
        return  R.layout.search_result;
    }

    @Override
    public void onNetConnected(NetworkState networkState) {
        // This sets offline to false and onNetDisconnected sets it to true, so a change to
        // what the flag means has to touch both.
        app.offline=false;
        AppUtils.showLongToast(this,"网络恢复连接,当前网络类型"+(networkState!=null?networkState.toString():""));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils.lockPortrait(this);

        app = DorreTraApp.instance;

        // Read from the launching intent; it fills the search box and drives both the history
        // entry and the request.
        keyword =  (String) AppUtils.getIntentExtra(this, "key", "keyword");
        t_search.setText(keyword);

        String history = (String) AppUtils.getPreference("HISTORY", this,"MyHis", "");
        // The new keyword goes first. With an empty history and keyword "fox" this gives "fox,",
        // and a later "cat" gives "cat,fox,", so stored entries end with a comma. Prefixing
        // history with a comma lets the first entry match too: for "fox", the check below looks
        // for ",fox," in ",cat,fox," and skips saving.
        String value = new StringBuilder(keyword).append("," + history).toString();


        // An empty keyword is never stored, nor one that is already a whole entry.
        if(!TextUtils.isEmpty(keyword)&&!("," + history).contains("," + keyword+",")) {
            // object holds the String value here, so the putString branch is the one taken.
            Object object = value;
            final String name = "MyHis";
            final String fileName = "HISTORY";
            Context context = SearchResult.this;

            try {
                SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = sp.edit();

                if (object instanceof String) {
                    editor.putString(name, (String) object);
                } else if (object instanceof Integer) {
                    editor.putInt(name, (Integer) object);
                } else if (object instanceof Boolean) {
                    editor.putBoolean(name, (Boolean) object);
                } else {
                    editor.putString(name, object != null ? object.toString() : null);
                }

                // commit writes synchronously before the request is sent; any exception while
                // saving is ignored, so the search still runs.
                editor.commit();
            }catch (Exception e){}
        }

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        search_result.setLayoutManager(layoutManager);


        // When config is null, no request is sent and the list stays empty.
        if (app.config != null) {
            try {
                // The JSON is built by hand; escapeJson keeps quotes or backslashes in the keyword
                // from ending the string early, and the app version travels with the request.
                String json = "{\"road\":\"search\",\"keyword\":\"" + escapeJson(keyword) + "\",\"app_version\":\"" + AppUtils.getVersionName(this) + "\"}";
                // The whole JSON is encrypted with cipherKeys.publicKey and sent as the single
                // form field "param".
                String data = CryptoUtil.encrypt(json.getBytes(), cipherKeys.publicKey);

                String url = app.config.api_url;
                PostRequest postRequest = new PostRequest<>(url)
                        .headers(AppUtils.buildHeaders(app.config, this))
                        .params("param", data);

                // Runs asynchronously, and SearchResultBooksCallback gets this activity to handle
                // the reply. Exceptions while building or starting the request are ignored,
                // leaving the list empty.
                postRequest.execute(new SearchResultBooksCallback(this));
            } catch (Exception ss) {}
        }


        // Editor actions from the search box go to SearchResultEditorListener.
        t_search.setOnEditorActionListener(new SearchResultEditorListener(this));

    }

    // Escapes backslashes and quotes so the keyword stays inside its JSON string
    private static String escapeJson(String value) {
        // Backslashes are doubled first, otherwise the backslashes added before quotes would be
        // doubled again: a"b\c becomes a\"b\\c. Null passes through as null.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }


    @OnClick({R.id.qx})
    public void qx() {
        // The qx view closes this screen.
        finish();
    }

    @Override
    public void onNetDisconnected() {
        AppUtils.showLongToast(this, "网络连接错误,请检查当前网络");
        app.offline=true;
    }

    /**
     * Fetches recommendations under cache key "searchTj". With FIRST_CACHE_THEN_REQUEST, OkGo
     * delivers any cached copy first and then the network result, so SearchResultTagsCallback can
     * run twice. Nothing happens when config is null.
     */
    public static void loadRecommend(final SearchResult result) {
        if (result.app.config != null) {
            GetRequest request = new GetRequest<>(result.app.config.json_url + "search/searchrec.json")
                    .headers(AppUtils.buildHeaders(result.app.config, result))
                    .cacheKey("searchTj")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

            request.execute(new SearchResultTagsCallback(result));

        }
    }

    /**
     * Lazily creates the adapter. Then, on every call, it inflates a fresh footer, gives it to the
     * adapter, appends items and resets the click listener to a SearchResultBookListener for this
     * activity.
     */
    public static void refreshAdapter(SearchResult result) {
        //添加搜索列表
        if (result.adapter == null) {
            result.adapter = new IndexAdapter(result, result.getSupportFragmentManager());
            if (result.search_result != null) {
                result.search_result.setAdapter(result.adapter);
            }
        }
        // A non-null footer means an earlier call already filled the adapter, so the list is
        // refreshed before the new footer replaces the old one.
        if (result.footerView != null) {
            result.adapter.notifyDataSetChanged();
        }

        // search_result is passed only for layout parameters; attachToRoot false keeps the footer
        // out of the RecyclerView until the adapter shows it.
        result.footerView = LayoutInflater.from(result).inflate(R.layout.footer, result.search_result, false);
        result.adapter.footerView=result.footerView;
        result.adapter.notifyDataSetChanged();
        // addBooks runs after the footer is set on the adapter.
        result.adapter.addBooks(result.items);

        result.adapter.clickListener=(new SearchResultBookListener(result));
    }

}
