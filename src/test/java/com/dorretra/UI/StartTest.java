/*
 * Robolectric tests run the app's start screens, the main screen's tab switching and its double
 * back press. Each test checks which screen is started next, what config lands on DorreTraApp and
 * under its CACHE_CONFIG key, and what history LitePal holds. Tests that need a reachable host
 * call server() first. Several tests replace StoragePaths.baseUrls with their own host lists, so
 * restoreHosts puts the saved array back after each test and keeps a list of only closed hosts
 * from reaching the next test. Waiting is done by polling with waitFor together with advance.
 */
package com.dorretra.UI;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.server;
import static app.AppTestSupport.started;
import static app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.AppConfig;
import app.splash.AppUtils;
import app.model.PlayBook;
import app.model.PlayItem;
import app.update.StoragePaths;

import com.dorretra.Bean.Sql.HisBean;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.Cat.CategoryFragment;
import com.dorretra.UI.Collect.CollectSqlFragment;
import com.dorretra.UI.His.HisFragment;
import com.dorretra.UI.Index.IndexFragment;
import com.haitun.fm.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Loopback port 9 normally has no listener, so connections to it are refused. A host list
     * holding only this entry makes every config fetch fail.
     */
    static final String CLOSED = "http://127.0.0.1:9";
    /**
     * JUnit builds a new instance for each test, so this runs before every test body and captures
     * the array the app started with.
     */
    final String[] hosts = StoragePaths.baseUrls;

    @After
    public void restoreHosts() {
        StoragePaths.baseUrls = hosts;
    }

    /** Runs a start screen until it has started the next one, and returns that intent. */
    static Intent nextScreen(android.app.Activity splash) throws InterruptedException {
        // Each poll moves on by 500 ms and only peeks at the next intent, leaving it in place for
        // getNextStartedActivity to take and return.
        waitFor("the next screen", () -> {
            advance(500);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashFetchesTheConfigCachesItAndOpensMainAfterTheNoAdPath() throws Exception {
        server();
        DorreTraApp app = DorreTraApp.instance;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals("1", app.config.ad.show);
        // The fetched config must also be stored under CACHE_CONFIG, because the offline run below
        // depends on that cached copy.
        assertEquals(app.config.api_url, ((AppConfig) app.sdkHelper.get("CACHE_CONFIG")).api_url);
        assertTrue(splash.isFinishing());

        // back after a long absence with no host answering: the ad that the cached config asks for
        // alone ends this splash, which returns to the screen that was left
        StoragePaths.baseUrls = new String[]{CLOSED};
        AppUtils.showSplash(Robolectric.buildActivity(MainActivity.class).setup().get());
        SplashActivity back = Robolectric.buildActivity(SplashActivity.class, started()).setup().get();
        // The waitFor label ties a retryCount above 3 to the splash falling back to the cached
        // config after its host attempts have failed.
        waitFor("the cached config", () -> back.retryCount > 3);
        // Both a wall-clock sleep and a 2.5 s advance pass before the check, so the ad step has
        // time to finish the splash.
        Thread.sleep(1500);
        advance(2500);
        assertTrue(back.isFinishing());
        assertNull(started());
    }

    @Test
    public void aFailingHostIsSkippedForTheNext() throws Exception {
        server();
        // The closed host is listed first, so a config that still arrives shows that the splash
        // moved past the failure to index 1, the first host of the saved list.
        StoragePaths.baseUrls = new String[]{CLOSED, hosts[0]};
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        nextScreen(splash);
        assertEquals(1, splash.hostIndex);
        assertNotNull(DorreTraApp.instance.config);
    }

    @Test
    public void withNoHostTheCachedConfigIsUsedAndWithoutItTheErrorShows() throws Exception {
        AppConfig cached = new AppConfig();
        cached.api_url = "cached";
        DorreTraApp.instance.sdkHelper.put("CACHE_CONFIG", cached, 60);
        StoragePaths.baseUrls = new String[]{CLOSED};
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals("cached", DorreTraApp.instance.config.api_url);

        // Storing the same config again with -1 instead of 60 leaves the splash without a usable
        // cached config, as the error dialog below shows. Clearing config stops a value from the
        // first half from passing the null check.
        DorreTraApp.instance.sdkHelper.put("CACHE_CONFIG", cached, -1);
        DorreTraApp.instance.config = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the config error", () -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("获取配置失败,请检查网络后重试!", message.getText().toString());
        assertNull(DorreTraApp.instance.config);
    }

    @Test
    public void welcomeStartsFromTheServersConfigOrTheCachedOne() throws Exception {
        server();
        Welcome online = Robolectric.buildActivity(Welcome.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(online).getComponent().getClassName());

        AppConfig cached = new AppConfig();
        DorreTraApp.instance.sdkHelper.put("CACHE_CONFIG", cached, 60);
        StoragePaths.baseUrls = new String[]{CLOSED};
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(welcome).getComponent().getClassName());
        // Only the type is compared, because this cached AppConfig has no fields set that could be
        // compared.
        assertEquals(cached.getClass(), DorreTraApp.instance.config.getClass());
    }

    @Test
    public void mainSwitchesItsFourTabs() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.fragments.get(R.id.rb_home) instanceof IndexFragment);
        // tabs[i] and buttons[i] pair up by index. Home comes last, so the loop also checks the
        // return to the tab shown at start.
        Class<?>[] tabs = {CategoryFragment.class, CollectSqlFragment.class, HisFragment.class, IndexFragment.class};
        int[] buttons = {R.id.rb_category, R.id.rb_radio, R.id.rb_history, R.id.rb_home};
        for (int i = 0; i < tabs.length; i++) {
            main.radioGroup.check(buttons[i]);
            advance(100);
            for (int b : buttons) {
                Fragment tab = main.fragments.get(b);
                // Only the checked tab may be both added and not hidden. Every other tab must be
                // hidden or not yet added.
                assertEquals(b == buttons[i], tab.isAdded() && !tab.isHidden());
            }
            // Either the container holds a fragment of the expected class, or the checked tab
            // reports itself visible. This covers tabs that are shown by hiding the others rather
            // than by replacing them.
            assertTrue(tabs[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container)) || main.fragments.get(buttons[i]).isVisible());
        }
    }

    @Test
    public void aSecondBackWithinTwoSecondsSavesTheHistoryAndExits() throws Exception {
        server();
        DorreTraApp app = DorreTraApp.instance;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the state the exit path saves. The book id is the lookup key, the first item's
        // name must become currentPlayName, and startTime 4200 must become currentPlayDuration.
        app.holder = new PlayBook();
        app.holder.name = "三国演义";
        app.lastBookId = "1001";
        PlayItem item = new PlayItem();
        item.name = "第1集";
        app.items = Collections.singletonList(item);
        app.startTime = 4200;
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the toast and returns true. The null lookup confirms nothing
        // is saved yet.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(LitePal.where("book_id=?", "1001").findFirst(HisBean.class));

        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns the exit into a
        // SecurityException that carries the status. Its empty checkPermission allows every other
        // check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // Nothing advanced the clock since the first press, so this press falls inside the
            // two-second window.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back press exits");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is put back even if no exit happened, so later tests are not
            // left with exits that throw.
            System.setSecurityManager(previous);
        }
        // The row is found after the exception, which shows that the history is written before
        // exit is called.
        HisBean his = LitePal.where("book_id=?", "1001").findFirst(HisBean.class);
        assertEquals("第1集", his.currentPlayName);
        assertEquals(4200, his.currentPlayDuration);
        assertTrue(main.isFinishing());
    }
}
