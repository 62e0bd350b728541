/*
 * Shows the books of one category as a paged, sortable list. initData takes the category id, name
 * and sort from the "cat" intent Bundle, attaches refresh and load-more listeners and calls
 * reload, which drops the adapter and footer and asks loadBooks for page 1. loadBooks builds a
 * JSON URL from the config's json_url, the category, a sort folder and the page, and fetches it
 * cache first and then from the network. onSuccess records the page's books and advances page and
 * hasMore, while onFinish creates the adapter after a reload and adds an end footer once no pages
 * remain. The sort popup changes sortId and reloads, and the network callbacks flip the app-wide
 * offline flag.
 */
package com.dorretra.UI.Cat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.AppConfig;
import app.model.Book;
import app.model.BookPage;
import app.listeners.cat.CatBookClickListener;
import app.listeners.cat.CatLoadMoreListener;
import app.listeners.cat.CatPopupConfirmListener;
import app.listeners.cat.CatPopupDismissListener;
import app.listeners.cat.CatPopupTouchListener;
import app.listeners.cat.CatRefreshListener;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.update.NetworkState;
import app.splash.AppUtils;
import app.download.cache.EmptyViewFactory;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BasePlayerActivity;
import com.dorretra.UI.Index.IndexAdapter;
import com.haitun.fm.R;

import java.util.List;

