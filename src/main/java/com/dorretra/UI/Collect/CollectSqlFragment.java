/*
 * Shows the locally stored followed-books list, read from the LitePal CollectBean table newest
 * addTime first, and lets the user select and delete entries in an edit mode. Every state change
 * funnels through reload(), which re-queries the table, builds a new CollectAdapter from the
 * current beans, the shared selectedIds list and the editMode flag, and reattaches the click
 * handler. The click handlers share editMode, selectedIds and beans: Edit toggles the mode and the
 * _op action bar, qx selects all rows, wc leaves edit mode, and del removes the selected rows by
 * book_id. onResume reloads too, so the list is re-read each time the fragment resumes.
 */
package com.dorretra.UI.Collect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.splash.AppUtils;
import app.collect.CollectDefaultAction;
import app.collect.CollectRefreshListener;
import app.download.cache.EmptyViewFactory;
import app.listeners.player.RecyclerClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.CollectBean;
import com.dorretra.UI.Base.HomeBaseFragment;
import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.Search.SearchActivity;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class CollectSqlFragment extends HomeBaseFragment {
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
    public static final int DEFAULT_MODE = 0;

    public CollectAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Book ids chosen in edit mode; this one list instance is passed to every adapter that
     * reload() builds and is cleared or refilled in place.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    public List<CollectBean> beans;
    /**
     * When true, item taps toggle selection instead of opening the book; the adapter receives the
     * value only when reload() constructs it.
     */
    public boolean editMode;
    @OnClick(R.id.image_about)
    public void Edit() {
        // Leaving edit mode clears the selection so the next entry starts empty; reload() follows
        // in both branches because the mode is fixed when the adapter is built.
        if (editMode) {
            _op.setVisibility(View.GONE);
            selectedIds.clear();
            editMode = false;
        } else {
            _op.setVisibility(View.VISIBLE);
            editMode = true;
        }
        reload();
    }

    @OnClick(R.id.image_search)
    public void Image_search() {
        AppUtils.startActivity(getActivity(),SearchActivity.class,false);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.collect;
    }

    @Override
    public void initView(View view) {
        title_text.setText("我的关注");
        DorreTraApp app = DorreTraApp.instance;
        image_about.setBackgroundDrawable(getResources().getDrawable(R.mipmap.nav_editor));
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A failure attaching the load-more listener is swallowed so the list still loads.
        try {
            mRefreshLayout.setOnLoadMoreListener(new CollectRefreshListener(this));
        } catch (Exception e) {
        }
        reload();
    }

    @OnClick(R.id._check_sc)
    public void del() {
    	try {
    		// With nothing selected the tap does nothing, and the fragment stays in edit mode.
    		if (selectedIds != null && selectedIds.size() != 0) {
    			for (String id : selectedIds) {
    				// Each id deletes every CollectBean row with that book_id, so duplicate rows
    				// of one book go together.
    				LitePal.deleteAll(CollectBean .class, "book_id=?", id);//删除操作
    			}
    			_op.setVisibility(View.GONE);
    			selectedIds.clear();
    			editMode = false;
    			reload();
    		}
    	} catch (Exception e) {
    	}
    	
    }

    /**
     * Rebuilds rather than updates: a fresh query, adapter and click listener on each call, so any
     * code that changes editMode or the stored rows only needs to call this.
     */
    public final void reload() {
        beans = LitePal.order("addTime desc").find(CollectBean.class);
        adapter = new CollectAdapter(getContext(), getFragmentManager(), beans, selectedIds, editMode);
        recyclerView.setAdapter(adapter);
        View empty = new EmptyViewFactory<CollectBean>(getContext(), recyclerView,
                CollectDefaultAction.INSTANCE).getListEmptyView(beans);
        // EmptyViewFactory decides from beans whether an empty-list view is needed; when it
        // returns one, that view becomes the adapter header.
        if (empty != null) {
            adapter.header = empty;
            adapter.notifyDataSetChanged();
        }
        adapter.clickListener = new RecyclerClickListener() {
            @Override
            public void onItemClick(View view, boolean isLongClick) {
            }
            @Override
            public void onItemChildClick(View view, int position, boolean isLongClick) {
                if (view.getId() == R.id.item) {
                    CollectBean bean = beans.get(position);
                    if (editMode) {
                        // Tapping a selected book removes every copy of its id through the
                        // iterator pass; tapping an unselected one adds it. notifyDataSetChanged
                        // then redraws the check states.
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
                    } else {
                        // Outside edit mode the tap opens BookActivity with the book's id and name
                        // in a bundle passed under the key Books.
                        Bundle bundle = new Bundle();
                        bundle.putString("book_id", bean.book_id);
                        bundle.putString("name", bean.name);
                        AppUtils.startActivityWithBundle(getActivity(), BookActivity.class, "Books", bundle, false);
                    }
                }
            }
        };

        // Ends any running refresh animation; errors here are ignored.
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
        reload();
    }

    @OnClick(R.id._check_qx)
    public void qx() {
        // Select-all rebuilds selectedIds from the current beans in list order; with no rows the
        // selection stays empty. It only redraws, so editMode is unchanged.
        selectedIds.clear();
        for (CollectBean bean : beans) {
            selectedIds.add(bean.book_id);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id._check_wc)
    public void wc() {
        // Leaves edit mode without deleting anything, matching the exit branch of Edit.
        _op.setVisibility(View.GONE);
        selectedIds.clear();
        editMode = false;
        reload();
    }
}
