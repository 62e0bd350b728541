/*
 * Switches the main screen's visible fragment when a tab radio button is checked. The fragment to
 * show is looked up by the checked button id, and the one to hide by AppUtils.currentIndex. The
 * old fragment is hidden, and the new one is added on its first use and then shown, all in one
 * faded transaction. The shared AppUtils.selectedIndex and currentIndex fields are kept in step
 * with each switch.
 */
package app.listeners;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.splash.AppUtils;

import com.dorretra.UI.MainActivity;
import com.haitun.fm.R;

public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment toFragment = activity.fragments.get(checkedId);
        Fragment fromFragment = activity.fragments.get(AppUtils.currentIndex);
        // Checking the id that is already selected does nothing, so the fragment is never added
        // twice and no empty transaction runs.
        if (AppUtils.selectedIndex != checkedId) {
            AppUtils.selectedIndex = checkedId;
            FragmentTransaction transaction = AppUtils.fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.hide(fromFragment);// 隐藏当前的fragment，add下一个到Activity中

            if (!toFragment.isAdded()) {// 先判断是否被add过
                transaction.add(R.id.container, toFragment);
            }
            transaction
                    .show(toFragment)
                    .commit();
            // currentIndex is updated only after the commit, so the next switch hides the fragment
            // that was just shown.
            AppUtils.currentIndex = AppUtils.selectedIndex;
        }
    }
}
