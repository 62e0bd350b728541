package app.core.update;

import android.app.Application;

import com.lzy.okgo.OkGo;

/**
 * Sets up the HTTP client for the application.
 */
public class AppInitializer {
    public AppInitializer(Application app) {
        OkGo.getInstance().init(app);
    }
}
