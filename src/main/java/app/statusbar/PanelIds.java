/*
 * Fixed view ids given to the sliding panel and to the content view it wraps.
 */
package app.statusbar;

public abstract class PanelIds {
    public static int panelLayoutId = 2131298558;
    public static int panelContentId = 2131298557;
}
