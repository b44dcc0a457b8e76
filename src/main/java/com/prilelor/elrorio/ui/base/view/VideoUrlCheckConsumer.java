package com.prilelor.elrorio.ui.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Handles the server's check of a video link typed into the room input dialog: an accepted link
 * goes to the callback and closes the dialog; otherwise the dialog stays open.
 */
class VideoUrlCheckConsumer implements Consumer<BasicResponse<Boolean>> {
    final Activity activity;
    final DialogHelper.TextCallback callback;
    final EditText input;
    final Dialog dialog;

    VideoUrlCheckConsumer(Activity activity, DialogHelper.TextCallback callback, EditText input, Dialog dialog) {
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
        if (result.isOk() && Boolean.TRUE.equals(result.data)) {
            if (callback != null) {
                callback.onTextSubmitted(input.getText().toString());
            }
            input.clearFocus();
            dialog.dismiss();
        }
    }
}
