/*
 * Shows one home-page category tab: its book list, which the user can pull to refresh, with a
 * recommendation grid as the list header. lazyLoad calls refresh, which resets page to 1 and drops
 * the adapter. loadIndexData then fetches the category's JSON, and its onFinish builds a new
 * adapter, adds a footer and the books, and calls loadTopBooks. That callback's onFinish fetches a
 * randomly chosen recommendation file and installs it as the adapter's header. The callbacks share
 * fields on the fragment (adapter, homeData, topBooks, headerView, footerView), so each step reads
 * what the step before it stored.
 */
package com.dorretra.UI.Index;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.index.BannerClickListener;
import app.index.BookClickListener;
import app.index.IndexLoadListener;
import app.index.IndexRefreshListener;
import app.index.IndexSecondBookClickListener;
import app.index.IndexSpanSizeLookup;
import app.model.BannerAd;
import app.model.Book;
import app.model.HomeBookData;
import app.splash.AppUtils;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.download.cache.EmptyViewFactory;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.HomeBaseFragment;
import com.haitun.fm.R;

import java.util.List;
import java.util.Random;

public class IndexDataFragment extends HomeBaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;

    public DorreTraApp app;
    public TopAdapter topAdapter;
    public String category;
    public IndexAdapter adapter;
    public FragmentManager fragmentManager;
    public HomeBookData homeData;
    public List<Book> topBooks;
    public View headerView, footerView;
    public RecyclerView topRecyclerView;
    /**
     * Set after the first cached response for the book list or the top list is applied; they are
     * never cleared, so on later refreshes only network responses are used.
     */
    public boolean bookListLoaded, topCacheLoaded;
    /**
     * page is reset to 1 by refresh, and onSuccess keeps data only while it is 1; pageSize is not
     * read here.
     */
    public int page = 1, pageSize = 9;

    public IndexDataFragment() {
        this.app = DorreTraApp.instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview;
    }

    /**
     * The category is also put into the arguments, because initView reads it from there rather
     * than from the field.
     */
    public IndexDataFragment(String category, IndexFragment fgt) {
        this.category = category;
        this.app = DorreTraApp.instance;
        Bundle args = new Bundle();
        args.putString("category", category);
        setArguments(args);
    }

    @Override
    public void initView(View view) {
        // a fragment that the system recreates with the no-argument constructor gets its tab here
        category = requireArguments().getString("category");
        this.fragmentManager = AppUtils.fragmentManager;
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new IndexAdapter(getActivity(), fragmentManager);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        try {
            // Pulling down goes through IndexRefreshListener and loading more goes through
            // IndexLoadListener; a failure to attach either is swallowed.
            mRefreshLayout.setOnLoadMoreListener(new IndexLoadListener(this));
            mRefreshLayout.setOnRefreshListener(new IndexRefreshListener(this));
        } catch (Exception ex) {

        }
    }

    @Override
    public void lazyLoad() {
        refresh();
    }

    @Override
    public void onInvisible() {

    }

    /**
     * Clearing adapter makes the onFinish of loadIndexData build a new one, so the books are not
     * appended a second time to the old list.
     */
    public void refresh() {
        page = 1;
        adapter = null;
        loadIndexData();
    }


    public void loadIndexData() {
        try {
            String url = buildIndexUrl();
            // The cache key holds the category, so each tab caches its own copy;
            // FIRST_CACHE_THEN_REQUEST delivers any cached copy through onCacheSuccess before the
            // network response arrives through onSuccess.
            GetRequest request = new GetRequest<ApiResponse<HomeBookData>>(url)
                    .headers(AppUtils.buildHeaders(app.config, getContext()))
                    .cacheKey("Index" + category)
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
            request.execute(new JsonCallback<ApiResponse<HomeBookData>>() {

                @Override
                public void onError(Response<ApiResponse<HomeBookData>> response) {
                    super.onError(response);
                    finishRefresh();
                }

                @Override
                public void onSuccess(Response<ApiResponse<HomeBookData>> response) {
                    ApiResponse r = (ApiResponse) response.body();
                    // Only a code 200 reply on the first page replaces homeData; otherwise the
                    // earlier data stays in place for onFinish.
                    if (r.code == 200 && page == 1) {
                        homeData = (HomeBookData) r.data;
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // Rebuilds the adapter after refresh has cleared it, so the rows start
                        // from an empty list.
                        if (adapter == null) {
                            adapter = new IndexAdapter(getActivity(), fragmentManager);
                            if (recyclerView != null) {
                                recyclerView.setAdapter(adapter);
                            }
                        }
                        List data = null;
                        if (homeData != null) {
                            data = homeData.books;
                        }
                        // The factory gives a view when data is null or empty; it is shown as the
                        // header, and tapping it runs refresh again.
                        View emptyView = new EmptyViewFactory<List<Book>>(getContext(), recyclerView, () -> refresh()).getListEmptyView(data);
                        if (emptyView != null) {
                            adapter.headerView = emptyView;
                            adapter.notifyDataSetChanged();
                            finishRefresh();
                        } else {
                            if (footerView != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (getActivity() != null) {
                                // A new footer is inflated on every successful pass and replaces
                                // the earlier one in the adapter.
                                footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer, recyclerView, false);
                                adapter.footerView = footerView;
                                adapter.notifyDataSetChanged();
                                adapter.addBooks(homeData.books);
                                adapter.clickListener = new IndexSecondBookClickListener(IndexDataFragment.this);
                                // The recommendation header is requested only after the book list
                                // is in place, since its onFinish writes into this same adapter.
                                loadTopBooks();
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onCacheSuccess(Response<ApiResponse<HomeBookData>> response) {
                    Log.e("Cache", "onSuccess: -------------------2");
                    // the cached copy is used only on the first load
                    if (!bookListLoaded) {
                        // Feeds the cached reply through the normal success path once, which fills
                        // homeData early for the first screen.
                        onSuccess(response);
                        bookListLoaded = true;
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.showConfigError(getContext());
        }
    }

    /**
     * Appends the category's JSON path to the base URL; it returns an empty string when
     * config is null.
     */
    public final String buildIndexUrl() {
        // With no config the result stays "", and the exception handler below sends the failure to
        // showConfigError.
        String url = "";
        if (app.config != null) {
            try {
                url = app.config.json_url;
            } catch (Exception ex) {
                AppUtils.showConfigError(getContext());
            }
            // The tab titles set in IndexFragment must match these cases; any other category
            // leaves only the base json_url.
            switch (category) {
                case "热门有声":
                    url = url + "home/story.json";
                    break;
                case "热门评书":
                    url = url + "home/ping.json";
                    break;
                case "最近更新":
                    url = url + "home/update.json";
                    break;
                case "最新连载":
                    url = url + "home/serial.json";
            }
        } ;
        return url;
    }

    public final void loadTopBooks() {
        if (app.config == null) return;
        Random rand = new Random();
        // Picks one of recom_num recommendation files, from 0 up to recom_num - 1; recom_num must
        // be positive, because Random.nextInt throws IllegalArgumentException otherwise.
        int i = rand.nextInt(app.config.recom_num);
        String url = app.config.json_url + "recom/" + i + ".json";
        // The cache key holds the chosen index, so each recommendation file is cached on its own.
        GetRequest request = new GetRequest<ApiResponse<List<Book>>>(url)
                .headers(AppUtils.buildHeaders(app.config, getContext()))
                .cacheKey("index_top_" + i)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new JsonCallback<ApiResponse<List<Book>>>() {
            @Override
            public void onError(Response<ApiResponse<List<Book>>> response) {
                super.onError(response);
                finishRefresh();
            }

            @Override
            public void onSuccess(Response<ApiResponse<List<Book>>> response) {
                ApiResponse r = (ApiResponse) response.body();
                if (r.code == 200) {
                    topBooks = (List<Book>) r.data;
                }
            }

            @Override
            public void onFinish() {
                // Stops the refresh indicators before the header is rebuilt, so they stop even if
                // the rebuild below throws.
                finishRefresh();
                if (headerView != null) {
                    adapter.notifyDataSetChanged();
                }
                try {
                    if (getActivity() != null) {
                        // A new header is inflated on each pass; showRecomAd must run after this
                        // line because it looks up views inside headerView.
                        headerView = LayoutInflater.from(getContext()).inflate(R.layout.index_top, recyclerView, false);
                        showRecomAd();
                        topRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView_Tj);
                        // Four columns; IndexSpanSizeLookup, which is given this fragment, decides
                        // how many columns each cell takes.
                        gridLayoutManager = new GridLayoutManager(getContext(), 4);
                        topRecyclerView.setLayoutManager(gridLayoutManager);
                        gridLayoutManager.setSpanSizeLookup(new IndexSpanSizeLookup(IndexDataFragment.this));
                        topAdapter = new TopAdapter(getActivity(), fragmentManager, topBooks);
                        if (topRecyclerView != null) {
                            topRecyclerView.setAdapter(topAdapter);
                        }
                        // Sets the grid as header row 0 of the book list, which moves every book
                        // row down by one.
                        adapter.headerView = headerView;
                        adapter.notifyDataSetChanged();
                        topAdapter.clickListener = new BookClickListener(IndexDataFragment.this);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onCacheSuccess(Response<ApiResponse<List<Book>>> response) {
                Log.e("Cache", "onSuccess: -------------------2");
                if (!topCacheLoaded) {
                    onSuccess(response);
                    topCacheLoaded = true;
                }
            }
        });
    }

    public void showRecomAd() {
        //首页精选广告
        BannerAd recom = null;
        if (app.config != null) {
            recom = app.config.recom;
        }
        // The ad is shown only when show is exactly "1"; it is drawn full width at recom.height
        // converted from dp to pixels, and the line_10 view is hidden while it shows.
        if (recom != null && recom.show.equals("1")) {
            headerView.findViewById(R.id.line_10).setVisibility(View.GONE);
            ImageView img_gg = (ImageView) headerView.findViewById(R.id.img_gg);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_gg.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = AppUtils.dpToPx(getContext(), recom.height);
            img_gg.setLayoutParams(params);
            img_gg.setVisibility(View.VISIBLE);
            AppUtils.loadAdImage(getContext(), recom.pic, img_gg);
            img_gg.setOnClickListener(new BannerClickListener(IndexDataFragment.this, recom));
        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more animation, passing false as the load-more
     * success flag; exceptions are swallowed, for example when the layout is not bound.
     */
    public void finishRefresh() {
        try {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore(false);
        } catch (Exception ex) {
        }
    }

}
