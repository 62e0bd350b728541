/* Stand-in for the audio player SDK's InfoCode (com.aliyun.player), which no registry serves. */
package com.aliyun.player.bean;

public enum InfoCode {
    BufferedPosition, CurrentPosition, LoopingStart, CacheSuccess, CacheError
}
