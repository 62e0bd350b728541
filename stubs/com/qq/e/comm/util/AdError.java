/* Plain stand-in for the ad SDK (com.qq.e), which is not rebuilt: no ad is ever served, so each listener takes its no-ad path. */
package com.qq.e.comm.util;

public class AdError {
    /** The SDK's code for "no ad to serve". */
    public static final AdError NO_AD = new AdError(5004, "no ad");

    final int code;
    final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
