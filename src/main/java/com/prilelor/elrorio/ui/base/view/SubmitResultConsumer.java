/*
 * Handles the boolean response to a text submission from a dialog. It shows any server message; on
 * success it notifies the callback, closes the dialog and broadcasts the entered text as a room
 * event.
 */
package com.prilelor.elrorio.ui.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import app.event.RoomEvent;

class SubmitResultConsumer implements Consumer<BasicResponse<Boolean>> {
    final Activity activity;
    final DialogHelper.TextCallback callback;

    final EditText input;
    final Dialog dialog;

    SubmitResultConsumer(Activity activity, DialogHelper.TextCallback callback, EditText input, Dialog dialog) {
        this.activity = activity;
        this.callback = callback;

        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void accept(BasicResponse<Boolean> result) {
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtils.showShort(activity, result.message);
        }

        // Success needs both an OK response and a true payload.
        if (result.isOk() && result.data) {
            callback.onTextSubmitted("success");
            input.clearFocus();
            dialog.dismiss();

            // The input still holds its text after the dialog is dismissed, so the text is read
            // here for the event.
            EventBus.getEventBus().sendEvent(RoomEvent.ofRequestTag(input.getText().toString()));
        }

    }
}
