/*
 * Serves as a base slide listener that tints the status bar while a panel slides and closes the
 * activity when the panel closes. Subclasses supply the two colors, and -1 from either one
 * disables tinting.
 */
package app.statusbar;

import android.animation.ArgbEvaluator;
import android.app.Activity;

import com.r0adkll.slidr.widget.SliderPanel;

abstract class PanelColorListener implements SliderPanel.OnPanelSlideListener{

    private final Activity activity;
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private final int startColor;
    private final int endColor;

    PanelColorListener(Activity activity, int startColor, int endColor){
        this.activity = activity;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    // Blends the status bar color between the two colors while the panel slides.
    @Override public void onSlideChange(float v) {
        if(hasColors()){
            // v is the slide fraction passed to ArgbEvaluator: 0 gives the start color, 1 gives
            // the end color, and 0.5 gives the midpoint of each ARGB channel.
            int interpolatedColor = (int) colorEvaluator.evaluate(v, getStartColor(), getEndColor());
            activity.getWindow().setStatusBarColor(interpolatedColor);
        }
    }

    @Override public void onClosed() {

        activity.finish();
        // Passing 0 for both animations means no window transition plays as the activity closes.
        activity.overridePendingTransition(0,0);
    }

    /**
     * Treats -1 from either getter as no color, which skips tinting in onSlideChange.
     */
    protected boolean hasColors(){
        return getStartColor()!=-1 && getEndColor()!=-1;
    }

    protected abstract int getStartColor();

    protected abstract int getEndColor();
}
