/*
 * Runs two visual effects on a view tree: playHeartAnimations loads a pair of mirrored heart SVGA
 * assets through SvgaCache and plays each one in its own image view once its load finishes, and
 * createFlyAnimator builds an AnimatorSet that moves one view toward another view's window
 * position and shrinks it to nothing near the end. The set is returned without being started. Both
 * methods call GeneralPreference.isLayoutRtlOrArabic to mirror their output for right-to-left
 * layouts. Callers learn when the fly animation starts and ends through AnimationCallback.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import app.res.ResourceIds;

import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

/**
 * Helpers for the heart SVGA effect and the fly-to-target animation.
 */
public abstract class AnimationHelper {

    /**
     * Receives the fly animation's lifecycle from the set's listener: onAnimationStart2 when the
     * returned set starts and onAnimationEnd2 when it ends.
     */
    public interface AnimationCallback {
        void onAnimationStart2();
        void onAnimationEnd2();
    }

    /**
     * Returns at once for a null or finishing activity or a null root, so no load begins for a
     * screen that is going away. Otherwise the two loads run independently, and each view is shown
     * only from its own finished callback.
     */
    public static void playHeartAnimations(final Activity activity, View rootView) {
        if (activity == null || activity.isFinishing() || rootView == null) {
            return;
        }
        final SVGAImageView heartView1 = rootView.findViewById(ResourceIds.heartSvga1);
        final SVGAImageView heartView2 = rootView.findViewById(ResourceIds.heartSvga2);
        final String heartAsset1;
        // In right-to-left layouts the assets are swapped, so the first view gets the right-facing
        // heart and the second the left-facing one. In either direction the two views get opposite
        // assets.
        if (GeneralPreference.isLayoutRtlOrArabic(activity)) {
            heartAsset1 = "cp_heart_right.svga";
        } else {
            heartAsset1 = "cp_heart_left.svga";
        }
        final String heartAsset2;
        if (GeneralPreference.isLayoutRtlOrArabic(activity)) {
            heartAsset2 = "cp_heart_left.svga";
        } else {
            heartAsset2 = "cp_heart_right.svga";
        }
        SvgaCache.preload(activity, heartAsset1, new SvgaCache.LoadListener() {
            @Override
            public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                // The view is made visible in the same callback that sets and plays the drawable,
                // so it appears only once its asset is ready.
                heartView1.setVisibility(View.VISIBLE);
                heartView1.setImageDrawable(drawable);
                heartView1.startAnimation();
            }

            @Override
            public void loadFailed() {

            }
        });
        SvgaCache.preload(activity, heartAsset2, new SvgaCache.LoadListener() {
            @Override
            public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                heartView2.setVisibility(View.VISIBLE);
                heartView2.setImageDrawable(drawable);
                heartView2.startAnimation();
            }

            @Override
            public void loadFailed() {

            }
        });
    }

    /**
     * Both window positions are read when this is called, so both views must already be laid out.
     * The caller must start the returned set.
     */
    public static AnimatorSet createFlyAnimator(View flyView, View targetView, int xOffset, int yOffset, final AnimationCallback callback, int duration) {
        int[] targetLoc = new int[2];
        targetView.getLocationInWindow(targetLoc);
        // For right-to-left layouts the target x is shifted by the screen width, the target width
        // and twice xOffset. For example, with screen width 1080, a target at x 40 that is 100
        // wide, and xOffset 10: 40 - 1080 + 100 + 20 = -920, so the x animation ends at -930.
        if (GeneralPreference.isLayoutRtlOrArabic(flyView.getContext())) {
            targetLoc[0] = targetLoc[0] - ScreenUtils.getCachedScreenWidth(ElroRioApplication.getApplication()) + targetView.getWidth() + xOffset * 2;
        }
        int[] mFlyIconLoc = new int[2];
        flyView.getLocationInWindow(mFlyIconLoc);

        // Both translations start from the fly view's own window position and end at the target
        // position minus the offsets, over the same duration.
        ObjectAnimator translationXAnime = ObjectAnimator.ofFloat(flyView, "translationX", mFlyIconLoc[0], targetLoc[0] - xOffset);
        ObjectAnimator translationYAnime = ObjectAnimator.ofFloat(flyView, "translationY", mFlyIconLoc[1], targetLoc[1] - yOffset);
        translationXAnime.setDuration(duration);
        translationYAnime.setDuration(duration);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(flyView, "scaleY", 1f, 0f);
        // Scaling begins 1000 ms before the end and lasts 1000 ms, so it finishes together with
        // the translation. With duration 3000 it runs from 2000 to 3000 ms. A duration below 1000
        // makes this delay negative.
        scaleXAnimator.setStartDelay(duration - 1000);
        scaleYAnimator.setStartDelay(duration - 1000);
        scaleXAnimator.setDuration(1000);
        scaleYAnimator.setDuration(1000);

        final AnimatorSet flySet = new AnimatorSet();
        flySet.playTogether(translationXAnime, translationYAnime, scaleXAnimator, scaleYAnimator);
        flySet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            // Cancelling an AnimatorSet also delivers onAnimationEnd, so the end callback runs
            // after a cancel as well. A null callback is skipped here and in onAnimationStart.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.onAnimationEnd2();
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (callback != null) {
                    callback.onAnimationStart2();
                }
            }
        });
        return flySet;
    }
}
