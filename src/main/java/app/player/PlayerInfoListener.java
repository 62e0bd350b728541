package app.player;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.haitun.fm.R;

/**
 * Turns player info events into UI updates: the buffer bar, the progress, the trimmed-end auto
 * skip and the cache state.
 */
public final class PlayerInfoListener implements IPlayer.OnInfoListener {
    public final PlayerController controller;

    public PlayerInfoListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onInfo(InfoBean infoBean) {
        PlayerController ctr = controller;
        if (infoBean.getCode() == InfoCode.BufferedPosition) {//发布缓冲事件
            try {
                // Scales the buffered milliseconds to the bar: max 1000, buffered 30000 of 600000
                // gives 50. A duration of zero throws and is ignored.
                long secondaryProgress = (ctr.seekBar.getMax() * infoBean.getExtraValue()) / ctr.duration;
                if (ctr.localPlay) {
                    // Local or cached playback shows the whole track as buffered.
                    ctr.seekBar.setSecondaryProgress(ctr.seekBar.getMax());
                } else {
                    ctr.seekBar.setSecondaryProgress((int) secondaryProgress);
                }
            } catch (Exception ignore) {
            }
        }
        if (infoBean.getCode() == InfoCode.CurrentPosition) {//发布当前播放位置
            try {
                ctr.app.size = 3;
                try {
                    ctr.stateIcon.setImageDrawable(ctr.context.getResources().getDrawable(R.mipmap.pause_icon));
                    ctr.coverView.setImageDrawable(ctr.context.getResources().getDrawable(R.mipmap.play_pause));
                } catch (Exception ignore) {
                }
                long progress = ctr.duration == 0 ? 0 : ctr.seekBar.getMax() * infoBean.getExtraValue() / ctr.duration;
                ctr.seekBar.setProgress((int) progress);
                long pw = ctr.app.holder.getPw();
                if (pw != 0) {
                    long pt = ctr.app.holder.getPt();
                    long end = ctr.duration - ctr.app.holder.getPw();
                    // When an end trim is set and at least two minutes of audio remain, reaching
                    // the trimmed end pauses and moves on to the next track.
                    if ((end - pt) > 120 * 1000 && infoBean.getExtraValue() >= end) {
                        ctr.player.pause();
                        ctr.started = false;
                        ctr.playNext();
                        try {
                            ctr.activity.onPlaybackFinished();
                        } catch (Exception ignore) {
                        }
                    }
                }
                ctr.progressView.setProgressNotInUiThread((int) progress);
                ctr.positionText.setText(ctr.formatTime((int) infoBean.getExtraValue()));
                ctr.durationText.setText(ctr.formatTime(ctr.duration));
                ctr.app.startTime = infoBean.getExtraValue();
            } catch (Exception ignore) {
            }
        }
        if (infoBean.getCode() == InfoCode.LoopingStart) {//循环播放开始

        }
        if (infoBean.getCode() == InfoCode.CacheSuccess) {
            // Once caching succeeds, later buffer events show the track as fully buffered.
            ctr.localPlay = true;
        } else if (infoBean.getCode() == InfoCode.CacheError) {
            System.out.println(new StringBuilder("CacheError").append(infoBean.getExtraMsg()).toString());
        }
    }
}
