/* Stand-in for the audio player SDK's PlayerConfig (com.aliyun.player), which no registry serves. */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxBufferDuration;
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public String mReferrer;
    public String mUserAgent;
}
