package com.dorretra.Helper;

import android.content.Context;

import com.dorretra.Bean.Config;
import com.dorretra.Util.ApkUtil;
import com.lzy.okgo.model.HttpHeaders;

public class OkgoHelper {

    /**
     * 通用单独带上网址和ua
     * @param config
     * @return
     */
    public static HttpHeaders getHeaders(Config config, Context context) {
        HttpHeaders headers = new HttpHeaders();

        try {
            headers.put("Referer", config.getHttp_referer());
            headers.put("User-Agent",config.getUa()+"/"+ApkUtil.getVersion(context)+" (" + ApkUtil.getUserAgent(context) + ")");
        } catch (Exception ex) {
            headers.put("Referer", "https://apk.app-host.example/");
            headers.put("User-Agent","dorretra_fm/"+ApkUtil.getVersion(context)+" (" + ApkUtil.getUserAgent(context) + ")");
        }

        return headers;
    }

}
