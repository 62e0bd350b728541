/*
 * Lists the user's saved books stored in DataStore under "AUDIO_COLLECT" and offers an edit mode
 * for removing several at once. loadCollectList rereads the store and builds a fresh ColAdapter
 * with the shared selectedIds list and the current editMode. It runs from initView, onResume and
 * every mode change or delete. A row tap toggles the book's selection while editing and otherwise
 * opens BookActivity with its id and name. The _op bar holds the select-all, finish and delete
 * buttons; it is shown on entering edit mode and hidden on leaving it.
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

import app.listeners.player.RecyclerClickListener;
import app.model.FavoriteBook;
import app.splash.AppUtils;
import app.core.update.DataStore;
import c.i.a.a.b.i;

import com.dorretra.UI.Base.HomeBaseFragment;
import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.Search.SearchActivity;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CollectFragment extends HomeBaseFragment {
    public ColAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ArrayList<FavoriteBook> collectList;
    public DataStore dataStore;
    public boolean editMode;
    /**
     * Created once and handed to every adapter, so clearing it here clears what the visible
     * adapter reads.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    @BindView(R.id._op)
    public LinearLayout _op;
    @BindView(R.id.image_about)
    public ImageButton image_about;
    @BindView(R.id.refreshLayout)
    public i mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.title_text)
    public TextView title_text;

    /**
     * Loading is done in initView and onResume instead.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInvisible() {
    }

    /**
     * Leaving edit mode discards the selection; entering keeps whatever is in selectedIds.
     */
    @OnClick({R.id.image_about})
    public void Edit() {
        if (this.editMode) {
            this._op.setVisibility(View.GONE);
            this.selectedIds.clear();
            this.editMode = false;
        } else {
            this._op.setVisibility(View.VISIBLE);
            this.editMode = true;
        }
        // The adapter reads editMode only when built, so it is rebuilt to show or hide the
        // checkboxes.
        loadCollectList();
    }

    @OnClick({R.id.image_search})
    public void Image_search() {
        AppUtils.openActivity(getActivity(), SearchActivity.class, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.collect;
    }

    @Override
    public void initView(View view) {
        this.title_text.setText("我的关注");
        this.image_about.setBackgroundDrawable(getResources().getDrawable(R.mipmap.nav_editor));
        // Must be set before loadCollectList, which reads from it.
        this.dataStore = DataStore.getInstance(getContext());
        this.layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        loadCollectList();
    }

    @OnClick({R.id._check_sc})
    public void del() {
        // The iterator's remove is used because removing from the list while a for-each loop walks
        // it would throw ConcurrentModificationException.
        Iterator<FavoriteBook> it = this.collectList.iterator();
        while (it.hasNext()) {
            FavoriteBook next = it.next();
            if (this.selectedIds.contains(next.book_id)) {
                it.remove();
            }
        }
        // The trimmed list replaces the stored one under the same key before the view reloads it.
        this.dataStore.saveList("AUDIO_COLLECT", this.collectList, -1);
        this._op.setVisibility(View.GONE);
        this.selectedIds.clear();
        this.editMode = false;
        loadCollectList();
    }

    public final void loadCollectList() {
        // Reread on each call, so the list shown always matches what was last saved.
        this.collectList = (ArrayList) this.dataStore.getList("AUDIO_COLLECT");
        this.adapter = new ColAdapter(getContext(), getFragmentManager(), this.collectList, this.selectedIds, this.editMode);
        RecyclerView recyclerView = this.recyclerView;
        // recyclerView is null once the view binding has been unbound, so the adapter is attached
        // only while the view exists.
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
        // onCreateViewHolder reads clickListener as each holder is made, so holders created after
        // this assignment get this listener.
        this.adapter.clickListener = new RecyclerClickListener() {
            @Override
            public void onItemClick(View view, boolean flag) {
            }

            @Override
            public void onItemChildClick(View view, int position, boolean flag) {
                // Only taps on the row container are handled; position indexes collectList
                // directly because ColAdapter has no header row.
                if (view.getId() == R.id.item) {
                    FavoriteBook book = CollectFragment.this.collectList.get(position);
                    if (CollectFragment.this.editMode) {
                        if (CollectFragment.this.selectedIds.contains(book.book_id)) {
                            // Removes every matching entry, so an id added twice is fully cleared.
                            Iterator<String> it = CollectFragment.this.selectedIds.iterator();
                            while (it.hasNext()) {
                                if (book.book_id.equals(it.next())) {
                                    it.remove();
                                }
                            }
                        } else {
                            CollectFragment.this.selectedIds.add(book.book_id);
                        }
                        // A full refresh makes each visible checkbox reflect the changed
                        // selection.
                        CollectFragment.this.adapter.notifyDataSetChanged();
                    } else {
                        // Outside edit mode the book's id and name are passed to BookActivity
                        // under the "Books" key.
                        Bundle bundle = new Bundle();
                        bundle.putString("book_id", book.book_id);
                        bundle.putString("name", book.name);
                        AppUtils.openActivityWithBundle(CollectFragment.this.getActivity(), BookActivity.class, "Books", bundle, false);
                    }
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCollectList();
    }

    @OnClick({R.id._check_qx})
    public void qx() {
        // Clearing first keeps ids from being added twice when select-all is pressed again.
        this.selectedIds.clear();
        Iterator<FavoriteBook> it = this.collectList.iterator();
        while (it.hasNext()) {
            this.selectedIds.add(it.next().book_id);
        }
        this.adapter.notifyDataSetChanged();
    }

    @OnClick({R.id._check_wc})
    public void wc() {
        // Leaves edit mode without deleting anything.
        this._op.setVisibility(View.GONE);
        this.selectedIds.clear();
        this.editMode = false;
        loadCollectList();
    }
}
