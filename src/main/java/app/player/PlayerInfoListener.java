/*
 * Reacts to player info events to keep the playback UI and shared app state in step with playback.
 * Buffer events set the seek bar's secondary progress; position events drive the main progress,
 * time labels, state icons and saved start time; cache events mark the track as local.
 */
package app.player;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.haitun.fm.R;

public final class PlayerInfoListener implements IPlayer.OnInfoListener {
    public final PlayerController controller;

    public PlayerInfoListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.BufferedPosition) {//发布缓冲事件
            try {
                // Scales the buffered position into seek-bar units: with max 1000, 30000 buffered
                // of a 120000 duration gives 250. The result is integral, so a zero duration
                // throws here and is swallowed.
                long secondaryProgress = (controller.seekBar.getMax() * infoBean.getExtraValue()) / controller.duration;
                // Once the track is cached locally, the whole bar shows as buffered.
                if (controller.localPlay) {
                    controller.seekBar.setSecondaryProgress(controller.seekBar.getMax());
                } else {
                    controller.seekBar.setSecondaryProgress((int) secondaryProgress);
                }
            } catch (Exception ignore) {
            }
        }
        if (infoBean.getCode() == InfoCode.CurrentPosition) {//发布当前播放位置
            try {
                // Any position event means playback is running, so the shared state is set to
                // started.
                controller.app.playerState = IPlayer.started;
                try {
                    controller.stateIcon.setImageDrawable(controller.context.getResources().getDrawable(R.mipmap.pause_icon));
                    controller.coverView.setImageDrawable(controller.context.getResources().getDrawable(R.mipmap.play_pause));
                } catch (Exception ignore) {
                }
                // Same scaling as the buffer case, but a zero duration yields 0 instead of
                // throwing.
                long progress = controller.duration == 0 ? 0 : controller.seekBar.getMax() * infoBean.getExtraValue() / controller.duration;
                controller.seekBar.setProgress((int) progress);
                // When pw is non-zero, reaching end = duration - pw pauses playback and moves to
                // the next item, but only if more than two minutes lie between pt and end. For
                // example, duration 600000, pw 30000 and pt 60000 give end 570000, so position
                // 570000 triggers it.
                long pw = controller.app.holder.getPw();
                if (pw != 0) {
                    long pt = controller.app.holder.getPt();
                    long end = controller.duration - controller.app.holder.getPw();
                    if ((end - pt) > 120 * 1000 && infoBean.getExtraValue() >= end) {
                        controller.player.pause();
                        controller.started = false;
                        controller.playNext();
                        try {
                            controller.activity.onPlaybackFinished();
                        } catch (Exception ignore) {
                        }
                    }
                }
                controller.progressView.setProgressNotInUiThread((int) progress);
                controller.positionText.setText(controller.formatTime((int) infoBean.getExtraValue()));
                controller.durationText.setText(controller.formatTime(controller.duration));
                controller.app.startTime = infoBean.getExtraValue();
            } catch (Exception ignore) {
            }
        }
        if (infoBean.getCode() == InfoCode.LoopingStart) {//循环播放开始

        }
        // A cache success sets localPlay, which the buffer branch above and the rendering-start
        // listener both read.
        if (infoBean.getCode() == InfoCode.CacheSuccess) {
            controller.localPlay = true;
        } else if (infoBean.getCode() == InfoCode.CacheError) {
            System.out.println("CacheError" + infoBean.getExtraMsg());
        }
    }
}
