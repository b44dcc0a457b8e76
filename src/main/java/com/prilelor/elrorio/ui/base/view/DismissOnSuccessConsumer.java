package com.prilelor.elrorio.ui.base.view;

import androidx.appcompat.app.b_2;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import app.event.RoomEvent;

import io.reactivex.functions.Consumer;

class DismissOnSuccessConsumer implements Consumer<BasicResponse<Boolean>> {

    final b_2 dialog;

    DismissOnSuccessConsumer(b_2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs for every response the stream emits: the event is posted and the dialog closed without
     * checking result.
     */
    @Override
    public void accept(BasicResponse<Boolean> result) {
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(58L));
        dialog.dismiss();
    }
}
