/*
 * Shows a diamond recharge page tied to one seller, whose id comes from the launching intent and
 * is sent with every seller request and purchase. On create, three server requests run
 * independently: seller details fill the header, the pay-show config fills the feedback area, and
 * the pay-channel list for the stored country decides which list adapter the RecyclerView shows.
 * Product queries for type 1 channels need both the channel list and a connected billing client,
 * so updateGoogleCountryCode is called from both events. Each purchase goes to the server with the
 * seller id and is consumed only after the server accepts it. Delayed reconnects and product-query
 * retries share one Handler, which is cleared on billing setup and in onDestroy.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilelor.elrorio.R;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.model.bean.ResultBilling;
import com.prilelor.elrorio.model.bean.ResultConfigCommon;
import com.prilelor.elrorio.model.bean.ResultDiamondSeller;
import com.prilelor.elrorio.model.bean.ResultPayShow;
import com.prilelor.elrorio.model.bean.ResultProductListAll;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.billing.BillingCountryChoose;
import com.prilelor.elrorio.model.billing.BillingManager;
import com.prilelor.elrorio.model.billing.BillingWindowManager;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.model.liveroom.dailybuy.DailyBuyWindowManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import app.ui.adapter.GooglePlayProductAdapter;
import app.ui.adapter.PayChannelAdapter;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.ActivityViewHost;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.PayDialogs;
import com.prilelor.elrorio.ui.base.ShareUrlCreator;
import app.notice.NoticeDialogManager;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.CurrencyUtils;
import com.prilelor.elrorio.utils.BitmapUtils;
import app.util.FormatUtils;
import app.event.RecordRow;
import app.event.RoomEvent;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import actionrouter.ActionRouter;
import actionrouter.AppNavigator;
import share.ShareSheet;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Passed as host to both list adapters, which call back through getActivity2, onViewClick and
 * refreshView; also receives web pay results from EventBus while resumed.
 */
public class ActivityDiamondSeller extends BaseActivity implements EventHandler, ActivityViewHost {
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it holds
     * both reconnect posts and product-query retries.
     */
    private Handler mHandler = new Handler();
    private BillingManager mBillingManager;
    private RecyclerView mRecyclerView;
    private PayChannelAdapter mAdapterDiamondList;
    private GooglePlayProductAdapter mAdapterDiamondDepositGoogle;
    private long mChargeDiamonds = -1;
    /**
     * Counts server resends after postBuy errors; it is shared by all purchases and reset to zero
     * only when a post succeeds.
     */
    private int mRetryCount;
    /**
     * Counts billing reconnect attempts; reset to zero on successful setup, so the three-retry
     * limit applies per run of consecutive disconnects.
     */
    private int mRetryCountServiceConnect;
    /**
     * Set by refreshBanner and read when a banner is tapped and in refreshView; stays null until
     * the first config response arrives.
     */
    private ResultConfigCommon mConfigCommon;
    private String mSellerFunId;
    private TextView mGoogleErrorView;
    private View mLoadingView;
    /**
     * Set from the pay-show response; its url is the web recharge target when a purchase update
     * carries no purchases.
     */
    private ResultPayShow mResultPayShow;
    /**
     * Set by requestPayChannel; read by updateGoogleCountryCode and googleErrorView, both of which
     * do nothing useful while it is null.
     */
    private List<ResultProductListAll.ItemPayChannel> mChannelList;

    /**
     * The seller id travels only in this extra; if the caller passes null, mSellerFunId is null
     * and is sent as such with every request.
     */
    public static void start(Context context, String sellerFunId) {
        Intent intent = new Intent(context, ActivityDiamondSeller.class);
        intent.putExtra("seller_fun_id", sellerFunId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diamond_seller);

        mSellerFunId = getIntent().getStringExtra("seller_fun_id");

        findViewById(R.id.back).setOnClickListener(v -> {
            // Every click handler on this page first passes the view to TouchEventMonitor and then
            // does its own work.
            com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);
            finish();
        });

        mLoadingView = findViewById(R.id.loading_layout);
        mGoogleErrorView = findViewById(R.id.tips);
        mRecyclerView = findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapterDiamondList = new PayChannelAdapter(this);
        // Must run before the product adapter is built, because that adapter receives
        // mBillingManager and would otherwise get null.
        initBillingManager();

