/*
 * Drives the full-screen player: it shows the current book and episode from the shared DorreTraApp
 * state and sends play, pause, next, previous and seek actions to the shared PlayerController.
 * initData sets the static instance, reads the controller from app.playerManager, refreshes the
 * views and then bindPlayer hands the seek bar, time labels and play button to the controller. The
 * settings and sleep-timer popups are inflated once, reused on each open, and hand their work to
 * listener objects built with this activity. The activity also manages audio focus, a
 * LitePal-backed follow toggle, native and reward-video ads, and a static Handler that refreshes
 * the timer label.
 */
package com.dorretra.UI.Player;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.keys.RefreshEvent;
import app.keys.PlayerClosedEvent;
import app.update.NetworkState;
import app.splash.AppUtils;
import app.model.BannerAd;
import app.model.PlayItem;
import app.player.AdCloseListener;
import app.player.AdClickListener;
import app.player.CheckRadioClickListener;
import app.player.ClearSettingsPopupDismissListener;
import app.player.ClearTimerPopupDismissListener;
import app.player.CloseSettingsClickListener;
import app.player.CloseTimerClickListener;
import app.player.DjPickListener;
import app.player.ExclusiveSwitchListener;
import app.player.PlayerController;
import app.player.ResetClickListener;
import app.player.ShowCloseAdRunnable;
import app.player.SkipClickListener;
import app.player.SleepTimerListener;
import app.player.SpeedChangeListener;
import app.player.TimerModeSelectListener;
import app.player.TimerResetListener;
import app.player.VolumeDownListener;
import app.player.VolumeResetClickListener;
import app.player.VolumeUpClickListener;

import lib.wheel.ListWheelAdapter;
import org.greenrobot.eventbus.EventBus;

import com.aliyun.player.IPlayer;
import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.CollectBean;
import com.dorretra.Bean.Sql.SetBean;
import com.dorretra.UI.Base.BaseActivity;
import com.dorretra.UI.Book.BookActivity;
import com.contrarywind.view.WheelView;
import com.haitun.fm.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.LitePal;

