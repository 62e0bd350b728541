package app.core.update;

import android.content.Context;

import app.model.AppConfig;
import app.splash.AppUtils;
import app.update.UpdateChecker;

import com.dorretra.DorreTraApp;

/**
 * A quiet update check: only a newer app_code in the config shows the update dialog.
 */
public class UpdateHelper {
    public static void check(Context context) {
        AppConfig config = DorreTraApp.instance.config;
        if (config != null && config.app_code > AppUtils.getVersionCode(context)) {
            new UpdateChecker(context).handler.sendEmptyMessage(0);
        }
    }
}