        mAdapterDiamondDepositGoogle = new GooglePlayProductAdapter(mBillingManager, this);
        // The channel list adapter nests the product adapter; requestPayChannel may later set the
        // product adapter directly on the RecyclerView instead.
        mAdapterDiamondList.setProductAdapter(mAdapterDiamondDepositGoogle);
        mRecyclerView.setAdapter(mAdapterDiamondList);

        ((TextView) findViewById(R.id.country_text))
                .setText(GeneralPreference.getCountry(this) != null ?
                        GeneralPreference.getCountry(this).getCountryName() : "");

        findViewById(R.id.country_choose_layout).setOnClickListener(v -> {
            com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);
            // A chosen country is saved first, so later launches and the initial request use it,
            // then the channel list is reloaded for that code.
            BillingCountryChoose.Companion.get().popCountryChooseDialog(this, (country) -> {
                GeneralPreference.setCountry(this, country);
                ((TextView) findViewById(R.id.country_text)).setText(country.getCountryName());
                // reload
                mLoadingView.setVisibility(View.VISIBLE);
                requestPayChannel(country.getCountryCode());
            });
        });

        // The three requests are not chained, so their responses can arrive in any order; each
        // handler checks only its own data.
        loadData();

        requestFeedbackConfig();
        // With no stored country, an empty code is sent.
        requestPayChannel(GeneralPreference.getCountry(this) != null ?
                GeneralPreference.getCountry(this).getCountryCode() : "");
    }

    @Override
    public boolean getSupportedEventTypes(Object data) {
        // Only RecordRow events with code 2000 are accepted; every other event type or code is
        // ignored.
        if (data instanceof RecordRow) {
            RecordRow event = (RecordRow) data;
            if (event.code == 2000L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleEvent(Object data) {
        if (data instanceof RecordRow) {
            // Skips the result dialog when the page is already closing, since the dialog needs a
            // live activity.
            if (isFinishing()) {
                return;
            }

            RecordRow event = (RecordRow) data;
            // Only a status of exactly "1" counts as success. Any other value, including null, is
            // shown as failure. The web pay page's row carries its title and content, no order id.
            PayDialogs.showPayResult(this, "1".equals(event.first), event.third, "seller_web_pay_result",
                    event.second,
                    null, null, () -> {
                        // The dialog's action opens the wallet, tagging the source as the seller
                        // page.
                        Intent intent = new Intent(this, ActivityWallet.class);
                        intent.putExtra("from", "seller_page");
                        startActivity(intent);
                    });
        }
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    /**
     * Loads the share image as a bitmap, saves it to the cache directory, builds a share link from
     * targetUrl, then opens a share sheet with the image and text. The loading view is shown for
     * the whole process and hidden on load failure, when the saved file is missing, or once the
     * link is ready.
     */
    private void doShare(String content, String image, String targetUrl) {
        mLoadingView.setVisibility(View.VISIBLE);
        ImageLoader.loadBitmap(this,
                image,
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        // A fixed file name is used, so each share overwrites the image saved by
                        // the previous one; quality 100 is passed for the PNG.
                        BitmapUtils.save(resource, AppEnvUtils.getOrCreateDir(".cache")+"ic_get_share_seller.png", 100);

                        File file = new File(AppEnvUtils.getOrCreateDir(".cache")+"ic_get_share_seller.png");
                        // If saving failed and no file exists, sharing stops quietly after hiding
                        // the loading view.
                        if(!file.exists()) {
                            mLoadingView.setVisibility(View.GONE);
                            return;
                        }

                        // targetUrl is appended as the action query value, so the link carries the
                        // deep link back to this seller's page.
                        String shareUrl = "http://share.example/appAction?action=" + targetUrl;
                        String downloadLink = "https://play.google.com/store/apps/details?id=com.example.app";

                        ShareUrlCreator creator = new ShareUrlCreator();
                        creator.create(shareUrl, downloadLink, (uri)->{
                            // The shared text is the content, a newline, then the created link;
                            // for content "Top up here" the text becomes "Top up here" followed by
                            // the link on its own line.
                            String shareContent = content + "\n" + uri.toString();
                            mLoadingView.setVisibility(View.GONE);
                            ShareSheet.Builder builder = new ShareSheet.Builder(ActivityDiamondSeller.this);
                            builder.setChannel(8);
                            builder.setImageUri(AppEnvUtils.getFileUri(ActivityDiamondSeller.this, file));
                            builder.setText(shareContent);
                            builder.build().show(ActivityDiamondSeller.this);
                        });
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On image load failure the loading view is hidden and nothing is shared.
                        mLoadingView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if(mHandler != null){
            // Drops pending reconnect and product-query retries so none of them touch the activity
            // after it is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mBillingManager != null){
            mBillingManager.destroy();
        }
        if(mAdapterDiamondDepositGoogle != null){
            // Stops the product adapter's countdown and releases the nested adapters before the
            // activity goes away.
            mAdapterDiamondDepositGoogle.cancelCountdown();
        }
        if(mAdapterDiamondList != null){
            mAdapterDiamondList.releaseSubAdapters();
        }
        super.onDestroy();
    }

    /**
     * Fills the seller header and the buyer row from the seller response; a null response leaves
     * the views unchanged.
     */
    private void initViewWithData(ResultDiamondSeller data) {

        if (data != null) {
            TextView activityTimeText = findViewById(R.id.activity_time);
            CircleImageView sellerImg = findViewById(R.id.head);
            TextView sellerName = findViewById(R.id.name);
            TextView sellerId = findViewById(R.id.id);

            CircleImageView buyerAvatarImg = findViewById(R.id.head_recharge_to);
            TextView buyerIdText = findViewById(R.id.id_recharge_to);

            // Tapping the seller avatar opens the seller's user page, passing the avatar for
            // display.
            sellerImg.setOnClickListener((v) -> {
                com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);
                AppNavigator.openUserPage(ActivityDiamondSeller.this,
                        data.seller.funUid,
                        "seller_page", data.seller.avatar);
            });

            ImageLoader.load(this, data.seller.avatar, sellerImg);
            ImageLoader.load(this, data.my.avatar, buyerAvatarImg);

            sellerName.setText(data.seller.name);
            sellerId.setText("ID:" + data.seller.funid);
            buyerIdText.setText("ID:" + data.my.funid);

            // Shows the activity period as "[start-end]", each end written as two-digit day and
            // month with US locale.
            activityTimeText.setText("[" +
                    FormatUtils.formatDate(data.start, new SimpleDateFormat("dd/MM", Locale.US)) +
                    "-" +
                    FormatUtils.formatDate(data.end, new SimpleDateFormat("dd/MM", Locale.US)) + "]");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is re-requested on every resume, so it reflects purchases made elsewhere
        // while the page was hidden.
        refreshBanner();
        // Registered only between onResume and onPause, so web pay results arrive only while the
        // page is in the foreground.
        EventBus.getEventBus().registerObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getEventBus().unregisterObserver(this);
    }

    /**
     * Chooses one banner from the common config, in priority order: lucky recharge with any banner
     * url, then the first-recharge banner when chargeDiamonds is exactly zero, then the daily
     * recharge banner; if none apply the banner is hidden. A null result, a null config or a
     * finishing activity leaves the banner as it was, and errors are only printed.
     */
    private void refreshBanner() {

        BillingApiImpl.getConfigCommon(GeneralPreference.getToken(this))
                .subscribe((gsonResult) -> {
                    if (gsonResult == null || isFinishing()) {
                        return;
                    }
                    mConfigCommon = gsonResult.data;
                    if (mConfigCommon == null) {
                        return;
                    }
                    ImageView bannerView = findViewById(R.id.banner_image);
                    // The display report depends only on luckyBizType being positive, not on which
                    // banner branch is taken below.
                    if (mConfigCommon.luckyBizType > 0) {
                        UsageApiImpl.get().report(this, "event_wallet_recharge_banner_display", String.valueOf(mConfigCommon.luckyBizType));
                    }
                    if (!TextUtils.isEmpty(mConfigCommon.luckyRecharge) && (!TextUtils.isEmpty(mConfigCommon.luckyRechargeBannerUrl) || !TextUtils.isEmpty(mConfigCommon.rechargeBannerUrl))) {
                        // 特价
                        if (!TextUtils.isEmpty(mConfigCommon.luckyRechargeBannerUrl)) {
                            ImageLoader.load(this, mConfigCommon.luckyRechargeBannerUrl, bannerView, 8);
                        } else if (!TextUtils.isEmpty(mConfigCommon.rechargeBannerUrl)) {
                            ImageLoader.load(this, mConfigCommon.rechargeBannerUrl, bannerView, 8);
                        }
                        bannerView.setVisibility(View.VISIBLE);
                        // The click handler reads the mConfigCommon field at tap time, so a later
                        // refresh that replaces the config changes what the tap does.
                        bannerView.setOnClickListener((v) -> {
                            com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);

                            // luckyRecharge is decoded again for each value read; a non-empty web
                            // action is routed with the same action as its own fallback.
                            if(!TextUtils.isEmpty(GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getWebAction())){
                                ActionRouter.startActivityWithFallback(ActivityDiamondSeller.this, GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getWebAction(),
                                        GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getWebAction());
                            } else {
                                // Without a web action, channelType 1 opens the store recharge
                                // dialog built from the decoded product, poster, price multiplier
                                // and remaining seconds; any other channel type opens the web
                                // recharge dialog.
                                if (GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getChannelType() == 1) {
                                    BillingWindowManager manager = new BillingWindowManager(ActivityDiamondSeller.this,
                                            GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getProduct().getId(),
                                            GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getPosterUrl(),
                                            GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getMultiplyPrice(),
                                            GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getRemainingSeconds());
                                    manager.showGoogleRechargeDialog(mSellerFunId,
                                            (GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge).getLuckyBizType()+""),
                                            "seller_banner_click");
                                } else {
                                    BillingWindowManager manager = new BillingWindowManager(ActivityDiamondSeller.this, GameMessageUtils.decodeLuckyRecharge(mConfigCommon.luckyRecharge));
                                    manager.showWebRechargeDialog(mSellerFunId, "seller_banner_click");
                                }
                            }
                        });
                    } else if (mConfigCommon.chargeDiamonds == 0 && !TextUtils.isEmpty(mConfigCommon.rechargeBannerUrl)) {
                        bannerView.setVisibility(View.VISIBLE);
                        bannerView.setOnClickListener((v) -> {
                            com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);
                            BillingWindowManager manager = new BillingWindowManager(ActivityDiamondSeller.this,
                                    mConfigCommon.rechargeProductId, mConfigCommon.rechargePosterUrl, mConfigCommon.firstRechargeDiscount);
                            manager.showGoogleRechargeDialog(mSellerFunId, "", "seller_banner_click");
                        });
                        ImageLoader.load(this, mConfigCommon.rechargeBannerUrl, bannerView, 8);
                    } else if (!TextUtils.isEmpty(mConfigCommon.dailyRechargeBannerUrl)) {
                        bannerView.setVisibility(View.VISIBLE);
                        ImageLoader.load(this, mConfigCommon.dailyRechargeBannerUrl, bannerView, 8);
                        bannerView.setOnClickListener((v) -> {
                            com.inject.aop.probe.TouchEventMonitor.onViewClicked(v);
                            new DailyBuyWindowManager(ActivityDiamondSeller.this).showDailyBuyDialog();
                        });
                    } else {
                        bannerView.setVisibility(View.GONE);
                    }
                }, (Throwable e) -> {
                    e.printStackTrace();
                });
    }

    /**
     * Fetches the seller page data for mSellerFunId. A login-required response opens the login
     * page and stops. With data, the help and share icons are shown, the loading view is hidden
     * and the header is filled; without data nothing changes and errors are only printed.
     */
    private void loadData(){
        BillingApiImpl.getDiamondSeller(mSellerFunId).subscribe((gsonResult)->{
            if(isFinishing() || gsonResult == null){
                return;
            }

            if (gsonResult.needLogin()) {
                AppNavigator.openLiveLogin(this, "seller_page");
                return;
            }

            if(gsonResult.data != null){

                ImageView questionImg = findViewById(R.id.seller_question);
                questionImg.setVisibility(View.VISIBLE);
                questionImg.setOnClickListener(view->{
                    com.inject.aop.probe.TouchEventMonitor.onViewClicked(view);
                    // The help icon opens the seller's help url with an empty title.
                    ActivityWebViewNormal.start(this, gsonResult.data.helpUrl, "");
                });

                ImageView shareView= findViewById(R.id.share);
                // The share icon is shown even when no share data came back; in that case it has
                // no click handler.
                shareView.setVisibility(View.VISIBLE);

                if(gsonResult.data.share != null){
                    shareView.setOnClickListener(view->{
                        com.inject.aop.probe.TouchEventMonitor.onViewClicked(view);
                        // The deep link passed to doShare points back to this activity with the
                        // current seller id.
                        doShare(gsonResult.data.share.content,
                                gsonResult.data.share.image,
                                "app://pkg/com.example.app/com.prilelor.elrorio.ui.activity.ActivityDiamondSeller?seller_fun_id="+mSellerFunId);
                    });
                }

                mLoadingView.setVisibility(View.GONE);
                initViewWithData(gsonResult.data);
            }

        }, (e)->{
            e.printStackTrace();
        });
    }

    /**
     * Builds the billing manager with a listener that connects its connection and purchase events
     * to this page.
     */
    private void initBillingManager() {
        mBillingManager = new BillingManager(this, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                if (isFinishing()) {
                    return;
                }
                // A successful setup cancels any queued reconnect and product-query retry, resets
                // the reconnect counter, expands the list and queries products if channels are
                // known.
                mHandler.removeCallbacksAndMessages(null);
                mRetryCountServiceConnect = 0;
                mAdapterDiamondList.setExpanded(true);

                updateGoogleCountryCode();
            }

            @Override
            public void onBillingClientDisconnected() {
                if (isFinishing()) {
                    return;
                }
                mAdapterDiamondList.setExpanded(false);
                // Post-increment lets counts 0, 1 and 2 schedule a reconnect one second later,
                // giving three retries; the fourth disconnect in a row reports a final failure and
                // shows a toast.
                if (mRetryCountServiceConnect++ < 3) {
                    mHandler.postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        // The retry checks isFinishing again, since the activity may have closed
                        // during the one-second delay.
                        mBillingManager.startServiceConnection(null);
                    }, 1000);
                    UsageApiImpl.get().report(getApplicationContext(), "event_error_wallet_google_pay", "google_disconnect_retry");
                } else {
                    UsageApiImpl.get().report(getApplicationContext(), "event_error_wallet_google_pay", "google_disconnect_final");
                    ToastUtils.show(getApplicationContext(), "google play not available");
                }
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        LogUtils2.logDebug("BillingManager", "onPurchasesUpdated-orig-json:" + purchase.getOriginalJson() + " sign:" + purchase.getSignature());
                        // Each purchase in the update is posted to the server on its own.
                        postBuy(purchase);
                    }
                } else {
                    // A null list opens the web recharge page instead, with an empty url when the
                    // pay-show config has not loaded yet.
                    PayDialogs.showWebRecharge(ActivityDiamondSeller.this,
                           mResultPayShow== null ? "":mResultPayShow.url, "seller_diamond");

                }
            }

            @Override
            public void onConsumeFinished(String token, int result) {
                // The consume result is only logged; nothing else depends on it.
                LogUtils2.logDebug("BillingManager", "onConsumeFinished === " + token + " result = " + result);
            }
        });
    }

    /**
     * Sends the purchase's JSON and signature with the user token and the seller id as
     * proxySellerId. On an accepted response the purchase is consumed and an event is broadcast;
     * only when repeatRequest is 0 is the purchase reported and a recharge dialog or server notice
     * shown. A response that is not OK does nothing and is not retried.
     */
    private void postBuy(Purchase purchase) {

        HashMap<String, String> data = new HashMap<>();
        data.put("token", GeneralPreference.getToken(ActivityDiamondSeller.this));
        data.put("originalData", purchase.getOriginalJson());
        data.put("signatureData", purchase.getSignature());
        data.put("proxySellerId", mSellerFunId);

        BillingApiImpl.postBuy(data).subscribe(new Observer<Gson_Result<ResultBilling>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result<ResultBilling> result) {
                if (result == null) return;

                if (result.isOk()) {
                    mRetryCount = 0;
                    // Consuming only after the server accepts keeps a purchase the server has not
                    // recorded from being consumed.
                    mBillingManager.consumeAsync(purchase.getPurchaseToken());
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(17L));

                    // A nonzero repeatRequest skips the report and the dialogs, so a purchase
                    // posted again is not shown to the user twice.
                    if (result.data.repeatRequest == 0) {
                        // Only the first product id of the purchase is reported, together with the
                        // server's order id.
                        mBillingManager.reportBuyToKochava(purchase.getProducts().get(0),
                                result.data.orderId);

                        if (result.data == null || result.data.notice == null) {
                            if(!isFinishing()){
                                PayDialogs.showRechargeDialog(ActivityDiamondSeller.this, "seller_recharge",
                                        () -> {
                                    Intent intent = new Intent(ActivityDiamondSeller.this, ActivityWallet.class);
                                    intent.putExtra("from", "seller_page");
                                    startActivity(intent);
                                });

                                // The banner is refreshed after a purchase, since the config it is
                                // chosen from can differ afterwards.
                                refreshBanner();
                            }

                        } else {
                            // A notice from the server replaces the default recharge dialog and is
                            // queued for display.
                            new NoticeDialogManager(ActivityDiamondSeller.this).enqueueNotice(result.data.notice);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Counts 0, 1 and 2 resend the same purchase, giving at most three resends before
                // errors are ignored; the counter is shared with other purchases.
                if (mRetryCount++ < 3) {
                    postBuy(purchase);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The error tip is shown only when show is true and the channel list holds exactly one channel
     * of type 1; in every other case it is hidden, because the collapsed channel list covers the
     * multi-channel case.
     */
    private void googleErrorView(boolean show) {
        if (show && mChannelList != null && mChannelList.size() == 1 && mChannelList.get(0).type == 1) {
            mGoogleErrorView.setVisibility(View.VISIBLE);
        } else {
            mGoogleErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one in-app product query per server item, in the server's order, then starts the
     * query.
     */
    private void getSkuList(List<ItemProduct> products) {
        final List<QueryProductDetailsParams.Product> ids = new ArrayList<>();
        for (ItemProduct item : products) {
            ids.add(QueryProductDetailsParams.Product.newBuilder().setProductId(item.id).setProductType("inapp").build());
        }
        queryProduct(products, ids);
    }

    /**
     * Queries store details for the given products and keeps the server items that match. Any
     * response hides the loading view. On success each item is priced from its store details and
     * passed to the product adapter; on failure the same query is posted again after 2 seconds,
     * repeating until one succeeds, the activity finishes or the handler is cleared.
     */
    private void queryProduct(List<ItemProduct> itemProduct, List<QueryProductDetailsParams.Product> ids) {
        mBillingManager.querySkuDetailsAsync(ids, (result, skuDetails) -> {
            LogUtils2.logDebug("BillingManager", "onSkuDetailsResponse = " + result.getResponseCode() + result.getDebugMessage());
            mLoadingView.setVisibility(View.GONE);

            // Success needs a non-null detail list and response code 0.
            if (skuDetails != null && result.getResponseCode() == 0) {
                mAdapterDiamondList.setExpanded(true);
                googleErrorView(false);
                ArrayList<ItemProduct> validProduct = new ArrayList<>();
                for (ItemProduct item : itemProduct) {
                    for (ProductDetails detail : skuDetails) {
                        if (item.id.equals(detail.getProductId())) {
                            // An item hidden for the store's currency is dropped: the break leaves
                            // the inner loop before the item is added.
                            if(CurrencyUtils.isHideForCurrency(item.hideForCurrency, detail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode())){
                                break;
                            }
                            long price = detail.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                            String currency = detail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                            // Prices come in micros; a fractional part gives two decimals,
                            // otherwise a whole number. For example, 4990000 USD micros gives "USD
                            // 4.99", and 5000000 gives "USD 5".
                            if (price % 1000000 > 0) {
                                item.price = currency + " "
                                        + LogUtils2.createDecimalFormat("0.00").format(price / 1000000f);
                            } else {
                                item.price = currency + " " + price / 1000000;
                            }
                            item.skuDetails = detail;
                            // Items with no matching store details are never added, so the list
                            // holds only products the store returned.
                            validProduct.add(item);
                            break;
                        }
                    }
                }
                UsageApiImpl.get().report(getApplicationContext(), "event_error_wallet_google_pay", "success");
                mAdapterDiamondDepositGoogle.setDatas(validProduct);
                // The outer list is refreshed too, since the product adapter is nested inside it.
                mAdapterDiamondList.notifyDataSetChanged();
            } else {
                mHandler.postDelayed(() -> {
                    if (!isFinishing()) {
                        queryProduct(itemProduct, ids);
                    }
                }, 2000);
                mAdapterDiamondList.setExpanded(false);
                // The tip appears only in the single-channel case; the list collapses either way.
                googleErrorView(true);
                UsageApiImpl.get().report(getApplicationContext(), "event_error_wallet_google_pay", "error_code:" + result.getResponseCode());
            }
        });
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void handleError(Throwable throwable) {
    }

    @Override
    public void onViewClick(int currentPos, View target) {
        if (mRecyclerView != null) {
            mRecyclerView.postDelayed(() -> {
                if (currentPos == 0) {
                    return;
                }
                if (mRecyclerView == null) {
                    return;
                }
                Rect listRect = new Rect();
                mRecyclerView.getGlobalVisibleRect(listRect);
                Rect targetRect = new Rect();
                target.getGlobalVisibleRect(targetRect);
                mRecyclerView.smoothScrollBy(targetRect.left, targetRect.top - listRect.top);
            }, 150);
        }
    }

    @Override
    public void refreshView() {
        if(mConfigCommon != null){
            BillingWindowManager manager = new BillingWindowManager(this,
                    mConfigCommon.rechargeProductId,
                    mConfigCommon.rechargePosterUrl,
                    mConfigCommon.firstRechargeDiscount);
            manager.showGoogleRechargeDialog(mSellerFunId, "","clickRewardBoxSeller");
        }
    }

    /**
     * Loads the pay-show config; only code 200 with data is used, errors are ignored. It stores
     * the result for the web recharge fallback, shows the feedback text and contact line, and
     * makes the copy button open the help center at the config's url.
     */
    private void requestFeedbackConfig() {
        CommonFunApiImpl.getPayshow(this, GeneralPreference.getToken(this)).subscribe(new Observer<Gson_Result<ResultPayShow>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result<ResultPayShow> result) {
                if (isFinishing()) {
                    return;
                }
                if (result == null || result.code != 200) {
                    return;
                }
                if (result.data != null) {
                    mResultPayShow = result.data;
                    TextView feedbackTv = findViewById(R.id.feedback);
                    feedbackTv.setVisibility(View.VISIBLE);

                    findViewById(R.id.whatsapp_layout).setVisibility(View.VISIBLE);
                    feedbackTv.setText(result.data.content);
                    ((TextView) findViewById(R.id.whatsapp)).setText("WhatsApp:" + result.data.whatsapp);
                    findViewById(R.id.copy).setOnClickListener((view) -> {
                        com.inject.aop.probe.TouchEventMonitor.onViewClicked(view);
                        UsageApiImpl.get().report(ActivityDiamondSeller.this, "event_click_wallet_bottom_contact", "seller_bottom");
                        ActivityWebViewNormal.start(ActivityDiamondSeller.this, result.data.url, getString(R.string.help_center));
                    });

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads pay channels for the "seller" scene, the country code and the seller. Exactly one type
     * 1 channel shows the product adapter directly and hides the location row; otherwise the
     * channel adapter gets the channels, lucky recharge data and seller id, and the list scrolls
     * to its top after 100 ms. Both paths query store products. onComplete hides the loading view.
     */
    private void requestPayChannel(String countryCode) {
        BillingApiImpl.getProductListAllChannel("seller",
                countryCode, mSellerFunId).subscribe(new Observer<BasicResponse<ResultProductListAll>>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BasicResponse<ResultProductListAll> result) {
                if (isFinishing() || result == null) {
                    return;
                }
                if (result.data != null) {
                    mChannelList = result.data.channelList;
                    // Uses the same single type 1 channel test as googleErrorView, so the error
                    // tip and this layout stay in step.
                    if (mChannelList != null && mChannelList.size() == 1 && mChannelList.get(0).type == 1) {
                        findViewById(R.id.recharge_location).setVisibility(View.GONE);
                        mRecyclerView.setAdapter(mAdapterDiamondDepositGoogle);

                        updateGoogleCountryCode();
                    } else {
                        mRecyclerView.setAdapter(mAdapterDiamondList);
                        findViewById(R.id.recharge_location).setVisibility(View.VISIBLE);
                        mAdapterDiamondList.setChannels(mChannelList, result.data.luckyRecharge, mSellerFunId);

                        updateGoogleCountryCode();

                        mRecyclerView.postDelayed(() -> mRecyclerView.smoothScrollToPosition(0), 100);

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (isFinishing() || mLoadingView == null) {
                    return;
                }

                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Queries store products for each non-null type 1 channel; with several such channels, each
     * successful query sets the same product adapter's data. Nothing is queried while mChannelList
     * is null, which is why both billing setup and the channel response call this.
     */
    private void updateGoogleCountryCode() {

        if (mChannelList != null) {

            for (ResultProductListAll.ItemPayChannel channel : mChannelList) {
                if (channel != null && channel.type == 1) {
                    getSkuList(channel.products);
                }
            }
        }
    }
}
