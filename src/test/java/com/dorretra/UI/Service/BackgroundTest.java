/*
 * Robolectric tests of playback that runs outside the player screen: the foreground service's
 * notification and its buttons, phone-call and audio-focus handling, headset and media-key events,
 * episode caching with offline playback, and the APK banner download. Each test gives every source
 * a 60 s duration, builds the main activity and keeps the app's player controller. The play helper
 * sets the app's book, episode list, index and start time directly, as a chapter tap would, and
 * starts the service; the caching test then depends on which episodes the earlier steps cached.
 */
package com.dorretra.UI.Service;

import static app.AppTestSupport.config;
import static app.AppTestSupport.server;
import static app.AppTestSupport.started;
import static app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.index.BannerClickListener;
import app.model.BannerAd;
import app.model.PlayBook;
import app.player.PlayerController;
import app.player.PreloadTask;
import app.update.StoragePaths;

import com.dorretra.Bean.Sql.CacheMp3Bean;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.Index.IndexDataFragment;
import com.dorretra.UI.MainActivity;
import com.dorretra.Util.receiver.MediaButtonReceiver;
import com.google.gson.Gson;
import com.haitun.fm.R;

import java.io.File;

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
public class BackgroundTest {
    DorreTraApp app;
    PlayerController controller;

    @Before
    public void start() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        app = config();
        Robolectric.buildActivity(MainActivity.class).setup();
        controller = app.playerManager;
    }

    /** What a chapter tap sets before the player starts: the book, its episodes, the episode. */
    void play(String bookId, int index) throws Exception {
        // The book's JSON is read straight from the server, and its "data" member is decoded as a
        // PlayBook.
        String json = new String(java.net.URI.create(server().base() + "/cont/" + bookId + ".json").toURL().openStream().readAllBytes(), "UTF-8");
        PlayBook book = new Gson().fromJson(new Gson().fromJson(json, com.google.gson.JsonObject.class).get("data"), PlayBook.class);
        app.holder = book;
        app.lastBookId = bookId;
        app.items = book.play_data;
        app.index = index;
        app.startTime = 0;
        // reloadEpisode is set before each start, as the offline steps below also do.
        app.reloadEpisode = true;
        controller.startPlaybackService();
        waitFor("playback", () -> app.playerState == 3);
    }

    @Test
    public void theNotificationShowsTheEpisodeAndItsButtonsControlPlayback() throws Exception {
        play("1006", 0);
        // The service is built by hand and given one start command, with flags 0 and start id 1.
        ForegroundService service = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("音频", nm.getNotificationChannel("音频会话").getName().toString());
        // The notification is posted with id 1000.
        Notification notification = shadowOf(nm).getNotification(1000);
        assertNotNull(notification);
        // The RemoteViews are applied into a real view tree so that the notification's buttons can
        // be clicked and their text read.
        View shown = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("城市之光", ((TextView) shown.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("第1集", ((TextView) shown.findViewById(R.id.notification_jj)).getText().toString());

        shown.findViewById(R.id.notification_play_btn).performClick();
        waitFor("the pause", () -> app.playerState == 4);
        // Sent while paused, the "stop" button intent brings the state back to 3.
        service.buttonIntent("stop").send();
        waitFor("the play", () -> app.playerState == 3);
        service.buttonIntent("next").send();
        waitFor("episode 2", () -> app.index == 1 && app.playerState == 3);

        // A ringing call gives state 4 and an idle call gives 3 again; after a transient focus
        // loss gives 4, setting app.paused keeps an idle call from resuming.
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertEquals(4, app.playerState);
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals(3, app.playerState);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(4, app.playerState);
        app.paused = true;
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals(4, app.playerState);
    }

    @Test
    public void headsetUnplugAndMediaKeysReachThePlayer() throws Exception {
        play("1005", 0);
        Application context = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit to the app's own receivers.
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY).setPackage(context.getPackageName()));
        waitFor("the pause", () -> app.paused);
        assertEquals(4, app.playerState);

        // A key-down of the next-track key moves to index 1.
        new MediaButtonReceiver().onReceive(context, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        waitFor("episode 2", () -> app.index == 1 && app.playerState == 3);
    }

    @Test
    public void theNextEpisodesAreCachedAndPlayFromTheCacheOffline() throws Exception {
        play("1004", 0);
        // Playing episode 0 caches that episode first, giving one row.
        waitFor("the episode itself in the cache", () -> LitePal.where("book_id=?", "1004").find(CacheMp3Bean.class).size() == 1);
        // The preload runs on the test thread; the wait needs two more rows and an empty download
        // queue, and each cached file must be non-empty.
        new PreloadTask(controller).run();
        waitFor("the next two", () -> LitePal.where("book_id=?", "1004").find(CacheMp3Bean.class).size() == 3 && app.cacheManager.playQueue.isEmpty());
        for (CacheMp3Bean cached : LitePal.where("book_id=?", "1004").find(CacheMp3Bean.class)) {
            assertTrue(new File(StoragePaths.cacheDir + cached.fileName).length() > 0);
        }
        app.index = 7;  // one episode left after it
        new PreloadTask(controller).run();
        // 1004-9 is the play_id of index 8, the episode after 7.
        waitFor("the last episode", () -> LitePal.where("play_id=?", "1004-9").findFirst(CacheMp3Bean.class) != null);
        // This download fails, and no cache row is left for 1004-5.
        app.cacheManager.downloadMp3("1004-5", "1004", server().base() + "/gone.wav");
        waitFor("the failed download", () -> !app.cacheManager.downloading);
        assertNull(LitePal.where("play_id=?", "1004-5").findFirst(CacheMp3Bean.class));

        // Offline, index 2 is 1004-3, cached by the first preload, so it plays from the local
        // file.
        app.offline = true;
        app.index = 2;
        app.reloadEpisode = true;
        controller.startPlaybackService();
        waitFor("the cached episode", () -> app.playerState == 3);
        assertTrue(controller.localPlay);

        // Index 5 is 1004-6, which was never cached, so offline it gives the network toast and no
        // local play.
        app.index = 5;
        app.reloadEpisode = true;
        controller.startPlaybackService();
        assertEquals("网络不可用！", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.localPlay);
    }

    @Test
    public void anApkBannerIsDownloadedAndOpened() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerAd ad = new BannerAd();
        ad.url_ad = server().base() + "/apk/app.apk";
        IndexDataFragment tab = (IndexDataFragment) main.indexFragment.fragmentList.get(0);
        // The listener gets a banner whose URL ends in .apk and a null view; the wait then looks
        // for a started activity.
        new BannerClickListener(tab, ad).onClick(null);
        assertEquals("开始下载广告", ShadowToast.getTextOfLatestToast());
        waitFor("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is opened by an ACTION_VIEW intent carrying the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
