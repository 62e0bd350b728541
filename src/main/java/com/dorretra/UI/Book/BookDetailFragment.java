/*
 * Description tab for one book. It fetches a JSON detail document for bookId and shows the
 * synopsis as a header and the recommended books as rows in a pull-to-refresh RecyclerView.
 * lazyLoad calls reload, and the empty-state factory also receives reload as a callback. reload
 * drops the adapter so the next load builds a fresh one. onSuccess only stores synopsis and
 * recommendList, and onFinish then builds the adapter, the header, the footer and the rows from
 * those fields.
 */
package com.dorretra.UI.Book;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.splash.AppUtils;
import app.model.Book;
import app.model.BookDetail;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.download.cache.EmptyViewFactory;
import app.listeners.book.BookDetailClickListener;
import app.listeners.book.BookDetailRefreshListener;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.HomeBaseFragment;
import com.dorretra.UI.Index.IndexAdapter;
import com.haitun.fm.R;

import java.util.List;

public class BookDetailFragment extends HomeBaseFragment {

    public String bookId;
    /**
     * The shared application object, whose config supplies the base JSON URL and the request
     * headers.
     */
    public DorreTraApp app = DorreTraApp.instance;

    /**
     * Set once the first cached response has been applied and never reset in this class.
     */
    public boolean dataLoaded;

    @BindView(R.id.recyclerView_Tj)
    public RecyclerView recyclerView_Tj;
    public LinearLayoutManager layoutManager;
    public IndexAdapter adapter;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    public View footerView;
    public View headView;

    public List<Book> recommendList;


    /**
     * Filled by onSuccess and read by onFinish when it fills the head view.
     */
    public String synopsis;

    /**
     * No-arg form for recreation by the fragment framework; initView takes bookId from the
     * arguments.
     */
    public BookDetailFragment() {

    }

    /**
     * The id is stored in the arguments as well as the field, so an instance recreated through the
     * no-arg constructor still finds it in initView.
     */
    public BookDetailFragment(String bookId) {
        super();
        this.bookId = bookId;
        Bundle args = new Bundle();
        args.putString("book_id", bookId);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_detail;
    }

    @Override
    public void initView(View view) {
        // Taking the id from the arguments gives both creation paths the same value.
        bookId = requireArguments().getString("book_id");

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_Tj.setLayoutManager(layoutManager);

        try {
            mRefreshLayout.setOnRefreshListener(new BookDetailRefreshListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void lazyLoad() {
        reload();
    }

    public void loadDetail() {

        try {
            if (app.config != null) {
                // The detail document lives at json_url + "about/" + bookId + ".json", so a book
                // with id 42 uses a path ending in about/42.json.
                String url = app.config.json_url + "about/" + bookId + ".json";

                GetRequest<ApiResponse<BookDetail>> request = new GetRequest<>(url);

                request.headers(AppUtils.buildHeaders(DorreTraApp.instance.config, getContext()));
                // The cache key includes the book id, so each book's detail is cached separately.
                request.cacheKey("book_detail_about_" + bookId);

                // FIRST_CACHE_THEN_REQUEST delivers any stored response through onCacheSuccess
                // before the network response reaches onSuccess.
                request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
                request.execute(new JsonCallback<ApiResponse<BookDetail>>() {
                    @Override
                    public void onSuccess(Response<ApiResponse<BookDetail>> response) {
                        // Only code 200 updates synopsis and recommendList. Any other code shows
                        // the server message and leaves the earlier values in place.
                        if (response.body().code == 200) {
                            BookDetail detail = response.body().data;
                            synopsis = detail.synopsis;
                            recommendList = detail.recommend;
                        } else {
                            AppUtils.showMessage(getContext(), response.body().message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-to-refresh animation on every outcome and turns load-more
                        // off.
                        slowRefreshing();

                        // reload nulls the adapter, so the first finish after a reload creates a
                        // new one. Later finishes before the next reload reuse it.
                        if (adapter == null) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                adapter = new IndexAdapter(activity, getFragmentManager());
                            }

                            if(recyclerView_Tj != null){
                                recyclerView_Tj.setAdapter(adapter);
                            }
                        }

                        FragmentActivity activity = getActivity();

                        if (activity != null) {
                            EmptyViewFactory<Book> factory = new EmptyViewFactory<>(activity, recyclerView_Tj, BookDetailFragment.this::reload);
                            // When the factory returns a view for recommendList, that view becomes
                            // the header and no synopsis or rows are added. A null result leads to
                            // the full layout below.
                            View view = factory.getListEmptyView(recommendList);
                            if (view != null) {
                                adapter.headerView = view;
                                adapter.notifyDataSetChanged();
                            } else {

                                adapter.notifyDataSetChanged();

                                activity = getActivity();
                                if (activity != null) {
                                    headView = LayoutInflater.from(activity).inflate(R.layout.book_detail_head, recyclerView_Tj, false);
                                }
                                if (headView != null) {
                                    //  头部视图
                                    TextView _tv_jj = headView.findViewById(R.id.item_jj);

                                    _tv_jj.setText(synopsis);

                                    // 头部视图
                                    adapter.headerView = headView;
                                    adapter.notifyDataSetChanged();
                                }

                                adapter.notifyDataSetChanged();

                                //  底部视图
                                if (getContext() != null && getActivity() != null) {
                                    footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer, recyclerView_Tj, false);
                                }
                                if (footerView != null) {
                                    // 底部视图
                                    adapter.footerView = footerView;
                                    adapter.notifyDataSetChanged();
                                    // The rows and the click listener are set only when the footer
                                    // has been inflated, which needs a live activity.
                                    adapter.addBooks(recommendList);
                                    adapter.clickListener = new BookDetailClickListener(BookDetailFragment.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ApiResponse<BookDetail>> response) {
                        super.onError(response);
                        slowRefreshing();
                    }

                    @Override
                    public void onCacheSuccess(Response<ApiResponse<BookDetail>> response) {
                        Log.e("Cache", "onSuccess: -------------------2");
                        // dataLoaded is never cleared in this class, so this path applies a cached
                        // response through onSuccess at most once per fragment instance, even
                        // across reloads.
                        if (!dataLoaded) {
                            // Cached data goes through the same handler as network data.
                            onSuccess(response);
                            dataLoaded = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.showConfigError(getContext());
        }
    }

    public void reload() {
        // Dropping the adapter makes the next onFinish build the rows fresh from the new response.
        adapter = null;
        loadDetail();
    }

    private void slowRefreshing() {
        try {
            // Failures here, such as an unbound refresh layout, are ignored.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadMore(false);
        } catch (Exception e) {

        }
    }
}
