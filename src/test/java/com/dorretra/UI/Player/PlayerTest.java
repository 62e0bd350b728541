/*
 * Robolectric tests of the player screen, reached the way a user reaches it: a chapter is tapped
 * in a BookActivity, and the intent that tap starts is used to build a MusicActivity. Every media
 * source is given a one-minute duration, so advancing the looper clock by about 61 s moves past
 * one episode. The tests check the playing URL, the records saved to LitePal, the ad close button,
 * the controls, the per-book settings popup, both sleep-timer modes and the message shown on a
 * playback error. State is read from the app object that config() returns.
 */
package com.dorretra.UI.Player;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.config;
import static app.AppTestSupport.clickRow;
import static app.AppTestSupport.messages;
import static app.AppTestSupport.server;
import static app.AppTestSupport.waitFor;
import static app.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dorretra.Bean.Sql.HisBean;
import com.dorretra.Bean.Sql.PlayerRecord;
import com.dorretra.Bean.Sql.SetBean;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.Book.BookFragment;
import com.dorretra.UI.Service.ForegroundService;
import com.haitun.fm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    DorreTraApp app;

    @Before
    public void start() throws Exception {
        // the platform's decoder: every episode is a minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        app = config();
        Robolectric.buildActivity(com.dorretra.UI.MainActivity.class).setup();
    }

    /** Taps the chapter in the book's list, as a user does, and opens the player that it starts. */
    MusicActivity play(String bookId, int chapter) throws Exception {
        // The book id travels in a Bundle stored under the "Books" extra, the same shape that list
        // taps elsewhere are checked to send.
        Bundle books = new Bundle();
        books.putString("book_id", bookId);
        BookActivity book = Robolectric.buildActivity(BookActivity.class, new Intent().putExtra("Books", books)).setup().get();
        BookFragment list = (BookFragment) book.fragments.get(0);
        waitFor("the chapters", () -> list.adapter != null && list.adapter.getItemCount() > 0);
        // The chapter is a zero-based row with no header, so chapter 2 plays play_id 1007-3.
        clickRow(list.recyclerView, chapter, R.id.item);
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build the player by hand.
        Intent player = waitForStart();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, player).setup().get();
        // Each test begins only once app.playerState reaches 3.
        waitFor("playback", () -> app.playerState == 3);
        return music;
    }

    @Test
    public void aChapterPlaysFromTheServersUrlAndIsRecorded() throws Exception {
        MusicActivity music = play("1007", 2);
        // The URL is built from the book id and the play_id: audio/1007/1007-3.wav.
        assertEquals(server().base() + "/audio/1007/1007-3.wav", app.playerManager.playUrl);
        assertEquals("午夜列车", music._title.getText().toString());
        assertEquals("第3集", music._jj.getText().toString());
        assertNotNull(LitePal.where("book_id=? and play_id=?", "1007", "1007-3").findFirst(PlayerRecord.class));
        // History stores the zero-based episode index, 2, not the episode number.
        assertEquals(2, LitePal.where("book_id=?", "1007").findFirst(HisBean.class).currentPlayPos);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());

        assertEquals(android.view.View.VISIBLE, music.img_gg.getVisibility());
        assertEquals(android.view.View.GONE, music.close_gg.getVisibility());
        // The close button is hidden at first and appears after 15 s of looper time.
        advance(15_000);
        assertEquals(android.view.View.VISIBLE, music.close_gg.getVisibility());
        music.close_gg.performClick();
        assertEquals(android.view.View.GONE, music.img_gg.getVisibility());
        // The playback position is copied into startTime, so after 15 s it is at least 14 000 ms.
        assertTrue(app.startTime >= 14_000);
        assertEquals("01:00", music.seekEnd.getText().toString());
        assertEquals(music.formatTime((int) app.startTime), music.seekBeg.getText().toString());
        // Progress is a percentage of the 60 s length; for example, a startTime of 15 000 gives 15
        // 000 * 100 / 60 000 = 25, checked within 1.
        assertEquals(app.startTime * 100 / 60_000, music.seekBar.getProgress(), 1);
    }

    @Test
    public void playPauseNextPreviousAndSeek() throws Exception {
        MusicActivity music = play("1008", 0);
        // The same button pauses and then resumes; the states 4 and 3 follow it.
        music.findViewById(R.id.btn_p).performClick();
        assertTrue(app.paused);
        assertEquals(4, app.playerState);
        advance(10);
        music.findViewById(R.id.btn_p).performClick();
        assertEquals(3, app.playerState);
        assertFalse(app.paused);

        advance(10);
        // Going back from the first episode only shows a toast.
        music.findViewById(R.id.btn_pre).performClick();
        assertEquals("已是第一集", ShadowToast.getTextOfLatestToast());
        // The sleep uses real time, not the looper clock, before tapping next; the quick second
        // tap that follows shows that taps too close together are refused and leave the index at
        // 1.
        Thread.sleep(2100);
        advance(10);
        music.findViewById(R.id.btn_n).performClick();
        waitFor("episode 2", () -> app.playerState == 3 && app.index == 1);
        assertEquals("第2集", music._jj.getText().toString());
        advance(10);
        music.findViewById(R.id.btn_n).performClick();
        assertEquals("点击过快！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.index);

        // Progress 50 is half of 60 000 ms, so the wait needs startTime of at least 30 000 on the
        // same episode.
        music.seekBar.setProgress(50);
        music.onStopTrackingTouch(music.seekBar);
        waitFor("the seek", () -> app.playerState == 3 && app.startTime >= 30_000);
        assertEquals(1, app.index);
    }

    @Test
    public void settingsApplyAndAreSavedForTheBook() throws Exception {
        MusicActivity music = play("1003", 0);
        // btn_n2 opens the settings popup, whose controls apply to the holder at once.
        music.findViewById(R.id.btn_n2).performClick();
        ((RadioButton) music.setPopupView.findViewById(R.id.bsBtn5)).setChecked(true);
        // bsBtn5 sets the speed to 1.5.
        assertEquals(1.5f, app.holder.getSpeed(), 0);
        // Volume moves in steps of 0.25 from 1: one minus gives 0.75, and two adds give 1.25.
        music.setPopupView.findViewById(R.id.audio_minus).performClick();
        assertEquals(0.75f, app.holder.getSound(), 0);
        music.setPopupView.findViewById(R.id.audio_add).performClick();
        music.setPopupView.findViewById(R.id.audio_add).performClick();
        assertEquals("1.25", ((TextView) music.setPopupView.findViewById(R.id.audio_text)).getText().toString());
        assertEquals(1.25f, app.holder.getSound(), 0);
        SeekBar intro = music.setPopupView.findViewById(R.id.seekBar_pt);
        // setProgress alone does not run the stop-tracking callback, so the listener is called
        // directly to apply the 10 000 value.
        intro.setProgress(10_000);
        ((SeekBar.OnSeekBarChangeListener) shadowOf(intro).getOnSeekBarChangeListener()).onStopTrackingTouch(intro);
        assertEquals(10_000, app.holder.getPt());
        // set_success stores speed, sound and pt in a SetBean keyed by book_id.
        music.setPopupView.findViewById(R.id.set_success).performClick();
        SetBean saved = LitePal.where("book_id=?", "1003").findFirst(SetBean.class);
        assertEquals(1.5f, saved.speed, 0);
        assertEquals(1.25f, saved.sound, 0);
        assertEquals(10_000, saved.pt);

        // applySettings reloads the saved row, so the manual speed of 1 is replaced by the saved
        // 1.5.
        app.holder.setSpeed(1f);
        app.playerManager.applySettings();
        assertEquals(1.5f, app.holder.getSpeed(), 0);

        advance(10);
        music.findViewById(R.id.btn_n2).performClick();
        // set_reset returns the sound to 1 and deletes the book's SetBean.
        music.setPopupView.findViewById(R.id.set_reset).performClick();
        assertEQ(1f, app.holder.getSound());
        assertEquals(0, LitePal.where("book_id=?", "1003").find(SetBean.class).size());
        android.view.View add = music.setPopupView.findViewById(R.id.audio_add);
        // For both reset buttons the sound is raised to 2, reset, and raised once more; reading
        // 1.25 proves each reset goes back to 1 and the steps restart from there.
        for (int reset : new int[]{R.id.audio_reset, R.id.set_reset}) {
            while (app.holder.getSound() < 2) add.performClick();
            music.setPopupView.findViewById(reset).performClick();
            add.performClick();
            assertEquals("1.25", ((TextView) music.setPopupView.findViewById(R.id.audio_text)).getText().toString());
        }
        // set_back closes the popup and clears the setPopup field.
        music.setPopupView.findViewById(R.id.set_back).performClick();
        assertTrue(music.setPopup == null);
    }

    /**
     * Compares floats with no tolerance.
     */
    static void assertEQ(float expected, float actual) {
        assertEquals(expected, actual, 0);
    }

    @Test
    public void theSleepTimerPausesByTimeOrAfterTheEpisodes() throws Exception {
        MusicActivity music = play("1009", 0);
        // btn_n3 opens the timer popup with a minutes wheel and an episodes wheel.
        music.findViewById(R.id.btn_n3).performClick();
        WheelView minutes = music.timerPopupView.findViewById(R.id.timer_wv);
        // Choosing the first minutes item turns the time switch on; the check only requires
        // stopTime to be more than four minutes ahead.
        minutes.performItemClick(null, 0, 0);
        Switch byTime = music.timerPopupView.findViewById(R.id.timer_switch);
        assertTrue(byTime.isChecked());
        music.timerPopupView.findViewById(R.id.set_success).performClick();
        assertTrue(app.autoStop);
        assertTrue(app.stopTime > System.currentTimeMillis() + 4 * 60_000);
        // stopTime is moved to 300 ms ahead so the timer fires quickly; the wait needs the pause
        // and the timer label reset.
        app.stopTime = System.currentTimeMillis() + 300;
        waitFor("the timer's end", () -> app.paused && MusicActivity.timerText.getText().toString().equals("定时"));

        advance(10);
        music.findViewById(R.id.btn_p).performClick();
        advance(10);
        music.findViewById(R.id.btn_n3).performClick();
        WheelView episodes = music.timerPopupView.findViewById(R.id.timer_dj_wv);
        // Item 1 of the episodes wheel stands for two episodes, as the button label then shows.
        episodes.performItemClick(null, 1, 1);
        music.timerPopupView.findViewById(R.id.set_success).performClick();
        assertTrue(app.holder.isDjStart);
        assertEquals("2集后暂停", ((TextView) music.findViewById(R.id.btn_t3)).getText().toString());
        // Each 61 s advance passes one 60 s episode: the first moves to index 1, and the second
        // pauses there and clears isDjStart.
        advance(61_000);
        waitFor("episode 2", () -> app.index == 1 && app.playerState == 3);
        advance(61_000);
        waitFor("the stop", () -> app.paused);
        assertEquals(1, app.index);
        assertFalse(app.holder.isDjStart);
    }

    @Test
    public void aPlaybackErrorShowsAMessage() throws Exception {
        MusicActivity music = play("1001", 0);
        // A null media info makes the next source fail to prepare, so the error message is shown.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        app.playerManager.startPlayback("http://127.0.0.1:9/missing.wav", true);
        waitFor("the message", () -> messages().contains("暂时无法播放，请稍后再试！"));
    }
}
