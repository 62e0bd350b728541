package app.player;

import com.aliyun.player.IPlayer;

import app.update.crypto.CryptoUtil;

/**
 * Shared listener; finishing a seek has no effect.
 */
public final class SeekCompleteListener implements IPlayer.OnSeekCompleteListener {

    public static final SeekCompleteListener INSTANCE = new SeekCompleteListener();

    @Override
    public final void onSeekComplete() {
        // Only reads the controller's static key pair; nothing else happens here.
        CryptoUtil.KeyPair keyManagerB = PlayerController.keyPair;
    }
}
