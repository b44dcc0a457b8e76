/*
 * Passes panel slide events on to the listener held in a SlidrConfig and takes the status bar
 * colors from that config.
 */
package app.statusbar;

import android.app.Activity;

import com.r0adkll.slidr.model.SlidrConfig;

class ConfiguredPanelListener extends PanelColorListener {

    private final SlidrConfig config;

    ConfiguredPanelListener(Activity activity, SlidrConfig config) {
        // The -1 values given to the parent are not what blending reads, because getStartColor and
        // getEndColor are overridden to return the config colors; a config color of -1 still turns
        // blending off through hasColors.
        super(activity,-1,-1);
        this.config = config;
    }

    @Override public void onSlideChange(float v) {
        super.onSlideChange(v);
        if(config.getListener()!=null){
            config.getListener().onSlideChange(v);
        }
    }

    /**
     * Only forwards the event to the listener and adds no behaviour of its own; onOpened does the
     * same.
     */
    @Override public void onStateChanged(int i) {
        if(config.getListener()!=null){
            config.getListener().onSlideStateChanged(i);
        }
    }

    /**
     * Notifies the config listener before super.onClosed finishes the activity.
     */
    @Override public void onClosed() {
        if(config.getListener()!=null){
            config.getListener().onSlideClosed();
        }

        super.onClosed();
    }

    @Override public void onOpened() {
        if(config.getListener()!=null){
            config.getListener().onSlideOpened();
        }
    }

    @Override protected int getStartColor() {
        return config.getPrimaryColor();
    }

    @Override protected int getEndColor() {
        return config.getSecondaryColor();
    }
}
