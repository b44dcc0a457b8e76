/*
 * Inserts a sliding panel between an activity's decor view and its content, and connects the
 * panel's slide events to the config through a ConfiguredPanelListener. attach expects the decor
 * view to already have its content child at index 0, and it returns the panel's control interface.
 */
package app.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.r0adkll.slidr.widget.SliderPanel;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;

public abstract class PanelHelper {
    public static SlidrInterface attach(Activity activity, SlidrConfig config) {
        SliderPanel wrapper = wrapDecorView(activity, config);
        wrapper.setOnPanelSlideListener(new ConfiguredPanelListener(activity, config));
        return wrapper.getDefaultInterface();
    }

    // Moves the activity's content view into a sliding panel placed in the decor view.
    private static SliderPanel wrapDecorView(Activity activity, SlidrConfig config) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        // The content is removed from the decor view before being added to the panel because a
        // view can have only one parent; adding it first would throw IllegalStateException.
        decorView.removeViewAt(0);
        SliderPanel wrapper = new SliderPanel(activity, content, config);
        wrapper.setId(PanelIds.panelLayoutId);
        content.setId(PanelIds.panelContentId);
        wrapper.addView(content);
        // Inserting at index 0 puts the panel where the content used to be.
        decorView.addView(wrapper, 0);
        return wrapper;
    }
}
