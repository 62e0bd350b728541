package app;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.server;
import static app.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorretra.UI.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stand-in server, then the app as Android does (the
 * Application, then the launcher activity and the screens that it opens), and prints the screen
 * it reaches. A runner, not a test: mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server().base());
        // setup takes the splash through create, start and resume.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ten rounds of one second of looper time. In each round, the screen last started, if any,
        // is built in turn.
        for (int i = 0; i < 10; i++) {
            advance(1000);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The started intent is passed on, so its extras reach the screen.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        Activity shown = screen;
        // More than 100 characters of visible text is taken as the sign that the home list has
        // arrived.
        waitFor("the home list", () -> texts(shown.getWindow().getDecorView(), new StringBuilder()).length() > 100);
        System.out.println("screen: " + shown.getClass().getName());
        System.out.println("texts: " + texts(shown.getWindow().getDecorView(), new StringBuilder()));
    }

    static StringBuilder texts(View view, StringBuilder out) {
        // Hidden views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
