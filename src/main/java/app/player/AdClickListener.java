/*
 * Handles a tap on a banner ad. A link containing ".apk" is downloaded as a file, but only when
 * write-storage permission is already held; without it, permission is requested instead. Any other
 * link is handed to the system as a view intent. The download result goes to OpenFileCallback, and
 * the request is tagged with the activity.
 */
package app.player;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.BannerAd;
import app.download.cache.OpenFileCallback;
import app.download.cache.PermissionDeniedHandler;
import com.github.dfqin.grantor.PermissionsUtil;
import app.splash.AppUtils;
import com.dorretra.UI.Player.MusicActivity;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

public final class AdClickListener implements View.OnClickListener {
    public final MusicActivity activity;
    public final BannerAd adInfo;

    public AdClickListener(MusicActivity activity, BannerAd adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(View v) {
        String url = adInfo.url_ad;
        // The match can fall anywhere in the link, so "x.apk?id=1" also takes the download path,
        // while a link without ".apk" is opened instead.
        if (url.indexOf(".apk") != -1) {
            AppUtils.showToast(activity, "开始下载广告");
            if (PermissionsUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!"".equals(url)) {
                    new GetRequest<File>(url)
                            .tag(activity)
                            .execute(new OpenFileCallback(activity));
                }
            } else {
                PermissionsUtil.requestPermission(activity, new PermissionDeniedHandler(activity), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // An exception raised while opening the link, for example when no installed app can
            // handle it, is caught here and its message shown as a toast.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                AppUtils.showToast(activity, e.getMessage());
            }
        }
    }
}
