/*
 * Rx consumer that unwraps a Gson_Result. A result passing isOk hands its data to the subclass's
 * handleResult, and a failed one needing login calls AppNavigator.openLiveLoginClearTop with
 * source "server_api".
 */
package com.prilelor.elrorio.utils.retrofit;

import android.text.TextUtils;

import actionrouter.AppNavigator;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Rx 消费者，统一处理http请求返回数据格式
 */
public abstract class ConsumerBase<T> implements Consumer<Gson_Result<T>> {

    public abstract void handleResult(T data);

    @Override
    public void accept(Gson_Result<T> result) {
        if (result.isOk()) {
            handleResult(result.data);
        } else {
            if (result.needLogin()) {
                AppNavigator.openLiveLoginClearTop(ElroRioApplication.getApplication(),"server_api");
            }
        }
        // This runs for success and failure alike, so any non-empty server message is toasted,
        // even after handleResult.
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtils.showShort(ElroRioApplication.getApplication(), result.message);
        }
    }

}