public class MusicActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, NativeExpressAD.NativeExpressADListener, AudioManager.OnAudioFocusChangeListener, NativeExpressMediaListener, RewardVideoADListener {
    /**
     * Shared application object; initData copies DorreTraApp.instance here, and nearly every
     * method reads book, episode and config state from it.
     */
    public DorreTraApp app;
    /**
     * The app-wide playback controller taken from app.playerManager; bindPlayer points it at this
     * screen's views.
     */
    public PlayerController player;
    public AudioManager audioManager;
    /**
     * The native ad view now on screen; onADLoaded and onNoAD destroy it before it is replaced or
     * dropped.
     */
    public NativeExpressADView adView;
    public RewardVideoAD rewardVideoAd;
    public ImageView coverImage;
    /**
     * Set to true in onADLoad once a reward video has loaded.
     */
    public boolean adLoaded = false;
    @BindView(R.id.btn_i1)
    public ImageView btn_i1;
    @BindView(R.id.btn_t1)
    public TextView btn_t1;
    @BindView(R.id.express_2_ad_container)
    public RelativeLayout mAdContainer;
    public NativeExpressAD nativeAd;
    @BindView(R.id._title)
    public TextView _title;
    @BindView(R.id._jj)
    public TextView _jj;
    /**
     * Static so timerHandler can reach it; refreshPlayerView re-points it at this screen's timer
     * button, but only when app.holder is set.
     */
    public static TextView timerText;
    @BindView(R.id.img_gg_player)
    public ImageView img_gg;
    @BindView(R.id.close_gg)
    public TextView close_gg;
    @BindView(R.id.gg_title)
    public TextView gg_title;
    public PopupWindow setPopup;
    public View setPopupView;
    /**
     * Copy of the holder's sound level, taken each time the settings popup opens.
     */
    public float volume;
    public PopupWindow timerPopup;
    public View timerPopupView;
    @BindView(R.id.play_btn)
    public ImageView play_btn;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.seekBeg)
    public TextView seekBeg;
    @BindView(R.id.seekEnd)
    public TextView seekEnd;
    /**
     * Labels for the sleep-timer wheel, from 5 minutes up to 4 hours; the wheel position is an
     * index into this array.
     */
    public String[] data = {"5分钟", "10分钟", "20分钟", "30分钟", "45分钟", "1小时", "1.5小时", "2小时", "2.5小时", "3小时", "4小时"};
    /**
     * Set in initData so the static timerHandler can refresh the current screen.
     */
    public static MusicActivity instance;
    /**
     * Message what 0 carries a Bundle: a "time" of 0 puts back the default label and refreshes and
     * rebinds the screen through instance, and any other time shows the "timer" string. Errors
     * during the refresh are ignored, so a missing instance does not stop the message.
     */
    public static Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle d = msg.getData();
                if (d.getLong("time") == 0) {
                    timerText.setText("定时");
                    try {
                        instance.refreshPlayerView();
                        instance.bindPlayer();
                    } catch (Exception e) {

                    }
                } else {
                    timerText.setText(d.getString("timer"));
                }
            }
        }
    };

    @OnClick(R.id.btn_n1)
    public void toggleCollect() {
        // A book counts as followed when any CollectBean row has its book_id, so the toggle
        // deletes every such row or inserts one new row.
        List<CollectBean> books = LitePal.where("book_id=?", app.lastBookId).find(CollectBean.class);
        if (books.size() > 0) {
            LitePal.deleteAll(CollectBean.class, "book_id=?", app.lastBookId);
        } else {
            // The new row is built from app.holder's fields, so this branch expects a holder to be
            // set.
            AppUtils.createCollectBean(app.lastBookId, app.holder.name,
                    app.holder.teller,
                    app.holder.pic,
                    app.holder.time,
                    app.holder.count,
                    app.holder.click,
                    app.holder.type,
                    app.holder.status,
                    app.holder.synopsis).save();
        }
        // Re-reads the database so the label matches the state just written.
        refreshCollectButton();
    }

    @OnClick(R.id.btn_n2)
    public void openSettings() {
        try {
            // Called before the popup opens, with any failure ignored, so the popup still opens
            // when the controller cannot apply settings.
            player.applySettings();
        } catch (Exception e) {

        }
        // The popup and its view are made once and kept, so the radio and seek-bar states stay
        // between opens and are only overwritten below.
        if (setPopup == null) {
            setPopupView = LayoutInflater.from(this).inflate(R.layout.player_set, null, false);
            setPopupView.setFocusable(true);
            setPopupView.setFocusableInTouchMode(true);
            setPopup = new PopupWindow(setPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        setPopup.showAtLocation(setPopupView, Gravity.BOTTOM, 0, 0);
        setPopup.setOutsideTouchable(true);
        setPopup.setFocusable(true);
        setPopup.setOnDismissListener(new ClearSettingsPopupDismissListener(this));
        // The 1.0x button, passed to the reset listeners so a reset can select normal speed again.
        RadioButton bst = setPopupView.findViewById(R.id.bsBtn3);
        if (app.holder != null) {
            volume = app.holder.getSound();
            // The speed is matched by its string form, so 1.0 becomes "1.0" and checks bsBtn3. A
            // speed not in the list checks no button and leaves the earlier choice as it was.
            String speed = "" + app.holder.getSpeed();
            switch (speed) {
                case "0.5":
                    ((RadioButton) setPopupView.findViewById(R.id.bsBtn1)).setChecked(true);
                    break;
                case "0.75":
                    ((RadioButton) setPopupView.findViewById(R.id.bsBtn2)).setChecked(true);
                    break;
                case "1.0":
                    ((RadioButton) setPopupView.findViewById(R.id.bsBtn3)).setChecked(true);
                    break;
                case "1.25":
                    ((RadioButton) setPopupView.findViewById(R.id.bsBtn4)).setChecked(true);
                    break;
                case "1.5":
                    ((RadioButton) setPopupView.findViewById(R.id.bsBtn5)).setChecked(true);
                    break;
                case "1.75":
                    ((RadioButton) setPopupView.findViewById(R.id.bsBtn6)).setChecked(true);
                    break;
                case "2.0":
                    ((RadioButton) setPopupView.findViewById(R.id.bsBtn7)).setChecked(true);
                    break;
                case "2.5":
                    ((RadioButton) setPopupView.findViewById(R.id.bsBtn8)).setChecked(true);
                    break;
            }
        }
        RadioGroup rg = setPopupView.findViewById(R.id.bs_radio_group);
        rg.setOnCheckedChangeListener(new SpeedChangeListener(this));
        TextView audioText = setPopupView.findViewById(R.id.audio_text);
        audioText.setText(app.holder != null ? ("" + app.holder.getSound()) : "");
        ImageView pv = setPopupView.findViewById(R.id.audio_add);
        pv.setOnClickListener(new VolumeUpClickListener(this, audioText));
        ImageView nv = setPopupView.findViewById(R.id.audio_minus);
        nv.setOnClickListener(new VolumeDownListener(this, audioText));
        TextView pText = setPopupView.findViewById(R.id.jump_pt_text);
        if (app.holder != null) {
            pText.setText("跳过片头 " + formatTime((int) app.holder.getPt()));
            // The bar's progress is the intro skip in milliseconds, the same unit formatTime
            // expects.
            SeekBar pSeek = setPopupView.findViewById(R.id.seekBar_pt);
            pSeek.setProgress((int) app.holder.getPt());
        }
        // The listener is attached even with no holder, but it only stores the value when a holder
        // exists.
        SeekBar seekSO = setPopupView.findViewById(R.id.seekBar_pt);
        seekSO.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The skip is written only when the drag ends, so the label and holder change once
                // per drag and not on every tick.
                int lastPosition = seekBar.getProgress();
                pText.setText("跳过片头 " + formatTime(lastPosition));
                if (app.holder != null) {
                    app.holder.setPt(lastPosition);
                }
            }
        });
        TextView pText2 = setPopupView.findViewById(R.id.jump_pw_text);
        if (app.holder != null) {
            pText2.setText("跳过片尾 " + formatTime((int) app.holder.getPw()));
            SeekBar pSeek2 = setPopupView.findViewById(R.id.seekBar_pw);
            pSeek2.setProgress((int) app.holder.getPw());
        }
        // Same pattern as the intro skip above, for the skip at the end of an episode (pw).
        SeekBar seekSO2 = setPopupView.findViewById(R.id.seekBar_pw);
        seekSO2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int lastPosition = seekBar.getProgress();
                pText2.setText("跳过片尾 " + formatTime(lastPosition));
                if (app.holder != null) {
                    app.holder.setPw(lastPosition);
                }
            }
        });
        // The reset and close buttons are rebound on every open, so each listener holds the text
        // views from this call.
        setPopupView.findViewById(R.id.bs_reset).setOnClickListener(new CheckRadioClickListener(bst));
        setPopupView.findViewById(R.id.audio_reset).setOnClickListener(new VolumeResetClickListener(this, audioText));
        setPopupView.findViewById(R.id.jump_reset).setOnClickListener(new SkipClickListener(this, pText, pText2));
        setPopupView.findViewById(R.id.set_reset).setOnClickListener(new ResetClickListener(this, bst, audioText, pText, pText2));
        setPopupView.findViewById(R.id.set_success).setOnClickListener(new CloseSettingsClickListener(this));
        setPopupView.findViewById(R.id.hide).setOnClickListener(new CloseSettingsClickListener(this));
        setPopupView.findViewById(R.id.set_back).setOnClickListener(new CloseSettingsClickListener(this));
    }

    @OnClick(R.id.btn_n3)
    public void openTimer() {
        if (timerPopup == null) {
            timerPopupView = LayoutInflater.from(this).inflate(R.layout.player_timer, null, false);
            timerPopupView.setFocusable(true);
            timerPopupView.setFocusableInTouchMode(true);
            timerPopup = new PopupWindow(timerPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // Each switch gets a listener that holds the other switch, and both listeners are set
        // before setChecked so the first checks below already go through them.
        Switch timer_switch = timerPopupView.findViewById(R.id.timer_switch);
        Switch dj_switch = timerPopupView.findViewById(R.id.dj_switch);
        timer_switch.setOnCheckedChangeListener(new ExclusiveSwitchListener(dj_switch));
        dj_switch.setOnCheckedChangeListener(new ExclusiveSwitchListener(timer_switch));
        timer_switch.setChecked(app.autoStop);
        // DJ mode is read from the holder and counts as off when no holder is set.
        dj_switch.setChecked(app.holder != null ? app.holder.isDjStart : false);
        TextView print = timerPopupView.findViewById(R.id.print);
        WheelView wheelView = timerPopupView.findViewById(R.id.timer_wv);
        wheelView.setCyclic(false);
        // WheelView控件显示的个数
        wheelView.setItemsVisibleCount(5);
        ArrayList<String> arr = new ArrayList<>();
        for (String s : data) arr.add(s);
        ListWheelAdapter<String> adapter = new ListWheelAdapter<>(arr);
        wheelView.setAdapter(adapter);
        // app.timerPreset is an index into data and must stay within its 11 entries.
        wheelView.setCurrentItem(app.timerPreset);  // 设置默认显示的项目编号
        // The listener gets the label list and both switches, so a wheel pick can update the print
        // label and the switch states.
        wheelView.setOnItemSelectedListener(new TimerModeSelectListener(this, print, arr, timer_switch, dj_switch));
        WheelView wheelViewDj = timerPopupView.findViewById(R.id.timer_dj_wv);
        wheelViewDj.setCyclic(false);
        // WheelView控件显示的个数
        wheelViewDj.setItemsVisibleCount(5);
        ArrayList<String> arrDj = new ArrayList<>();
        // The second wheel lists app.stopLabels, and its start position is holder.DjPos when a
        // holder exists.
        for (String s : app.stopLabels) {
            arrDj.add(s);
        }
        ListWheelAdapter<String> adapterDj = new ListWheelAdapter<>(arrDj);
        wheelViewDj.setAdapter(adapterDj);
        if (app.holder != null) {
            wheelViewDj.setCurrentItem(app.holder.DjPos);  // 设置默认显示的项目编号
        }
        wheelViewDj.setOnItemSelectedListener(new DjPickListener(this, print, arrDj, dj_switch, timer_switch));
        timerPopup.showAtLocation(timerPopupView, Gravity.BOTTOM, 0, 0);
        timerPopup.setOutsideTouchable(true);
        timerPopup.setFocusable(true);
        timerPopup.setOnDismissListener(new ClearTimerPopupDismissListener(this));
        timerPopupView.findViewById(R.id.hide).setOnClickListener(new CloseTimerClickListener(this));
        timerPopupView.findViewById(R.id.timer_back).setOnClickListener(new CloseTimerClickListener(this));
        timerPopupView.findViewById(R.id.set_reset).setOnClickListener(new TimerResetListener(this, print, dj_switch, timer_switch));
        // The confirm button gets the DJ label list as well as both switches.
        timerPopupView.findViewById(R.id.set_success).setOnClickListener(new SleepTimerListener(this, timer_switch, dj_switch, arrDj));
    }

    @OnClick(R.id.btn_n4)
    public void openBook() {
        // The book page gets the current book id and its name, or an empty name when no holder is
        // set.
        Bundle bd = new Bundle();
        bd.putString("book_id", app.lastBookId);
        if (app.holder != null) {
            bd.putString("name", app.holder.name);
        } else {
            bd.putString("name", "");
        }
        AppUtils.startActivityWithBundle(this, BookActivity.class, "Books", bd, true);
    }

    @OnClick(R.id.btn_n)
    public void next() {
        // Clears the user-pause flag first so a later audio-focus gain is not suppressed by an
        // earlier pause.
        app.paused = false;
        // Moves to the next episode by handling it as a finished episode, then reloads the ad and
        // refreshes the title and cover.
        player.handleCompletion();
        loadPlayerAd();
        refreshPlayerView();
    }

    /**
     * app.playerState == IPlayer.started is treated as the playing state, so this toggles between
     * pause and play.
     * Pausing sets app.paused, which onAudioFocusChange checks so a later focus gain does not
     * restart playback.
     */
    @OnClick(R.id.btn_p)
    public void playOrPause() {
        if (app.playerManager == null) return;
        if (app.playerState == IPlayer.started) {
            player.player.pause();
            player.started = false;
            // Giving up focus while paused keeps other apps from pausing us again.
            audioManager.abandonAudioFocus(this);
            app.paused = true;
        } else {
            app.paused = false;
            if (audioManager != null) {
                // Focus is requested before start so the system can send focus changes to
                // onAudioFocusChange while playing.
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            player.player.start();
            player.started = true;
            app.playerState = IPlayer.started;
            // Each resume from pause loads the player ad again.
            loadPlayerAd();
        }
    }

    @OnClick(R.id.btn_pre)
    public void previous() {
        app.paused = false;
        // Unlike next, the view is refreshed before the ad is reloaded.
        player.playPrevious();
        refreshPlayerView();
        loadPlayerAd();
    }

    @Override
    public void onNetConnected(NetworkState networkState) {
        app.offline = false;
        // On reconnect playback is restarted through the service; the toast only shows when a
        // controller exists.
        if (player != null) {
            player.startPlaybackService();
            AppUtils.showToast(this, "网络恢复连接,当前网络类型" + (networkState != null ? networkState.toString() : ""));
        }
    }

    @Override
    public void onNetDisconnected() {
        Log.e("Music", "onNetDisconnected: -------------------0");
        // The offline flag is set even when no controller exists.
        app.offline = true;
        AppUtils.showToast(this, "网络连接错误,请检查当前网络");
    }

    @Override
    public int getLayoutId() {
        return R.layout.player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the bar position onto the episode length in milliseconds. For example, progress 250
        // of max 1000 with a 600000 ms episode gives 150000 ms, shown as "02:30". fromUser is
        // ignored, so the label also follows progress set by the controller.
        float seek = seekBar.getProgress();
        float max = seekBar.getMax();
        float played = seek / max * player.duration;
        seekBeg.setText(formatTime((int) played));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float seek = seekBar.getProgress();
        float max = seekBar.getMax();
        // The target is computed the same way as in onProgressChanged.
        float seekTo = seek / max * player.duration;
        // The controller is not asked to seek directly. The target is stored as lastPosition, the
        // loaded and reloadEpisode flags are set, and the playback service is started again, so
        // playback resumes at the new spot.
        player.loaded = true;
        player.lastPosition = (long) seekTo;
        app.reloadEpisode = true;
        player.startPlaybackService();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the layout draw under the status bar. On Android 6.0 and later the status bar also
        // gets dark icons and a transparent background, and the navigation bar gets the navBg
        // colour.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navBg));
        }
        AppUtils.setupWindow(this);
        app = DorreTraApp.instance;
        // Must be set before anything posts to timerHandler, which calls back through this field.
        instance = this;
        player = app.playerManager;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        coverImage = findViewById(R.id.pic_player);
        // The view is refreshed before bindPlayer, so the controller gets views that already show
        // the current episode.
        refreshPlayerView();
        loadPlayerAd();
        bindPlayer();
        refreshCollectButton();
        // The seek listener is attached only after the views are bound.
        seekBar.setOnSeekBarChangeListener(this);
    }

    public final void saveSetting() {
        // Saves the current speed, sound and skip values for this book. With no holder only the
        // book id is set. saveOrUpdate updates rows matching the book_id or inserts one when none
        // match.
        SetBean setBean = new SetBean();
        setBean.book_id = app.lastBookId;
        if (app.holder != null) {
            setBean.speed = app.holder.getSpeed();
            setBean.sound = app.holder.getSound();
            setBean.pt = app.holder.getPt();
            setBean.pw = app.holder.getPw();
        }
        setBean.saveOrUpdate("book_id=?", app.lastBookId);
    }

    public void refreshCollectButton() {
        // Uses the same query as toggleCollect, so the label shows "已关注" (followed) whenever at
        // least one row exists.
        List<CollectBean> books = LitePal.where("book_id=?", app.lastBookId).find(CollectBean.class);
        if (books.size() > 0) {
            btn_t1.setText("已关注");
        } else {
            btn_t1.setText("关注");
        }
    }

    public void loadPlayerAd() {
        BannerAd ad = null;
        // No config or no player_gg entry leaves ad as null and loads no ad.
        if (app.config != null)
            ad = app.config.player_gg;
        // The width is always set to MATCH_PARENT; the height is the configured dp value turned
        // into pixels.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img_gg.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (ad != null)
            lp.height = AppUtils.dpToPx(this, ad.height);
        if (ad != null) {
            // Mode "1" loads one native express ad through the ad SDK, with the cover hidden
            // first. onADLoaded, onRenderFail and onNoAD later decide whether it comes back.
            if (ad.show.equals("1")) {
                try {
                    coverImage.setVisibility(View.INVISIBLE);
                } catch (Exception e) {

                }
                // A new NativeExpressAD is made on each call; onADLoaded destroys the view from
                // the earlier load.
                nativeAd = new NativeExpressAD(this, new ADSize(lp.width, ViewGroup.LayoutParams.WRAP_CONTENT), "YOUR_NATIVE_EXPRESS_POS_ID", this);
                try {
                    nativeAd.setVideoOption(new VideoOption.Builder()
                            .setAutoPlayPolicy(0)
                            .setAutoPlayMuted(true)
                            .build());
                    nativeAd.setVideoPlayPolicy(1);
                    nativeAd.loadAD(1);
                } catch (Exception e) {

                }
            }
            // Mode "2" shows a configured image ad. Its close link starts hidden and is shown by
            // the runnable posted 3000 ms later. Any other mode value loads nothing.
            if (ad.show.equals("2")) {
                // The computed layout params are only applied in image mode.
                img_gg.setLayoutParams(lp);
                img_gg.setVisibility(View.VISIBLE);
                close_gg.setVisibility(View.GONE);
                AppUtils.loadImage(this, ad.pic, img_gg);
                new Handler().postDelayed(new ShowCloseAdRunnable(this), 3000);
                img_gg.setOnClickListener(new AdClickListener(this, ad));
                close_gg.setOnClickListener(new AdCloseListener(this));
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        if (coverImage != null)
            coverImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // A failed render drops the ad view and clears the container, then shows the cover again.
        nativeExpressADView.destroy();
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
        }
        try {
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only one native ad view is kept at a time; the previous one is destroyed before the
        // first view in the list replaces it.
        if (adView != null) {
            adView.destroy();
        }
        adView = list.get(0);

        // pattern type 2 is a video ad
        if (adView.getBoundData().getAdPatternType() == 2) {
            adView.setMediaListener(MusicActivity.this);
        }
        // Rendering finishes through onRenderSuccess or onRenderFail; the container is emptied
        // first so only this view is shown.
        adView.render();
        if (mAdContainer != null && mAdContainer.getChildCount() > 0) {
            mAdContainer.removeAllViews();
        }
        if (mAdContainer != null) {
            mAdContainer.addView(adView);
        }
    }

    /**
     * When there is no ad, the cover is restored.
     */
    @Override
    public void onNoAD(AdError adError) {
        // Also destroys any ad view still held, so a failed reload does not leave the old ad in
        // place.
        if (adView != null) {
            adView.destroy();
        }
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
        }
        coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // Closing the ad empties its container and shows the cover in its place.
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
        }
        try {
            coverImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view) {

    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // A video playback error is handled like a close: the container is cleared and the cover
        // shown.
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
        }
        try {
            coverImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A reward ad is requested only when the static defaultPlayState counter equals the
        // configured ad_rewar_count; onADLoad resets the counter after showing it.
        if (DorreTraApp.instance != null && DorreTraApp.instance.config != null
                && DorreTraApp.defaultPlayState == DorreTraApp.instance.config.ad_rewar_count) {
            Log.d("loadRewardAd", "loadRewardAd: ???");
            rewardVideoAd = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this);
            rewardVideoAd.loadAD();
        }
        // If the app has been away for at least the splash interval, the splash is shown. The
        // interval is splash_time minutes, or 20 minutes (1200000 ms) when that value is missing
        // or not positive. The splashShown flag keeps it from being shown more than once.
        long elapsed = System.currentTimeMillis() - app.timestamp;
        int min = 20 * 60 * 1000;
        if (app.config != null && app.config.splash_time > 0)
            min = app.config.splash_time * 60 * 1000;
        if (elapsed >= min) {
            if (!app.splashShown)
                AppUtils.showSplash(this);
            // The flag is set whenever the interval has passed, even if the splash was already
            // shown, so it shows at most once while the flag stays set.
            app.splashShown = true;
        }
    }

    @Override
    public void onADLoad() {
        Log.d("onADLoad", "加载");
        adLoaded = true;
        try {
            if (rewardVideoAd != null) {
                // The ad is shown only if it has not been shown yet and more than 1000 ms remain
                // before its expiry time. Both times are on the elapsedRealtime clock.
                long d = 1000L;
                if (rewardVideoAd.hasShown()) return;
                Log.d("rewardAdLoaded", ";" + SystemClock.elapsedRealtime() + ";" + rewardVideoAd.getExpireTimestamp());
                if (SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp() - d) {
                    rewardVideoAd.showAD();
                    // Showing the ad resets the counter to 1, so onResume loads no new reward ad
                    // until the counter reaches ad_rewar_count again.
                    DorreTraApp.defaultPlayState = 1;
                }
            }
        } catch (Exception e) {
            // If showing fails with an exception, the counter is decreased by one, but never below
            // 1.
            if (DorreTraApp.defaultPlayState > 1)
                DorreTraApp.defaultPlayState -= 1;
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {
        Log.d("onADLoad", "显示");
    }

    @Override
    public void onADExpose() {
        Log.d("onADLoad", "曝光");
    }

    @Override
    public void onReward(Map<String, Object> map) {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onError(AdError adError) {
        // Errors only get logged, with the SDK's message and code.
        Log.d("onError", "onError: " + adError.getErrorMsg() + "?" + adError.getErrorCode());
    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // After a user pause, any focus change keeps the player paused, so a focus gain cannot
        // restart playback on its own.
        if (app.paused) {
            player.player.pause();
            player.started = false;
        } else {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    if (player != null) {
                        // On a gain, playback is restarted through the playback service rather
                        // than by starting the player directly.
                        player.startPlaybackService();
                        player.started = true;
                    } else {
                        app.playerManager.player.start();
                        player.started = true;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (player != null) {
                        player.player.pause();
                        player.started = false;
                    } else {
                        app.playerManager.player.pause();
                        player.started = false;
                    }
                    // A permanent loss pauses playback and gives up focus, so playback stays
                    // stopped until the user presses play again.
                    audioManager.abandonAudioFocus(this);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // A short loss pauses playback but keeps focus, so the next gain resumes it.
                    // Focus codes not listed here are ignored.
                    if (player != null) {
                        player.player.pause();
                        player.started = false;
                    } else {
                        app.playerManager.player.pause();
                        player.started = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {

    }

    public final void bindPlayer() {
        try {
            // Gives the controller this activity and the views it updates with position, duration
            // and play state. Any exception is ignored, for example when no controller exists yet.
            player.activity = this;
            player.seekBar = seekBar;
            player.positionText = seekBeg;
            player.durationText = seekEnd;
            player.coverView = play_btn;
            player.updateProgress();
        } catch (Exception e) {

        }
    }

    /** An episode ended and the player moved on: show the new episode. */
    public void onPlaybackFinished() {
        // The same refresh-then-bind order that timerHandler uses when the timer reaches zero.
        refreshPlayerView();
        bindPlayer();
    }

    public void refreshPlayerView() {
        try {
            if (app.holder != null) {
                if (app.items != null) {
                    // The episode name comes from app.items at app.index; an index out of range
                    // ends the refresh through the outer catch.
                    PlayItem item = app.items.get(app.index);
                    _title.setText(app.holder.name);
                    _jj.setText(item.name);
                }
                try {
                    // The cover address is the configured image base plus the book's pic path; a
                    // failure here only skips the cover.
                    AppUtils.loadImage(this, app.config.img_url + app.holder.pic, coverImage);
                } catch (Exception e) {
                }
                TextView tv = findViewById(R.id.btn_t3);
                // Points the static label at this screen's timer button so timerHandler writes to
                // the visible screen.
                timerText = tv;
                if (app.holder != null && app.holder.isDjStart) {
                    tv.setText(app.holder.DjStr);
                } else {
                    tv.setText("定时");
                }
            }
            // While the state is started the pause icon is shown, and otherwise the play icon.
            if (app.playerState == IPlayer.started) {
                play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.play_pause));
            } else {
                play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.play_play));
            }
        } catch (Exception e) {
        }
    }

    public String formatTime(int milSec) {
        try {
            // Converts milliseconds to whole seconds, cutting off the rest, so 1999 becomes
            // "00:01". At one hour or more the format is hh:mm:ss, so 3725000 gives "01:02:05".
            // Below that it is mm:ss, with minutes running up to 59.
            int totalSeconds = milSec / 1000;
            if (totalSeconds >= 3600) {
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds / 60) % 60;
                int seconds = totalSeconds % 60;
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null is returned only if formatting throws.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key tells other screens the player closed and asks them to refresh, then
        // finishes and consumes the key; image_back does the same.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new PlayerClosedEvent("music"));
            EventBus.getDefault().post(new RefreshEvent("music"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.image_back)
    public void image_back() {
        EventBus.getDefault().post(new PlayerClosedEvent("music"));
        EventBus.getDefault().post(new RefreshEvent("music"));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioManager != null) {
            // Gives up audio focus so the system stops sending focus changes to this finished
            // activity.
            audioManager.abandonAudioFocus(this);
        }
    }
}
