/*
 * Search screen with a grid of hot search words fetched from a remote JSON endpoint and a list of
 * past searches read from preferences. initData sets up both RecyclerViews, starts loadHotSearch,
 * splits the stored comma-joined history into a list and attaches the history adapter. The hot
 * adapter is built only when the request finishes. Item clicks and the keyboard action go to
 * listener classes that receive this activity. The delete button clears stored and in-memory
 * history, and onResume may show a splash ad after a configurable interval.
 */
package com.dorretra.UI.Search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.splash.AppUtils;
import app.download.cache.EmptyViewFactory;
import app.search.callbacks.SearchActivityArrayListener;
import app.search.callbacks.SearchActivityEditorListener;
import app.search.callbacks.SearchActivityItemListener;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.update.NetworkState;
import com.lzy.okgo.cache.CacheMode;

import com.dorretra.DorreTraApp;
import com.dorretra.R;
import com.dorretra.UI.Base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.hotSearch)
    public RecyclerView hotSearch;

    @BindView(R.id.mHistorySearch)
    public RecyclerView historySearch;

    @BindView(R.id.t_search)
    public EditText t_search;

    @BindView(R.id.qx)
    public TextView qx;

    @BindView(R.id._his)
    public LinearLayout _his;

    @BindView(R.id.del)
    public ImageView del;

    /**
     * Stays null until the first hot-search request reaches onFinish, and is replaced on every
     * later finish.
     */
    public HotSearchAdapter hotAdapter;

    public HisSearchAdapter historyAdapter;

    public GridLayoutManager gridManager;

    public LinearLayoutManager historyLayoutManager;

    /**
     * Read by HotSearchAdapter to decide which position holds the header.
     */
    public static final int HEADER_POSITION = 0;

    /**
     * Stays null when no history is stored; updateHistoryVisibility and HisSearchAdapter treat
     * null as empty.
     */
    public List<String> history;

    public DorreTraApp app;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_new;
    }

    /**
     * Null until a successful response carries non-empty data; an empty result leaves the previous
     * words in place.
     */
    public String[] hotWords;

    /**
     * Makes sure a cached response is applied at most once for each activity instance.
     */
    public boolean hotLoaded;

    @OnClick(R.id.del)
    public void DelHis() {
        try {
            try {
                // The whole HISTORY preferences file is cleared, not just the MyHis key that
                // initData reads.
                SharedPreferences preferences = getSharedPreferences("HISTORY", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
            } catch (Exception ignored) { }
            // The adapter holds this same list, so clearing it and notifying empties the visible
            // rows.
            history.clear();
            historyAdapter.notifyDataSetChanged();
            updateHistoryVisibility();
        } catch (Exception ignored) { }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils.setupWindow(this);
        app = DorreTraApp.instance;
        gridManager = new GridLayoutManager(this, 3);
        hotSearch.setLayoutManager(gridManager);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This lookup runs only during layout of hotSearch, and hotAdapter is assigned
                // before it is set on hotSearch, so it is not null here.
                int type = hotAdapter.getItemViewType(position);
                // header row spans the whole grid
                return type == 0 ? 3 : 1;
            }
        });
        historyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historySearch.setLayoutManager(historyLayoutManager);
        // The request runs asynchronously, so its callbacks arrive after the history setup below.
        loadHotSearch();
        String hisInfo = (String)AppUtils.getPreference("HISTORY",SearchActivity.this, "MyHis", "");
        if (!TextUtils.isEmpty(hisInfo)) {
            List<String> hisList = new ArrayList<>();
            // "a,b,c" gives three entries; pieces are not trimmed, and split drops only trailing
            // empty strings, so "a,,b" keeps an empty middle entry.
            String[] hisArray = hisInfo.split(",");
            for (String item : hisArray) {
                hisList.add(item);
            }
            history = hisList;
        }
        // Runs before the adapter exists; it only depends on history.
        updateHistoryVisibility();
        historyAdapter = new HisSearchAdapter(this, getSupportFragmentManager(), history);

        if (historySearch != null) {
            historySearch.setAdapter(this.historyAdapter);
        }
        historyAdapter.clickListener = new SearchActivityItemListener(this);
        t_search.setOnEditorActionListener(new SearchActivityEditorListener(this));
    }

    /**
     * The history block (_his) is hidden whenever the list is null or empty, and shown otherwise.
     */
    public final void updateHistoryVisibility() {
        if (history != null && history.size() > 0){
            _his.setVisibility(View.VISIBLE);
        } else {
            _his.setVisibility(View.GONE);
        }
    }

    public final void loadHotSearch() {
        // No request is sent until config exists; hotAdapter then stays unset.
        if (app.config == null) return;
        try {
            String json_api = DorreTraApp.instance.config.json_url + "search/hotsearch.json";

            // With FIRST_CACHE_THEN_REQUEST, OkGo delivers any response cached under "hot" to
            // onCacheSuccess first, then the network response to onSuccess.
            new GetRequest<ApiResponse<String>>(json_api)
                    .headers(AppUtils.buildHeaders(app.config, this))
                    .cacheKey("hot")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .execute(new JsonCallback<ApiResponse<String>>() {

                        @Override
                        public void onError(Response<ApiResponse<String>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<ApiResponse<String>> response) {
                            // Only code 200 updates hotWords; any other code shows the server's
                            // message and keeps the current words.
                            if (response.body().code == 200){
                                String data = response.body().data;
                                if (!data.equals("")) {
                                    hotWords = data.split(",");
                                }
                            } else {
                                AppUtils.showMessage(SearchActivity.this, response.body().message);
                            }
                        }

                        @Override
                        public void onCacheSuccess(Response<ApiResponse<String>> response) {
                            Log.e("Cache", "onSuccess: -------------------2");
                            // The cached copy is applied only the first time, so a rerun of
                            // loadHotSearch does not reapply it.
                            if (!hotLoaded) {
                                onSuccess(response);
                                hotLoaded = true;
                            }
                        }

                        @Override
                        public void onFinish() {
                           // Runs after the request completes, whether it succeeded or failed, and
                           // builds a fresh adapter from whatever hotWords holds at that moment.
                           try{
                               hotAdapter = new HotSearchAdapter(SearchActivity.this, getSupportFragmentManager(), hotWords);
                               if (hotSearch != null) {
                                   hotSearch.setAdapter(hotAdapter);
                               }
                               // When arrayEmptyView returns a view, that view becomes the grid's
                               // header, and its callback reruns loadHotSearch.
                               View emptyView = new EmptyViewFactory<>(SearchActivity.this, hotSearch, () -> {
                                   loadHotSearch();
                               }).arrayEmptyView(hotWords);
                               if (emptyView != null) {
                                   hotAdapter.headerView = emptyView;
                                   hotAdapter.notifyDataSetChanged();
                               }
                               hotAdapter.clickListener = new SearchActivityArrayListener(SearchActivity.this);
                           }catch (Exception ignored){}
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the request, such as a config field missing, ends in
            // the config error message instead of a request.
            AppUtils.showConfigError(this);
        }
    }

    @Override
    public void onNetConnected(NetworkState networkType) {
        // app.offline is shared app-wide, so other screens see this change.
        app.offline = false;
        AppUtils.showToast(this, "网络恢复连接,当前网络类型" + (networkType != null?networkType.toString():""));
    }

    @Override
    public void onNetDisconnected(){
        AppUtils.showToast(this, "网络连接错误,请检查当前网络");
        app.offline = true;
    }

    @Override
    public void onResume(){
        super.onResume();
        long timestamp = System.currentTimeMillis();
        // The splash ad shows once the time since app.timestamp reaches the interval, 20 minutes
        // by default. A splash_time of 5 gives 5 * 60 * 1000 = 300000 ms.
        long interval = timestamp - app.timestamp;
        long splash_interval = 20 * 60 * 1000;
        if (app.config != null) {
            int splashTime = app.config.splash_time;
            // Zero or negative values keep the 20-minute default; the multiplication is done in
            // int, so a splash_time above 35791 overflows before it is widened to long.
            if (splashTime > 0 ){
                splash_interval = splashTime * 60 * 1000;
            }
        }

        if (interval >= splash_interval){
            // splashShown stops a repeat, so the ad shows only once until something clears the flag.
            if(!app.splashShown) {
                AppUtils.showSplash(this);
            }
            // The flag is set on every pass that reaches the interval, whether or not the splash
            // was just shown.
            app.splashShown = true;
        }
    }

    @OnClick(R.id.qx)
    public void qx(){
        // Closes the search screen without any other cleanup.
        finish();
    }

}
