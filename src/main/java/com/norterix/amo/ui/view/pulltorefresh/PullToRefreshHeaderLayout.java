/*
 * Builds the header view for a pull-to-refresh list by inflating a layout into itself and holding
 * its label, arrow image and progress bar, plus two 150 ms arrow rotations. The caller moves it
 * through the pull by calling the show methods. showPullLabel and showReleaseLabel swap the text
 * and turn the arrow down or up. showRefreshing hides the arrow behind the progress bar, and
 * showIdleState brings the arrow back and hides the bar. The three label strings live in fields,
 * so the setters only take effect on the next show call.
 */
package com.norterix.amo.ui.view.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norterix.amo.R;

public class PullToRefreshHeaderLayout extends FrameLayout {

    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final TextView labelView;
    private final Animation rotateDownAnimation;
    private final Animation rotateUpAnimation;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public PullToRefreshHeaderLayout(Context context, String labelReleaseLabel, String labelPullLabel, String labelRefreshingLabel) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to this FrameLayout and returns that
        // root, so the lookups below search the freshly inflated children.
        ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.i_view_layout_general_pull_refresh_and_load_more, this);
        labelView = (TextView) headerView.findViewById(R.id.top_label);
        arrowView = (ImageView) headerView.findViewById(R.id.top_arrow);
        progressBar = (ProgressBar) headerView.findViewById(R.id.top_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Turns from 0 to -180 degrees around the arrow's own centre (0.5 of its width and
        // height); fillAfter holds the turned pose after the 150 ms run instead of snapping back.
        rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(interpolator);
        rotateUpAnimation.setDuration(150);
        rotateUpAnimation.setFillAfter(true);
        // Exact mirror of the upward turn, starting at -180, so after rotateUpAnimation the arrow
        // returns smoothly to its resting angle.
        rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(interpolator);
        rotateDownAnimation.setDuration(150);
        rotateDownAnimation.setFillAfter(true);
        this.releaseLabel = labelReleaseLabel;
        this.pullLabel = labelPullLabel;
        this.refreshingLabel = labelRefreshingLabel;

        arrowView.setImageResource(R.drawable.indicator_arrow);
    }

    public void showPullLabel() {
        this.labelView.setText(this.pullLabel);
        // Clearing first drops the pose held by the previous rotation's fillAfter before the next
        // rotation starts from its own start angle.
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(this.rotateDownAnimation);

    }

    public void showRefreshing() {
        this.labelView.setText(this.refreshingLabel);
        this.arrowView.clearAnimation();
        // Clearing the held rotation means the arrow is unrotated when showIdleState later makes
        // it visible again.
        this.arrowView.setVisibility(INVISIBLE);
        this.progressBar.setVisibility(VISIBLE);
    }

    public void showReleaseLabel() {
        this.labelView.setText(this.releaseLabel);
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(this.rotateUpAnimation);
    }

    /**
     * Only text and visibility are reset here; the arrow's angle stays as the last show call left
     * it.
     */
    public void showIdleState() {
        this.labelView.setText(this.pullLabel);
        this.arrowView.setVisibility(VISIBLE);
        this.progressBar.setVisibility(GONE);
    }

    /**
     * The setters store text only; labelView is not updated until a show method runs.
     */
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }


    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
