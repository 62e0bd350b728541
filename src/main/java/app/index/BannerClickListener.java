/*
 * Turns a click on a banner ad into an action on its url, using the ad bound at construction. The
 * fragment supplies the context for toasts, the download tag, the permission check and the
 * activity launch.
 */
package app.index;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import app.download.cache.OpenFileCallback;
import app.download.cache.PermissionDeniedHandler;
import app.model.BannerAd;
import app.splash.AppUtils;

import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.request.GetRequest;

import com.dorretra.UI.Index.IndexDataFragment;

import java.io.File;

public final class BannerClickListener implements View.OnClickListener {
    public final IndexDataFragment fragment;
    public final BannerAd ad;

    public BannerClickListener(IndexDataFragment fragment, BannerAd ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public final void onClick(View v) {
        Context context = fragment.getContext();
        String url = ad.url_ad;
        // An .apk link is downloaded, any other link is opened in a viewer.
        if (url.indexOf(".apk") != -1) {
            AppUtils.showToast(context, "开始下载广告");
            // Without write permission, this click only requests the permission and starts no
            // download.
            if (PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!"".equals(url)) {
                    // Downloads to a File and hands it to OpenFileCallback; tagging with the
                    // context lets pending requests for this screen be cancelled together by tag
                    // in OkGo.
                    new GetRequest<File>(url).tag(context).execute(new OpenFileCallback(context));
                }
            } else {
                // Casts the context to Activity, so the fragment must be hosted by an Activity.
                PermissionsUtil.requestPermission((Activity) context, new PermissionDeniedHandler(context), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // A malformed url, or no app able to open it, throws; the exception message is shown
            // as a toast instead.
            try {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                AppUtils.showToast(context, e.getMessage());
            }
        }
    }
}
