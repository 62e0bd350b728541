package app.update;

/**
 * The kind of network the device is on.
 */
public enum NetworkState {
    WIFI, MOBILE, OTHER, NONE
}
