/*
 * Runs the launch splash screen and chooses the screen the app opens next. onCreate starts
 * background startup work, keeps any dltk deep-link token, requests a push token when none is
 * stored, and then shows a cached splash ad if one qualifies. Without an ad, or after a click,
 * skip, load failure, timeout or back press, routeToNextScreen settles language and country, then
 * opens the profile guide, main page or login and finishes. The skipped flag and the handler's
 * queued runnables are shared by these paths.
 */
package com.norterix.amo.ui.activity;

import app.util.AppUtils;
import app.util.LogUtils2;
import app.util.PrefsHelper;
import app.util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.StringRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.moment.ResultMomentPhotoOpen;
import com.norterix.amo.model.retrofit.TagApi;
import com.norterix.amo.model.retrofit.languagechoose.LanguageCountry;
import com.norterix.amo.model.safe.HostApiImpl;
import com.norterix.amo.ui.AppUi;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.NormalUtils;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.bean.CountryProperty;
import com.prilelor.elrorio.model.bean.ItemSplash;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import actionrouter.ActionRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import firebase.FirebaseInitializer;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.locale.LanguageState;

import com.bumptech.glide.load.DataSource;

import probe.ProbeApi;

import com.bumptech.glide.request.RequestListener;

import app.storage.StoragePaths;

import com.bumptech.glide.request.target.Target;

public class LaunchActivity extends Activity {

    /**
     * Main-thread handler for the countdown and for the 7-second forced skip.
     */
    private Handler handler = new Handler();
    private Runnable skipRunnable;
    /**
     * Set once routing begins. Image load callbacks and the forced skip check it, so they do
     * nothing after routing has started.
     */
    private boolean skipped;
    /**
     * Seconds on the skip countdown plus one, because the runnable decrements before it shows a
     * value. The default of 4 shows Skip 3s, 2s and 1s, then routes about 3 seconds after the
     * image appears.
     */
    private int countdown = 4;

    /**
     * Runs from the 7-second timer. It does nothing if the screen is already finishing or routing
     * has begun.
     */
    private void forceSkipSplash(ItemSplash item) {
        if (isFinishing()) {
            return;
        }
        if (!skipped) {
            UsageApiImpl.get().report(getApplicationContext(), "event_splash_skip", "force_skip_" + item.bannerId);
            proceedToNext();
        }
    }

    private void handleNewToken(String newToken) {
        PrefsHelper.setFcmTokenId(getApplicationContext(), newToken);
        LogUtils2.Logger.log("===========newToken received");
    }

    private void proceedToNext() {
        routeToNextScreen(null, null);
    }

