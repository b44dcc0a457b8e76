/*
 * Runs the wallet recharge screen: it shows the diamond balance, loads the payment channels and
 * products for the saved country, fills Google Play prices into them, and sends each completed
 * purchase to the server for verification before consuming it. onCreateView creates the
 * BillingManager first, because the Google Play product adapter is built around it. It then starts
 * three server calls: the product list, the contact info and, through the product list result, a
 * country check. Product queries run once the list is bound to the RecyclerView and again when the
 * billing client finishes setup. The channels, country code, pay-show data and the two retry
 * counters are shared by these callbacks. Banners auto-scroll on a separate handler so that
 * clearing them never cancels billing retries.
 */
package app.beans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import app.notice.ActiveStatusDialog;
import app.notice.NoticeDialogManager;

import app.event.RecordRow;
import app.event.RoomEvent;

import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.GooglePlayProductAdapter;
import app.ui.adapter.PayChannelAdapter;

import actionrouter.ActionRouter;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.bean.CountryProperty;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemCommonBanner;
import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.model.bean.ResultBilling;
import com.prilelor.elrorio.model.bean.ResultConfigCommon;
import com.prilelor.elrorio.model.bean.ResultCountry;
import com.prilelor.elrorio.model.bean.ResultPayShow;
import com.prilelor.elrorio.model.bean.ResultProductListAll;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.billing.BillingCountryChoose;
import com.prilelor.elrorio.model.billing.BillingManager;
import com.prilelor.elrorio.model.billing.BillingWindowManager;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.ui.activity.ActivityWalletHistory;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.activity.common.CommonDialogActivity;
import com.prilelor.elrorio.ui.base.ActivityViewHost;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.common.TouchSafeViewPager;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the ActivityViewHost that its adapters receive as `this`, through onViewClick,
 * refreshView and getActivity2. It also acts as an EventBus handler for recharge result rows while
 * resumed.
 */
public class WalletRechargeFragment extends BaseFragment implements EventHandler, ActivityViewHost {

    private RecyclerView recyclerView;
    private PayChannelAdapter adapter;
    private TextView noChannelView;

    /**
     * Holds the delayed product-detail retries and billing reconnects. Both handlers use the
     * no-argument constructor, so they post to the looper of the thread that creates the fragment.
     */
    private Handler mainHandler = new Handler();
    /**
     * Kept apart from mainHandler because banner code calls removeCallbacksAndMessages(null),
     * which would otherwise also drop pending billing retries.
     */
    private Handler bannerHandler = new Handler();

    private View rootView;
    private View loadingView;
    private TextView diamondView;
    private BillingManager billingManager;

    /**
     * Last balance seen. It starts as the raw argument, which may be -1, so any later real balance
     * counts as an increase in updateDiamonds.
     */
    private long diamonds;
    private ResultPayShow payShow;
    private ResultConfigCommon configCommon;
    /**
     * -1 means "not set"; setConfigAndLoadBanners keeps the stored value when it is passed -1.
     */
    private long rechargeTimestamp = -1;
    private GooglePlayProductAdapter productPresenter;
    /**
     * Shared by every purchase's verification retries and reset only after a successful
     * verification.
     */
    private int purchaseRetryCount = 0;
    /**
     * Counts billing disconnects; reset to 0 when the client reports setup finished.
     */
    private int billingRetryCount = 0;

    private TouchSafeViewPager bannerPager;
    /**
     * Raw list of ResultProductListAll.ItemPayChannel from the last product list response;
     * channels with type 1 carry Google Play products.
     */
    private List channels;
    /**
     * Last non-empty country code passed to loadProductList. It stays null until one arrives, and
     * while null no product list is requested.
     */
    private String countryCode;

    /**
     * Smooth-scrolls the list so the clicked view's top lines up with the RecyclerView's top,
     * using on-screen rectangles. Example: RecyclerView top at 200px and view top at 650px scrolls
     * down by 450px, and horizontally by the view's left edge. Type 0 does nothing.
     */
    private void scrollToView(int type, View view) {
        if (type != 0 && recyclerView != null) {
            Rect recyclerRect = new Rect();
            recyclerView.getGlobalVisibleRect(recyclerRect);

            Rect viewRect = new Rect();
            view.getGlobalVisibleRect(viewRect);
            int scrollY = viewRect.top - recyclerRect.top;
            recyclerView.smoothScrollBy(viewRect.left, scrollY);
        }
    }

