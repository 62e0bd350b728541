/* Stand-in for the audio player SDK's CacheConfig (com.aliyun.player), which no registry serves; the stand-in player keeps no cache of its own. */
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}
