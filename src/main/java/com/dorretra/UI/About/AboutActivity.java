package com.dorretra.UI.About;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.splash.AppUtils;
import app.model.AppConfig;
import app.update.NetworkState;
import app.update.UpdateChecker;
import app.dialog.MessageDialog;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Base.BaseActivity;
import com.haitun.fm.R;

/**
 * Settings screen whose rows either open a web page, copy a link to the clipboard, or start
 * another activity; most rows need the remote AppConfig in app.config.
 */
public class AboutActivity extends BaseActivity {
    public DorreTraApp app;
    @BindView(R.id.version_code)
    public TextView version_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle bundle) {
        AppUtils.setupWindow(this);
        // app must be set here before any click handler or onResume runs, since they all
        // dereference it.
        app = DorreTraApp.instance;
        version_code.setText("版本号 V" + AppUtils.getVersionName(this));
    }

    @OnClick({R.id.image_back})
    public void ImageBack() {
        finish();
    }

    @OnClick({R.id.playerHelper})
    public void playerHelper() {
        //播放帮助
        if (app.config == null) return;
        //启动
        try {
            Bundle bundle = new Bundle();
            bundle.putString("name", "播放帮助");
            bundle.putString("url", app.config.getHelp());
            // The bundle travels under the key "web"; the receiving screen reads "name" as its
            // title and "url" as the page address.
            AppUtils.startActivityWithBundle(this, WebHelper.class, "web", bundle, false);
        } catch (Exception e) {
            AppUtils.showConfigError(this);
        }
    }

    @OnClick({R.id.newGg})
    public void newGg() {
        if (app.config == null) return;
        //启动
        try {
            Bundle bundle = new Bundle();
            bundle.putString("name", "最新公告");
            bundle.putString("url", app.config.getContent());
            AppUtils.startActivityWithBundle(this, WebHelper.class, "web", bundle, false);
        } catch (Exception e) {
            AppUtils.showConfigError(this);
        }
    }

    /**
     * Bound in the view binding, so the row stays clickable even though nothing happens.
     */
    @OnClick({R.id.removeGg})
    public void RemoveGG() {
        //去广告

    }

    @OnClick({R.id.removeCache})
    public void removeCache() {
        AppUtils.startActivity(this, CacheActivity.class, false);
    }

    @OnClick({R.id.shareApp})
    public void shareApp() {
        if (app.config == null) return;
        //复制下载地址
        try {
            String url = app.config.getDownload_url();
            ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces whatever the user had on the clipboard; a null URL still produces a clip.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", url));
            Dialog dialog = new MessageDialog(this, "分享链接已复制,快去分享吧！");
            // Not cancelable, so the user has to dismiss the message through the dialog itself.
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            AppUtils.showConfigError(this);
        }

    }

    @OnClick({R.id.CheckUpdate})
    public void CheckUpdate() {
        //检查更新
        try {
            UpdateChecker updateChecker = new UpdateChecker(this);
            updateChecker.checkForUpdate();
        } catch (Exception e) {
            AppUtils.showConfigError(this);
        }
    }

    @OnClick({R.id.ContactMe})
    public void ContactMe() {
        if (app.config == null) return;
        //联系方式
        try {
            String url = app.config.getEmail();
            ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", url));
            Dialog dialog = new MessageDialog(this, url + " 联系方式已复制");
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            AppUtils.showConfigError(this);
        }

    }

    @OnClick({R.id.Privacy})
    public void Privacy() {
        if (app.config == null) return;
        //隐私政策
        try {
            Bundle bundle = new Bundle();
            bundle.putString("name", "隐私政策");
            bundle.putString("url", app.config.getPrivacy());
            AppUtils.startActivityWithBundle(this, WebHelper.class, "web", bundle, false);
        } catch (Exception e) {
            AppUtils.showConfigError(this);
        }
    }

    @OnClick({R.id.FeedBack})
    public void FeedBack() {
        //用户反馈
        AppUtils.startActivity(this, FeedBackActivity.class, false);
    }

    @Override
    public void onNetConnected(NetworkState networkType) {
        // offline is set false on reconnect and true on disconnect; whatever reads it depends
        // on this inverted meaning.
        app.offline = false;
        AppUtils.showToast(this, "网络恢复连接,当前网络类型" + networkType.toString());
    }

    @Override
    public void onNetDisconnected() {
        AppUtils.showToast(this, "网络连接错误,请检查当前网络");
        app.offline = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Milliseconds since app.timestamp; a timestamp still at zero makes this huge, so the
        // splash shows on first resume.
        long elapsed = System.currentTimeMillis() - app.timestamp;
        int max, timing;
        AppConfig config = app.config;
        // Zero or negative splash_time falls back to 20 minutes, e.g. splash_time 5 gives
        // 5*60*1000 = 300000 ms.
        if (config != null && config.splash_time > 0) {
            timing = config.splash_time;
            // Int arithmetic overflows once splash_time passes about 35791 minutes.
            max = timing * 60 * 1000;
        } else {
            max = 20 * 60 * 1000;
        }
        //间隔时间达到后显示启动页
        if (elapsed >= max) {
            // splashShown guards against showing the splash twice; it is never reset here, so the
            // splash appears at most once per app session from this screen.
            if (!app.splashShown) {
                AppUtils.showSplash(this);
            }
            app.splashShown = true;
        }
    }
}
