/*
 * Drives the about, web, feedback, cache, update and notice screens in Robolectric against a local
 * HTTP server. It checks what each screen shows, starts, copies, posts or stores. Before each
 * test, the app starts through the splash screen until the config arrives, so the help, privacy
 * and download links are read from that config. Started screens are taken from the application's
 * queue of started intents, and dialogs are found among the dialogs shown so far.
 */
package com.dorretra.UI.About;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.config;
import static app.AppTestSupport.messages;
import static app.AppTestSupport.server;
import static app.AppTestSupport.started;
import static app.AppTestSupport.waitFor;
import static app.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.splash.AppUtils;
import app.update.StoragePaths;
import app.update.UpdateChecker;

import com.dorretra.Bean.Sql.CacheMp3Bean;
import com.dorretra.Bean.Sql.NoticeShow;
import com.dorretra.Bean.Sql.SetBean;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.MainActivity;
import com.github.dfqin.grantor.PermissionActivity;
import com.haitun.fm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    DorreTraApp app;
    StandInServer server;

    /**
     * The splash screen starts another screen once the config is in. Taking that intent off the
     * queue here keeps it from being read as the first intent a test gets from started().
     */
    @Before
    public void start() throws Exception {
        server = server();
        app = config();
        waitForStart();
    }

    /**
     * Returns the first dialog that is still showing and contains a view with the id, or null.
     * Dismissed dialogs stay in the shown list, so the isShowing check skips them.
     */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    @Test
    public void aboutRowsOpenThePagesCopyTheLinksAndCheckTheVersion() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号 V1.2.0", about.version_code.getText().toString());
        // The three arrays are parallel: row i must open the web screen with name i and url i.
        int[] rows = {R.id.playerHelper, R.id.newGg, R.id.Privacy};
        String[] names = {"播放帮助", "最新公告", "隐私政策"};
        String[] urls = {app.config.help, app.config.content, app.config.privacy};
        for (int i = 0; i < 3; i++) {
            // Each click comes after a short clock advance. ButterKnife's debounced listeners
            // re-arm on a main-looper task, so a second click without it would be dropped.
            advance(10);
            about.findViewById(rows[i]).performClick();
            // started() pops the intent from the queue, so each iteration sees only the screen its
            // own click opened.
            Intent web = started();
            Bundle bundle = web.getBundleExtra("web");
            assertEquals(names[i], bundle.getString("name"));
            assertEquals(urls[i], bundle.getString("url"));
            // The web screen is built from that same intent, to check that it shows the name as
            // its title and loads the url.
            WebHelper page = Robolectric.buildActivity(WebHelper.class, web).setup().get();
            assertEquals(names[i], ((TextView) page.findViewById(R.id.play_title)).getText().toString());
            assertEquals(urls[i], shadowOf(page.webView).getLastLoadedUrl());
        }
        // The clipboard holds only the latest clip, so the second check below also shows that the
        // contact row replaced the share link.
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        advance(10);
        about.findViewById(R.id.shareApp).performClick();
        assertEquals(app.config.download_url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // messages() lists every message dialog shown so far, so contains is used instead of
        // checking only the latest one.
        assertTrue(messages().contains("分享链接已复制,快去分享吧！"));
        advance(10);
        about.findViewById(R.id.ContactMe).performClick();
        assertEquals(app.config.email, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        advance(10);
        // The config is unchanged here, so the check ends in the up-to-date message. The update
        // test later raises the app code to reach the update dialog.
        about.findViewById(R.id.CheckUpdate).performClick();
        assertTrue(messages().contains("已是最新版!"));
        advance(10);
        about.findViewById(R.id.removeCache).performClick();
        assertEquals(CacheActivity.class.getName(), started().getComponent().getClassName());
        advance(10);
        about.findViewById(R.id.FeedBack).performClick();
        assertEquals(FeedBackActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void feedbackPostsTheMessageWithTheDeviceAndCloses() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("意见反馈", feedback.play_title.getText().toString());
        feedback.msg.setText("希望增加更多相声");
        feedback.email.setText("me@fm.invalid");
        // The feedback list is read at the size taken before the click, so the check looks only at
        // the post this click sends.
        int before = server.feedback.size();
        feedback.findViewById(R.id.tj).performClick();
        // Waiting runs the main looper, so the HTTP reply can arrive and the screen can finish.
        waitFor("the post", feedback::isFinishing);
        Map<String, String> posted = server.feedback.get(before);
        assertEquals("希望增加更多相声", posted.get("msg"));
        assertEquals("me@fm.invalid", posted.get("email"));
        assertEquals("1.2.0", posted.get("version"));
        // Only the prefix of the device info is checked, because the model text depends on the
        // environment.
        assertTrue(posted.get("info").startsWith("品牌型号:"));
    }

    @Test
    public void theCacheScreenMeasuresAndClearsEachPart() throws Exception {
        // A 2048-byte file in the cache folder should show as 2.00 KB, which is 2048 / 1024 with
        // two decimals.
        new File(StoragePaths.cacheDir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(StoragePaths.cacheDir + "a.mp3")) {
            out.write(new byte[2048]);
        }
        // The database row links the file to book 1001, so the test can check that clearing player
        // resources deletes it.
        CacheMp3Bean cached = new CacheMp3Bean();
        cached.book_id = "1001";
        cached.play_id = "1001-1";
        cached.fileName = "a.mp3";
        cached.save();
        SetBean set = new SetBean();
        set.book_id = "1001";
        set.save();
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        assertEquals("清除缓存", cache.play_title.getText().toString());
        assertEquals("2.00 KB", cache.ResContent.getText().toString().trim());
        // Once a SetBean row exists, the settings size should be nonzero before it is cleared.
        assertTrue(!cache.player_content.getText().toString().trim().startsWith("0.00"));

        // Each clear button is checked against its own label and table: clearing resources removes
        // the cached file rows, clearing settings removes the SetBean rows, and the network cache
        // label drops to zero.
        cache.findViewById(R.id.removePlayerRes).performClick();
        assertTrue(cache.ResContent.getText().toString().trim().startsWith("0.00"));
        assertEquals(0, LitePal.where("book_id=?", "1001").find(CacheMp3Bean.class).size());
        advance(10);
        cache.findViewById(R.id.playerSet).performClick();
        assertTrue(cache.player_content.getText().toString().trim().startsWith("0.00"));
        assertNull(LitePal.where("book_id=?", "1001").findFirst(SetBean.class));
        advance(10);
        cache.findViewById(R.id.removeNetCache).performClick();
        assertTrue(cache.cache_content.getText().toString().trim().startsWith("0.00"));
    }

    @Test
    public void aNewerAppCodeOffersTheUpdateAndDownloadsIt() throws Exception {
        // Setting the config's app code one above the installed version code makes the main screen
        // offer the update dialog after its delay.
        app.config.app_code = AppUtils.getVersionCode(RuntimeEnvironment.getApplication()) + 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let the delayed update check run.
        advance(2000);
        Dialog update = dialogWith(R.id.update);
        assertNotNull(update);
        assertEquals(app.config.update_title, ((TextView) update.findViewById(R.id.title)).getText().toString());
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // With storage denied and activity checks on, the update button first asks for the
        // permission through the grantor's screen.
        shadow.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadow.checkActivities(true);
        update.findViewById(R.id.update).performClick();
        Intent ask = started();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        shadow.checkActivities(false);  // no browser here
        // Storage is granted before the permission screen is built, so that screen reports success
        // and the choice dialog appears next.
        shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        Dialog choice = dialogWith(R.id.inner);
        // The outer choice sends the config's external link to a browser as the data of a view
        // intent.
        choice.findViewById(R.id.outer).performClick();
        Intent browser = started();
        assertEquals(app.config.out_url, browser.getDataString());

        // The inner path is driven directly through UpdateChecker. It downloads the apk url into
        // the cache folder as app.apk, then starts the installer with the package-archive type.
        new UpdateChecker(main).showSelectDialog(app.config.apk_url, app.config.out_url);
        dialogWith(R.id.inner).findViewById(R.id.inner).performClick();
        // The download runs off the main thread, so the test waits for the installer intent
        // instead of reading it at once.
        Intent install = waitForStart();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(StoragePaths.cacheDir + "app.apk").exists());
    }


    @Test
    public void theNoticeShowsOnceADay() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The notice is fetched from the server, so the test waits for its dialog and tells it
        // apart from other dialogs by its date view.
        waitFor("the notice", () -> dialogWith(R.id.date) != null);
        Dialog notice = dialogWith(R.id.date);
        assertEquals("新年公告", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-01", ((TextView) notice.findViewById(R.id.date)).getText().toString());
        notice.findViewById(R.id.cancel).performClick();
        // Dismissing the notice stores a NoticeShow row keyed by today's date in yyyy-MM-dd form,
        // with isShow false; this row keeps the notice from showing again that day.
        NoticeShow today = LitePal.where("DateTime=?", AppUtils.formatDate("yyyy-MM-dd")).findFirst(NoticeShow.class);
        assertTrue(!today.isShow);

        // Counting notice requests before and after a second main screen shows that the stored
        // flag stops the fetch as well as the dialog.
        long asked = server.requests.stream().filter(r -> r.startsWith("GET /notice")).count();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The looper is advanced in two steps around a real sleep. This gives any request the
        // second screen starts on a background thread time to reach the server before the count.
        advance(500);
        Thread.sleep(300);
        advance(500);
        assertEquals(asked, server.requests.stream().filter(r -> r.startsWith("GET /notice")).count());
    }
}
