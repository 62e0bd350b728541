/*
 * Shows one audiobook's details and chapter list, and starts playback from it. Loading is driven
 * by reload, which restores the saved sort order, resume banner and follow label from LitePal and
 * then calls loadDetail; loadDetail fills the header views and playList, and its onFinish rebuilds
 * the list through refreshAdapter. A chapter tap first saves the running session to history, then
 * writes the shared playback state on DorreTraApp (holder, items, index, startTime, lastBookId,
 * reloadEpisode). If this book is already loaded it opens the player directly; otherwise it calls
 * loadPlayData, which fetches the chapters and then opens the player. sortOrder ties together the
 * in-place order of playList, the adapter, the tap-position mapping and the persisted PlayerSort
 * row.
 */
package com.dorretra.UI.Book;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.AppConfig;
import app.model.BannerAd;
import app.model.PlayBook;
import app.model.PlayItem;
import app.update.ApiResponse;
import app.update.JsonCallback;
import app.update.crypto.CryptoUtil;
import app.listeners.book.BookAdClickListener;
import app.listeners.book.BookRefreshListener;
import app.listeners.book.BookPopupCloseListener;
import app.listeners.book.BookPopupDismissListener;
import app.listeners.book.BookRequestCallback;
import app.listeners.book.BookSortClickListener;
import app.dialog.MessageDialog;
import app.keys.RefreshEvent;
import app.listeners.player.RecyclerClickListener;
import app.splash.AppUtils;
import app.update.StoragePaths;

