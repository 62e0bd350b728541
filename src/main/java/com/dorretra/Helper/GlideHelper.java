package com.dorretra.Helper;

import android.content.Context;
import android.widget.ImageView;

import com.dorretra.DorreTraApp;
import app.model.AppConfig;
import app.splash.AppUtils;
import com.dorretra.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

/**
 * Both loaders send the configured Referer and a User-Agent of the form "<ua>/<version> (<system
 * info>)".
 */
public class GlideHelper {

    /**
     * 加载图片
     * @param context
     @param url   图片网址
     * @param ivIcon  设置imageview
     */
    public static void LoadImg(Context context,String url,ImageView ivIcon) {
        DorreTraApp app = DorreTraApp.instance;
        // Any exception here, such as a null config, is swallowed, so no request is made and no
        // placeholder is set.
        try {
            AppConfig config = app.config;

            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Referer", config.getHttp_referer())
                    .addHeader("User-Agent",config.getUa()+"/"+AppUtils.getVersionName(context)+" (" + AppUtils.getSystemInfo(context) + ")")
                    .build());

            Glide.with(context).load(glideUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//这里可以选择ALL
                    .centerCrop()
                    .placeholder(R.drawable.ts)//设置占位图
                    .error(R.drawable.ts)//设置错误图片
                    .into(ivIcon);
        } catch (Exception ex) {

        }

    }

    /**
     * 加载图片
     * @param context
     @param url   图片网址
     * @param ivIcon  设置imageview
     */
    public static void LoadGgImg(Context context,String url,ImageView ivIcon) {
        DorreTraApp app = DorreTraApp.instance;
        try {
            AppConfig config = app.config;

            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Referer", config.getHttp_referer())
                    .addHeader("User-Agent",config.getUa()+"/"+AppUtils.getVersionName(context)+" (" + AppUtils.getSystemInfo(context) + ")")
                    .build());

            // Same as LoadImg, but with no placeholder or error drawable.
            Glide.with(context).load(glideUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//这里可以选择ALL
                    .centerCrop()
                    .into(ivIcon);
        } catch (Exception ex) {

        }

    }


}
