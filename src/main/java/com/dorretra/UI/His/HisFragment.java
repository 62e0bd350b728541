/*
 * Shows the local playback history, read from the LitePal HisBean table newest addTime first, with
 * the same edit-mode select-and-delete flow as the followed list, and resumes playback of a tapped
 * book. refreshList() re-queries and rebuilds the HisAdapter with the shared selectedIds list and
 * current editMode, and runs after every mode change, deletion and resume. Outside edit mode a tap
 * first saves progress for the book the app currently holds through AppUtils.saveHistory, then
 * switches the DorreTraApp state to the tapped book. When a config is loaded it then requests that
 * book's content JSON, with HisLoadCallback receiving the result.
 */
package com.dorretra.UI.His;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.splash.AppUtils;
import app.model.PlayBook;
import app.his.HisDefaultAction;
import app.his.HisLoadCallback;
import app.his.HisRefreshListener;
import app.dialog.MessageDialog;
import app.core.update.UpdateHelper;
import app.download.cache.EmptyViewFactory;
import app.update.ApiResponse;
import app.listeners.player.RecyclerClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.lzy.okgo.cache.CacheMode;
import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.HisBean;
import com.dorretra.UI.Base.HomeBaseFragment;
import com.dorretra.UI.Search.SearchActivity;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;
import com.lzy.okgo.request.GetRequest;

