/*
 * Creates one Aliyun player from the given context at construction and exposes it through both a
 * public field and a getter.
 */
package com.dorretra.Util;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;

public class XsyPlayerUtil {

    public AliPlayer aliyunVodPlayer;
    public XsyPlayerUtil(Context context) {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
    }

    public AliPlayer getAliyunVodPlayer() {
        return aliyunVodPlayer;
    }
}
