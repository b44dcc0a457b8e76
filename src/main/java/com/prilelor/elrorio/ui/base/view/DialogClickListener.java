package com.prilelor.elrorio.ui.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Forwards each click, with the share views, activity and dialog captured at construction, to
 * DialogHelper.onShareMomentClick. The fields are final and never change.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final ImageView imgShare;
    public final TextView tvShareAll;
    public final View shareView;
    public final Activity activity;
    public final Dialog dialog;

    public DialogClickListener(ImageView imgShare, TextView tvShareAll, View shareView, Activity activity, Dialog dialog) {
        this.imgShare = imgShare;
        this.tvShareAll = tvShareAll;
        this.shareView = shareView;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.onShareMomentClick(this.imgShare, this.tvShareAll, this.shareView, this.activity, this.dialog, view);
    }
}
