/*
 * Builds the placeholder view a RecyclerView page shows when its data is empty, and returns null
 * when there is data so callers can tell the two apart. When the app reports offline, the
 * no-network area is shown. A tap on it either refreshes through the DefaultAction or shows the
 * no-network message again.
 */
package app.download.cache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorretra.DorreTraApp;
import com.haitun.fm.R;

import java.util.List;

import app.callback.DefaultAction;

// 页面无数据时显示的View
public class EmptyViewFactory<T> {
	public RecyclerView recycler;
	public Context context;
	public DefaultAction listener;
	public DorreTraApp app;

	public EmptyViewFactory(Context context, RecyclerView recyclerView, DefaultAction listener) {
		app = DorreTraApp.instance;
		this.context = context;
		this.listener = listener;
		this.recycler = recyclerView;
	}

	public View getListEmptyView(List<T> o) {
		View empty = null;
		if (o == null || o.size() == 0) {
			// Inflated with the recycler as parent but not attached, so it gets the recycler's
			// layout params and the caller decides where to add it.
			empty = LayoutInflater.from(context).inflate(R.layout.no_data, recycler, false);
			// The retry area is visible only when the app reports offline; otherwise it is
			// hidden with no click handler.
			if (app.offline) {
				View viewNoNet = empty.findViewById(R.id.no_net);
				viewNoNet.setVisibility(View.VISIBLE);
				viewNoNet.setOnClickListener(new NoNetRetryClickListener(this));
			} else {
				View viewNoNet = empty.findViewById(R.id.no_net);
				viewNoNet.setVisibility(View.GONE);
			}
		}

		return empty;
	}

	/**
	 * Same as getListEmptyView for a String array, with NoNetRetryListener as the tap handler.
	 */
	public View arrayEmptyView(String[] o) {
		View empty = null;
		if (o == null || o.length == 0) {
			empty = LayoutInflater.from(context).inflate(R.layout.no_data, recycler, false);
			if (app.offline) {
				View viewNoNet = empty.findViewById(R.id.no_net);
				viewNoNet.setVisibility(View.VISIBLE);
				viewNoNet.setOnClickListener(new NoNetRetryListener(this));
			} else {
				View viewNoNet = empty.findViewById(R.id.no_net);
				viewNoNet.setVisibility(View.GONE);
			}
		}
		return empty;
	}

}