import com.aliyun.player.IPlayer;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.CollectBean;
import com.dorretra.Bean.Sql.HisBean;
import com.dorretra.Bean.Sql.PlayerSort;
import com.dorretra.UI.Base.BaseAdapter;
import com.dorretra.UI.Base.HomeBaseFragment;
import com.dorretra.UI.Event.EventBusLifecycleObserver;
import com.dorretra.UI.Player.MusicActivity;
import com.haitun.fm.R;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class BookFragment extends HomeBaseFragment {


    /**
     * Key for every LitePal lookup (history, follow and sort rows) and for the detail URL and
     * cache key. The two-argument constructor sets it, and initView sets it again from the
     * arguments bundle.
     */
    public String bookId;

    /**
     * Process-wide application object. Its fields carry the playback session that this screen
     * hands over to MusicActivity.
     */
    public DorreTraApp app;
    @BindView(R.id.img_gg_book)
    public ImageView img_gg;
    public BookAdapter adapter;

    public LinearLayoutManager layoutManager;

    public PopupWindow popup;

    public View popupView;


    /**
     * 0 keeps playList in server order; 1 means playList has been reversed in place. Adapter
     * positions must be mapped back through this flag before they are used as indexes into
     * app.items.
     */
    public int sortOrder = 0;

    /**
     * Last detail accepted by loadDetail. collectSql and the different-book branch of a chapter
     * tap read it, so both depend on a successful detail load.
     */
    public PlayBook book;
    public String errorMessage;
    /**
     * Stays 0 until a response body is parsed. onFinish treats 0 and 200 as no error and shows
     * errorMessage for any other code.
     */
    public int responseCode;
    //缓存数据是否已处理过
    public boolean dataLoaded;
    @BindView(R.id.info_by)
    public TextView info_by;
    @BindView(R.id.info_rq)
    public TextView info_rq;
    @BindView(R.id.info_type)
    public TextView info_type;
    @BindView(R.id.info_zt)
    public TextView info_zt;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.info_name)
    public TextView info_name;
    @BindView(R.id.info_sort)
    public TextView info_sort;

    /**
     * The same list object as book.play_data, reversed in place when sortOrder is 1. It is handed
     * to BookAdapter and measured by buildRanges.
     */
    public List<PlayItem> playList;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.pic_head_img)
    public ImageView pic;
    @BindView(R.id.play_his)
    public LinearLayout play_his;
    @BindView(R.id.play_his_name)
    public TextView play_his_name;
    @BindView(R.id._collect)
    public TextView _collect;

    /**
     * Used when the system recreates the fragment. bookId is then taken from the arguments in
     * initView.
     */
    public BookFragment() {
        app = DorreTraApp.instance;
        getLifecycle().addObserver(new EventBusLifecycleObserver(this));
    }

    public BookFragment(String bookId, BookActivity activity) {
        // The id also goes into the arguments under book_id so it survives recreation through the
        // no-argument constructor.
        this.bookId = bookId;
        Bundle args = new Bundle();
        args.putString("book_id", bookId);
        setArguments(args);
        app = DorreTraApp.instance;
        getLifecycle().addObserver(new EventBusLifecycleObserver(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.play_list;
    }



    /**
     * Flips sortOrder, reverses playList in place, and clears adapter so refreshAdapter builds a
     * new one for the new order. The choice is saved per book with saveOrUpdate keyed on book_id,
     * which updates the matching row instead of adding a second one.
     */
    @OnClick(R.id.info_sort)
    public void Sort() {
        try {
            if (sortOrder == 0) {
                sortOrder = 1;
                info_sort.setText("正序");
            } else {
                sortOrder = 0;
                info_sort.setText("反序");
            }
            Collections.reverse(playList);
            adapter = null;
            refreshAdapter();

            PlayerSort playerSort = new PlayerSort();
            playerSort.book_id = bookId;
            playerSort.state = sortOrder;
            playerSort.saveOrUpdate("book_id=?", bookId);
        } catch (Exception e) {
        }

    }

    /**
     * Resumes this book from its history row. The running session is written to history first so
     * it keeps its position; the book, chapter index and start time are then rebuilt from the
     * HisBean, and loadPlayData fetches the chapters and opens the player.
     */
    @OnClick(R.id.play_his)
    public void ToHis() {
        //先保存当前播放记录
        if (app.holder != null && app.items != null) {
            // The name of the chapter now in the player is stored with the history row;
            // updateHistory later shows it in the resume banner.
            String currentPlayName = app.items.get(app.index).name;
            AppUtils.saveHistory(app.lastBookId, app.holder.name, app.holder.teller, app.holder.pic, app.holder.time,
                    app.holder.count, app.holder.click, app.holder.type, app.holder.status, app.holder.synopsis,
                    app.index, app.startTime, currentPlayName);

        }

        //加载新的book
        HisBean bean = LitePal.where("book_id=?", bookId).findFirst(HisBean.class);
        if (bean != null) {

            //设置新的book
            PlayBook localBook = AppUtils.createPlayBook(bean.book_id, bean.name, bean.teller, bean.pic,
                    bean.time, bean.count, bean.click, bean.type, bean.status, bean.synopsis);
            app.holder = localBook;
            app.lastBookId = bean.book_id;
            // currentPlayPos and currentPlayDuration become the resume point, and reloadEpisode is
            // set so that chapter is loaded instead of keeping what was playing.
            app.index = bean.currentPlayPos;
            app.startTime = bean.currentPlayDuration;
            app.reloadEpisode = true;
            //加载playItem
            loadPlayData(app.lastBookId);
        }
    }



    /**
     * Toggles following. Any CollectBean rows for this book are deleted; if there were none, one
     * is built from the loaded book and saved. The label is then read back from the database, so
     * it shows what was actually stored.
     */
    @OnClick(R.id._collect)
    public void collectSql() {
        try {
            List<CollectBean> collectBeans = LitePal.where("book_id=?", bookId).find(CollectBean.class);
            if (collectBeans.size() > 0) {
                LitePal.deleteAll(CollectBean.class, "book_id=?", bookId);
            } else {
                AppUtils.createCollectBean(bookId, book.name, book.teller, book.pic, book.time,
                        book.count, book.click, book.type, book.status, book.synopsis).save();
            }
            updateCollectButton();
        } catch (Exception e) {
        }
    }


    @Override
    public void initView(View v) {
        // a fragment that the system recreates with the no-argument constructor gets its book here
        bookId = requireArguments().getString("book_id");
        // Vertical and not reversed. ToXj casts the list's layout manager back to
        // LinearLayoutManager to scroll to a range.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        try {
            // BookRefreshListener receives this fragment so a pull-to-refresh can act on it.
            mRefreshLayout.setOnRefreshListener(new BookRefreshListener(this));
        } catch (Exception e) {
        }



        // Reports a view of this book. A JSON body naming the addclick route, the book id and the
        // app version is encrypted with keyPair's public key and posted as the single form field
        // param. Nothing is sent while app.config is still null.
        String str = "{\"road\":\"addclick\",\"book_id\":\"" + bookId + "\",\"app_version\":\"" + AppUtils.getVersionName(getContext()) + "\"}";
        String param = CryptoUtil.encrypt(str.getBytes(), keyPair.publicKey);
        if (app.config != null) {
            String api_url = app.config.api_url;
            new PostRequest<Void>(api_url)
                    .headers(AppUtils.buildHeaders(app.config, getContext()))
                    .params("param", param)
                    .execute(new BookRequestCallback(this));
        }


    }


    @Override
    public void lazyLoad() {
        // Every lazy load does a full reload, so saved order, history and follow state are re-read
        // each time.
        reload();
    }

    @Override
    public void onInvisible() {

    }


    /**
     * Fetches json_url + "cont/" + bookId + ".json" with FIRST_CACHE_THEN_REQUEST. For id 42 that
     * is cont/42.json under cache key book_detail_cont_42. A stored copy arrives through
     * onCacheSuccess before the network answer arrives through onSuccess. loadPlayData uses the
     * same URL and key, so both share one cached response.
     */
    public void loadDetail() {
        try {
            if (app.config != null) {
                String url = app.config.json_url + "cont/" + bookId + ".json";
                new GetRequest<ApiResponse<PlayBook>>(url)
                        .headers(AppUtils.buildHeaders(app.config, getContext()))
                        .cacheKey("book_detail_cont_" + bookId)
                        .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                        .execute(new JsonCallback<ApiResponse<PlayBook>>() {
                            @Override
                            public void onError(Response<ApiResponse<PlayBook>> response) {
                                super.onError(response);
                            }

                            @Override
                            public void onSuccess(Response<ApiResponse<PlayBook>> response) {
                                ApiResponse<PlayBook> success = response.body();
                                // Only code 200 updates the screen. Any other code keeps the
                                // previous book and playList and records code and message for the
                                // toast in onFinish.
                                if (success.code == 200) {
                                    responseCode = success.code;
                                    book = success.data;
                                    try {
                                        if (book != null) {
                                            if (app.config != null) {
                                                FragmentActivity activity = getActivity();
                                                if (activity != null) {
                                                    // The cover URL is img_url joined with book.pic. The
                                                    // image is loaded only while the fragment is
                                                    // attached to an activity.
                                                    AppUtils.loadImage(activity, app.config.img_url + book.pic, pic);
                                                }
                                            }

                                            status.setText(book.status + " " + book.count);
                                            info_name.setText(book.name);
                                            info_by.setText(book.teller);
                                            info_type.setText(book.type);
                                            info_zt.setText(book.status);
                                            info_rq.setText(book.time);
                                        }
                                        // The recommendation banner comes from config.recom. It is
                                        // shown only when its show field equals "1", at full width
                                        // and at its height converted from dp to pixels.
                                        BannerAd ad = null;
                                        {
                                            AppConfig config = app.config;
                                            if (config != null) {
                                                ad = config.recom;
                                            }
                                        }
                                        if (ad != null && ad.show.equals("1")) {
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_gg.getLayoutParams();
                                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                            layoutParams.height = AppUtils.dpToPx(getContext(), ad.height);
                                            img_gg.setLayoutParams(layoutParams);
                                            img_gg.setVisibility(View.VISIBLE);
                                            AppUtils.loadAdImage(getContext(), ad.pic, img_gg);
                                            img_gg.setOnClickListener(new BookAdClickListener(BookFragment.this, ad));
                                        }
                                    } catch (Exception e) {
                                    }
                                    // A new response replaces playList with a list in server
                                    // order. When the saved order is 1 it is reversed again here
                                    // so it matches the label and the tap mapping.
                                    playList = book.play_data;
                                    if (sortOrder == 1) {
                                        Collections.reverse(playList);
                                    }
                                } else {
                                    responseCode = success.code;
                                    errorMessage = success.message;
                                }

                            }

                            @Override
                            public void onCacheSuccess(Response<ApiResponse<PlayBook>> response) {
                                Log.e("Cache", "onSuccess: -------------------2");
                                if (!dataLoaded) {
                                    // Reuses onSuccess for the cached body. Once dataLoaded is
                                    // true, later cached bodies in this fragment are not applied.
                                    onSuccess(response);
                                    dataLoaded = true;
                                }

                            }

                            @Override
                            public void onFinish() {
                                try {
                                    // Stops the refresh spinner. Load-more is turned off because
                                    // the whole chapter list arrives in one response.
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.setEnableLoadMore(false);
                                } catch (Exception e) {
                                }
                                refreshAdapter();
                                // A failure before any body was parsed leaves responseCode at 0,
                                // so no toast is shown. A non-200 body shows its message.
                                if (responseCode == 200 || responseCode == 0) {
                                } else {
                                    AppUtils.showToast(getContext(), errorMessage);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            // Shown only when building or starting the request throws. Failures reported later
            // arrive through the callbacks instead.
            String msg = "与服务器连接出错，请稍后重试！";
            MessageDialog dialog = new MessageDialog(getContext(), msg);
            dialog.show();
        }
    }


    /**
     * Builds a BookAdapter only when adapter is null; callers clear it to force a rebuild with the
     * current order. Otherwise the existing adapter is reattached. Each call assigns a new chapter
     * click listener.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            if (getActivity() != null) {
                adapter = new BookAdapter(getContext(), getFragmentManager(), playList, bookId, sortOrder);
            }

            //修改最新章节
            try {
                // The resume banner is refreshed together with each rebuild, so returning from the
                // player shows the latest chapter name.
                updateHistory();
            } catch (Exception e) {
            }
        }

        try {
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }

            // Chapter taps drive playback; onItemClick is not used by this list.
            adapter.clickListener = new RecyclerClickListener() {
                @Override
                public void onItemClick(View view, boolean state) {
                }

                @Override
                public void onItemChildClick(View v, int position, boolean tag) {

                    Bundle bundle = new Bundle();
                    try {


                        //修正之前播放的数据的进度
                        if (app.holder != null) {
                            //设置当前播放章节
                            String currentPlayName = app.items.get(app.index).name;
                            AppUtils.saveHistory(app.lastBookId, app.holder.name, app.holder.teller, app.holder.pic, app.holder.time,
                                    app.holder.count, app.holder.click, app.holder.type, app.holder.status, app.holder.synopsis,
                                    app.index, app.startTime, currentPlayName);
                        }
                    } catch (Exception e) {
                    }


                    // Maps a row back to the server-order index. With 10 chapters shown reversed,
                    // row 0 gives 10 - 0 - 1 = 9, the last chapter.
                    if (sortOrder == 1) {
                        position = playList.size() - position - 1;
                    }

                    // This book is already in the player, so app.items already holds its chapters
                    // and no fetch is needed. Another chapter restarts from 0 with a reload. The
                    // current chapter reloads only when the player is idle or in state -1, so a
                    // chapter that is playing keeps going.
                    if (app.lastBookId != null && app.lastBookId.equals(bookId)) {
                        //相同专辑，仅需要跳转
                        if (app.index != position) {
                            app.index = position;
                            app.startTime = 0;
                            app.reloadEpisode = true;
                            bundle.putBoolean("reload", true);
                        } else {
                            if (app.playerState == IPlayer.idle || app.playerState == -1) {
                                app.reloadEpisode = true;
                            } else {
                                app.reloadEpisode = false;
                            }
                        }
                        app.playerManager.startPlaybackService();
                        AppUtils.startActivity(getActivity(), MusicActivity.class, false);
                        DorreTraApp.defaultPlayState++;
                    } else {
                        //不同专辑，不仅需要设置数据还需要跳转
                        app.holder = book;
                        app.lastBookId = bookId;
                        app.index = position;
                        app.startTime = 0;
                        app.reloadEpisode = true;
                        bundle.putBoolean("reload", true);
                        loadPlayData(bookId);
                    }
                }
            };

            if (playList == null || playList.size() == 0) {
                if (responseCode != 200) {
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Installs the chapter list of bookId as app.items, then opens the player in onFinish. It uses
     * the same URL and cache key as loadDetail. The parameter shadows the field; in ToHis it
     * receives app.lastBookId, which equals this fragment's book because the history row was
     * looked up by it.
     */
    public final void loadPlayData(final String bookId) {

        try {
            if (DorreTraApp.instance.config == null) return;
            String url = DorreTraApp.instance.config.json_url + "cont/" + bookId + ".json";

            new GetRequest<ApiResponse<PlayBook>>(url)
                    .headers(AppUtils.buildHeaders(app.config, getContext()))
                    .cacheKey("book_detail_cont_" + bookId)
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .execute(new JsonCallback<ApiResponse<PlayBook>>() {
                        // Per-request flag, set only once app.items holds the fetched chapters.
                        // onFinish uses it to choose between opening the player and resetting the
                        // session.
                        boolean itemsLoaded;

                        @Override
                        public void onError(Response<ApiResponse<PlayBook>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<ApiResponse<PlayBook>> response) {
                            ApiResponse<PlayBook> success = response.body();
                            if (success.code == 200) {
                                try {
                                    //初始化切换章节list
                                    List<PlayItem> data = success.data.play_data;
                                    // Because dataLoaded is shared with loadDetail, a cache hit
                                    // there means this request skips its own cached copy.
                                    // app.items is then filled from the network body.
                                    app.items = data;
                                    itemsLoaded = true;
                                } catch (Exception e) {
                                }
                            }
                        }

                        @Override
                        public void onCacheSuccess(Response<ApiResponse<PlayBook>> response) {
                            Log.e("Cache", "onSuccess: -------------------2");
                            // Cached bodies go through onSuccess only while no earlier cached body
                            // has been applied in this fragment.
                            if (!dataLoaded) {
                                onSuccess(response);
                                dataLoaded = true;
                            }

                        }

                        @Override
                        public void onFinish() {
                            // Runs after both success and error. Without this book's chapter list
                            // the previous book's list is dropped, no player opens, and a tap on
                            // the book loads it again.
                            if (!itemsLoaded) {
                                app.items = null;
                                app.lastBookId = "";
                                AppUtils.showToast(getContext(), "加载播放数据错误！请重试");
                                return;
                            }
                            // Reached only with this book's chapters in app.items, so the player
                            // opens on the chapter chosen by app.index.
                            app.playerManager.startPlaybackService();
                            AppUtils.startActivity(getActivity(), MusicActivity.class, false);
                            DorreTraApp.defaultPlayState++;
                        }
                    });
        } catch (Exception e) {
            // Reached only when building or starting the request throws. Later failures are
            // handled in onFinish.
            AppUtils.showConfigError(getContext());
        }


    }


    /**
     * Redraws the rows on the main thread, in posting order, whenever a RefreshEvent is posted.
     * Before the first adapter exists the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshEvent(RefreshEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the adapter on returning to the screen, which also refreshes the resume banner
     * through refreshAdapter. It is skipped until a first load has created an adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter = null;
            refreshAdapter();
        }
    }



    /**
     * Splits totalSize chapters into 1-based groups of 20. For 45: j = 5 and totalNodes = 2,
     * giving "1~20", "21~40", "41~45". For 40 there is no remainder, giving "1~20", "21~40". For 0
     * the array is empty.
     */
    public final String[] buildRanges(int totalSize) {
        int nodeSize = 20;
        int j = totalSize % nodeSize;
        int totalNodes = (totalSize / nodeSize);

        String[] groupList = null;
        if (j == 0) {
            groupList = new String[totalNodes];
        } else {
            groupList = new String[totalNodes + 1];
        }

        for (int i = 0; i <= totalNodes - 1; i++) {
            String str = (i * nodeSize + 1) + "~" + ((i + 1) * nodeSize);
            groupList[i] = str;
        }
        if (j != 0) {
            String str = (totalNodes * nodeSize + 1) + "~" + totalSize;
            groupList[totalNodes] = str;
        }
        return groupList;
    }


    /**
     * 打开集合
     */
    @OnClick({R.id._xj})
    public void ToXj() {

        // The popup and its range grid are built on first open and then reused, so the ranges come
        // from playList's size at that first open.
        try {
            if (popup == null) {

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    popupView = LayoutInflater.from(activity).inflate(R.layout.book_xj, null, false);
                }

                if (popupView != null) {
                    RecyclerView tj_rv = popupView.findViewById(R.id._xj_RV);
                    // Three columns, with every range cell taking one span.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                    if (tj_rv != null) {
                        tj_rv.setLayoutManager(gridLayoutManager);
                    }

                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return 1;
                        }
                    });
                    //构建适配器
                    String[] ranges = buildRanges(playList.size());
                    FragmentActivity activity1 = getActivity();
                    if (activity1 != null) {
                        BaseAdapter bookFjAdapter = new BookFjAdapter(activity1, getFragmentManager(), ranges);
                        if (tj_rv != null) {
                            tj_rv.setAdapter(bookFjAdapter);
                        }
                        bookFjAdapter.clickListener = new RecyclerClickListener() {
                            @Override
                            public void onItemClick(View view, boolean state) {

                            }

                            @Override
                            public void onItemChildClick(View v, int position, boolean tag) {

                                // The first number of the range is a 1-based chapter number:
                                // "21~40" gives 21, and row 20 is scrolled to the top. Ranges
                                // count in server order, so a reversed list is first switched back
                                // to normal order and the adapter rebuilt.
                                String range = ranges[position];
                                String[] split = range.split("~");
                                int index = Integer.parseInt(split[0]);

                                if (sortOrder == 1) {
                                    sortOrder = 0;
                                    info_sort.setText("反序");
                                    Collections.reverse(playList);
                                    adapter = null;
                                    refreshAdapter();
                                }
                                popup.dismiss();

                                // An offset of 0 places the chosen row at the top of the list, not
                                // just somewhere on screen.
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                layoutManager.scrollToPositionWithOffset(index - 1, 0);
                            }
                        };
                    }
                }
                // The popup is created focusable and full-size, so it takes input focus while
                // shown.
                popupView.setFocusable(true);
                popupView.setFocusableInTouchMode(true);
                popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            }
            // 显示PopupWindow
            popup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setOnDismissListener(new BookPopupDismissListener(BookFragment.this));

            popupView.findViewById(R.id.dw_current_play).setOnClickListener(new BookSortClickListener(BookFragment.this));
            popupView.findViewById(R.id.hide).setOnClickListener(new BookPopupCloseListener(BookFragment.this));
            popupView.findViewById(R.id.cancel).setOnClickListener(new BookPopupCloseListener(BookFragment.this));
        } catch (Exception e) {
        }

    }




    /**
     * Restores per-book state before fetching. sortOrder must be read before loadDetail so the new
     * list is reversed to match. adapter is cleared so onFinish builds a fresh one.
     */
    public void reload() {
        //修改最新章节
        updateHistory();
        //修改收藏按钮
        updateCollectButton();

        try {
            //修改播放顺序
            PlayerSort playerSort = LitePal.where("book_id=?", this.bookId).findFirst(PlayerSort.class);
            if (playerSort != null) {
                sortOrder = playerSort.state;
                if (sortOrder == 1) {
                    info_sort.setText("正序");
                } else {
                    info_sort.setText("反序");
                }
            }
        } catch (Exception e) {
        }

        adapter = null;
        //读取列表
        loadDetail();
    }


    /**
     * The label reflects whether any CollectBean row exists for this book; collectSql calls it
     * after each toggle.
     */
    public void updateCollectButton() {
        try {
            List<CollectBean> collectBeans = LitePal.where("book_id=?", bookId).find(CollectBean.class);
            if (collectBeans.size() > 0) {
                _collect.setText("已关注");
            } else {
                _collect.setText("关注");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the resume banner with the saved chapter name when a history row exists for this book,
     * and hides it otherwise.
     */
    public void updateHistory() {
        try {
            HisBean bean = LitePal.where("book_id=?", bookId).findFirst(HisBean.class);
            if (bean != null) {
                play_his_name.setText("点击继续播放:" + bean.currentPlayName);
                play_his.setVisibility(View.VISIBLE);
            } else {
                play_his.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Built once when the class is loaded and shared by all instances. initView encrypts the click
     * report with its publicKey.
     */
    public static final CryptoUtil.KeyPair keyPair = new CryptoUtil.KeyPair(
            AppUtils.decodeKey(StoragePaths.publicKey),
            AppUtils.decodeKey("YOUR_RSA_PRIVATE_KEY"));


}
