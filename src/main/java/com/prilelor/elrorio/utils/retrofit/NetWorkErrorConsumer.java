/*
 * Rx error consumer that reports a failed request for one fixed URL. Each throwable triggers an IP
 * lookup for that URL on an io thread. Then, on the main thread, a map of the URL, IP, error
 * message, SIM operator, network type and FunId is sent as a NetWorkError usage event.
 */
package com.prilelor.elrorio.utils.retrofit;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DnsResolver;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NetWorkErrorConsumer implements Consumer<Throwable> {

    private String mUrl;

    public NetWorkErrorConsumer(String url) {
        this.mUrl = url;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        // accept returns at once and the report happens asynchronously. Any failure in the lookup
        // or the report is dropped by the empty error handler.
        Observable.defer(() -> Observable.just(DnsResolver.resolveIp(mUrl))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                ip -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("Url", mUrl);
                    map.put("Ip", ip);
                    map.put("Error", e.getMessage());
                    map.put("MccMnc", LogUtils2.getSimOperator2());
                    // Any connection other than Wi-Fi, including none, is labelled 4g.
                    map.put("NetWork", NetworkUtils.isWifiConnected(ElroRioApplication.getApplication()) ? "Wifi" : "4g");
                    map.put("FunId", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
                    UsageApiImpl.get().report(ElroRioApplication.getApplication(), "NetWorkError", new Gson().toJson(map), true);
                },
                err -> {
                });
    }
}
