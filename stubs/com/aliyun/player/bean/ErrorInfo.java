/* Stand-in for the audio player SDK's ErrorInfo (com.aliyun.player), which no registry serves. */
package com.aliyun.player.bean;

public class ErrorInfo {
    public final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }
}
