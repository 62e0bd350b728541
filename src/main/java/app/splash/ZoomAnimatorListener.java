/*
 * Listens to a zoom animation on a view and, when it ends, moves that view into an overlay
 * container placed inside parent at a computed offset. The constructor captures the view, the
 * target parent, the overlay, the start screen coordinates and an extra offset, plus a ZoomConfig
 * whose durationMs, width and height are read later. The optional callback is told the duration at
 * start and is called again once the overlay is in place; cancel and repeat do nothing.
 */
package app.splash;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ZoomAnimatorListener implements Animator.AnimatorListener {
    public final ViewGroup overlay;
    public final float startY;
    public final int[] offset;
    public final float startX;
    public final ViewGroup parent;
    public final View view;


    public final ZoomConfig params;
    public final ZoomConfig.ZoomCallback callback;


    public ZoomAnimatorListener(
            ZoomConfig params, ZoomConfig.ZoomCallback callback,
            View view, ViewGroup parent,
            float startX, int[] offset, float startY, ViewGroup overlay) {
        this.overlay = overlay;
        this.params = params;
        this.view = view;
        this.startY = startY;
        this.offset = offset;
        this.startX = startX;
        this.callback = callback;
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        if (null != callback) callback.showSplash(params.durationMs);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {

        // Detached first because a View can have only one parent; adding it to overlay while still
        // attached would throw.
        AppUtils.removeFromParent(view);

        // Scale and position are reset so the view fills the overlay at full size instead of
        // keeping the zoom transform.
        view.setScaleX(1f);
        view.setScaleY(1f);

        view.setX(0f);
        view.setY(0f);


        int[] intArray = new int[]{0, 0};
        parent.getLocationOnScreen(intArray);

        // Converts the start point into parent's coordinates, e.g. startX 500, parent on screen at
        // x 100 and offset[0] 20 give toX 420.
        float toX = startX - intArray[0] + offset[0];
        float toY = startY - intArray[1] + offset[1];

        // 添加view到overlay上
        overlay.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 添加overlay到parent上
        ViewGroup.LayoutParams overlayLayoutParams = new FrameLayout.LayoutParams(params.width, params.height);

        // overlay gets params.width by params.height as FrameLayout params and must have no parent
        // yet; the translations then move it to the computed point.
        parent.addView(overlay, overlayLayoutParams);
        overlay.setTranslationX(toX);
        overlay.setTranslationY(toY);


        if (null != callback) callback.showSplashAnimationEnd();
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}
