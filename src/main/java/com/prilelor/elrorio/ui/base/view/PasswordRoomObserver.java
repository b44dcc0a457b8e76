/*
 * Observes one network result for switching the current voice room to password mode. On a 200 code
 * it rebuilds the cached current room with the password type, stores it back in the user manager
 * and runs the caller's callback. Any non-empty server message is toasted. Only onNext does work;
 * subscription, error and completion events are ignored.
 */
package com.prilelor.elrorio.ui.base.view;

import android.app.Activity;
import android.text.TextUtils;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.net.message.NtVoiceRoomType;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PasswordRoomObserver implements Observer<Gson_Result> {

    final Activity activity;

    final Runnable onSuccess;

    PasswordRoomObserver(Activity activity, Runnable callback) {
        this.activity = activity;
        this.onSuccess = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Gson_Result result) {
        onResult(result);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    void onResult(Gson_Result result) {
        // A finishing or null activity, or a null result, skips both the room update and the
        // toast.
        if (activity == null || activity.isFinishing() || result == null) {
            return;
        }
        if (result.code == 200) {
            // 切换成密码房模式
            NtVoiceRoom newRoom = NtVoiceRoom.newBuilder()
                    .mergeFrom(UserManager2.getInstance().getCurrentRoom())
                    .setRoomType(NtVoiceRoomType.PASSWORD).build();
            // The room is stored before the callback runs, so the callback reads the updated room
            // type.
            UserManager2.getInstance().setCurrentRoom(newRoom);

            if (onSuccess != null) {
                onSuccess.run();
            }
        }
        // This runs for any code, so failure messages are shown too.
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtils.showShort(activity, result.message);
        }
    }

}
