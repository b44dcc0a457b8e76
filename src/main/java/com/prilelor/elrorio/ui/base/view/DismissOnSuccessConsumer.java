/*
 * Handles a boolean API response by posting a room event on the shared event bus and closing the
 * given dialog.
 */
package com.prilelor.elrorio.ui.base.view;

import androidx.appcompat.app.AlertDialog;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import app.event.RoomEvent;

import io.reactivex.functions.Consumer;

class DismissOnSuccessConsumer implements Consumer<BasicResponse<Boolean>> {

    final AlertDialog dialog;

    DismissOnSuccessConsumer(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(BasicResponse<Boolean> result) {
        // The response body is not inspected, so any emitted result triggers both the event and
        // the dismissal.
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(58L));
        dialog.dismiss();
    }
}
