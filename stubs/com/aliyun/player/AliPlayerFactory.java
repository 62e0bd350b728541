/* Stand-in for the audio player SDK's AliPlayerFactory (com.aliyun.player), which no registry serves. */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    /**
     * The trace id is ignored in this stub.
     */
    public static AliPlayer createAliPlayer(Context context, String traceId) {
        return new AliPlayer(context);
    }
}
