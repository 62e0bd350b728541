/* Stand-in for the audio player SDK's MediaInfo (com.aliyun.player), which no registry serves. */
package com.aliyun.player.nativeclass;

public class MediaInfo {
    public int duration;

    public int getDuration() {
        return duration;
    }
}
