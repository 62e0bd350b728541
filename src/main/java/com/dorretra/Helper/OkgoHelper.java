package com.dorretra.Helper;

import android.content.Context;

import app.model.AppConfig;
import app.splash.AppUtils;
import com.lzy.okgo.model.HttpHeaders;

public class OkgoHelper {

    /**
     * 通用单独带上网址和ua
     * @param config
     * @return
     */
    public static HttpHeaders getHeaders(AppConfig config, Context context) {
        HttpHeaders headers = new HttpHeaders();

        // put replaces existing keys, so if the User-Agent step fails after Referer was set, the
        // fallback overwrites both. The fallback calls AppUtils again, so a failure there is not
        // caught.
        try {
            headers.put("Referer", config.getHttp_referer());
            headers.put("User-Agent",config.getUa()+"/"+AppUtils.getVersionName(context)+" (" + AppUtils.getSystemInfo(context) + ")");
        } catch (Exception ex) {
            headers.put("Referer", "https://apk.app-host.example/");
            headers.put("User-Agent","dorretra_fm/"+AppUtils.getVersionName(context)+" (" + AppUtils.getSystemInfo(context) + ")");
        }

        return headers;
    }

}
