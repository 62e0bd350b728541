package com.dorretra.UI.Base;

import android.view.View;

import app.listeners.player.PlayButtonClickListener;
import app.player.PlayerController;

import com.dorretra.DorreTraApp;
import com.dorretra.MyView.CircleProgressView;
import com.haitun.fm.R;

/**
 * A screen that can show the mini player: a circle of the episode's progress that opens the player.
 */
public abstract class BasePlayerActivity extends BaseActivity {
    /**
     * Both are read once, when the screen is constructed, so DorreTraApp.instance and its
     * playerManager must exist by then.
     */
    public DorreTraApp app = DorreTraApp.instance;
    public PlayerController player = app.playerManager;
    /** Set once a cached reply has been applied, so a later one is not applied again. */
    public boolean cacheApplied;

    /** Hands the mini player, where the layout has one, to the player and makes it open the player. */
    public void initViews() {
        CircleProgressView progressView = findViewById(R.id.circleProgressView);
        // On a layout without the mini player the player keeps the view it was given last.
        if (progressView != null) {
            player.progressView = progressView;
            progressView.setOnClickListener(new PlayButtonClickListener(this));
        }
    }
}
