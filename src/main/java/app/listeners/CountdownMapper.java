/*
 * Maps each emitted Long tick to countdown minus the tick, so with countdown 5 the ticks 0, 1, 2
 * give 5, 4, 3.
 */
package app.listeners;

import io.reactivex.functions.Function;

public final class CountdownMapper implements Function {
    public final int countdown;

    public CountdownMapper(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public final Object apply(Object t) {
        return countdown - (Long) t;
    }
}
