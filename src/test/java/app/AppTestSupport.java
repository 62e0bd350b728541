package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.update.StoragePaths;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.SplashActivity;
import com.haitun.fm.R;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The stand-in server that the app's setting points at, and waiting for the app's replies. */
public class AppTestSupport {
    static StandInServer server;

    /** Starts the stand-in server once, on the port of the app's setting, and grants the app's permissions. */
    public static StandInServer server() throws Exception {
        // One server serves every test in the JVM, so counts kept on it grow across tests.
        if (server == null) {
            int port = Integer.parseInt(StoragePaths.baseUrls[0].replaceAll(".*:(\\d+).*", "$1"));
            server = new StandInServer(port, Paths.get("stubs/server/data"));
        }
        // each test's application has its own folders, which the app's paths were taken from once
        StoragePaths.baseDir = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/";
        StoragePaths.cacheDir = StoragePaths.baseDir + "cache/";
        // The download folder has to follow this test's cache folder.
        com.lzy.okserver.OkDownload.getInstance().setFolder(StoragePaths.cacheDir);
        // The SdkHelper singleton is cleared so that getInstance builds one bound to this test's
        // application.
        java.lang.reflect.Field store = app.core.update.SdkHelper.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        DorreTraApp.instance.sdkHelper = app.core.update.SdkHelper.getInstance(RuntimeEnvironment.getApplication());
        // FileProvider caches its path roots, and they would still point into an earlier test's
        // folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // ButterKnife's click debounce re-arms on a main-looper task, which an earlier test's end drops
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.set(null, true);
        // Granted on every call, since each test's application starts with no permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return server;
    }

    /** Starts the app as Android does, up to the config that the splash fetched from the server. */
    public static DorreTraApp config() throws Exception {
        server();
        // setup returns before the splash's request replies, hence the wait below.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("config", () -> DorreTraApp.instance.config != null);
        return DorreTraApp.instance;
    }

    /** The ids of the books, in order. */
    public static List<String> ids(List<app.model.Book> books) {
        List<String> ids = new ArrayList<>();
        for (app.model.Book b : books) ids.add(b.book_id);
        return ids;
    }

    /** Runs the main looper until the condition holds: the replies of the HTTP threads arrive there. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each pass runs 20 ms of looper time, then sleeps 10 real ms so the HTTP threads can
            // post their replies.
            advance(20);
            Thread.sleep(10);
        }
    }

    /** Lets the main looper's clock run on, for the app's delayed tasks and the screen's frames. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the view of the given id in the list's row at the adapter position. */
    public static void clickRow(RecyclerView list, int position, int id) {
        // Measured 1080 wide and at most 20000 tall, so that rows get laid out. A row with no
        // holder after the scroll fails here with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.scrollToPosition(position);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** The messages of the message dialogs shown so far. */
    public static List<String> messages() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs already dismissed still count; only those with a message view are read.
            TextView message = d.findViewById(R.id.message);
            if (message != null) out.add(message.getText().toString());
        }
        return out;
    }

    /** Waits for the app to start a screen, and returns its intent. */
    public static Intent waitForStart() throws InterruptedException {
        // peek leaves the intent in place, so started() below returns it and removes it.
        waitFor("a screen to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    /** The next screen that the app started, and its extras. */
    public static Intent started() {
        // Each call removes the intent it returns; with none left it returns null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
