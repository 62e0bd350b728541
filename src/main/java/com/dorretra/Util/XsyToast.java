/*
 * Shows long or short toasts, swallowing any exception from creating or showing them, so callers
 * need no guard of their own; onNetConnected takes a network state and does nothing.
 */
package com.dorretra.Util;

import android.content.Context;
import android.widget.Toast;

import app.update.NetworkState;

public class XsyToast {

    /**
     * 长时间显示Toast
     * @param text
     */
    public static void longMsg(Context context, String text) {
        try{
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }catch (Exception e){
        }
    }

    /**
     * 短时间显示Toast
     * @param text
     */
    public static void shortMsg(Context context, String text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    public static void onNetConnected(Context context, NetworkState networkType) {

    }

}
