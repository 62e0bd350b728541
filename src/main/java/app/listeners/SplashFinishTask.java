package app.listeners;

import android.content.Intent;

import com.dorretra.UI.MainActivity;
import com.dorretra.UI.SplashActivity;

/**
 * Posted after the splash delay; it always finishes the splash screen, and opens MainActivity only
 * when needStartDemoList is set.
 */
public final class SplashFinishTask implements Runnable {
    public final SplashActivity splashActivity;

    public SplashFinishTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        if (splashActivity.needStartDemoList) {
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        }
        splashActivity.finish();
    }
}