public class CatPlateActivity extends BasePlayerActivity  {
    public DorreTraApp app;
    public String catId;
    public String catName;
    /**
     * Selects the URL folder in loadBooks: 0 index, 1 done, 2 serial, 3 hot; any other value
     * leaves the URL as the bare json_url.
     */
    public int sortId;
    /**
     * Next page to request; a successful page that has more results sets it to that page plus one.
     */
    public int page;
    /**
     * False once a response reports scroll 0; onFinish then adds the footer and turns off
     * load-more.
     */
    public boolean hasMore;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Books of the most recent successful response, not the whole list; onFinish seeds a newly
     * made adapter from it.
     */
    public List<Book> books;
    public IndexAdapter adapter;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id._title)
    public TextView _title;
    @BindView(R.id._sort)
    public TextView _sort;
    /**
     * Created on first use and kept for later opens, so the same popupView is reused.
     */
    public PopupWindow sortPopup;
    public View popupView;
    public View footerView;
    /**
     * Set after the first onCacheSuccess so that the cached page is applied only once per activity.
     */
    public boolean cacheLoaded;

    @OnClick(R.id.image_back)
    public void Back(){
         finish();
    }

    @OnClick(R.id._sort)
    public void SortData(){
        if (sortPopup == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
            // -1 is MATCH_PARENT, so the popup fills the screen in both dimensions; focusable true
            // lets it take input.
            sortPopup = new PopupWindow(popupView, -1, -1, true);
            popupView.setFocusable(true);
            popupView.setFocusableInTouchMode(true);
        }
        // These settings and every listener below are applied on each open, replacing the ones set
        // the last time.
        sortPopup.setTouchable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sortPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setOnDismissListener(new CatPopupDismissListener(this));
       popupView.findViewById(R.id._mr).setOnClickListener(new CatPopupConfirmListener(this));
       popupView.findViewById(R.id._rd).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Choosing _rd sets sort 3, which loadBooks maps to the hot folder, then reloads
               // from page 1 and closes the menu.
               CatPlateActivity.this.sortId = 3;
               CatPlateActivity.this.reload();
               CatPlateActivity.this.sortPopup.dismiss();
           }
       });
       popupView.findViewById(R.id._lz).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Sort 2 maps to the serial folder.
               CatPlateActivity.this.sortId = 2;
               CatPlateActivity.this.reload();
               CatPlateActivity.this.sortPopup.dismiss();
           }
       });
       popupView.findViewById(R.id._done).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Sort 1 maps to the done folder.
               CatPlateActivity.this.sortId = 1;
               CatPlateActivity.this.reload();
               CatPlateActivity.this.sortPopup.dismiss();
           }
       });
        popupView.findViewById(R.id.out_side).setOnTouchListener(new CatPopupTouchListener(this));
    }

    @Override
    public void onNetConnected(NetworkState networkType) {
        // offline is true only while the network is down; CategoryFragment reads it to choose
        // between retrying and showing a dialog.
        app.offline = false;
        // A null network type adds nothing after the label.
        AppUtils.showToast(CatPlateActivity.this, "网络恢复连接" + "," + "当前网络类型" + (networkType != null ? networkType.toString() : ""));
        reload();
    }

    @Override
    public void onNetDisconnected(){
        Log.e("Cache", "onNetDisconnected: -------------------0");
        app.offline = true;
        AppUtils.showToast(CatPlateActivity.this,"网络连接错误,请检查当前网络");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils.setupWindow(CatPlateActivity.this);
        app = DorreTraApp.instance;
        // The category arrives as a Bundle stored under the "cat" extra; a missing extra yields
        // null here.
        Bundle bun = (Bundle) AppUtils.getIntentExtra(CatPlateActivity.this,"cat",null);
        if (bun != null){
            this.catId = bun.getString("cat_id");
            this.catName = bun.getString("name");
            // Bundle.getInt returns 0 for a missing key, which selects the index folder.
            this.sortId  = bun.getInt("sortId");
        }else{
            this.catId = "";
            this.catName = "";
            this.sortId  = 0;
        }
        _title.setText(this.catName);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        if (layoutManager != null){
            recyclerView.setLayoutManager(layoutManager);
        }
        try {
            mRefreshLayout.setOnRefreshListener(new CatRefreshListener(this));
            mRefreshLayout.setOnLoadMoreListener(new CatLoadMoreListener(this));
        } catch (Exception ignored) {
        }
        // The first load goes through reload, so the adapter starts null and onFinish builds the
        // list.
        this.reload();
    }

    public void loadBooks(int page) {
        // Without a config no request is sent and none of the callbacks below run.
        AppConfig config = this.app.config;
        if (config == null){
            return;
        }
        String baseUrl = config.json_url;
        String url = baseUrl;
        // For example, catId "7", sortId 1 and page 2 give json_url + "cat_list/7/done/2.json".
        switch (sortId){
            case 0://综合
                url = baseUrl + "cat_list/" + catId + "/index/" + page + ".json";
                break;
            case 1://完结
                url = baseUrl + "cat_list/" + catId + "/done/" + page + ".json";
                break;
            case 2://连载
                url = baseUrl + "cat_list/" + catId + "/serial/" + page + ".json";
                break;
            case 3://热度
                url = baseUrl + "cat_list/" + catId + "/hot/" + page + ".json";
                break;
        }
        GetRequest<ApiResponse<BookPage>> request = new GetRequest<>(url);
        request.headers(AppUtils.buildHeaders(this.app.config,this));
        // The cache key uses the category name, page and sort: name "A", page 2 and sort 1 give
        // "CatList_A2_1". With FIRST_CACHE_THEN_REQUEST a stored copy is delivered through
        // onCacheSuccess before the network reply reaches onSuccess.
        request.cacheKey("CatList_" + catName + page + "_" + this.sortId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ApiResponse<BookPage>>() {
                    @Override
                    public void onSuccess(Response<ApiResponse<BookPage>> response) {
                        // Only code 200 updates the list; any other code just shows the server's
                        // message.
                        if (response.body().code == 200) {
                            BookPage bookPage = response.body().data;
                            // The first page builds the list in onFinish; a later page is appended.
                            CatPlateActivity.this.books = bookPage.books;
                            // This tests the requested page, so page 1 is not appended here; that
                            // first page reaches the adapter in onFinish.
                            if (page > 1) {
                                adapter.addBooks(bookPage.books);
                            }
                            // This reads the field, not the parameter: after reload it is 1 until
                            // a page 1 reply with more results raises it to 2.
                            if (CatPlateActivity.this.page == 1) {
                                CatPlateActivity.this.finishRefresh();
                            }
                            // scroll 0 marks the last page. Example: a page 1 reply with scroll 1
                            // sets hasMore and page 2, so the next load-more asks for page 2.
                            boolean isEnd = bookPage.scroll == 0;
                            if (isEnd) {
                                CatPlateActivity.this.hasMore = false;
                                CatPlateActivity.this.onLoadComplete();
                            } else {
                                CatPlateActivity.this.hasMore = true;
                                CatPlateActivity.this.page = page + 1;
                            }
                            try {
                            CatPlateActivity.this.mRefreshLayout.finishLoadMore();
                            // Load-more stays enabled only while more pages exist.
                            CatPlateActivity.this.mRefreshLayout.setEnableLoadMore(!isEnd);

                            }catch (Exception ignored){

                            }
                        }else{
                            AppUtils.showMessage(CatPlateActivity.this,response.body().message);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<ApiResponse<BookPage>> response) {
                        Log.e("Cache", "onSuccess: -------------------2");
                        // The cached response is shown only once; later cache hits after a reload
                        // are ignored, and the network reply still arrives through onSuccess.
                        if (!CatPlateActivity.this.cacheLoaded) {
                            onSuccess(response);
                            CatPlateActivity.this.cacheLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Response<ApiResponse<BookPage>> response) {
                        super.onError(response);
                        // On a failed request the pull-to-refresh indicator is stopped and
                        // load-more is re-enabled through finishRefresh.
                        CatPlateActivity.this.finishRefresh();
                    }

                    @Override
                    public void onFinish() {
                        // finishRefresh re-enables load-more; the block below switches it off
                        // again when hasMore is false.
                        CatPlateActivity.this.finishRefresh();
                        try {
                            // The adapter is null only after reload, so the list is built once per
                            // reload from books, the page 1 result; later pages are appended in
                            // onSuccess instead.
                            if (adapter == null){
                                adapter = new IndexAdapter(CatPlateActivity.this,CatPlateActivity.this.getSupportFragmentManager());
                                if (recyclerView != null){
                                    recyclerView.setAdapter(adapter);
                                }
                                // The header is the view EmptyViewFactory builds for the current
                                // books, with a retry action that calls reload.
                                adapter.headerView = new EmptyViewFactory<Book>(CatPlateActivity.this, recyclerView, () -> CatPlateActivity.this.reload()).getListEmptyView(books);
                                adapter.notifyDataSetChanged();
                                adapter.addBooks(books);
                            }
                            // With no more pages, a footer is inflated on each finish and given to
                            // the adapter, and load-more is turned off.
                            if (!hasMore){
                                if (footerView != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                footerView = LayoutInflater.from(CatPlateActivity.this).
                                        inflate(R.layout.footer, recyclerView, false);
                                    if (adapter != null){
                                        adapter.footerView = footerView;
                                        adapter.notifyDataSetChanged();
                                    }
                                try {
                                    mRefreshLayout.setEnableLoadMore(false);
                                } catch (Exception ignored) {
                                }
                            }
                            if (adapter != null) {
                                // A fresh click listener is set on every finish, whether or not
                                // the adapter was rebuilt.
                                adapter.clickListener = new CatBookClickListener(CatPlateActivity.this);
                            }
                        }catch (Exception ignored){

                        }
                    }
                });
    }

    /**
     * Runs when a reply reports the last page; its body is empty here.
     */
    public void onLoadComplete() {

    }

    public void reload() {
        // Clearing the adapter and footer and resetting to page 1 makes the next finish rebuild the
        // list, and the end marker if the result has no more pages.
        adapter = null;
        footerView = null;
        page = 1;
        // page is 1 here, so this requests the first page of the current sort.
        loadBooks(page);
    }

    /**
     * Stops the pull-to-refresh animation and turns load-more back on; any exception from the
     * layout is ignored.
     */
    public void finishRefresh() {
        try {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadMore(true);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the app has been away for at least splash_time minutes (20 when unset or not
        // positive), the splash is shown once and splashShown is set to block repeats.
        long timeNow = System.currentTimeMillis();
        // app.timestamp is read as the time the app was left; this class does not set it.
        long timeLeaved = timeNow - app.timestamp;
        long interval = 20 * 60 * 1000;
        if (app.config != null) {
            if (app.config.splash_time > 0) {
                // Example: splash_time 5 gives 5 * 60 * 1000 = 300000 ms.
                interval = app.config.splash_time * 60 * 1000;
            }
        }
        if (timeLeaved >= interval) {
            if (!app.splashShown) {
                AppUtils.showSplash(this);
            }
            // The flag is set even when the splash was already shown; nothing here clears it.
            app.splashShown = true;
        }
    }
}
