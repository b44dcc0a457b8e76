package com.prilelor.elrorio.ui.base.view;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber.LuckyNumExt;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Handles the reply of saving the room's lucky-number settings: the dialog closes once they are
 * saved; the server's message, if any, is shown either way.
 */
class LuckyNumberSaveConsumer implements Consumer<BasicResponse<LuckyNumExt>> {

    final AlertDialog dialog;

    LuckyNumberSaveConsumer(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(BasicResponse<LuckyNumExt> result) {
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtils.showShort(dialog.getContext(), result.message);
        }
        if (result.isOk()) {
            dialog.dismiss();
        }
    }
}
