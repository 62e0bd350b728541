/*
 * Shows category groups in a four-column grid, with each group's header row across the full width.
 * initView sets the title, grid and refresh listener, and lazyLoad calls loadCategories, which
 * fetches cat/index.json cache first and then from the network. onSuccess only stores the list.
 * onFinish stops the refresh, then either builds a new adapter with a click listener or shows
 * noView and no_net when the list is null or empty. Tapping no_net retries unless the app is
 * marked offline, and the about and search icons open their screens.
 */
package com.dorretra.UI.Cat;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.BookTypeGroup;
import app.dialog.MessageDialog;
import app.listeners.cat.CategoryClickListener;
import app.listeners.cat.CategoryRefreshListener;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.splash.AppUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.About.AboutActivity;
import com.dorretra.UI.Base.HomeBaseFragment;
import com.dorretra.UI.Search.SearchActivity;
import com.haitun.fm.R;

import java.util.List;

public class CategoryFragment extends HomeBaseFragment {
    public DorreTraApp app = DorreTraApp.instance;
    @BindView(R.id.title_text)
    public TextView title_text;
    @BindView(R.id.no_net)
    public TextView no_net;
    @BindView(R.id.noView)
    public LinearLayout noView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @OnClick(R.id.image_about)
    public void Image_about(){
        AppUtils.startActivity(getActivity(), AboutActivity.class,false);
    }

    @OnClick(R.id.image_search)
    public void Image_search(){
        AppUtils.startActivity(getActivity(), SearchActivity.class,false);
    }

    /**
     * Replaced only by a reply with code 200, so an error or a non-200 reply leaves the previous
     * list to be shown at the next finish.
     */
    public List<BookTypeGroup> categories;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public ListGridAdapter adapter;
    public FragmentManager fragmentManager;
    /**
     * Set after the first cached reply is applied; nothing here resets it, so later loads ignore
     * the cache and wait for the network reply.
     */
    public boolean cacheLoaded;

    @OnClick(R.id.no_net)
    public void ToNetClick() {
        // offline is set by CatPlateActivity when the network drops; while it is true,
        // retrying only shows a dialog.
        if (!app.offline){
            loadCategories();
        }else {
            new MessageDialog(getContext(), "请确保网络已开启并连接！").show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.category;
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void initView(View inflate) {
        title_text.setText("资源分类");
        // The fragment manager comes from a shared field on AppUtils and is handed to each new
        // adapter.
        fragmentManager = AppUtils.fragmentManager;
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Headers take all 4 spans and other items 1, so each group starts on its own row with up
        // to 4 items per row. The lookup reads the adapter field at layout time, so it uses
        // whichever adapter onFinish set last.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return CategoryFragment.this.adapter.isSectionHeader(position) ? 4 : 1;
            }
        });
        try {
            this.mRefreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void lazyLoad() {
        // Each lazy load refetches the list.
        this.loadCategories();
    }

    public void loadCategories() {
        // Without a config no request is sent and the refresh indicator is left as it is.
        if (this.app.config == null) {
            return;
        }
        try {
            String url = this.app.config.json_url + "cat/index.json";
            GetRequest<ApiResponse<List<BookTypeGroup>>> request = new GetRequest<>(url);
            // The fixed cache key "cat" means every load shares one cached copy.
            request.headers(AppUtils.buildHeaders(this.app.config, this.getContext()))
                    .cacheKey("cat")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .execute(new JsonCallback<ApiResponse<List<BookTypeGroup>>>() {
                        @Override
                        public void onError(Response<ApiResponse<List<BookTypeGroup>>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<ApiResponse<List<BookTypeGroup>>> response) {
                            // A non-200 code shows the server message and keeps categories
                            // unchanged.
                            if (response.body().code == 200) {
                                categories = response.body().data;
                            }else{
                                AppUtils.showMessage(CategoryFragment.this.getContext(),response.body().message);
                            }
                        }

                        @Override
                        public void onCacheSuccess(Response<ApiResponse<List<BookTypeGroup>>> response) {
                            Log.e("Cache", "onSuccess: -------------------2");
                            if (!cacheLoaded) {
                                onSuccess(response);
                                cacheLoaded = true;
                            }
                        }
                        @Override
                        public void onFinish() {
                            try {
                                mRefreshLayout.finishRefresh();
                                // Load-more is switched off after every load, so only
                                // pull-to-refresh can reload the list.
                                mRefreshLayout.setEnableLoadMore(false);
                            } catch (Exception ignored) {
                            }
                            // A null or empty list shows noView and its retry label; a loaded list
                            // hides both.
                            if (categories != null && categories.size() > 0){
                                if (noView != null)noView.setVisibility(View.GONE);
                                if (no_net != null)no_net.setVisibility(View.GONE);
                                // A new adapter is built on every finish that has a list,
                                // replacing the previous adapter and its click listener.
                                adapter = new ListGridAdapter(CategoryFragment.this.getContext(),fragmentManager,CategoryFragment.this.categories);
                                if (recyclerView != null)recyclerView.setAdapter(adapter);
                                adapter.clickListener = new CategoryClickListener(CategoryFragment.this);
                            }else{
                                if (noView != null)noView.setVisibility(View.VISIBLE);
                                if (no_net != null)no_net.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Exception ignored) {
            // Any exception while building or sending the request is reported as a configuration
            // error.
            AppUtils.showConfigError(getContext());
        }
    }
}
