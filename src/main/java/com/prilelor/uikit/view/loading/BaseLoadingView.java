package com.prilelor.uikit.view.loading;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The loading screen shown over a web page or game while it loads: an icon, a theme the page
 * asks for, progress, and a close action.
 */
public abstract class BaseLoadingView extends RelativeLayout {

    public BaseLoadingView(Context context) {
        super(context);
        init();
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Builds the view's content; called from the constructors. */
    public abstract void init();

    public abstract int getLoadingType();

    public abstract void setCloseCallback(Runnable callback);

    public abstract void setDefaultLoadingIcon();

    public abstract void setLoadingIcon(String url);

    /** status: 0 shows the loading screen, anything else hides it. */
    public abstract void setDisplay(int status);

    public abstract void setLoadingTheme(String iconUrl, String backImgUrl, String backgroundColor, String heightValue,
                                         String widthRatio, String openPageDelayShowTime, String closeButtonStyle,
                                         String gameStyle, String loadingAlign, Activity activity);

    public abstract void setProgress(int process, boolean animated);
}
