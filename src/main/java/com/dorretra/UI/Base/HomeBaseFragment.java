/*
 * Lays out a fragment page and runs its one-time load the first time the page is both resumed and
 * visible. Visibility can come from the pager's user-visible hint or from show/hide. onResume,
 * setUserVisibleHint and onHiddenChanged all pass their result to shown, which reads the
 * viewCreated and lazyLoaded flags. onCreateView sets viewCreated and onDestroyView clears both
 * flags, so a recreated view loads again.
 */
package com.dorretra.UI.Base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page: its layout from getLayoutId, bound by ButterKnife, then initView. lazyLoad runs the
 * first time the page is shown, onInvisible whenever it is hidden.
 */
public abstract class HomeBaseFragment extends Fragment {
    public Unbinder unbinder;
    public boolean viewCreated, lazyLoaded;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void lazyLoad();

    public abstract void onInvisible();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        viewCreated = true;
        return view;
    }

    /**
     * A hidden page gets onInvisible even before its view exists. A visible page loads only once
     * per view, because lazyLoaded stays true until onDestroyView.
     */
    void shown(boolean visible) {
        if (!visible) {
            onInvisible();
        } else if (viewCreated && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page counts as visible only if the pager marks it as the user's page and no fragment
        // transaction has hidden it.
        shown(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onResume is ignored here, because onResume repeats the same
        // check.
        shown(isVisibleToUser && isResumed());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        shown(!hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        lazyLoaded = false;
        unbinder.unbind();
    }
}
