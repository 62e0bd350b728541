package app.core.update;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device's model, Android version and mobile operator, for feedback.
 */
public class DeviceInfo {
    static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
