package com.dorretra.UI.I;

/**
 * Declares two no-argument hooks, addMTitle and addFragmentList, for implementers.
 */
public interface IPager {
    void addMTitle();
    void addFragmentList();
}
