package app.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import overlay.SlidingPanelLayout;
import slidepanel.PanelConfig;
import slidepanel.PanelInterface;

public abstract class PanelHelper {
    /**
     * Call after the content view is set: the decor view must already have a child at index 0.
     */
    public static PanelInterface attach(Activity activity, PanelConfig config) {
        SlidingPanelLayout wrapper = wrapDecorView(activity, config);
        wrapper.setOnPanelSlideListener(new ConfiguredPanelListener(activity, config));
        return wrapper.getDefaultInterface();
    }

    // Moves the activity's content view into a sliding panel placed in the decor view.
    private static SlidingPanelLayout wrapDecorView(Activity activity, PanelConfig config) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        // Removed first because a view may have only one parent. addView would throw
        // IllegalStateException otherwise.
        decorView.removeViewAt(0);
        SlidingPanelLayout wrapper = new SlidingPanelLayout(activity, content, config);
        wrapper.setId(PanelIds.panelLayoutId);
        content.setId(PanelIds.panelContentId);
        wrapper.addView(content);
        // Index 0 puts the wrapper back where the content was.
        decorView.addView(wrapper, 0);
        return wrapper;
    }
}
