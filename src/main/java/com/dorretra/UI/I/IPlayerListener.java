package com.dorretra.UI.I;

import com.aliyun.player.bean.InfoBean;

/**
 * Receives player events: prepared with a series string, plus position, looping, buffering and
 * cache updates as InfoBean objects.
 */
public interface IPlayerListener {
    void onPrepared(String series);
    void setCurrentPosition(InfoBean infoBean);
    void setLoopingStart(InfoBean infoBean);
    void setBufferedPosition(InfoBean infoBean);
    void setCacheSuccess(InfoBean infoBean);
}
