/*
 * Computes size and timing values for a zoomed-out view from the device display: width is 30
 * percent of the shorter screen side and height follows a 16:9 ratio to it. A shared instance is
 * built in ZoomConfigHolder with a null listener, which the constructor never reads; location,
 * offsetX and offsetY keep their default values here.
 */
package app.splash;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

public class ZoomConfig {
    public int width;
    public int height;
    public int marginSmall;
    public int marginLarge;
    public int[] location = new int[2];
    public int step;
    public int durationMs;
    public int offsetY;
    public int offsetX;

    public ZoomConfig(ZoomAnimatorListener listener) {
        // 获取全局唯一的Context
        Context context = GDTADManager.getInstance().getAppContext();

        int shorter = Math.min(context.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                context.getApplicationContext().getResources().getDisplayMetrics().widthPixels)
                ;

        float vSize = 0.3F;// 缩小后视图宽度占屏幕短边的比例
        width = Math.round(shorter * vSize);
        // width * 16 is int math and / 9 truncates before Math.round, e.g. a 1080 px short side
        // gives width 324, then 5184 / 9 = 576.
        height = Math.round(width * 16 / 9);

        marginSmall = AppUtils.dpToPx(context, 6);
        marginLarge = AppUtils.dpToPx(context, 100);
        step = 1;
        durationMs = 300;
    }

    public interface ZoomCallback {
        void showSplash(int time);

        void showSplashAnimationEnd();
    }




    public static final class ZoomConfigHolder {
        /**
         * Built when ZoomConfigHolder is first used; the Context comes from GDTADManager, so that
         * manager must hold an app context by then.
         */
        public static ZoomConfig instance = new ZoomConfig(null);
    }
}
