package app.update;

import android.content.res.Resources;

import com.dorretra.DorreTraApp;
import com.haitun.fm.R;

/**
 * Where the app keeps its files, and the setting that points it at its server: the base URLs
 * tried in turn and the server's public key (res/values/server.xml).
 */
public class StoragePaths {
    static final Resources res = DorreTraApp.appContext.getResources();

    /** The app's folder, ending in "/". */
    public static String baseDir = DorreTraApp.appContext.getExternalFilesDir(null) + "/";
    /** Cached episode audio. */
    public static String cacheDir = baseDir + "cache/";
    public static String[] baseUrls = res.getStringArray(R.array.base_urls);
    public static String publicKey = res.getString(R.string.server_public_key);
}
