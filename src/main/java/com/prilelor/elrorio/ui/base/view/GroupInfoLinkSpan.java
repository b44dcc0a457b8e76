/*
 * A clickable text span that, when tapped, routes to the action carried by a group invite request
 * and records a usage event. It also restyles the link text.
 */
package com.prilelor.elrorio.ui.base.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtGroupInviteRequest;

import actionrouter.ActionRouter;

class GroupInfoLinkSpan extends ClickableSpan {

    final Activity activity;
    final NtGroupInviteRequest request;

    GroupInfoLinkSpan(Activity activity, NtGroupInviteRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(View widget) {
        // Starts the request's action and passes its default action to the router as the fallback,
        // before the click is reported.
        ActionRouter.startActivityWithFallback(activity, request.getAction().getAction(), request.getAction().getDefaultAction());
        UsageApiImpl.get().report(activity, "event_group_info_click", "invite_dialog_group_info_link");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies the standard link styling first; the two lines below then replace
        // its color and remove its underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#ff7100"));
        ds.setUnderlineText(false);
    }
}
