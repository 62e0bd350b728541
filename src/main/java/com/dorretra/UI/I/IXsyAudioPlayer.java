package com.dorretra.UI.I;

import android.content.Context;

/**
 * Declares audio player controls: request or initialise playback by URL, start, previous, next,
 * and starting a foreground service.
 */
public interface IXsyAudioPlayer {
    void RequestPlay(String url, String title);
    void startForegroundService(Context c);
    void InitPlayer(String url, boolean playWenWill);
    void PlayPre();
    void PlayNext();
    void startPlay();
}
