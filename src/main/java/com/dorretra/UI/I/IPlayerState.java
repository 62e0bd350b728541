package com.dorretra.UI.I;

/**
 * Receives player state events, from initialized and prepared through started, paused, stopped,
 * completion and error, each with an int.
 */
public interface IPlayerState {
    void IPlayerPrepared(int state);
    void IPlayerInitalized(int state);
    void IPlayerStarted(int state);
    void IPlayerPaused(int state);
    void IPlayerStopped(int state);
    void IPlayerCompletion(int state);
    void IPlayerError(int state);
}
