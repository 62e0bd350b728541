package app.player;

import com.aliyun.player.IPlayer;

/**
 * Shared listener; finishing a seek has no effect.
 */
public final class SeekCompleteListener implements IPlayer.OnSeekCompleteListener {

    public static final SeekCompleteListener INSTANCE = new SeekCompleteListener();

    @Override
    public final void onSeekComplete() {
    }
}
