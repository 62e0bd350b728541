/* Stand-in for the audio player SDK's InfoBean (com.aliyun.player), which no registry serves. */
package com.aliyun.player.bean;

public class InfoBean {
    public InfoCode code;
    public long extraValue;
    public String extraMsg;

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