    /**
     * The two argument keys set here are read back in onCreateView (diamond) and in loadPayShow
     * and verifyPurchase (token).
     */
    public static WalletRechargeFragment newInstance(String token, long diamond) {
        WalletRechargeFragment fragment = new WalletRechargeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args_user_token", token);
        bundle.putLong("args_user_diamond", diamond);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.fragment_wallet_recharge_google, null, false);
        diamondView = rootView.findViewById(ResourceIds.diamond);
        // A -1 balance is shown as "0" but stored unchanged in diamonds.
        long diamond = getArguments().getLong("args_user_diamond");
        diamondView.setText(diamond == -1 ? "0" : String.valueOf(diamond));
        diamonds = diamond;
        loadingView = rootView.findViewById(ResourceIds.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        noChannelView = rootView.findViewById(ResourceIds.textViewNoChannel);
        bannerPager = rootView.findViewById(ResourceIds.vpBanner);

        // banner height keeps a 326:56 ratio of the screen width minus 34dp
        bannerPager.getLayoutParams().height = (ScreenUtils.getCachedScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 34)) * 56 / 326;

        rootView.findViewById(ResourceIds.wallet_history).setOnClickListener(this::openWalletHistory);
        TextView countryName = rootView.findViewById(ResourceIds.text_country_name);
        countryName.setText(
            GeneralPreference.getFunCountryProperty(mActivity) != null
                ? GeneralPreference.getFunCountryProperty(mActivity).getCountryName()
                : ""
        );
        rootView.findViewById(ResourceIds.country_choose).setOnClickListener(this::openCountryChooser);

        recyclerView = rootView.findViewById(ResourceIds.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PayChannelAdapter(this);

        // Must run before the GooglePlayProductAdapter is built, since that adapter is handed the
        // billingManager reference.
        initBillingManager();
        productPresenter = new GooglePlayProductAdapter(billingManager, this);
        adapter.setProductAdapter(productPresenter);

        CountryProperty property = GeneralPreference.getFunCountryProperty(mActivity);
        // With no saved country this passes an empty code. loadProductList then returns early, so
        // the loading view stays visible until a country is picked in the chooser.
        loadProductList(property != null ? property.getCountryCode() : "");
        loadPayShow();
        return rootView;
    }

    private void openWalletHistory(View v) {
        ActivityWalletHistory.start(mActivity, 0);
    }

    /**
     * Fetches contact text and a support URL with the user token. Results are applied only when
     * the fragment is added and the response code is 200 with data; errors are ignored.
     */
    private void loadPayShow() {
        Observable<Gson_Result<ResultPayShow>> observable = CommonFunApiImpl.getPayshow(getContext(), getArguments().getString("args_user_token"));
        observable.subscribe(new Observer<Gson_Result<ResultPayShow>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Gson_Result<ResultPayShow> gson_result) {
                if (!isAdded() || rootView == null || gson_result == null || gson_result.code != 200 || gson_result.data == null) {
                    return;
                }
                ResultPayShow data = gson_result.data;
                payShow = data;

                TextView content = rootView.findViewById(ResourceIds.content);
                content.setVisibility(View.VISIBLE);
                rootView.findViewById(ResourceIds.need_contact).setVisibility(View.VISIBLE);
                content.setText(data.content);
                ((TextView) rootView.findViewById(ResourceIds.whatsapp)).setText("WhatsApp:" + data.whatsapp);
                // The contact click listener is attached only here, after payShow is assigned, so
                // onContactClick always has pay-show data to read the URL from.
                rootView.findViewById(ResourceIds.contact_btn_container).setOnClickListener(v -> onContactClick(v));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void onContactClick(View v) {
        if (mContext != null) {
            UsageApiImpl.get().report(getContext(), "event_click_wallet_bottom_contact", "wallet_bottom");
            ActivityWebViewNormal.start(mActivity, payShow.url, getString(StringRes.customer_service), "false");
        }
    }

    /**
     * A null or empty code keeps the previous one, so updateDiamonds can reload the same country
     * by passing null. Each call asks for every channel's product list for that country.
     */
    public void loadProductList(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            this.countryCode = countryCode;
        }
        if (this.countryCode == null) {
            return;
        }
        Observable<BasicResponse<ResultProductListAll>> observable = BillingApiImpl.getProductListAllChannel(
            null, this.countryCode, null
        );
        observable.subscribe(
            response -> {
                onProductListLoaded(response);
            },
            error -> {
                onProductListError(error);
            }
        );
    }

    /**
     * Checks the IP-derived country against the server's country list; an empty IP code skips the
     * request.
     */
    private void loadCountry(String ipCountryCode) {
        if (TextUtils.isEmpty(ipCountryCode)) {
            return;
        }
        Observable<BasicResponse<ResultCountry>> observable = BillingApiImpl.getCountry();
        observable.subscribe(
            response -> {
                onCountryResponse(ipCountryCode, response);
            },
            error -> {
                onCountryError(error);
            }
        );
    }

    /**
     * Does nothing until onProductListLoaded has set an adapter, so the call from
     * onBillingClientSetupFinished is skipped if the list hasn't arrived yet. Each type-1 channel
     * starts its own Play query.
     */
    private void loadProductsForChannels() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        if (this.channels != null) {
            Iterator it = this.channels.iterator();
            while (it.hasNext()) {
                ResultProductListAll.ItemPayChannel channel = (ResultProductListAll.ItemPayChannel) it.next();
                if (channel != null && channel.type == 1) {
                    queryProducts(channel.products);
                }
            }
        }
    }

