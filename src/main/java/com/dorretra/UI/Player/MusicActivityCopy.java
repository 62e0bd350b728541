/*
 * Drives the full-screen audio player: it shows the current book and chapter, and it forwards
 * play, pause, seek, previous and next to the shared PlaybackController held by the application
 * object. Two reusable popups handle playback settings and the sleep timer. initViews wires things
 * in a fixed order: it fetches the app and controller, refreshes the labels, starts the banner,
 * then hands the seek bar, time labels and play button to the controller through bindPlayer. The
 * static instance and timerText fields let the static timerHandler update this screen. The banner
 * is either a native express ad, which hides the cover while it loads, or a configured image.
 */
package com.dorretra.UI.Player;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import common.app.base.utils.ActivityUtils;
import common.app.base.utils.AdManager;
import common.app.bean.AdConfig;
import common.app.bean.ChapterInfo;
import common.app.bean.GgConfig;
import common.app.net.NetworkType;
import common.app.ui.event.PlayerCloseEvent;
import common.app.ui.event.PlayerStopEvent;
import common.app.ui.player.AudioAddListener;
import common.app.ui.player.AudioMinusListener;
import common.app.ui.player.AudioResetListener;
import common.app.ui.player.DjSelectListener;
import common.app.ui.player.GgClickListener;
import common.app.ui.player.GgCloseListener;
import common.app.ui.player.GgDelayedShowTask;
import common.app.ui.player.HideListener;
import common.app.ui.player.JumpResetListener;
import common.app.ui.player.PlaybackController;
import common.app.ui.player.PopupDismissListener;
import common.app.ui.player.SetBackListener;
import common.app.ui.player.SetResetListener;
import common.app.ui.player.SetSuccessListener;
import common.app.ui.player.SpeedCheckListener;
import common.app.ui.player.SpeedResetListener;
import common.app.ui.player.TimerBackListener;
import common.app.ui.player.TimerDismissListener;
import common.app.ui.player.TimerHideListener;
import common.app.ui.player.TimerResetListener;
import common.app.ui.player.TimerSelectListener;
import common.app.ui.player.TimerSuccessListener;
import common.wheel.picker.adapter.ListWheelAdapter;
import event.bus.core.EventHub;

import com.dorretra.DorreTraApp;
import com.dorretra.Bean.Sql.CollectBean;
import com.dorretra.Bean.Sql.SetBean;
import com.dorretra.UI.Base.BaseActivity;
import com.dorretra.UI.Book.BookActivity;
import com.contrarywind.view.WheelView;
import com.haitun.fm.R;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements the seek bar, click, ad-load and audio-focus callbacks itself, so this activity is
 * registered directly as the listener for each; the generic onClick is empty, because taps go
 * through the annotated methods.
 */
