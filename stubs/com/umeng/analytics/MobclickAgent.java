/* Plain stand-in for the analytics SDK (com.umeng), which is not rebuilt: it records nothing. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