    /**
     * deepAction and fallbackAction come from a clicked ad and are null otherwise. The method
     * stops the splash timer and settles language and country preferences. It may then stop at a
     * blocking dialog; otherwise it starts the next screen and finishes.
     */
    private void routeToNextScreen(String deepAction, String fallbackAction) {
        stopSplashTimer();

        // en is both the default and the value that gets replaced: a non-blank device locale code
        // overwrites both the selected language and the app language.
        String selectLanguage = PrefsHelper.getSelectLanguage(getApplicationContext(), "en");
        if ("en".equals(selectLanguage)) {
            String localeCode = AppUtils.getLocaleCode();
            if (!StringUtils.isBlank(localeCode)) {
                PrefsHelper.setSelectAppLanguage(getApplicationContext(), localeCode);
                PrefsHelper.setSelectLanguage(getApplicationContext(), localeCode);
            }

            // Saves the first country entry whose MCC text contains the MCC from getMcc, which is
            // a substring match. For example, an entry holding 460,461 matches 460. Nothing is
            // saved when the MCC is blank, the list is null or no entry matches.
            List<LanguageCountry> languageCountries = NormalUtils.parseLanguageCountries(getApplicationContext());
            String mcc = com.prilelor.elrorio.utils.LogUtils2.getMcc();
            if (!StringUtils.isBlank(mcc) && languageCountries != null) {
                for (LanguageCountry item : languageCountries) {
                    if (item.getMcc().contains(mcc)) {
                        CountryProperty countryProperty = new CountryProperty();
                        countryProperty.setCountryCode(item.countryCode);
                        countryProperty.setCountryName(item.getCountry());
                        GeneralPreference.saveCountryProperty(getApplicationContext(), countryProperty);
                        break;
                    }
                }
            }

            // With test flag 16 set and a message present, a dialog takes the place of routing.
            // The return skips finish(), and the activity closes only when the dialog button is
            // pressed.
            if (GeneralPreference.hasAbTestFlag(16) && !StringUtils.isBlank(AppUi.cnUserMessage)) {
                DialogHelper.showDoubleAlert(this, null, AppUi.cnUserMessage, getString(StringRes.f5), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }, false);
                return;
            }


        } else if (StringUtils.isBlank(PrefsHelper.getSelectAppLanguage(getApplicationContext(), null))) {
            PrefsHelper.setSelectAppLanguage(getApplicationContext(), PrefsHelper.getSelectLanguage(getApplicationContext(), "en"));
        }
        if (GeneralPreference.hasAbTestFlag(16) && !StringUtils.isBlank(AppUi.cnUserMessage)) {
            DialogHelper.showDoubleAlert(this, null, AppUi.cnUserMessage, getString(StringRes.f5), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }, false);
            return;
        }
        // Logged-in users start the IM SDK and then go to one of three screens; everyone else goes
        // to login.
        if (UserManager.getInstance(this).getIsLogin(this)) {
            UserManager.getInstance(this).initIMSdk();
            Intent receivedIntent = getIntent();
            Uri dataUri = receivedIntent.getData();
            String dataUrl = "";
            if (dataUri != null) {
                dataUrl = dataUri.toString();
            }
            // A data URI containing the room foreground service path hands off to the router with
            // empty actions instead of opening the main page.
            if (dataUrl.contains("amo://ui.activity/room-foreground-service")) {
                ActionRouter.startActivityWithFallback(this, "", "");
            } else if (UserManager.getInstance(this).getSex() == 0 && UserManager.getInstance(this).getIsNewUser()) {
                Intent guideIntent = new Intent(this, ActivityProfileGuide.class);
                guideIntent.putExtra("from", "launch_page");
                guideIntent.putExtra("defaultName", "");
                startActivity(guideIntent);
            } else {
                // The main page receives all launching extras, plus the intent's action, data and
                // type and the ad actions, so deep links and ad clicks continue there. NEW_TASK
                // with CLEAR_TOP reuses an existing main page and clears the screens above it.
                Intent secondIntent = new Intent(this, ActivityMainPage.class);
                secondIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                secondIntent.putExtras(receivedIntent);
                secondIntent.putExtra("extra_ad_action", deepAction);
                secondIntent.putExtra("extra_ad_action_default", fallbackAction);
                secondIntent.setAction(receivedIntent.getAction());
                secondIntent.setDataAndType(receivedIntent.getData(), receivedIntent.getType());
                startActivity(secondIntent);
            }
        } else {
            ActivityLogin.start(this, "launch_page");
        }
        // Reached on every path except the dialog one.
        finish();
    }

    /**
     * Marks routing as started, then drops every pending handler message, including the countdown
     * and the forced skip. Messages are only removed once a countdown runnable exists. Before
     * that, the skipped flag alone keeps the 7-second timer from acting.
     */
    private void stopSplashTimer() {
        skipped = true;
        if (skipRunnable != null && handler != null) {
            handler.removeCallbacksAndMessages(null);
            skipRunnable = null;
        }
    }

    /**
     * Sends one usage event whose value is a JSON object holding the environment reason, device
     * and user ids, SIM operator and app version. If collecting these throws, the same event
     * carries a Crash message instead.
     */
    private void reportEnvironment() {
        try {
            String reason = com.prilelor.elrorio.utils.LogUtils2.getEnvironmentReason();
            HashMap<String, String> map = new HashMap<>();
            map.put("Reason", reason);
            map.put("DeviceId", GeneralPreference.getUserDeviceId(LaunchActivity.this));
            map.put("FunId", GeneralPreference.getFunId(LaunchActivity.this));
            map.put("MccMcn", com.prilelor.elrorio.utils.LogUtils2.getSimOperator2());
            map.put("AppVersionName", com.prilelor.elrorio.utils.LogUtils2.getAppVersionName());
            map.put("AppVersionCode", com.prilelor.elrorio.utils.LogUtils2.getAppVersionCode() + "");
            UsageApiImpl.get().report(LaunchActivity.this, "event_open_in_environment", new Gson().toJson(map));
        } catch (Exception e) {
            UsageApiImpl.get().report(LaunchActivity.this, "event_open_in_environment", "Crash : " + e.getMessage());
        }
    }

    private void runStartupTasks() {
        // Deferred, so the body runs at subscription time on an IO thread instead of on the UI
        // thread during onCreate.
        Observable<Boolean> defer = Observable.defer(new Callable<ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> call() {
                // The device id is decrypted with the held key and stored first, so
                // reportEnvironment below can include it.
                PrefsHelper.setUserDeviceId(LaunchActivity.this, XorCrypto.decrypt(new DeviceIdProvider(LaunchActivity.this).getDeviceId(), PrivateKeyHolder.getKey()));
                if (!GeneralPreference.isUsingDefaultHost(LaunchActivity.this, false)) {
                    HostApiImpl.get().getBackUpConfig();
                }
                AppUi.checkActiveSwitch(LaunchActivity.this, null);
                AppUi.loadTestGroups();
                // Stores the moment photo switch on success; failures are only printed.
                TagApi.getMomentPhotoOpen().subscribe(new Consumer<Gson_Result<ResultMomentPhotoOpen>>() {
                    @Override
                    public void accept(Gson_Result<ResultMomentPhotoOpen> gson_result) {
                        saveMomentPhotoSwitch(gson_result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logStartupError(throwable);
                    }
                });
                reportEnvironment();
                String checkDomain = AppConfig.getApiUrl() + "network/probe";
                for (String domain : new String[]{checkDomain, "https://cdn.host.example/cannot-delete.html", "https://rec.host.example/cannot-delete.html"}) {
                    probeNetwork(domain);
                }
                return Observable.just(true);
            }
        });
        // An exception thrown inside the deferred body ends the stream at logLoadError. A normal
        // run reaches onStartupComplete, which ignores the value.
        defer.subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) {
                onStartupComplete(o);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logLoadError(throwable);
            }
        });
    }

    // Creates the probe service for the domain, then always throws.
    private void probeNetwork(String checkDomain) {
        RetrofitRxFactory.createServiceX(checkDomain + "/", ProbeApi.class);
        throw null;
    }

    /**
     * A cached ad is shown only for a MAIN launch by a logged-in user, when the ad folder has
     * files and a stored ad list exists. Ads are taken in rotation from the saved position. If no
     * ad qualifies, routing happens at once.
     */
    private void showSplashAd() {
        boolean handled = false;

        Intent launchIntent = getIntent();
        if (launchIntent != null && Intent.ACTION_MAIN.equals(getIntent().getAction())
                && UserManager.getInstance(this).getIsLogin(this)) {
            try {
                String[] list = new File(StoragePaths.getDirPath("ad")).list();
                if (list != null && list.length > 0) {
                    List<ItemSplash> lst = (List<ItemSplash>) PrefsHelper.getObject(getApplicationContext(), new TypeToken<List<ItemSplash>>() {
                    }.getType(), "key_preffer_ad_list");

                    if (!CollectionUtils.isEmpty(lst)) {

                        UsageApiImpl.get().report(getApplicationContext(), "event_splash_image_cache", "cache_list");
                        // Rotation position saved after the last shown ad. A value past the end of
                        // the list, for example after the list shrank, restarts at 0.
                        int adPos = PrefsHelper.getInt2(getApplicationContext(), "sp_ad", "key_preffer_ad_pos", 0);

                        int itemCount = lst.size();

                        if (adPos >= itemCount) {
                            adPos = 0;
                        }

                        ItemSplash selectItem = null;
                        long currentTimeMillis = System.currentTimeMillis();

                        // Checks each entry once, starting at adPos and wrapping. With 3 items and
                        // adPos 2, indices 2, 3 and 4 map to 2, 0 and 1.
                        int processPos = adPos;
                        int endPos = adPos + itemCount;
                        for (int index = processPos; index < endPos; index++) {
                            int actualPos = index < itemCount ? index : index - itemCount;
                            ItemSplash itemSplash = lst.get(actualPos);
                            File cacheFile = new File(StoragePaths.getDirPath("ad") + itemSplash.bannerId);
                            // An ad qualifies when now lies within its start and end times, both
                            // inclusive, and its image file, named by bannerId, exists in the ad
                            // folder.
                            if (itemSplash.startTime <= currentTimeMillis && itemSplash.endTime >= currentTimeMillis && cacheFile.exists()) {
                                handled = true;
                                selectItem = itemSplash;
                                if (selectItem.countdown > 0) {
                                    // Adds one tick because the runnable decrements first. A
                                    // countdown of 5 becomes 6, so the first label shows Skip 5s.
                                    countdown = selectItem.countdown + 1;
                                }
                                // The next launch starts after this ad. If this was the last item,
                                // the position equals the list size and is reset to 0 next time.
                                adPos = actualPos + 1;
                                break;
                            }
                        }

                        if (selectItem != null) {
                            resolveLayout((ImageView) findViewById(R.id.p7), (TextView) findViewById(R.id.ea), (RelativeLayout) findViewById(R.id.r7), selectItem, selectItem, adPos);
                        }
                    } else {
                        UsageApiImpl.get().report(getApplicationContext(), "event_splash_image_cache", "no_cache_list");
                    }
                }
            } catch (Exception e) {
                // The error is reported and routing happens here. Setting handled keeps the check
                // below from routing a second time.
                e.printStackTrace();
                UsageApiImpl.get().report(getApplicationContext(), "event_splash_exception_error", "splash_show_" + e.getMessage());
                proceedToNext();
                handled = true;
            }
        }

        // Covers no qualifying ad, an empty folder or list, a non-MAIN intent and a logged-out
        // user.
        if (!handled) {
            proceedToNext();
        }
    }

    private void saveMomentPhotoSwitch(Gson_Result<ResultMomentPhotoOpen> gson_result) {
        // A null result or missing data leaves the stored switch untouched.
        if (gson_result != null && gson_result.data != null) {
            PrefsHelper.putBoolean2(getApplicationContext(), "sp_jpush_switch", "key_moment_photo_switch", gson_result.data.momentOpen);
        }
    }

    private static void logStartupError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private static void onStartupComplete(Boolean ignored) {
    }

    private static void logLoadError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Sizes the ad area, wires the click and skip handlers, loads the ad image and arms a 7-second
     * forced skip. The only caller passes the same item as itemSplash and model. nextPos is stored
     * as the rotation position only after the image loads.
     */
    private void resolveLayout(ImageView mPic, TextView mStartTV, View mClickLayout, ItemSplash itemSplash, ItemSplash model, final int nextPos) {
        float showHeight;

        int screenWidth = ScreenUtils.getCachedScreenWidth(getApplicationContext());
        int screenHeight = ScreenUtils.getCachedScreenHeight(getApplicationContext());
        float showWidth = screenWidth;
        // Height follows a 360:612 width-to-height ratio, capped at the screen height minus 70 dp.
        // Example: a width of 1080 px gives 1080*612/360 = 1836. On a 2340 px screen at 3x density
        // the cap is 2340-210 = 2130, so 1836 is used.
        int showWidth360 = ((int) (showWidth * 612) / 360);
        int maxHeight = screenHeight - ScreenUtils.dpToPx(getApplicationContext(), 70.0F);
        int showHeight1 = showWidth360 > maxHeight ? maxHeight : showWidth360;

        ViewGroup.LayoutParams flpic = mClickLayout.getLayoutParams();
        showHeight = showHeight1;
        flpic.height = (int) showHeight;
        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSplashClick(model, v);
            }
        });
        mStartTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClick(model, v);
            }
        });
        // Both callbacks return false, so Glide still applies its normal result handling to the
        // ImageView.
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object loadModel, Target<Drawable> target, boolean isFirstResource) {
                // A failed image load routes on without waiting for the timer, unless routing has
                // already begun.
                if (!isFinishing() && !skipped) {
                    UsageApiImpl.get().report(getApplicationContext(), "event_splash_skip", "image_load_failed_skip_" + model.bannerId + e.getMessage());
                    proceedToNext();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object loadModel, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (!isFinishing() && !skipped) {
                    UsageApiImpl.get().report(getApplicationContext(), "event_splash_show", String.valueOf(model.bannerId));
                    // The rotation position is saved only for an ad that actually displayed.
                    PrefsHelper.putInt2(getApplicationContext(), "sp_ad", "key_preffer_ad_pos", nextPos);
                    mStartTV.setVisibility(View.VISIBLE);
                    // Each run lowers countdown and, while it stays above 0, shows the remaining
                    // seconds and reposts itself a second later. At 0 it routes on. The first run
                    // is posted without delay.
                    skipRunnable = new Runnable() {
                        @Override
                        public void run() {
                            countdown--;
                            if (countdown > 0) {
                                mStartTV.setText("Skip " + countdown + "s");
                                handler.postDelayed(skipRunnable, 1000);
                            } else {
                                UsageApiImpl.get().report(getApplicationContext(), "event_splash_skip", "time_over_" + itemSplash.bannerId);
                                proceedToNext();
                            }
                        }
                    };
                    handler.post(skipRunnable);
                }
                return false;
            }
        };

        final RequestBuilder<Drawable> requestBuilder =
                Glide.with(AppBase.getInstance()).load(StoragePaths.getDirPath("ad") + model.bannerId).skipMemoryCache(true)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        final Reference<RequestListener<Drawable>> reference = new WeakReference<>(listener);
        requestBuilder
                .listener(reference.get())
                .into(mPic);


        // Upper bound on the splash: after 7 seconds forceSkipSplash routes on if nothing else
        // has, even when the image never loaded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                forceSkipSplash(model);
            }
        }, 7 * 1000);
    }

    private void onSplashClick(ItemSplash itemSplash, View v) {
        UsageApiImpl.get().report(getApplicationContext(), "event_splash_click", String.valueOf(itemSplash.bannerId));
        // The ad's Android action and default action reach the main page as extras when routing
        // picks that screen.
        ItemSplash.ActionAndroid actionAndroid = itemSplash.action.android;
        routeToNextScreen(actionAndroid.action, actionAndroid.defaultAction);
    }

    private void onSkipClick(ItemSplash itemSplash, View v) {
        UsageApiImpl.get().report(getApplicationContext(), "event_splash_skip", "click_skip_" + itemSplash.bannerId);
        // Routes without the ad's actions.
        proceedToNext();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen locale, so this screen's resources use that
        // language from the start.
        super.attachBaseContext(LanguageState.wrap(newBase, AppUtils.getLocale(newBase)));
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the app here; it routes on the same way the skip button does.
        UsageApiImpl.get().report(getApplicationContext(), "event_splash_skip", "back_press");
        proceedToNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        runStartupTasks();

        // Stores the display density for ScreenUtils before any layout work.
        ScreenUtils.defaultValue = getResources().getDisplayMetrics().densityDpi;

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // A dltk query parameter on the launching URI is placed in a static field of
        // ActivityMainPage.
        String token = intent == null || intent.getData() == null ? null : intent.getData().getQueryParameter("dltk");
        if (token != null) {
            ActivityMainPage.deepLinkToken = token;
        }
        // This launch brought an existing app task to the front, so the splash is skipped and
        // control routes straight on.
        if (!isTaskRoot() && intent != null && ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {

            proceedToNext();
            finish();
            return;
        }

        // Requests a push token only when none is stored, and the success callback stores it. If
        // the messaging instance throws IllegalStateException, Firebase is initialized instead and
        // no token is requested in this launch.
        if (null == PrefsHelper.getFcmTokenId(getApplicationContext(), null)) {

            try {
                FirebaseMessaging.getInstance().getToken()
                        .addOnSuccessListener(new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String s) {
                                handleNewToken(s);
                            }
                        });
            } catch (IllegalStateException e) {
                e.printStackTrace();
                FirebaseInitializer.initialize(LaunchActivity.this.getApplicationContext());
            }
        }

        GeneralPreference.updateAbTestSwitch(16384, false, true);

        // Set before showSplashAd, which looks up the ad views in this layout.
        setContentView(R.layout.q);

        showSplashAd();
    }

    @Override
    protected void onDestroy() {
        // Marks routing as done, so queued image callbacks and the forced skip do nothing after
        // destruction.
        stopSplashTimer();
        super.onDestroy();
    }
}
