package com.norterix.amo.ui.controller;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.amo.ui.activity.ActivityVideoEditor;

/**
 * One tool tab of the video editor: its button in the tab bar and the panel shown under the
 * preview while it is selected. onCreate comes before createTabView.
 */
public abstract class TabController {
    protected final ActivityVideoEditor mEditor;
    protected Handler mWorkerHandler, mUiHandler;
    private TextView mTabView;
    private LinearLayout mPanelView;
    private boolean mPanelAttached;

    protected TabController(ActivityVideoEditor editor) {
        mEditor = editor;
    }

    /** The tab's name in the tab bar. */
    protected abstract String title();

    public void onCreate(Handler workerHandler, Handler uiHandler) {
        mWorkerHandler = workerHandler;
        mUiHandler = uiHandler;
    }

    public void onDestroy() {
        mPanelView = null;
        mTabView = null;
    }

    public View createTabView(int index) {
        mTabView = new TextView(mEditor);
        mTabView.setGravity(Gravity.CENTER);
        mTabView.setText(title());
        return mTabView;
    }

    public void setSelected(boolean selected) {
        if (mTabView != null) {
            mTabView.setSelected(selected);
        }
    }

    public View getPanelView() {
        if (mPanelView == null) {
            mPanelView = new LinearLayout(mEditor);
            mPanelView.setOrientation(LinearLayout.VERTICAL);
        }
        return mPanelView;
    }

    public void setPanelAttached(boolean attached) {
        mPanelAttached = attached;
    }

    /** Shows the flow's current state in the panel while it is attached. */
    public void update(boolean visible) {
        if (mPanelView != null) {
            mPanelView.setVisibility(visible && mPanelAttached ? View.VISIBLE : View.GONE);
        }
    }
}