public class MusicActivityCopy extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, NativeExpressAD2.AdLoadListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Assigned only in refreshPlayInfo, to this screen's timer label; timerHandler writes
     * countdown text into it.
     */
    public static TextView timerText;
    /**
     * Set in initViews; timerHandler uses it to refresh labels and rebind the player when the
     * countdown reaches zero.
     */
    public static MusicActivityCopy instance;

    @BindView(R.id._title)
    public TextView _title;

    @BindView(R.id._jj)
    public TextView _jj;

    /**
     * Back arrow: posts stop and then close events tagged "music" before finishing, the same
     * sequence the hardware back key runs in onKeyDown.
     */
    @OnClick(R.id.image_back)
    public void image_back() {
        EventHub.getInstance().post(new PlayerStopEvent("music"));
        EventHub.getInstance().post(new PlayerCloseEvent("music"));
        finish();
    }

    public View timerView;
    public PopupWindow timerPopup;
    public View settingsView;
    public PopupWindow settingsPopup;

    //定时关闭选项
    public String[] timerOptions = {"5分钟", "10分钟", "20分钟", "30分钟", "45分钟", "1小时", "1.5小时", "2小时", "2.5小时", "3小时", "4小时"};

    @BindView(R.id.pic)
    public ImageView pic;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.seekBeg)
    public TextView seekBeg;
    @BindView(R.id.seekEnd)
    public TextView seekEnd;

    /**
     * Receives countdown updates and handles only what == 0, whose bundle carries a long "time"
     * and a ready-made "timer" string. A time of 0 means the countdown has ended: the label
     * returns to the default text, and the screen is refreshed and rebound through instance. Any
     * exception there is swallowed.
     */
    public static Handler timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    Bundle bundle = msg.getData();
                    long time = bundle.getLong("time");
                    if (time == 0) {
                        timerText.setText("定时");
                        try {
                            instance.refreshPlayInfo();
                            instance.bindPlayer();
                        } catch (Exception e) {
                        }
                    } else {
                        // Any non-zero time shows the sender's preformatted text; no formatting
                        // happens here.
                        timerText.setText(bundle.getString("timer"));
                    }
                }
            }
        };

    @BindView(R.id.play_btn)
    public ImageView play_btn;
    @BindView(R.id.gg_title)
    public TextView gg_title;
    @BindView(R.id.img_gg)
    public ImageView img_gg;
    @BindView(R.id.close_gg)
    public TextView close_gg;

    @BindView(R.id.btn_t1)
    public TextView btn_t1;
    @BindView(R.id.btn_i1)
    public ImageView btn_i1;

    @OnClick(R.id.btn1)
    public void Btn1() {
        // Toggles the favourite. If any CollectBean row has this book_id, all such rows are
        // deleted; otherwise one row built from the current book's fields is saved. The label is
        // then recomputed from the database rather than flipped locally.
        if (LitePal.where("book_id=?", app.bookId).find(CollectBean.class).size() > 0) {
            LitePal.deleteAll(CollectBean.class, "book_id=?", app.bookId);
        } else {
            CollectBean collect = ActivityUtils.newCollectBean(app.bookId, app.book.name, app.book.teller, app.book.pic, app.book.time, app.book.count, app.book.click, app.book.type, app.book.status, app.book.synopsis);
            collect.save();
        }

        updateCollectState();
    }

    @OnClick(R.id.btn2)
    public void Btn2() {

        try {
            // Notifies the controller before the panel opens; a failure there does not stop the
            // panel from showing.
            playbackController.onSettingsOpened();
        } catch (Exception e) {

        }

        // The popup and its view are inflated once and reused on later opens. Every control value
        // and listener below is set again on each open, so the panel reflects the current book.
        if (settingsPopup == null) {

            settingsView = LayoutInflater.from(this).inflate(R.layout.player_set, null, false);

            settingsView.setFocusable(true);
            settingsView.setFocusableInTouchMode(true);

            settingsPopup = new PopupWindow(settingsView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
        }


        settingsPopup.showAtLocation(settingsView, Gravity.BOTTOM, 0, 0);
        settingsPopup.setOutsideTouchable(true);
        settingsPopup.setFocusable(true);
        // Dismissal is handled by PopupDismissListener, which receives this activity.
        settingsPopup.setOnDismissListener(new PopupDismissListener(this));
        //播放速度
        RadioGroup radioGroup = settingsView.findViewById(R.id.bs_radio_group);
        // bsBtn is always the button checked for speed 1.0; it is what the speed-reset and
        // full-reset listeners receive.
        RadioButton bsBtn = settingsView.findViewById(R.id.bsBtn3);
        //设置当前播放速度

        switch ("" + app.book.getSpeed()) {
            // The speed is turned into text and matched exactly, e.g. 1.25 gives "1.25" and checks
            // the fourth button. A speed with no matching case leaves the reused group's check
            // state as it was.
            case "0.5":
                ((RadioButton) settingsView.findViewById(R.id.bsBtn1)).setChecked(true);
                break;
            case "0.75":
                ((RadioButton) settingsView.findViewById(R.id.bsBtn2)).setChecked(true);
                break;
            case "1.0":
                ((RadioButton) settingsView.findViewById(R.id.bsBtn3)).setChecked(true);
                break;
            case "1.25":
                ((RadioButton) settingsView.findViewById(R.id.bsBtn4)).setChecked(true);
                break;
            case "1.5":
                ((RadioButton) settingsView.findViewById(R.id.bsBtn5)).setChecked(true);
                break;
            case "1.75":
                ((RadioButton) settingsView.findViewById(R.id.bsBtn6)).setChecked(true);
                break;
            case "2.0":
                ((RadioButton) settingsView.findViewById(R.id.bsBtn7)).setChecked(true);
                break;
            default:
        }
        final RadioButton finalBsBtn = bsBtn;
        // Speed changes go through SpeedCheckListener with this activity; the group itself stores
        // no speed.
        radioGroup.setOnCheckedChangeListener(new SpeedCheckListener(this));

        //声音大小
        TextView audioText = settingsView.findViewById(R.id.audio_text);
        // Shows the book's stored volume as plain text; the add and minus listeners get this same
        // TextView so they can update it.
        audioText.setText(app.book.getSound() + "");
        ImageView audioAdd = settingsView.findViewById(R.id.audio_add);
        audioAdd.setOnClickListener(new AudioAddListener(this, audioText));
        ImageView audioMinus = settingsView.findViewById(R.id.audio_minus);
        audioMinus.setOnClickListener(new AudioMinusListener(this, audioText));

        //跳过片头措施
        final TextView jumpPtText = settingsView.findViewById(R.id.jump_pt_text);
        // The skip-intro value serves both as the seek bar progress and as milliseconds for
        // formatTime, e.g. 15000 shows "00:15".
        jumpPtText.setText("跳过片头 " + formatTime((int) app.book.getPt()));
        SeekBar seekBarPt = settingsView.findViewById(R.id.seekBar_pt);
        seekBarPt.setProgress((int) app.book.getPt());
        seekBarPt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The label and the book value change only when the drag ends, so intermediate
                // positions are never stored; this touches only the in-memory book, while
                // saveSettings is what writes to the database.
                int progress = seekBar.getProgress();
                jumpPtText.setText("跳过片头 " + formatTime(progress));
                app.book.setPt(progress);
            }
        });

        //跳过片尾措施
        final TextView jumpPwText = settingsView.findViewById(R.id.jump_pw_text);
        jumpPwText.setText("跳过片尾 " + formatTime((int) app.book.getPw()));
        SeekBar seekBarPw = settingsView.findViewById(R.id.seekBar_pw);
        seekBarPw.setProgress((int) app.book.getPw());
        seekBarPw.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same rule as the intro bar: the skip-outro value is stored on the book only when
                // the drag ends.
                int progress = seekBar.getProgress();
                jumpPwText.setText("跳过片尾 " + formatTime(progress));
                app.book.setPw(progress);
            }
        });

        //重置播放速度
        settingsView.findViewById(R.id.bs_reset).setOnClickListener(new SpeedResetListener(finalBsBtn));

        //重置声音大小
        settingsView.findViewById(R.id.audio_reset).setOnClickListener(new AudioResetListener(this, audioText));

        //重置跳过片头片尾
        settingsView.findViewById(R.id.jump_reset).setOnClickListener(new JumpResetListener(this, jumpPtText, jumpPwText));

        //重置所有选项
        settingsView.findViewById(R.id.set_reset).setOnClickListener(new SetResetListener(this, finalBsBtn, audioText, jumpPtText, jumpPwText));

        //全部应用
        settingsView.findViewById(R.id.set_success).setOnClickListener(new SetSuccessListener(this));

        //隐藏面板
        settingsView.findViewById(R.id.hide).setOnClickListener(new HideListener(this));

        //返回
        settingsView.findViewById(R.id.set_back).setOnClickListener(new SetBackListener(this));

    }

    @OnClick(R.id.btn3)
    public void Btn3() {

        // Like the settings panel, the timer popup is inflated once and reused, with its controls
        // re-read from app state on every open.
        if (timerPopup == null) {

            timerView = LayoutInflater.from(this).inflate(R.layout.player_timer, null, false);

            timerView.setFocusable(true);
            timerView.setFocusableInTouchMode(true);

            timerPopup = new PopupWindow(timerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
        }


        // Both switches are reset on each open: timerOn for the countdown, and the book's
        // isDjStart flag for the end-of-playback action.
        final Switch timerSwitch = timerView.findViewById(R.id.timer_switch);
        timerSwitch.setChecked(app.timerOn);
        final Switch djSwitch = timerView.findViewById(R.id.dj_switch);
        djSwitch.setChecked(app.book.isDjStart);

        final TextView printText = timerView.findViewById(R.id.print);
//设置面板
        WheelView timerWv = timerView.findViewById(R.id.timer_wv);
        timerWv.setCyclic(false);
        timerWv.setItemsVisibleCount(5);

        // Wheel items are copied from timerOptions, the eleven labels from 5 minutes to 4 hours.
        // The wheel does not cycle, shows five rows and starts on app.timerIndex.
        ArrayList<String> timerItems = new ArrayList<>();
        for (String s : timerOptions) {
            timerItems.add(s);
        }

        timerWv.setAdapter(new ListWheelAdapter<>(timerItems));
        //当前定时面板的选项
        timerWv.setCurrentItem(app.timerIndex);

        // The selection listener receives the summary text, the items and both switches in
        // timer-then-action order; DjSelectListener below receives the switches in reverse order.
        timerWv.setOnItemSelectedListener(new TimerSelectListener(this, printText, timerItems, timerSwitch, djSwitch));
        //播完措施
        WheelView djWv = timerView.findViewById(R.id.timer_dj_wv);
        djWv.setCyclic(false);
        djWv.setItemsVisibleCount(5);

        ArrayList<String> djItems = new ArrayList<>();
        for (String s : app.djOptions) {
            djItems.add(s);
        }
        // The second wheel lists app.djOptions, does not cycle, and starts on the book's DjPos.
        djWv.setAdapter(new ListWheelAdapter<>(djItems));
        //当前播完措施的选项
        djWv.setCurrentItem(app.book.DjPos);

        djWv.setOnItemSelectedListener(new DjSelectListener(this, printText, djItems, djSwitch, timerSwitch));

        timerPopup.showAtLocation(timerView, Gravity.BOTTOM, 0, 0);
        timerPopup.setOutsideTouchable(true);
        timerPopup.setFocusable(true);
        timerPopup.setOnDismissListener(new TimerDismissListener(this));

        //隐藏面板
        timerView.findViewById(R.id.hide).setOnClickListener(new TimerHideListener(this));

        // Back, reset and apply all receive this activity. Reset also gets the summary text and
        // both switches; apply gets the switches and the action labels.
        timerView.findViewById(R.id.timer_back).setOnClickListener(new TimerBackListener(this));
        //重置所有选项
        timerView.findViewById(R.id.set_reset).setOnClickListener(new TimerResetListener(this, printText, djSwitch, timerSwitch));

        //全部应用
        timerView.findViewById(R.id.set_success).setOnClickListener(new TimerSuccessListener(this, timerSwitch, djSwitch, djItems));
    }

    @OnClick(R.id.btn4)
    public void Btn4() {
        // Opens the book detail screen with the current book's id and name under "book_id" and
        // "name".
        Bundle bundle = new Bundle();
        bundle.putString("book_id", app.bookId);
        bundle.putString("name", app.book.name);
        ActivityUtils.openActivity(this, BookActivity.class, "Books", bundle, true);

    }

    @OnClick(R.id.pre)
    public void Pre() {
        // The controller moves first, so refreshPlayInfo reads the chapter it has just selected; a
        // fresh banner is then requested.
        playbackController.previous();
        refreshPlayInfo();
        showGgBanner();
    }

    @OnClick(R.id.play_btn)
    public void Play() {
        // State 3 is treated as playing. In that case the button pauses the player and clears the
        // controller's playing flag. Otherwise it requests music-stream focus, starts the player
        // and sets state 3.
        if (app.playState == 3) {
            playbackController.mediaPlayer.pause();
            playbackController.playing = false;
        } else {
            // Focus is requested with this activity as listener, so later focus changes arrive in
            // onAudioFocusChange.
            if (audioManager != null) {
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            playbackController.mediaPlayer.start();
            playbackController.playing = true;
            app.playState = 3;
        }
    }

    @OnClick(R.id.next)
    public void Next() {
        playbackController.next();
        showGgBanner();
        refreshPlayInfo();
    }

    /**
     * Updates the title, chapter name, cover, timer label and play icon from app state. The
     * chapter is read at app.chapterIndex; if that or any other step throws, the update stops
     * silently and later views stay unchanged. The cover has its own try, so a failed image load
     * still lets the labels after it update.
     */
    public void refreshPlayInfo() {
        try {
            if (app.book != null) {
                ChapterInfo chapterInfo = app.chapters.get(app.chapterIndex);
                _title.setText(app.book.name);
                _jj.setText(chapterInfo.name);
                try {
                    ActivityUtils.loadCover(this, app.settings.img_url + app.book.pic, pic);
                } catch (Exception e) {

                }
                // timerText is rebound here to this screen's label, which is how the static
                // handler reaches the current screen. An active end-of-playback action shows its
                // own label instead of the default text.
                timerText = findViewById(R.id.btn_t3);
                if (app.book.isDjStart) {
                    timerText.setText(app.book.DjStr);
                } else {
                    timerText.setText("定时");
                }
            }
            // The icon shows pause while state is 3 and play otherwise, and it is updated even
            // when no book is loaded.
            if (app.playState == 3) {

                play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.play_pause));
            } else {
                play_btn.setImageDrawable(getResources().getDrawable(R.mipmap.play_play));
            }
        } catch (Exception e) {

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.player;
    }


    public final void bindPlayer() {
        try {
            // The seek bar, time labels and play button are handed to the shared controller before
            // attachViews, so the controller drives these views; any failure is swallowed.
            playbackController.seekBar = seekBar;
            playbackController.seekBegText = seekBeg;
            playbackController.seekEndText = seekEnd;
            playbackController.playButton = play_btn;
            playbackController.attachViews();
        } catch (Exception e) {

        }

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ActivityUtils.setStatusBarColor(this, R.color.navBg);
        ActivityUtils.initStatusBar(this);

        // app must be set before refreshPlayInfo, showGgBanner and bindPlayer run, because each of
        // them reads it; the controller comes from the application's player field.
        app = (DorreTraApp) DorreTraApp.instance;
        AdConfig adConfig = app.settings.ad;

        instance = this;
        this.playbackController = DorreTraApp.instance.player;
        //获取系统音频管理器
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Order is refresh, banner, bind, then favourite state; the main seek listener is attached
        // last.
        refreshPlayInfo();
        showGgBanner();
        bindPlayer();

        //设置是不是收藏
        updateCollectState();
        // Drags on the main seek bar come back to this activity's progress and tracking methods.
        seekBar.setOnSeekBarChangeListener(this);

    }

    /**
     * Copies the book's current speed, volume, intro skip and outro skip into a SetBean. It
     * updates rows matching this book_id, or inserts a new row when none match.
     */
    public final void saveSettings() {
        SetBean setBean = new SetBean();
        setBean.book_id = app.bookId;
        setBean.speed = app.book.getSpeed();
        setBean.sound = app.book.getSound();
        setBean.pt = app.book.getPt();
        setBean.pw = app.book.getPw();
        setBean.saveOrUpdate("book_id=?", app.bookId);
    }


    /**
     * The label reads "followed" when any CollectBean row matches the book id, and "follow"
     * otherwise.
     */
    public void updateCollectState() {
        if (LitePal.where("book_id=?", app.bookId).find(CollectBean.class).size() > 0) {
            btn_t1.setText("已关注");
        } else {
            btn_t1.setText("关注");
        }
    }


    /**
     * Application object, cast from DorreTraApp.instance in initViews.
     */
    public DorreTraApp app;
    public PlaybackController playbackController;

    /**
     * Picks the banner from the player_gg config. With no config nothing happens. Show "1" hides
     * the cover and loads one native express ad into mAdContainer. Show "2" displays a full-width
     * configured image whose height comes from config in dp. Any other value shows nothing.
     */
    public void showGgBanner() {
        GgConfig ggConfig = app.settings.player_gg;
        if (ggConfig == null) return;
        if (ggConfig.show.equals("1")) {
            try {
                pic.setVisibility(View.INVISIBLE);
            } catch (Exception e) {

            }
            // A new ad object is created on every call, so each Previous or Next requests a fresh
            // ad.
            adView = new NativeExpressAD2(this, "YOUR_GDT_PLACEMENT_ID", this); // 传入Activity
            try {
                loadAd();
            } catch (Exception e) {

            }
        }
        if (ggConfig.show.equals("2")) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) img_gg.getLayoutParams();
            param.width = -1;
            param.height = ActivityUtils.dpToPx(this, ggConfig.height);
            img_gg.setLayoutParams(param);
            img_gg.setVisibility(View.VISIBLE);
            // The close control starts hidden and GgDelayedShowTask runs after 3000 ms; image
            // clicks go to GgClickListener with the config, and close clicks go to
            // GgCloseListener.
            close_gg.setVisibility(View.GONE);
            ActivityUtils.loadImage(this, ggConfig.pic, img_gg);
            new Handler().postDelayed(new GgDelayedShowTask(this), 3000);
            img_gg.setOnClickListener(new GgClickListener(this, ggConfig));
            close_gg.setOnClickListener(new GgCloseListener(this));
        }
    }


    public final void loadAd() {
        ViewGroup.LayoutParams lp = mAdContainer.getLayoutParams();
        // Width -1 is MATCH_PARENT, so the ad is sized to the container width; the height of 0 is
        // passed as is.
        lp.width = -1;
        adView.setAdSize(lp.width, 0);
        VideoOption2.Builder builder = new VideoOption2.Builder();
        // Video plays automatically only on Wi-Fi and muted, while the detail page is not muted;
        // both duration limits are 0.
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // WIFI环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setDetailPageMuted(false)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0);
        adView.setVideoOption2(builder.build());
        // Requests a single ad; the result arrives later in onLoadSuccess or onNoAD. Any earlier
        // ad object is destroyed only after the request has been made.
        adView.loadAd(1); // 拉取的广告数量
        if (adData != null) {
            adData.destroy();
        }
    }

    public NativeExpressAD2 adView;
    public NativeExpressADData2 adData;

    @BindView(R.id.express_2_ad_container)
    public RelativeLayout mAdContainer;

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> nativeExpressADDataList) {
        Log.i("AD", "onLoadSuccess: size " + nativeExpressADDataList.size());
        // Rendering is wrapped so that an error in it is dropped instead of propagating into the
        // ad callback.
        try {
            renderAd(nativeExpressADDataList);
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the focus that Play requested, once the screen goes away.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void renderAd(List<NativeExpressADData2> nativeExpressADDataList) {
        // An empty list does nothing, which leaves the cover hidden. Otherwise the container is
        // cleared, and only the first ad is kept in adData, replacing the earlier reference.
        if (nativeExpressADDataList.size() > 0) {
            if (mAdContainer != null) {
                mAdContainer.removeAllViews();
            }
            adData = nativeExpressADDataList.get(0); // 获取第一个广告对象
            Log.i("AD", "renderAd: "
                    + "  eCPM level = " + adData.getECPMLevel() + "  " + "Video duration: " + adData.getVideoDuration());
            JSONObject jsonObject = AdManager.adJson;
            // Listeners are attached before render() is called at the end. A render success swaps
            // the ad view into the container; closing the ad empties the container, frees the ad
            // and shows the cover again.
            adData.setAdEventListener(new AdEventListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onAdClosed() {
                    Log.i("AD", "onAdClosed: " + adData);
                    if (mAdContainer != null) {
                        mAdContainer.removeAllViews();
                        adData.destroy(); // 释放广告
                    }
                    try {
                        pic.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onClick() {
                    Log.i("AD", "onClick: " + adData);
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onExposed() {
                    Log.i("AD", "onImpression: " + adData);
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onRenderFail() {
                    Log.i("AD", "onRenderFail: " + adData);
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onRenderSuccess() {
                    Log.i("AD", "onRenderSuccess: " + adData);
                    if (mAdContainer != null) {
                        mAdContainer.removeAllViews();
                        if (adData.getAdView() != null) {
                            mAdContainer.addView(adData.getAdView());
                        }
                    }
                }
            });
            // Video events are only logged.
            adData.setMediaListener(new MediaEventListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onVideoCache() {
                    Log.i("AD", "onVideoCache: " + adData);

                }

                @SuppressLint("LongLogTag")
                @Override
                public void onVideoComplete() {
                    Log.i("AD", "onVideoComplete: " + adData);
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onVideoError() {
                    Log.i("AD", "onVideoError: " + adData);
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onVideoPause() {
                    Log.i("AD", "onVideoPause: " + adData);
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onVideoResume() {
                    Log.i("AD", "onVideoResume: " + adData);
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onVideoStart() {
                    Log.i("AD", "onVideoStart: " + adData);
                }
            });
            adData.render();
        }
    }


    @Override
    public void onNoAD(AdError error) {
        Log.i("AD", "onNoAD: " + String
                .format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
        try {
            // No ad was returned, so the cover hidden in showGgBanner is shown again.
            pic.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    public float seekRatio;

    public AudioManager audioManager;

    @Override
    public void onAudioFocusChange(int type) {
        // Gain and transient gain resume the shared player. Full loss pauses and abandons focus,
        // so no further changes arrive until Play requests focus again. Transient loss only
        // pauses.
        switch (type) {
            case AudioManager.AUDIOFOCUS_GAIN: // 你已经获得了焦点，此时继续播放
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT: // 短暂性得到焦点
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                if (playbackController != null) {
                    playbackController.mediaPlayer.start();
                    playbackController.playing = true;
                } else {
                    app.player.mediaPlayer.start();
                    playbackController.playing = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:  //已经失去焦点，暂停并放弃焦点
                if (playbackController != null) {
                    playbackController.mediaPlayer.pause();
                } else {
                    app.player.mediaPlayer.pause();
                    app.player.playing = false;
                }
                audioManager.abandonAudioFocus(this);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂失去焦点，暂停
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (playbackController != null) {
                    playbackController.mediaPlayer.pause();
                    playbackController.playing = false;
                } else {
                    app.player.mediaPlayer.pause();
                    playbackController.playing = false;
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Maps the bar position onto the track length for the elapsed label. For example, progress
        // 50 of max 100 with a duration of 200000 gives 100000, shown as "01:40".
        double timer = ((float) seekBar.getProgress() / (float) seekBar.getMax()) * playbackController.duration;
        seekBeg.setText(formatTime((int) timer));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek target is the same ratio times the duration, truncated to a long: progress 25
        // of 100 with a duration of 240000 gives 60000.
        float ratio = ((float) seekBar.getProgress() / (float) seekBar.getMax());
        float timer = ratio * (playbackController.duration);

        Long t;
        t = Float.valueOf(timer).longValue();

        // The seeking flag, seekPosition and app.seekRequested are all written before
        // reloadPlayback is called.
        playbackController.seeking = true;

        //设置播放的位置
        playbackController.seekPosition = t;

        app.seekRequested = true;

        playbackController.reloadPlayback();
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Treats time as milliseconds and drops the remainder. An hour or more gives hh:mm:ss, e.g.
     * 3725000 is 3725 s, shown as "01:02:05"; less gives mm:ss, e.g. 125000 shows "02:05". Returns
     * null if formatting throws.
     */
    public String formatTime(int time) {
        try {
            String strTime = "";
            int second = time / 1000;
            if (second >= 3600) {
                int h1, i1, s1;
                h1 = second / 3600;
                i1 = second / 60 % 60;
                s1 = second % 60;
                strTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", h1, i1, s1);
            } else {
                int i1, s1;
                i1 = second / 60;
                s1 = second % 60;
                strTime = String.format(Locale.getDefault(), "%02d:%02d", i1, s1);
            }
            return strTime;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onNetRecovered(NetworkType networkType) {
        // Clears the lost flag, reloads playback through the controller, and toasts the network
        // type, with an empty suffix when none is given.
        app.netLost = false;
        playbackController.reloadPlayback();
        ActivityUtils.showToast(this, "网络恢复连接,当前网络类型" + (networkType != null ? networkType.toString() : ""));
    }

    @Override
    public void onNetDisconnected() {
        Log.e("Music", "onNetDisconnected: -------------------0");
        // Only marks the network as lost and warns the user; playback is not stopped here.
        app.netLost = true;
        ActivityUtils.showToast(this, "网络连接错误,请检查当前网络");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is consumed, running the same stop, close and finish
        // sequence as the back arrow; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventHub.getInstance().post(new PlayerStopEvent("music"));
            EventHub.getInstance().post(new PlayerCloseEvent("music"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
