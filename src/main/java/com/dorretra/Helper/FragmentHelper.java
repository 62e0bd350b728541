package com.dorretra.Helper;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * All state is static and shared by every caller. setFragmentManager must run before Add, back or
 * switchFragment, because they use the manager without a null check.
 */
public class FragmentHelper {

    // 当前fragment的index
    private static int currentFragmentIndex;

    private static FragmentManager fragmentManager;

    // 用来记录当前 Fragment 的 Pre Fragment
    private static int preFragmentIndex;

    public static FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public static void setFragmentManager(FragmentManager fragmentManager) {
        FragmentHelper.fragmentManager = fragmentManager;
    }

    /**
     * Moves the current index into the previous one before adding. This transaction is not put on
     * the back stack.
     */
    public static void Add(int container, Fragment f, int index) {
        preFragmentIndex = currentFragmentIndex;
        currentFragmentIndex = index;
        fragmentManager
                .beginTransaction()
                .add(container, f)
                .show(f)
                .commit();
    }

    public static int getCurrentFragmentIndex() {
        return currentFragmentIndex;
    }

    public static void setCurrentFragmentIndex(int currentFragmentIndex) {
        FragmentHelper.currentFragmentIndex = currentFragmentIndex;
    }

    public static int getPreFragmentIndex() {
        return preFragmentIndex;
    }

    public static void setPreFragmentIndex(int preFragmentIndex) {
        FragmentHelper.preFragmentIndex = preFragmentIndex;
    }

    /**
     * moveTaskToBack(true) sends the whole task to the background even when this activity is not
     * the task root. Transactions made by this class never add back stack entries.
     */
    public static void back(Activity context) {
        //拿到当前栈中Fragment个数
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount <=1) {
            //当Fragment栈中Fragment小于等于1时，将应用退到后台
            context.moveTaskToBack(true);
        } else {
            //Fragment栈中Fragment大于1时，弹出栈顶
            fragmentManager.popBackStack();
        }
    }


    // 切换目标 fragment 为指定 index
    public static void switchFragment(Fragment to, int index, Fragment currentFragment, int id) {
        // 已经是指定的fragment，没必要再处理一遍
        if (currentFragmentIndex == index) {
            return;
        }
        // These are updated only after the early return, so asking for the current index again
        // leaves the previous index unchanged.
        preFragmentIndex = currentFragmentIndex;
        currentFragmentIndex = index;

        // 获取 FragmentManager 对象
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(
                FragmentTransaction.TRANSIT_FRAGMENT_FADE
        );

        // 获取当前的 fragment，使用 hide 而不是 remove(fragment)
        transaction.hide(currentFragment);

        // Adding a fragment that is already added throws, hence the check. Hiding keeps the old
        // fragment and its state for a later switch back.
        if (!to.isAdded()) {
            // 如果要切换到的 fragment 尚未被添加，那么添加它
            transaction.add(id, to);
        }

        // 显式展示这个新的 fragment
        transaction.show(to).commit();
    }
}
