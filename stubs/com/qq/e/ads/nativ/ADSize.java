/* Plain stand-in for the ad SDK (com.qq.e), which is not rebuilt: no ad is ever served, so each listener takes its no-ad path. */
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * The size is ignored here.
     */
    public ADSize(int width, int height) {
    }
}
