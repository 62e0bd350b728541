package com.dorretra.UI;

import static app.AppTestSupport.server;
import static app.AppTestSupport.waitFor;
import static app.AppTestSupport.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorretra.DorreTraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashFetchesTheConfigAndOpensMain() throws Exception {
        server();
        DorreTraApp app = DorreTraApp.instance;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("config", () -> app.helperManager != null);
        assertEquals("1", app.helperManager.ad.show);
        advance(3000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
