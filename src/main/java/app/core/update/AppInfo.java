package app.core.update;

/**
 * The application's package name.
 */
public class AppInfo {
    public static String packageName;
}
