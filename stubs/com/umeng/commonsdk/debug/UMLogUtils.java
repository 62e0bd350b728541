/* Plain stand-in for the analytics SDK (com.umeng), which is not rebuilt: a URL for its log is the URL itself. */
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String url) {
        return url;
    }
}
