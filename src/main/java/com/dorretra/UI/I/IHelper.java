package com.dorretra.UI.I;

/**
 * Declares one no-argument callback, helper, for implementers to run.
 */
public interface IHelper {
    void helper();
}
