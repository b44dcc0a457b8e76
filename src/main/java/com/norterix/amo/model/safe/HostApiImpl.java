/*
 * Fetches an encoded backup configuration and then a host list, and stores the chosen fun and live
 * hosts in GeneralPreference. getBackUpConfig runs first on an io thread. When the config enables
 * backup, it calls getNewHost with the config's host URL. If the request fails while a network is
 * available, it calls getNewHost with a hosts.json path under the base URL instead. Both responses
 * carry a string that XorCrypto.encrypt, given the private key, turns into JSON before Gson parses
 * it. The singleton and its Retrofit service are static and are created once, on the first get().
 */
package com.norterix.amo.model.safe;

import com.prilelor.elrorio.utils.NetworkUtils;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostApiImpl
{
    /**
     * Created lazily by get(); the synchronized method keeps two threads from building two
     * instances.
     */
    private static HostApiImpl serviceApi;

    /**
     * Built once in initService with the base URL of that moment; later calls reuse it.
     */
    private static HostApi mHttpService;

    private HostApiImpl()
    {
        initService();
    }

    public static synchronized HostApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new HostApiImpl();
        }
        return serviceApi;
    }


    private void initService()
    {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getBaseUrl(), HostApi.class, null);
    }

    public void getBackUpConfig()
    {
        mHttpService.getBackUpConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty or missing data string leaves the stored hosts untouched.
                    if (result != null && !TextUtils.isEmpty(result.data))
                    {
                        // Turns the payload into the JSON text that Gson parses on the next line.
                        String json = XorCrypto.encrypt(result.data, PrivateKeyHolder.getPrivateKey());
                        BackUpConfig backUpConfig = new Gson().fromJson(json, BackUpConfig.class);
                        // A null parse result and a false backup flag both take the clearing
                        // branch.
                        if (backUpConfig != null && backUpConfig.isBackup())
                        {
                            LogUtils2.logDebug("ConfigDebug", backUpConfig.toString());
                            getNewHost(backUpConfig.getBackupHost());
                        } else
                        {
                            // Empty strings overwrite both stored hosts.
                            GeneralPreference.setFunHost(AppBase.getInstance(), "");
                            GeneralPreference.setLiveHost(AppBase.getInstance(), "");
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // The fallback runs only when the device reports a network; the error is
                    // logged either way.
                    if (NetworkUtils.isNetworkAvailable(AppBase.getInstance()))
                    {
                        // The base URL is concatenated directly, so it must end in a slash for
                        // this path to form a valid URL.
                        getNewHost(AppConfig.getBaseUrl() + "funny-static/hosts.json");
                    }
                    LogUtils2.logDebug("ConfigDebug", "BackUp Config Error : " + throwable.getMessage());
                });
    }


    public void getNewHost(String url)
    {
        // enqueue runs the request asynchronously; onResponse also receives HTTP error codes, for
        // which body() is null and nothing is stored.
        mHttpService.getHost(url).enqueue(new Callback<Gson_Result<String>>()
        {
            @Override
            public void onFailure(Call<Gson_Result<String>> call, Throwable t)
            {
                // Failures are only logged, so the previously stored hosts stay.
                LogUtils2.logDebug("ConfigDebug", t.getMessage());
            }

            @Override
            public void onResponse(Call<Gson_Result<String>> call, Response<Gson_Result<String>> response)
            {
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().data))
                {
                    String json = XorCrypto.encrypt(response.body().data, PrivateKeyHolder.getPrivateKey());
                    HostConfig hostConfig = new Gson().fromJson(json, HostConfig.class);
                    if (hostConfig != null)
                    {
                        LogUtils2.logDebug("ConfigDebug", hostConfig.toString());
                        List<String> funHosts = hostConfig.getFunHost();
                        List<String> liveHosts = hostConfig.getLiveHost();
                        // Index 0 and index 1 are both candidates, so each list needs at least two
                        // entries; a shorter list keeps the stored hosts.
                        if (funHosts.size() > 1 && liveHosts.size() > 1)
                        {
                            String funHost;
                            String liveHost;
                            // The user level is read with a default of 1. A level above 2, such as
                            // 3, takes the first entries; levels 1 and 2 take the second.
                            if (GeneralPreference.getUserLevel(AppBase.getInstance(), 1) > 2)
                            {
                                funHost = funHosts.get(0);
                                liveHost = liveHosts.get(0);
                            } else
                            {
                                funHost = funHosts.get(1);
                                liveHost = liveHosts.get(1);
                            }
                            // Each host is checked on its own against Android's WEB_URL pattern,
                            // so when one entry is valid and the other is not, only the valid one
                            // is stored.
                            if (Patterns.WEB_URL.matcher(funHost).matches()) {
                                GeneralPreference.setFunHost(AppBase.getInstance(), funHost);
                            }
                            if (Patterns.WEB_URL.matcher(liveHost).matches())
                            {
                                GeneralPreference.setLiveHost(AppBase.getInstance(), liveHost);
                            }
                        }
                    }
                }
            }
        });
    }
}