public class HisFragment extends HomeBaseFragment {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.title_text)
    public TextView title_text;
    @BindView(R.id.image_about)
    public ImageButton image_about;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id._op)
    public LinearLayout _op;

    public HisAdapter adapter;
    public LinearLayoutManager layoutManager;
    public DorreTraApp app;
    /**
     * Set to false just before each content request; nothing in this class sets it back to true.
     */
    public boolean loaded;

    /**
     * Book ids chosen in edit mode; the same list is handed to every adapter refreshList() builds.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    public List<HisBean> historyBeans;
    public boolean editMode;


    @OnClick(R.id.image_about)
    public void Edit(){
        // Leaving edit mode clears the selection; refreshList() runs in both branches because the
        // adapter takes the mode at construction.
        if (editMode) {
            _op.setVisibility(View.GONE);
            selectedIds.clear();
            editMode = false;
        } else {
            _op.setVisibility(View.VISIBLE);
            editMode = true;
        }
        refreshList();
    }

    @OnClick(R.id.image_search)
    public void Image_search(){
    	 AppUtils.startActivity(getActivity(),SearchActivity.class,false);
    }
    
    @Override
    public void lazyLoad() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.his;
    }

    @Override
    public void initView(View view) {
    	title_text.setText("播放历史");
        app = DorreTraApp.instance;
        image_about.setBackgroundDrawable(getResources().getDrawable(R.mipmap.nav_editor));
        
        // Runs the update check every time the view is initialised, before the list is set up.
        UpdateHelper.check(getContext());
           
        //初始化列表
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        try {
        	mRefreshLayout.setOnLoadMoreListener(new HisRefreshListener(this));
		} catch (Exception e) {}
        refreshList();
    }
    @OnClick(R.id._check_sc)
    public void del() {
    	try {
    		// Nothing selected means no deletion and no change of mode.
    		if (selectedIds != null && selectedIds.size() != 0) {
    			for (String id : selectedIds) {
    				// Deletes every HisBean row with that book_id.
    				LitePal.deleteAll(HisBean.class, "book_id=?", id);//删除操作
    			}
    			_op.setVisibility(View.GONE);
    			selectedIds.clear();
    			editMode = false;
    			refreshList();
    		}
    	} catch (Exception e) {
    	}
    	
    }

    /**
     * Same rebuild as in the followed list, except that attaching the adapter is skipped when
     * recyclerView is null, as it is after the bindings are cleared.
     */
    public final void refreshList() {

    	historyBeans = LitePal.order("addTime desc").find(HisBean.class);
        adapter = new HisAdapter(getContext(), getFragmentManager(), historyBeans, selectedIds, editMode);
        if (recyclerView != null) {
			recyclerView.setAdapter(adapter);
		}
  
        View empty = new EmptyViewFactory<HisBean>(getContext(), recyclerView,
                HisDefaultAction.INSTANCE).getListEmptyView(historyBeans);
        if (empty != null) {
            adapter.headerView = empty;
            adapter.notifyDataSetChanged();
        }
        adapter.clickListener = new RecyclerClickListener() {
        	
            @Override
            public void onItemChildClick(View view, int position, boolean isLongClick) {
            	if (view.getId() == R.id.item) {
            		// position is used directly as an index into historyBeans.
            		HisBean bean = historyBeans.get(position);
            		if (editMode) {
                        if (selectedIds.contains(bean.book_id)) {
                            Iterator<String> iterator = selectedIds.iterator();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                if (bean.book_id.equals(next)) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            selectedIds.add(bean.book_id);
                        }
                        adapter.notifyDataSetChanged();
            		}else {
						try {
							// Saves the progress of the book held before the switch: its metadata,
							// the current index and start time, and the name of the item at
							// app.index. Skipped when no book is held or no item list is loaded;
							// any error, such as an index out of range, is swallowed so the switch
							// still happens.
							if (app.holder != null && app.items != null) {
								String plName = app.items.get(app.index).name;
								String b_id = app.lastBookId;
								String b_name = app.holder.name;
								String b_teller =app.holder.teller;
								String b_pic =app.holder.pic;
								String b_time = app.holder.time;
								String b_count = app.holder.count;
								String b_click = app.holder.click;
								String b_type = app.holder.type;
								String b_status = app.holder.status;
								String b_synopsis = app.holder.synopsis;
								int index = app.index;
								long startTime = app.startTime;

								AppUtils.saveHistory(
										b_id,
										b_name,
										b_teller,
										b_pic,
										b_time,
										b_count,
										b_click,
										b_type,
										b_status,
										b_synopsis,
									  index,
									  startTime,
									  	plName
								);

							}

		            	
						} catch (Exception e) {
						}
						
						// The tapped book becomes the current one, resuming at its stored
						// currentPlayPos and currentPlayDuration, and reloadEpisode is set to
						// true.
						PlayBook playBook = AppUtils.createPlayBook(bean.book_id, bean.name, bean.teller, bean.pic, bean.time, bean.count, bean.click, bean.type, bean.status, bean.synopsis);
						app.holder = playBook;
                        app.lastBookId = bean.book_id;
                        app.index = bean.currentPlayPos;
                        app.startTime = bean.currentPlayDuration;
                        app.reloadEpisode = true;
                        
                        // Without config the app state is switched but no content is
                        // requested.
                        if (app.config !=null) {

							try {
								// URL is config.json_url + "cont/" + book_id + ".json"; with
								// FIRST_CACHE_THEN_REQUEST OkGo delivers any copy cached under
								// book_detail_cont_<id> first and then fetches from the network,
								// so the callback may receive two results.
								String _url_cont = DorreTraApp.instance.config.json_url+ "cont/"+ bean.book_id + ".json";
								loaded = false;
								new GetRequest<ApiResponse<PlayBook>>(_url_cont)
										.headers(AppUtils.buildHeaders(app.config, getContext()))
										.cacheKey("book_detail_cont_" + bean.book_id)
										.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
										.execute(new HisLoadCallback(HisFragment.this));
							} catch (Exception e) {
								// Any failure while building or sending the request shows an error
								// dialog instead.
								new MessageDialog(getContext(),"配置加载错误！请确保开启网络退出app重试").show();
							}
						}
					}
				}
            }

			@Override
			public void onItemClick(View view, boolean isLongClick) {
				
			}
        };

        try {
			mRefreshLayout.finishRefresh();
			
		} catch (Exception e) {
		}
    }
    @Override
    public void onInvisible() {

    }
    @Override
    public void onResume() {
    	super.onResume();
    	refreshList();
    }
    
    @OnClick(R.id._check_qx)
    public void qx() {
        // Select-all rebuilds selectedIds from the current historyBeans in list order and only
        // redraws.
        selectedIds.clear();
        for (HisBean bean : historyBeans) {
            selectedIds.add(bean.book_id);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id._check_wc)
    public void wc() {
        // Leaves edit mode without deleting, matching the exit branch of Edit.
        _op.setVisibility(View.GONE);
        selectedIds.clear();
        editMode = false;
        refreshList();
    }

}
