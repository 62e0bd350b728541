package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;


import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Puts a loaded bitmap into the given image view of the RemoteViews and reposts the notification so
 * the shade shows it.
 */
public class NotificationTarget extends SimpleTarget<Bitmap> {

    /**
     * Context ，用于获取{@link NotificationManager}
     */
    public final Context context;

    /**
     * 要设置位图的 {@link RemoteViews}
     */
    public final RemoteViews remoteViews;
    /**
     * 设置位图后重新发送的通知
     */
    public final Notification notification;
    public final int viewId;




    /**
     * 构造一个{@link NotificationTarget}，将加载的位图设置到 { RemoteViews } 中，
     * 然后重新发送 { Notification }。
     *
     * @param context      Context 用于获取 NotificationManager。
     * @param remoteViews  用于显示位图的 { RemoteViews }。
     * @param viewID       显示位图的控件 id
     * @param notification 用于更新的 { Notification }。
     * @param notifyId     未使用
     */
    public NotificationTarget(final Context context,
                              final RemoteViews remoteViews,
                              final int viewID,
                              final Notification notification,
                              final int notifyId) {
        // Integer.MIN_VALUE for both sizes asks for the image at its original size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);

        // Notification and RemoteViews are checked here so showBitmap never dereferences null for
        // them; context is not checked.
        if (notification == null) {
            throw new NullPointerException("Notification object can not be null!");
        }
        if (remoteViews == null) {
            throw new NullPointerException("RemoteViews object can not be null!");
        }

        this.context = context;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.viewId = viewID;


    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        remoteViews.setImageViewBitmap(viewId, resource);


        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // Always posts with id 1000, replacing any notification already shown under that id.
        nm.notify(1000, notification);
    }



}
