/*
 * Callbacks the pop dialogs invoke: confirm with a flag, reset by id, cancel.
 */
package com.dorretra.UI.I;

public interface ConfirmOnClickListener {
    void confirm(boolean show);
    void Reset(int id);
    void Cancel();
}
