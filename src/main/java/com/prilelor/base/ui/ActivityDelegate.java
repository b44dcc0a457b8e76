/*
 * Builds a screen's content inside one lazily created FrameLayout. The current state's view sits
 * at child index 0, with an optional centered spinner above it. Each setContentLayout swaps the
 * state view, asking the BaseView for the new one, then reports the old and new state back. Popups
 * are kept by number, so each number shows at most one dialog. A permission request keeps its
 * callback until onRequestPermissionsResult calls it once, and release drops all of this.
 */
package com.prilelor.base.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the UI work of ActivityBase and its variants: one content frame whose child is the view of
 * the current UI state (from BaseView#setupUiForState), a loading spinner over it, popups by
 * number, and permission requests.
 */
public class ActivityDelegate {
    /**
     * Request code that lets onRequestPermissionsResult ignore results of requests it did not
     * start.
     */
    private static final int REQUEST_PERMISSIONS = 0x5e1;

    private Activity mActivity;
    private BaseView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mContentView;
    private ProgressBar mLoadingView;
    private View mStateView;
    /**
     * Last state given to setContentLayout; 0 until the first call.
     */
    private int mState;
    private final SparseArray<Dialog> mPopups = new SparseArray<>();
    /**
     * Only one request is pending at a time; a second askPermissions replaces the earlier
     * callback.
     */
    private BaseView.PermissionCallback mPermissionCallback;

    public ActivityDelegate(Activity activity, BaseView view) {
        mActivity = activity;
        mView = view;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Created on first use; findViewWithId, setContentLayout and setLoadingVisible all work on
     * this same frame.
     */
    public View getContentView() {
        if (mContentView == null) {
            mContentView = new FrameLayout(mActivity);
        }
        return mContentView;
    }

    /** The view of the current UI state when id is that state, else the view with that id. */
    public View findViewWithId(int id) {
        // A state can double as a layout id, so its inflated view is returned directly; before the
        // frame exists the lookup gives null.
        if (id == mState && mStateView != null) {
            return mStateView;
        }
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    /** A layout resource id is inflated; other states have no view of their own. */
    public View setupUiForState(int state) {
        // App resource ids carry a nonzero top byte, so 0x7f0b0012 >>> 24 = 0x7f is inflated while
        // a plain state such as 3 >>> 24 = 0 gets no view. Passing false lets the frame supply
        // layout params without attaching the view, since setContentLayout adds it.
        if ((state >>> 24) != 0) {
            return mActivity.getLayoutInflater().inflate(state, (ViewGroup) getContentView(), false);
        }
        return null;
    }

    /** Shows the view the screen gives for the state in place of the current one. */
    public void setContentLayout(int state) {
        FrameLayout content = (FrameLayout) getContentView();
        if (mStateView != null) {
            content.removeView(mStateView);
        }
        // The screen may hand this call back to setupUiForState above.
        mStateView = mView.setupUiForState(state);
        if (mStateView != null) {
            // Index 0 keeps the state view under a spinner added earlier.
            content.addView(mStateView, 0);
        }
        // The old state is kept so the callback gets both, even when refresh passes the same state
        // again.
        int old = mState;
        mState = state;
        mView.onUiStateDidChange(old, state);
    }

    public void restoreState(int phase) {
        setContentLayout(phase);
    }

    public void refresh() {
        setContentLayout(mState);
    }

    /**
     * Calling twice with the same value changes nothing: at most one spinner exists.
     */
    public void setLoadingVisible(boolean visible) {
        FrameLayout content = (FrameLayout) getContentView();
        if (visible && mLoadingView == null) {
            mLoadingView = new ProgressBar(mActivity);
            content.addView(mLoadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        } else if (!visible && mLoadingView != null) {
            content.removeView(mLoadingView);
            mLoadingView = null;
        }
    }

    public void showPopup(int what, String title, String message, boolean cancelable) {
        // Dismisses a dialog already under this number, so the map never loses track of a shown
        // one.
        hidePopup(what);
        Dialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .create();
        mPopups.put(what, dialog);
        dialog.show();
    }

    public void hidePopup(int what) {
        Dialog dialog = mPopups.get(what);
        if (dialog != null) {
            mPopups.remove(what);
            dialog.dismiss();
        }
    }

    public void askPermissions(String[] permissions, BaseView.PermissionCallback callback) {
        List<String> lack = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                lack.add(permission);
            }
        }
        // With nothing lacking, including an empty array, the callback runs at once and nothing is
        // stored.
        if (lack.isEmpty()) {
            callback.onGranted();
            return;
        }
        mPermissionCallback = callback;
        ActivityCompat.requestPermissions(mActivity, lack.toArray(new String[0]),
                REQUEST_PERMISSIONS);
    }

    /** Asks for the permissions the manifest requests. */
    public void askRequiredPermissions(BaseView.PermissionCallback callback) {
        // Stays null when the lookup fails or the manifest requests nothing; an empty array then
        // grants immediately.
        String[] requested = null;
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(
                    mActivity.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        askPermissions(requested == null ? new String[0] : requested, callback);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || mPermissionCallback == null) {
            return;
        }
        BaseView.PermissionCallback callback = mPermissionCallback;
        // Cleared before calling so the callback fires only once.
        mPermissionCallback = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result counts as denied: permissions {CAMERA} with
            // grantResults {} gives onDenied([CAMERA]).
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty permissions array, as from an interrupted request, reports onDenied with an
        // empty list.
        if (denied.isEmpty() && permissions.length > 0) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }

    /**
     * After this the delegate holds no activity or view and is not meant to be used again.
     */
    public void release() {
        for (int i = 0; i < mPopups.size(); i++) {
            mPopups.valueAt(i).dismiss();
        }
        mPopups.clear();
        mHandler.removeCallbacksAndMessages(null);
        mPermissionCallback = null;
        mActivity = null;
        mView = null;
    }
}
