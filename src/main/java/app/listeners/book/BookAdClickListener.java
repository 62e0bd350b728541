/*
 * Handles a click on a banner ad in the book screen. A URL containing ".apk" is downloaded as a
 * file through OpenFileCallback, and any other URL is opened with an ACTION_VIEW intent. A
 * download needs write-storage permission. Without that permission, this click only requests it
 * and starts no download.
 */
package app.listeners.book;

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

import com.dorretra.UI.Book.BookFragment;
import com.lzy.okgo.request.GetRequest;
import com.github.dfqin.grantor.PermissionsUtil;

import java.io.File;

public final class BookAdClickListener implements View.OnClickListener {
    public final BookFragment bookFragment;
    public final BannerAd adItem;

    public BookAdClickListener(BookFragment bookFragment, BannerAd adItem) {
        this.bookFragment = bookFragment;
        this.adItem = adItem;
    }

    @Override
    public final void onClick(View v) {
        Context context = bookFragment.getContext();
        String url = adItem.url_ad;

        // This is a substring match, so ".apk" anywhere in the URL, including its query part,
        // takes the download path.
        if (url.indexOf(".apk") != -1) {
            AppUtils.showDebugToast(context, "开始下载广告");
            if (PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!"".equals(url)) {
                    // The request is tagged with the context, and OpenFileCallback receives the
                    // downloaded File.
                    new GetRequest<File>(url).tag(context).execute(new OpenFileCallback(context));
                }
            }
            else {
                // The cast needs the fragment's context to be an Activity.
                PermissionsUtil.requestPermission((Activity) context, new PermissionDeniedHandler(context), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            } catch (Exception e2) {
                AppUtils.showDebugToast(context, e2.getMessage());
            }
        }
    }
}
