/* Stand-in for OkGo's Progress (com.lzy.okgo), which no registry serves: the state of a download. */
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String filePath;
    public long currentSize;
    public long totalSize = -1;
    /** Bytes per second. */
    public long speed;
    /** currentSize / totalSize, 0 to 1. */
    public float fraction;
    public int status = NONE;
}
