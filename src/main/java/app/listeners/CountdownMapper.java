package app.listeners;

import android.os.Handler;

import io.reactivex.functions.Function;

import com.dorretra.UI.SplashActivity;

/**
 * Maps each tick count to the seconds left, e.g. countdown 5 and tick 2 gives 3.
 */
public final class CountdownMapper implements Function {
    public final int countdown;

    public CountdownMapper(int i) {
        this.countdown = i;
    }

    @Override
    public final Object apply(Object t) {
        int i = this.countdown;
        Long it = (Long) t;
        Handler handler = SplashActivity.mainHandler;
        return (long) i - it;
    }
}