    private void onProductListError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * The loading view is hidden even when the response is unusable; the later guard then stops
     * all further work.
     */
    private void onProductListLoaded(BasicResponse<ResultProductListAll> response) {
        if (isAdded() && loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (!isAdded() || response == null || rootView == null || response.data == null) {
            return;
        }
        // Every successful list load re-runs the IP country check, but showCountryDialog limits
        // that dialog to a single showing.
        loadCountry((response.data).ipCountryCode);
        this.channels = (response.data).channelList;
        // A single Google Play channel is shown directly with the product adapter and no channel
        // title. Any other mix uses the channel adapter, which holds the product adapter inside
        // it.
        if (this.channels != null && this.channels.size() == 1 && ((ResultProductListAll.ItemPayChannel) this.channels.get(0)).type == 1) {
            rootView.findViewById(ResourceIds.channelTitle).setVisibility(View.GONE);
            recyclerView.setAdapter(productPresenter);
            loadProductsForChannels();
            return;
        }
        recyclerView.setAdapter(adapter);
        rootView.findViewById(ResourceIds.channelTitle).setVisibility(View.VISIBLE);
        adapter.setChannels(this.channels, (response.data).luckyRecharge, null);
        loadProductsForChannels();
        // Delayed 100ms so the jump to the first row happens after the new channel rows are laid
        // out.
        rootView.postDelayed(this::scrollToTop, 100L);
    }

    /**
     * A null config or a -1 timestamp keeps the stored value, but the wallet banners are fetched
     * on every call.
     */
    public void setConfigAndLoadBanners(ResultConfigCommon configCommon, long rechargeTimestamp) {
        if (configCommon != null) {
            this.configCommon = configCommon;
        }
        if (rechargeTimestamp != -1) {
            this.rechargeTimestamp = rechargeTimestamp;
        }
        Observable<Gson_Result<List<ItemCommonBanner>>> observable = CommonLiveApiImpl.getBannerList("WalletBanner");
        observable.subscribe(result -> {
            onBannersLoaded(result);
        }, error -> {
            onBannerError(error);
        });
    }

    private void onBannerError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Copies each banner's imgUrl into imageUrl before showing. An empty or missing list leaves
     * the pager as it was.
     */
    private void onBannersLoaded(Gson_Result<List<ItemCommonBanner>> result) {
        if (isAdded() && result != null && !CollectionUtils.isEmpty(result.data)) {
            for (ItemCommonBanner banner : result.data) {
                banner.imageUrl = banner.imgUrl;
            }
            showBanners(result.data);
        }
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Builds one in-app product query entry per ItemProduct id, in the same order as the server
     * list.
     */
    private void queryProducts(List<ItemProduct> productList) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (ItemProduct product : productList) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product.id).setProductType("inapp").build());
        }
        querySkuDetails(productList, products);
    }

    /**
     * The start time is captured per attempt, so a retry reports only its own response time.
     */
    private void querySkuDetails(List<ItemProduct> productList, List<QueryProductDetailsParams.Product> skuParamsList) {
        long startTime = System.currentTimeMillis();
        billingManager.querySkuDetailsAsync(
            skuParamsList,
            (billingResult, skuDetailsList) -> {
                onSkuDetailsResponse(
                        productList,
                        startTime,
                        skuParamsList,
                        billingResult,
                        skuDetailsList
                );
            }
        );
    }

    /**
     * Response code 0 is the Play Billing OK code. Each server product is matched to the first
     * details entry with the same id. If a match is hidden for its currency, the product is
     * dropped. Products with no details are also dropped. Kept products get a formatted price and
     * their ProductDetails, and keep the server's order.
     */
    private void onSkuDetailsResponse(List<ItemProduct> productList, long startTime, List<QueryProductDetailsParams.Product> skuParamsList, BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        LogUtils2.logDebug("BillingManager", "onSkuDetailsResponse = " + billingResult.getResponseCode() + billingResult.getDebugMessage());
        loadingView.setVisibility(View.GONE);
        if (skuDetailsList != null && billingResult.getResponseCode() == 0) {
            if (loadingView != null) {
                loadingView.post(() -> showAdapterLoading());
            }
            updateNoChannelView(false);
            ArrayList<ItemProduct> list = new ArrayList<>();
            for (ItemProduct itemProduct : productList) {
                Iterator<ProductDetails> it = skuDetailsList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ProductDetails skuDetails = it.next();
                    if (itemProduct.id.equals(skuDetails.getProductId())) {
                        if (!DialogRouter.isHiddenForCurrency(itemProduct.hideForCurrency, skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode())) {
                            // price amount is given in micros
                            long a = skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                            String b = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                            // Example: 4990000 micros leaves 990000 after the modulo, giving "USD
                            // 4.99"; 5000000 micros leaves 0, giving "USD 5".
                            if (a % 1000000 > 0) {
                                itemProduct.price = b + " " + LogUtils2.createDecimalFormat("0.00").format(((float) a) / 1000000f);
                            } else {
                                itemProduct.price = b + " " + (a / 1000000);
                            }
                            itemProduct.skuDetails = skuDetails;
                            list.add(itemProduct);
                            break;
                        } else {
                            break;
                        }
                    }
                }
            }
            // Reports how many products survived the match and how long the query took, as a JSON
            // map.
            HashMap<String, String> map = new HashMap<>();
            map.put("size", String.valueOf(list.size()));
            map.put("responseTime", String.valueOf(System.currentTimeMillis() - startTime));
            UsageApiImpl.get().report(getContext(), "event_wallet_google_pay_list_goods_result", new Gson().toJson(map));
            UsageApiImpl.get().report(getContext(), "event_error_wallet_google_pay", "success");
            if (loadingView != null) {
                loadingView.post(() -> showProducts(list));
                return;
            }
            return;
        }
        // On failure or a null list, the same query is retried after 2s, but only while the
        // fragment is added. Pending retries are cleared when billing setup finishes or on
        // destroy.
        mainHandler.postDelayed(() -> retryQuerySkuDetails(productList, skuParamsList), 2000);
        if (loadingView != null) {
            loadingView.post(() -> hideAdapterLoading());
        }
        // The "no channel" text shows only when the page has exactly one Google Play channel;
        // otherwise other channels still fill the list.
        updateNoChannelView(true);
        UsageApiImpl.get().report(getContext(), "event_error_wallet_google_pay", "error_code:" + billingResult.getResponseCode());
    }

    /**
     * The product adapter gets the new data, and the channel adapter is also notified because it
     * embeds the product adapter.
     */
    private void showProducts(ArrayList<ItemProduct> list) {
        productPresenter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    private void retryQuerySkuDetails(List<ItemProduct> productList, List<QueryProductDetailsParams.Product> skuParamsList) {
        if (isAdded()) {
            querySkuDetails(productList, skuParamsList);
        }
    }

    private void hideAdapterLoading() {
        adapter.setExpanded(false);
    }

    private void showAdapterLoading() {
        adapter.setExpanded(true);
    }

    /**
     * Hiding is unconditional; showing requires the same single-Google-channel layout that
     * onProductListLoaded uses.
     */
    private void updateNoChannelView(boolean show) {
        if (show && this.channels != null && this.channels.size() == 1 && ((ResultProductListAll.ItemPayChannel) this.channels.get(0)).type == 1) {
            noChannelView.setVisibility(View.VISIBLE);
            return;
        }
        noChannelView.setVisibility(View.GONE);
    }

    /**
     * The listener's callbacks all check isAdded where they touch views, since billing events can
     * arrive after the fragment leaves its activity.
     */
    private void initBillingManager() {
        billingManager = new BillingManager(getActivity(), new BillingManager.BillingUpdatesListener() {

            @Override
            public void onBillingClientSetupFinished() {
                if (!isAdded()) {
                    return;
                }
                // Setup drops any queued product retries and reconnects, then queries every Google
                // channel again.
                mainHandler.removeCallbacksAndMessages(null);
                billingRetryCount = 0;
                adapter.setExpanded(true);
                loadProductsForChannels();
            }

            @Override
            public void onConsumeFinished(String token, int result) {
                LogUtils2.logDebug("BillingManager", "onConsumeFinished === " + token + " result = " + result);
            }

            // Each purchase is verified on its own. A null list instead opens the recharge options
            // dialog, with the pay-show URL or an empty string.
            @Override
            public void onPurchasesUpdated(List list) {
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        LogUtils2.logDebug("BillingManager", "onPurchasesUpdated-orig-json:" + purchase.getOriginalJson() + " sign:" + purchase.getSignature());
                        verifyPurchase(purchase);
                    }
                    return;
                } else {
                    DialogHelper.showRechargeOptions(getActivity(), payShow == null ? "" : payShow.url, "wallet_diamond");
                }
            }

            // Sends the user token, the purchase JSON and its signature to the server. Only a
            // server OK leads to consuming the purchase token, so failed verifications leave the
            // purchase unconsumed.
            private void verifyPurchase(Purchase purchase) {
                HashMap<String, String> options = new HashMap<>();
                options.put("token", getArguments().getString("args_user_token"));
                options.put("originalData", purchase.getOriginalJson());
                options.put("signatureData", purchase.getSignature());
                BillingApiImpl.postBuy(options).subscribe(new Observer<Gson_Result<ResultBilling>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Gson_Result<ResultBilling> result) {
                        if (result == null || !result.isOk()) {
                            UsageApiImpl.get().report(getContext(), "event_google_pay_do_buy_failed", (result == null ? "null" : ("code:" + result.code)) + "-" + purchase.getOrderId() + "-" + ((String) purchase.getProducts().get(0)));
                            return;
                        }
                        purchaseRetryCount = 0;
                        billingManager.consumeAsync(purchase.getPurchaseToken());
                        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(17L));
                        // When repeatRequest is non-zero the purchase is still consumed and the
                        // room event sent, but no attribution report or dialog follows. The
                        // profile reload casts the host to ActivityWallet, so this fragment must
                        // live in that activity.
                        if (result.data != null && (result.data).repeatRequest == 0) {
                            billingManager.reportBuyToKochava(((String) purchase.getProducts().get(0)), (result.data).orderId);
                            if (result.data != null && (result.data).notice != null) {
                                new NoticeDialogManager(mActivity).enqueueNotice((result.data).notice);
                            } else if (isAdded()) {
                                ((ActivityWallet) getActivity()).loadUserProfile();
                                DialogHelper.showRechargeDialog(mActivity, "bottom_recharge");
                            }
                        }
                    }

                    // Post-increment means counts 0, 1 and 2 retry at once, so one purchase gets
                    // at most three retries. Because the counter is shared, earlier failures on
                    // other purchases reduce that budget.
                    @Override
                    public void onError(Throwable e) {
                        WalletRechargeFragment walletRechargeFragment = WalletRechargeFragment.this;
                        int i = walletRechargeFragment.purchaseRetryCount;
                        walletRechargeFragment.purchaseRetryCount = i + 1;
                        if (i < 3) {
                            verifyPurchase(purchase);
                        } else {
                            UsageApiImpl.get().report(getContext(), "event_google_pay_do_buy_failed", "error:" + e.getMessage() + "-" + purchase.getOrderId() + "-" + ((String) purchase.getProducts().get(0)));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

            // Up to three reconnects run 1s apart, using the same post-increment count as
            // purchases. The fourth disconnect reports the final failure and shows a toast
            // instead.
            @Override
            public void onBillingClientDisconnected() {
                if (!isAdded()) {
                    return;
                }
                adapter.setExpanded(false);
                WalletRechargeFragment walletRechargeFragment = WalletRechargeFragment.this;
                int i = walletRechargeFragment.billingRetryCount;
                walletRechargeFragment.billingRetryCount = i + 1;
                if (i < 3) {
                    mainHandler.postDelayed(() -> restartServiceConnection(), 1000L);
                    UsageApiImpl.get().report(getContext(), "event_error_wallet_google_pay", "google_disconnect_retry");
                } else {
                    UsageApiImpl.get().report(getContext(), "event_error_wallet_google_pay", "google_disconnect_final");
                    ToastUtils.showShort(getContext(), "google play not available");
                }
            }

            private void restartServiceConnection() {
                if (!isAdded()) {
                    return;
                }
                billingManager.startServiceConnection(null);
            }
        });
        // Opens the first billing connection; product queries wait for
        // onBillingClientSetupFinished.
        billingManager.startServiceConnection();
    }

    /**
     * The preference flag is written before the dialog is built, so the dialog appears at most
     * once even if the user closes it.
     */
    private void showCountryDialog(CountryProperty countryInfo) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (GeneralPreference.hasAbTestFlag(65536)) {
            return;
        }
        GeneralPreference.updateAbTestSwitch(65536, true, true);

        View view = getLayoutInflater().inflate(LayoutIds.dialog_country_change, null);
        Dialog dialog = DialogHelper.createDialog(getActivity(), view, 300, 0);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.bg_dia_color_);
        ((TextView) view.findViewById(ResourceIds.text_now_country_name)).setText(countryInfo.getCountryName());
        view.findViewById(ResourceIds.img_close).setOnClickListener((v) -> {
            dialog.dismiss();
        });
        // Switching saves the country and reloads products for it; closing leaves the current
        // country in place.
        view.findViewById(ResourceIds.change_to_now_country).setOnClickListener((v) -> {
            saveCountry(countryInfo);
            loadProductList(countryInfo.getCountryCode());
            dialog.dismiss();
        });
        AppEnvUtils.showDialogSafely(dialog, getActivity());
    }

    private static void onCountryError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Shows the dialog for the first country in the server list whose code equals the IP code; no
     * match does nothing.
     */
    private void onCountryResponse(String ipCountryCode, BasicResponse<ResultCountry> response) {
        if (response != null && response.data != null && isAdded()) {
            List<CountryProperty> list = (response.data).getList();
            if (!CollectionUtils.isEmpty(list)) {
                for (CountryProperty countryInfo : list) {
                    if (ipCountryCode.equals(countryInfo.getCountryCode())) {
                        showCountryDialog(countryInfo);
                        return;
                    }
                }
            }
        }
    }

    /**
     * The loading view is shown before the reload, and onProductListLoaded hides it again.
     */
    private void openCountryChooser(View v) {
        BillingCountryChoose.Companion.get().popCountryChooseDialog(mActivity, (countryInfo) -> {
            saveCountry(countryInfo);
            loadingView.setVisibility(View.VISIBLE);
            loadProductList(countryInfo.getCountryCode());
        });
    }

    /**
     * Persists the country and updates the header label only while the view exists and the
     * fragment is added.
     */
    private void saveCountry(CountryProperty countryInfo) {
        if (rootView != null && isAdded()) {
            GeneralPreference.saveFunCountryProperty(mActivity, countryInfo);
            ((TextView) rootView.findViewById(ResourceIds.text_country_name)).setText(countryInfo.getCountryName());
        }
    }

    /**
     * One Runnable instance is kept so the same task can be reposted on bannerHandler.
     */
    private Runnable bannerAutoScroll = () -> scrollBannerNext();

    /**
     * Does not repost itself. The page listener reposts it when the animated page change enters
     * the settling state. Example: from 9999 the next index 10000 becomes 5000.
     */
    private void scrollBannerNext() {
        if (!isAdded()) {
            return;
        }
        int currentItem = bannerPager.getCurrentItem() + 1;
        // jump back to the middle of the looping page range
        if (currentItem == 10000) {
            currentItem = 5000;
        }
        bannerPager.setCurrentItem(currentItem);
    }

    /**
     * Clears any earlier scroll chain before starting a new 5s one, so repeated banner loads don't
     * stack timers.
     */
    private void showBanners(List<ItemCommonBanner> list) {
        if (!CollectionUtils.isEmpty(list) && isAdded()) {
            bannerPager.setVisibility(View.VISIBLE);
            ViewPagerIndicator indicator = rootView.findViewById(ResourceIds.banner_indicator);
            BannerPagerAdapter adapter = new BannerPagerAdapter(list, this::onBannerClick);
            bannerPager.setAdapter(adapter);

            indicator.setViewPager(bannerPager, list.size());

            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler.postDelayed(bannerAutoScroll, 5000);

            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Dragging stops auto-scroll; settling, after a drag or an automatic move,
                    // restarts the 5s countdown.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        bannerHandler.removeCallbacksAndMessages(null);
                    } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        bannerHandler.removeCallbacksAndMessages(null);
                        bannerHandler.postDelayed(bannerAutoScroll, 5000);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }
            });
        }
    }

    /**
     * Action type 2 carries an encoded lucky-recharge payload; every other type is routed as an
     * action with a default fallback.
     */
    private void onBannerClick(ItemCommonBanner banner) {
        if (banner != null) {
            if (banner.actionType == 2) {
                handleLuckyBanner("ClickWalletBanner", banner.action);
            } else {
                trackClick("ClickWalletBanner");
                ActionRouter.startActivityWithFallback(getActivity(), banner.action, banner.defaultAction);
            }
        }
    }

    /**
     * bizType is sent as an empty string when no config has been set yet.
     */
    private void trackClick(String from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("bizType", configCommon != null ? (configCommon.luckyBizType + "") : "");
        DialogRouter.track(new Gson().toJson(params));
    }

    /**
     * Each call shows the status dialog while the activity is alive. Products reload only when the
     * balance rose, keeping the current country: 100 → 250 reloads, 250 → 200 does not.
     */
    public void updateDiamonds(long diamond) {
        if (diamondView != null) {
            diamondView.setText(String.valueOf(diamond));
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            new ActiveStatusDialog().show(mActivity, "3");
            if (diamonds < diamond) {
                loadProductList(null);
            }
        }
        diamonds = diamond;
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    /**
     * Reuses the lucky-banner flow with the config's luckyRecharge payload; nothing happens before
     * a config is set.
     */
    @Override
    public void refreshView() {
        if (configCommon != null) {
            handleLuckyBanner("ClickRewardBox", configCommon.luckyRecharge);
        }
    }

    /**
     * Scrolls 150ms after the click; position 0 is ignored by scrollToView.
     */
    @Override
    public void onViewClick(int position, View view) {
        if (recyclerView != null) {
            recyclerView.postDelayed(() -> scrollToView(position, view), 150L);
        }
    }

    /**
     * An empty end value hides the banner and loads the jewel images with false. A non-empty one
     * shows the formatted text, loads them with true and, when isDialogNotify is set, also opens
     * the contact dialog activity.
     */
    public void showContactBanner(String end, String url, boolean isDialogNotify) {
        if (!isAdded() || rootView == null) {
            return;
        }
        View bannerView = rootView.findViewById(ResourceIds.banner_show);
        ImageView iv_banner_left = rootView.findViewById(ResourceIds.jewelry_left);
        ImageView iv_banner_right = rootView.findViewById(ResourceIds.jewelry_right);
        if (!TextUtils.isEmpty(end)) {
            if (isDialogNotify) {
                Intent intent = new Intent(mContext, CommonDialogActivity.class);
                intent.putExtra("dialog_from", "81");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
            bannerView.setVisibility(View.VISIBLE);
            TextView contactTV = (TextView) bannerView.findViewById(ResourceIds.contact_des);
            // Two spaces are appended and the image span covers only the last one, so the arrow
            // replaces it and one space separates it from the text.
            ImageSpan imgSpan = new ImageSpan(getContext(), DrawableIds.bg_family_con_ar);
            SpannableStringBuilder strSpan = new SpannableStringBuilder(Html.fromHtml(String.format(mContext.getString(StringRes.contact_banner_format), end)));
            strSpan.append("  ");
            strSpan.setSpan(imgSpan, strSpan.length() - 1, strSpan.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            contactTV.setText(strSpan);
            contactTV.setOnClickListener((v) -> {
                openUrl(url, v);
            });
            bannerView.findViewById(ResourceIds.whatsapp_dialog).setOnClickListener((v) -> {
                openContactDialog(v);
            });
            ImageLoader.loadObjectImage(mContext, DrawableIds.jewel_01, iv_banner_left, true);
            ImageLoader.loadObjectImage(mContext, DrawableIds.jewel_03, iv_banner_right, true);
        } else {
            ImageLoader.loadObjectImage(mContext, DrawableIds.jewel_01, iv_banner_left, false);
            ImageLoader.loadObjectImage(mContext, DrawableIds.jewel_03, iv_banner_right, false);
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the same dialog activity and source value as the notify path in showContactBanner.
     * NEW_TASK is set because it starts from mContext.
     */
    private void openContactDialog(View v) {
        Intent intent = new Intent(mContext, CommonDialogActivity.class);
        intent.putExtra("dialog_from", "81");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void openUrl(String url, View v) {
        ActionRouter.startActivityWithFallback(mContext, url, url);
    }

    /**
     * Only RecordRow events with code 2000 are accepted.
     */
    @Override
    public boolean getSupportedEventTypes(Object event) {
        return (event instanceof RecordRow) && ((RecordRow) event).code == 2000L;
    }

    /**
     * Passes whether the row's first field equals "1", plus its seventh, second and third fields,
     * to the recharge failed dialog.
     */
    @Override
    public void handleEvent(Object event) {
        if (event instanceof RecordRow && isAdded()) {
            RecordRow row = (RecordRow) event;
            DialogHelper.showRechargeFailedDialog(
                getActivity(),
                "1".equals(row.first),
                row.seventh,
                "wallet_web_pay_result",
                row.second,
                row.third,
                null,
                null);
        }
    }

    @Override
    public void handleError(Throwable throwable) {
    }

    /**
     * Exposes the host activity to adapters through ActivityViewHost.
     */
    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    /**
     * A payload that does not decode does nothing. Otherwise a non-empty web action takes
     * precedence, then channel type 1 opens the Google recharge dialog for the product, and
     * anything else opens the web recharge dialog.
     */
    private void handleLuckyBanner(String from, String banner) {
        NtLuckyRecharge lucky = GameMessageUtils.decodeLuckyRecharge(banner);
        if (lucky == null) {
            return;
        }
        if (!TextUtils.isEmpty(lucky.getWebAction())) {
            trackClick(from);
            ActionRouter.startActivityWithFallback(
                getActivity(), lucky.getWebAction(), lucky.getWebAction());
        } else if (lucky.getChannelType() == 1) {
            new BillingWindowManager(
                mActivity,
                lucky.getProduct().getId(),
                lucky.getPosterUrl(),
                lucky.getMultiplyPrice(),
                lucky.getRemainingSeconds())
                .showGoogleRechargeDialog(null, lucky.getLuckyBizType() + "", "wallet_banner_click");
        } else {
            new BillingWindowManager(mActivity, lucky).showWebRechargeDialog(null, "wallet_banner_click");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code after the default handling.
        LogUtils2.logDebug("BillingManager", "===========onActivityResult = " + requestCode + " ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Queued retries and banner scrolls are removed before the billing manager is destroyed, so no
     * delayed reconnect or query runs against it afterwards.
     */
    @Override
    public void onDestroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (bannerHandler != null) {
            bannerHandler.removeCallbacksAndMessages(null);
        }
        if (billingManager != null) {
            billingManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Stops the product adapter's countdown and has the channel adapter release its sub-adapters
     * when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (productPresenter != null) {
            productPresenter.cancelCountdown();
        }
        if (adapter != null) {
            adapter.releaseSubAdapters();
        }
    }

    /**
     * Registered only between resume and pause, so recharge result dialogs appear only while this
     * page is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getEventBus().unregisterObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getEventBus().registerObserver(this);
    }

    /**
     * Asks the billing manager for existing purchases on every start, tagged with the page-resume
     * source.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (billingManager != null) {
            billingManager.queryPurchases("wallet_page_resume");
        }
    }
}
