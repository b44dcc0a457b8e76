/*
 * Builds a bottom recharge panel where a live-room user buys diamonds through the Play store,
 * through web payment channels, or by exchanging beans. The constructor asks the server for
 * recharge dialog info and lets the RechargeCallback stop the panel. Otherwise it loads the user's
 * assets and calls bindData, which fetches the pay-show config, wires the views and starts the
 * BillingManager. Pay channels load only after the billing client finishes setup, and two flags,
 * productsLoaded and exchangeLoaded, decide when the loading layout gives way to the content
 * layout. Store purchases return through onPurchasesUpdated, are posted to the server with
 * retries, and are consumed once the server accepts them.
 */
package app.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actionrouter.ActionRouter;

import app.event.RoomEvent;
import app.notice.NoticeDialogManager;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.adapter.PayChannelAdapter2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.bean.CountryProperty;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemBean2Rupee;
import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.model.bean.ResultBilling;
import com.prilelor.elrorio.model.bean.ResultConfigCommon;
import com.prilelor.elrorio.model.bean.ResultExchange;
import com.prilelor.elrorio.model.bean.ResultPayShow;
import com.prilelor.elrorio.model.bean.ResultProductListAll;
import com.prilelor.elrorio.model.bean.ResultRechargeDialogInfo;
import com.prilelor.elrorio.model.bean.ResultWithdraw;
import com.prilelor.elrorio.model.bean.UserAsset;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.billing.BillingChannel;
import com.prilelor.elrorio.model.billing.BillingCountryChoose;
import com.prilelor.elrorio.model.billing.BillingManager;
import com.prilelor.elrorio.model.billing.BillingWindowManager;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.user.UserApiImpl;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.BottomPopupWindow;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomRechargeView extends LinearLayout {
    private View rootView;
    private View contentView;
    private View loadingView;
    private PayChannelAdapter2 productAdapter;
    /**
     * Diamond and bean balances shown in the panel; bindData sets them from the asset query, or to
     * 0 when that query fails or returns no data.
     */
    private long diamonds;
    private long beans;
    private RechargeCallback callback;
    private BillingManager billingManager;
    private Activity activity;
    /**
     * Diamond amount the panel aims at; it is passed to the adapter with every channel list and
     * becomes the first bean-exchange option.
     */
    private long chargeDiamonds;
    private BottomPopupWindow closeCallback;
    private NtLuckyRecharge luckyRecharge;
    /**
     * Reference time in milliseconds for the lucky-recharge banner countdown; the banner click
     * subtracts the seconds elapsed since it.
     */
    private long startTime;
    /**
     * Channel type from the adapter, read again on each recharge click: 1 is the store, -1 is bean
     * exchange, 2 is a web channel.
     */
    private int payChannelType = 1;
    private ResultExchange exchange;
    private ResultPayShow payShow;
    /**
     * Failure counter for posting purchases to the server; it is a field, so all purchases handled
     * by this view share it, and a successful post resets it to 0.
     */
    private int orderRetryCount;
    /**
     * Static, so every instance sees the rate from the most recently loaded exchange config.
     */
    private static int sBeansPerDiamond;

    /**
     * Created with no arguments, so it uses the looper of the thread running the constructor,
     * which for a View is the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Toast text for a store click that cannot start a purchase; once a click finds no selected
     * product it is overwritten with the "(412)" variant, and later toasts keep that text.
     */
    private String unavailableMessage = "Google pay not available";
    /**
     * Both flags must be true before the content is shown; choosing another country resets
     * productsLoaded to false so the content stays hidden until the new channels arrive.
     */
    private boolean productsLoaded = false;
    private boolean exchangeLoaded = false;

    /**
     * Called whenever either load finishes, in any order. removeCallbacksAndMessages(null) clears
     * everything pending on the handler, so a showLoadingRunnable that has not fired yet cannot
     * hide the content after it has been shown.
     */
    private void showContentIfReady() {
        if (exchangeLoaded && productsLoaded) {
            handler.removeCallbacksAndMessages(null);
            contentView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Loads the bean-to-diamond exchange config and feeds the bean options to the adapter. Each
     * outcome sets exchangeLoaded, including errors and a rate of 0, so a failed config cannot
     * leave the panel stuck on loading. It must run after the adapter exists, which initViews
     * ensures by calling it last.
     */
    private void loadExchangeConfig(TextView textView) {
        Observer observer = new Observer<Gson_Result<ResultConfigCommon>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Gson_Result<ResultConfigCommon> resultConfigCommonGson_result) {
                if (resultConfigCommonGson_result != null) {
                    ResultConfigCommon resultConfigCommon = resultConfigCommonGson_result.data;
                    if (resultConfigCommon != null && resultConfigCommon.exchange != null) {
                        exchange = resultConfigCommon.exchange;
                        if (exchange != null) {
                            // A rate of 0 returns without touching the bean label or the adapter,
                            // so no exchange options appear.
                            sBeansPerDiamond = exchange.beansPerDiamond;
                            if (sBeansPerDiamond == 0) {
                                exchangeLoaded = true;
                                showContentIfReady();
                                return;
                            } else if (beans < sBeansPerDiamond) {
                                exchangeLoaded = true;
                                showContentIfReady();
                                textView.setVisibility(GONE);
                                return;
                            } else {
                                textView.setVisibility(VISIBLE);
                                List<ItemBean2Rupee> listBeans = new ArrayList<>();
                                // The first option always converts exactly chargeDiamonds: with
                                // chargeDiamonds 100 and 10 beans per diamond it costs 1000 beans
                                // for 100 diamonds.
                                ItemBean2Rupee itemBean2Rupee = new ItemBean2Rupee();
                                itemBean2Rupee.to = chargeDiamonds;
                                itemBean2Rupee.from = chargeDiamonds * sBeansPerDiamond;
                                listBeans.add(itemBean2Rupee);
                                for (ItemBean2Rupee itemBean2Rupee2 : exchange.bean2Diamond) {
                                    // Config entries with the same diamond amount are skipped, so
                                    // the option built above is not listed twice.
                                    if (itemBean2Rupee2.to != chargeDiamonds) {
                                        listBeans.add(itemBean2Rupee2);
                                    }
                                }
                                if (productAdapter != null) {
                                    productAdapter.setRupeeData(listBeans, chargeDiamonds, beans, sBeansPerDiamond);
                                }
                            }
                        }
                    }
                }
                exchangeLoaded = true;
                showContentIfReady();
            }

            @Override
            public void onError(Throwable throwable) {
                exchangeLoaded = true;
                showContentIfReady();
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
        BillingApiImpl.getConfigCommon(LiveRoomState.getInstance().getRegion()).subscribe(observer);

    }




    /**
     * Posted 50 ms after construction. If it fires before initViews has assigned the views, both
     * fields are still null and it does nothing.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingView != null) {
                loadingView.setVisibility(VISIBLE);
            }
            if (contentView != null) {
                contentView.setVisibility(GONE);
            }
        }
    };

    /**
     * keys is only used when chargeDiamonds is 0 or less; then keys[0] selects which asset record
     * supplies the charge amount. Until the network calls finish nothing except the inflated
     * layout and the loading timer exists.
     */
    public BottomRechargeView(Activity activity, NtLuckyRecharge recharge, long startTime, long chargeDiamonds, BottomPopupWindow dismissCallback, RechargeCallback rechargeCallback, String... keys) {
        super(activity);
        rootView = View.inflate(activity, LayoutIds.view_bottom_recharge, this);
        handler.postDelayed(showLoadingRunnable, 50);
        Observer<BasicResponse<ResultRechargeDialogInfo>> observer = new Observer<BasicResponse<ResultRechargeDialogInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(BasicResponse<ResultRechargeDialogInfo> response) {
                // A true answer from interrupt stops here, so assets, views and billing are never
                // set up for this view.
                if (response != null && response.data != null && rechargeCallback != null) {
                    if (rechargeCallback.interrupt(response.data.action)) {
                        return;
                    }
                }
                if (chargeDiamonds <= 0 &&  keys!= null && keys.length > 0) {
                    loadAssetByKey(activity, recharge, startTime, dismissCallback, rechargeCallback, keys);
                } else {
                    loadAssetAndInit(activity, recharge, startTime, dismissCallback, rechargeCallback, chargeDiamonds);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (chargeDiamonds <= 0 &&  keys!= null && keys.length > 0) {
                    loadAssetByKey(activity, recharge, startTime, dismissCallback, rechargeCallback, keys);
                } else {
                    loadAssetAndInit(activity, recharge, startTime, dismissCallback, rechargeCallback, chargeDiamonds);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        BillingApiImpl.getRechargeDialogInfo(DialogRouter.getSource()).subscribe(observer);
    }

    /**
     * Fetches the current asset balances and keeps the caller's chargeDiamonds. Success and
     * failure both end in bindData, so the panel always initialises, with 0 balances on failure.
     */
    private void loadAssetAndInit(Activity activity, NtLuckyRecharge recharge, long startTime, BottomPopupWindow dismissCallback, RechargeCallback rechargeCallback, long chargeDiamonds) {
        Observer<Gson_Result<UserAsset>> observer = new Observer<Gson_Result<UserAsset>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Gson_Result<UserAsset> usserAsset) {
                if (usserAsset != null && usserAsset.data != null) {
                    beans = usserAsset.data.getBean();
                    diamonds = usserAsset.data.getDiamond();
                } else {
                    beans = 0;
                    diamonds = 0;
                }
                bindData(activity, recharge, startTime, diamonds, beans, chargeDiamonds, dismissCallback, rechargeCallback);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                beans = 0;
                diamonds = 0;
                bindData(activity, recharge, startTime, 0, 0, chargeDiamonds, dismissCallback, rechargeCallback);
            }

            @Override
            public void onComplete() {

            }
        };
        UserApiImpl.getUserAsset().subscribe(observer);
    }



    /**
     * Like loadAssetAndInit, but queries the asset record for keys[0] and also takes the charge
     * amount from it. When no data comes back or the request fails, the charge amount falls back
     * to 100.
     */
    private void loadAssetByKey(Activity activity, NtLuckyRecharge recharge, long startTime, BottomPopupWindow dismissCallback, RechargeCallback rechargeCallback, String... keys) {
        Observer<Gson_Result<UserAsset>> observer = new Observer<Gson_Result<UserAsset>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Gson_Result<UserAsset> usserAsset) {
                if (usserAsset != null && usserAsset.data != null) {
                    beans = usserAsset.data.getBean();
                    diamonds = usserAsset.data.getDiamond();
                    chargeDiamonds = usserAsset.data.getChargeDiamond();
                } else {
                    beans = 0;
                    diamonds = 0;
                    chargeDiamonds = 100;
                }
                bindData(activity, recharge, startTime, diamonds, beans, chargeDiamonds, dismissCallback, rechargeCallback);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                beans = 0;
                diamonds = 0;
                chargeDiamonds = 100;
                bindData(activity, recharge, startTime, 0, 0, 100, dismissCallback, rechargeCallback);
            }

            @Override
            public void onComplete() {

            }
        };
        UserApiImpl.getUserAsset(keys[0]).subscribe(observer);
    }


    /**
     * Stores everything the click handlers need, then initialises in a fixed order. loadPayShow
     * needs closeCallback set first to attach the dismiss listener. initViews creates the adapter
     * and the content and loading views before initBillingManager can trigger loadPayChannels,
     * which writes into them.
     */
    private void bindData(Activity activity, NtLuckyRecharge luckyRecharge, long startTime, long diamonds, long beans, long chargeDiamonds, BottomPopupWindow dismissCallback, RechargeCallback rechargeCallback) {
        this.luckyRecharge = luckyRecharge;
        this.diamonds = diamonds;
        this.beans = beans;
        this.callback = rechargeCallback;
        this.closeCallback = dismissCallback;
        this.activity = activity;
        this.chargeDiamonds = chargeDiamonds;
        this.startTime = startTime;
        loadPayShow();
        initViews(activity);
        initBillingManager();
    }


    private void initBillingManager() {
        // The listener drives channel loading: channels are fetched only once the billing client
        // reports setup finished.
        billingManager = new BillingManager(activity, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                String funCode = "";
                // Without a saved country the code is an empty string, which is passed unchanged
                // as the region.
                if (GeneralPreference.getFunCountryProperty(activity) != null) {
                    funCode = GeneralPreference.getFunCountryProperty(activity).getCountryCode();
                }
                loadPayChannels(funCode);
            }


            @Override
            public void onConsumeFinished(String token, int result) {
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                if (purchases != null) {
                    // A non-null list means the purchase result arrived, so the dismiss handler no
                    // longer needs to query purchases. Each purchase is posted to the server
                    // separately.
                    awaitingPurchase = false;
                    for (Purchase purchase : purchases) {
                        postPurchase(purchase);
                    }
                } else {
                    // A null list opens the alternative recharge options, using the pay-show URL
                    // when loadPayShow has already stored one.
                    String payUrl = payShow == null ? "" : payShow.url;
                    DialogHelper.showRechargeOptions(activity, payUrl, "bottom_recharge");
                }

            }

            @Override
            public void onBillingClientDisconnected() {

            }
        });
        billingManager.startServiceConnection();
    }

    /**
     * Fetches every pay channel for the given region. Web channels (type 2) go to the adapter
     * together. Each store channel (type 1) starts its own product-details query and is added
     * later by querySkuDetails. Channels of any other type are ignored.
     */
    private void loadPayChannels(String funCode) {
        String region = funCode;
        Observer<BasicResponse<ResultProductListAll>> productsObserver = new Observer<BasicResponse<ResultProductListAll>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BasicResponse<ResultProductListAll> productListAll) {
                if (productListAll == null || productListAll.data == null) {
                    // No data still counts as loaded, so the panel leaves the loading state and
                    // shows whatever it already has.
                    productsLoaded = true;
                    showContentIfReady();
                    return;
                }
                List<ResultProductListAll.ItemPayChannel> webChannels = new ArrayList<>();
                int index = 0;
                for (ResultProductListAll.ItemPayChannel itemPayChannel : productListAll.data.channelList) {
                    if (itemPayChannel == null) {
                        continue;
                    }
                    // index counts only non-null channels and starts at 1, so the third non-null
                    // channel gets index 3 whatever its type. The adapter uses it to place a store
                    // channel when its details arrive.
                    index++;
                    switch (itemPayChannel.type) {
                        case 1:
                            List<String> skuList = new ArrayList<>();
                            for (ItemProduct itemProduct : itemPayChannel.products) {
                                skuList.add(itemProduct.id);
                            }
                            List<QueryProductDetailsParams.Product> skuParamsList = new ArrayList<>();
                            for (String skuId : skuList) {
                                // Every server product id is queried as a one-time in-app product.
                                QueryProductDetailsParams.Product params = QueryProductDetailsParams.Product.newBuilder().setProductId(skuId).setProductType("inapp").build();
                                skuParamsList.add(params);
                            }
                            querySkuDetails(index, itemPayChannel, itemPayChannel.products, skuParamsList);
                            break;
                        case 2:
                            webChannels.add(itemPayChannel);
                            break;
                    }
                }
                if (productAdapter != null) {
                    productAdapter.setProductChannels(webChannels, chargeDiamonds);
                }
                // Set before the store queries reply, so the content can show with only the web
                // channels while the store channels arrive later.
                productsLoaded = true;
                showContentIfReady();
            }

            @Override
            public void onError(Throwable throwable) {
                productsLoaded = true;
                showContentIfReady();
            }

            @Override
            public void onComplete() {

            }
        };
        BillingApiImpl.getProductListAllChannel("room", region, null).subscribe(productsObserver);
    }

    /**
     * Matches the server's products against the store's product details, fills in display price
     * and details, and replaces the channel's product list with the matches. Server products with
     * no matching store entry, or whose currency is hidden, are dropped.
     */
    private void querySkuDetails(int index, ResultProductListAll.ItemPayChannel itemPayChannel, List<ItemProduct> products, List<QueryProductDetailsParams.Product> skuParamsList) {
        billingManager.querySkuDetailsAsync(skuParamsList, (billingResult, list) -> {
            // A response code of 0 is the billing library's OK. On any other code or a null list
            // the channel is not added and nothing changes.
            if (list != null && billingResult.getResponseCode() == 0) {
                List<ItemProduct> channelProducts = new ArrayList<>();
                for (ItemProduct product : products) {
                    for (ProductDetails skuDetail : (List<ProductDetails>) list) {
                        if (product.id.equals(skuDetail.getProductId())) {
                            if (DialogRouter.isCurrencyHidden(product.hideForCurrency, skuDetail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode())) {
                                // A hidden currency ends the search for this product without
                                // adding it.
                                break;
                            }
                            // Store prices are given in micro-units
                            long price = skuDetail.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                            String code = skuDetail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                            // Store prices are micro-units: 1990000 leaves a remainder of 990000
                            // and shows as "USD 1.99", while 5000000 has no remainder and shows as
                            // "USD 5".
                            if (price % 1000000 > 0) {
                                product.price = code + " " + LogUtils2.createDecimalFormat("0.00").format(price / 1000000f);
                            } else {
                                product.price = code + " " + price / 1000000;
                            }
                            product.skuDetails = skuDetail;
                            channelProducts.add(product);
                            break;
                        }
                    }
                }

                itemPayChannel.products = channelProducts;
                if (productAdapter != null && rootView != null) {
                    // The adapter update is posted to rootView so it runs on the UI thread,
                    // whatever thread delivered the query result.
                    rootView.post(()-> notifyItemChanged(itemPayChannel, index));

                }
                // Sets the flag without calling showContentIfReady, so this alone never reveals
                // the content.
                productsLoaded = true;
            }
        });
    }

    /**
     * Hands a resolved store channel to the adapter at its position from loadPayChannels.
     */
    private void notifyItemChanged(ResultProductListAll.ItemPayChannel itemPayChannel, int index) {
        productAdapter.addProductChannel(itemPayChannel, chargeDiamonds, index);
    }

    private void initViews(Context context) {
        // The label shows the saved country name, or stays empty when no country is saved.
        View countryLayout = rootView.findViewById(ResourceIds.country_layout);
        ((TextView) countryLayout.findViewById(ResourceIds.country_name)).setText(GeneralPreference.getFunCountryProperty(activity)!=null ? GeneralPreference.getFunCountryProperty(activity).getCountryName() :"");
        // Picking a country saves it, updates the label, and goes back to the loading state until
        // loadPayChannels for the new code sets productsLoaded again. The exchange flag is not
        // reset, since bean options do not depend on the country.
        countryLayout.setOnClickListener((View v) -> {
            BillingCountryChoose.Companion.get().popCountryChooseDialog(activity, (CountryProperty t) -> {
                GeneralPreference.saveFunCountryProperty(activity, t);
                ((TextView) countryLayout.findViewById(ResourceIds.country_name)).setText(t.getCountryName());
                loadingView.setVisibility(VISIBLE);
                contentView.setVisibility(GONE);
                productsLoaded = false;
                loadPayChannels(t.getCountryCode());
            });

        });

        rootView.findViewById(ResourceIds.close_button).setOnClickListener((View v) -> {
            closeCallback.close();
        });
        // These lookups run only when bindData starts, after the network replies;
        // showLoadingRunnable and showContentIfReady rely on them afterwards.
        contentView = rootView.findViewById(ResourceIds.content_layout);
        loadingView = rootView.findViewById(ResourceIds.loading_layout);
        RecyclerView rvChannel = rootView.findViewById(ResourceIds.channel_list);
        rvChannel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        productAdapter = new PayChannelAdapter2();

        rvChannel.setAdapter(productAdapter);
        TextView tvBeans = rootView.findViewById(ResourceIds.bean_count);
        // The label starts with the raw bean count; loadExchangeConfig then decides whether it
        // stays visible.
        tvBeans.setText(beans + "");
        loadExchangeConfig(tvBeans);



        rootView.findViewById(ResourceIds.recharge_button).setOnClickListener(rechargeClickListener);
        ((TextView)rootView.findViewById(ResourceIds.diamond_count)).setText("" + diamonds);

        View banner = rootView.findViewById(ResourceIds.lucky_banner);
        // The banner appears only with a lucky-recharge message whose text form is not empty. The
        // room user's own charged-diamond total picks which display event is reported: 0 counts as
        // a first-recharge banner, a positive total as a call-back banner, and any other value
        // hides it.
        if (this.luckyRecharge != null && !TextUtils.isEmpty(this.luckyRecharge.toString())) {
            if (this.luckyRecharge != null && LiveRoomState.getInstance().getRoomUser().getUser().getChargeDiamonds() == 0) {
                UsageApiImpl.get().report(activity, "event_first_recharge_banner_display", "Live Room");
                ImageLoader.loadImage(context, this.luckyRecharge.getBannerUrl(), (ImageView) banner.findViewById(ResourceIds.lucky_banner_image));
                banner.setVisibility(VISIBLE);
            } else if (this.luckyRecharge != null && LiveRoomState.getInstance().getRoomUser().getUser().getChargeDiamonds() > 0) {
                banner.setVisibility(VISIBLE);
                if (this.luckyRecharge != null) {
                    UsageApiImpl.get().report(activity, "event_call_back_recharge_banner_display", this.luckyRecharge.getLuckyBizType() + "");
                }
                ImageLoader.loadImage(context, this.luckyRecharge.getBannerUrl(), (ImageView) banner.findViewById(ResourceIds.lucky_banner_image));
            } else {
                banner.setVisibility(GONE);
            }
            banner.setOnClickListener((View v) -> {
                if (!TextUtils.isEmpty(this.luckyRecharge.getWebAction())) {
                    ActionRouter.startActivityWithFallback(activity, this.luckyRecharge.getWebAction(), this.luckyRecharge.getWebAction());
                } else {
                    // The remaining time is cut by the seconds since startTime: a message with 600
                    // seconds left, clicked 45 seconds after startTime, opens with 555.
                    int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    LogUtils2.logDebug("LuckyRechargeDebug", "Time : " + time);
                    NtLuckyRecharge newRecharge = NtLuckyRecharge.newBuilder().mergeFrom(this.luckyRecharge).setRemainingSeconds(this.luckyRecharge.getRemainingSeconds() - time).build();
                    // Channel type 1 opens the store recharge dialog for the message's product;
                    // any other type opens the web recharge dialog with the adjusted message.
                    if (newRecharge.getChannelType() == 1) {
                        new BillingWindowManager((Activity) v.getContext(), newRecharge.getProduct().getId(), newRecharge.getPosterUrl(), newRecharge.getMultiplyPrice(), newRecharge.getRemainingSeconds()).
                                showGoogleRechargeDialog(null, newRecharge.getLuckyBizType() + "", "bottom_recharge_banner_click");
                    } else {
                        new BillingWindowManager((Activity) v.getContext(), newRecharge).showWebRechargeDialog(null, "bottom_recharge_banner_click");
                    }
                }
            });
        } else {
            banner.setVisibility(GONE);
        }


    }

    /**
     * Dispatches the recharge button by the channel type open in the adapter. Nothing happens
     * until initViews has created the adapter.
     */
    private View.OnClickListener rechargeClickListener = (View v) -> {
        if (productAdapter == null) {
            return;
        }
        payChannelType = productAdapter.getOpenChannelType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("from", DialogRouter.getSource());
        map.put("id", LiveRoomState.getInstance().getDisplayName());
        // Store path: a purchase starts only with both a billing manager and a selected product.
        // The click event is reported whether or not it starts.
        if (payChannelType == 1) {
            ItemProduct itemProduct = productAdapter.getSelectedProduct();
            map.put("channel", "google");
            if (billingManager != null && itemProduct != null) {
                // Price fields are logged only when store details were attached by
                // querySkuDetails.
                if (itemProduct.skuDetails != null) {
                    map.put("price", itemProduct.price);
                    map.put("currencyCode", itemProduct.skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                    map.put("productId", itemProduct.skuDetails.getProductId());
                }
                UsageApiImpl.get().report(activity, "event_recharge_by_cash", "Id:" + LiveRoomState.getInstance().getDisplayName() + " DiamondCount:" + itemProduct.assetCount);
                // Marked before launching the flow so that closing the panel while the flow is
                // open makes onDialogDismissed query purchases.
                awaitingPurchase = true;
                billingManager.initiatePurchaseFlow(itemProduct.skuDetails);
            }else {
                if (itemProduct == null) {
                    unavailableMessage = "Google pay not available(412)";
                }
                ToastUtils.showToast(activity.getApplicationContext(), unavailableMessage);
            }
            UsageApiImpl.get().report(activity, "event_click_recharge_dialog", new Gson().toJson(map));
        } else if (payChannelType == -1) {
            ItemBean2Rupee itemBean2Rupee = productAdapter.getSelectedRupee();
            if (billingManager != null && itemBean2Rupee != null) {
                if (beans < itemBean2Rupee.from) {
                    DialogHelper.showDoubleAlert(activity, activity.getString(StringRes.bean_not_enough_title), activity.getString
                                    (StringRes.bean_not_enough_message),
                            activity.getString(StringRes.bean_not_enough_confirm),
                            "", (dialog, witch) -> {
                                dialog.dismiss();
                            }, true);
                    return;
                } else {
                    map.put("channel", "bean");
                }
                UsageApiImpl.get().report(activity, "event_click_recharge_dialog", new Gson().toJson(map));
                UsageApiImpl.get().report(activity, "event_recharge_by_bean", "Id:" + LiveRoomState.getInstance().getDisplayName() + " BeanCount:" + itemBean2Rupee.to);
                // The server converts from beans. On a reply the callback gets the returned money
                // and the beans spent, and the panel closes even when the reply has no data.
                BillingApiImpl.postWithdrawDiamond(LiveRoomState.getInstance().getRegion(), itemBean2Rupee.from).subscribe(new Observer<Gson_Result<ResultWithdraw>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Gson_Result<ResultWithdraw> resultWithdraw) {
                        if (resultWithdraw != null && resultWithdraw.data != null && callback != null) {
                            callback.success(resultWithdraw.data.money, itemBean2Rupee.from);
                        }
                        if (closeCallback != null) {
                            closeCallback.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.failed();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
        } else if (payChannelType == 2) {
            // Web path: both a product and its channel must be selected. They are packed into a
            // BillingChannel with the channel's pay type id and handed to startWebCharge.
            ItemProduct itemProduct = productAdapter.getSelectedProduct2();
            ResultProductListAll.ItemPayChannel selectedChannel = productAdapter.getSelectedChannel();
            if (itemProduct != null && selectedChannel != null) {
                BillingChannel billingChannel = new BillingChannel();
                billingChannel.setId(selectedChannel.payTypeId);
                billingChannel.setProduct(itemProduct);
                billingChannel.setProductId(itemProduct.id);
                billingChannel.setPrice(itemProduct.price);
                startWebCharge(billingChannel);
            }
        }

    };

    /**
     * Called back by the web charge flow; reports the chosen channel's name with the click event
     * and posts room event 56.
     */
    private void onWebChannelClick(BillingChannel channel){
        HashMap<String, Object> map = new HashMap<>();
        map.put("from", DialogRouter.getSource());
        map.put("id", LiveRoomState.getInstance().getDisplayName());
        map.put("channel", channel.getName());
        UsageApiImpl.get().report(activity, "event_click_recharge_dialog",
                new Gson().toJson(map));

        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(56L));
    }

    /**
     * True from the start of a store purchase flow until onPurchasesUpdated delivers a non-null
     * list.
     */
    private boolean awaitingPurchase = false;

    /**
     * Registered as the dismiss listener in loadPayShow. If the panel closes while a purchase is
     * still open, purchases are queried again so the result is not missed.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        if (awaitingPurchase) {
            billingManager.queryPurchases("live_bottom_recharge");
        }
    }

    /**
     * Sends the purchase JSON and signature to the server; the room region goes under the "token"
     * key. The purchase is consumed only after the server accepts it, so a null or not-ok reply
     * leaves it unconsumed.
     */
    private void postPurchase(Purchase purchase) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", LiveRoomState.getInstance().getRegion());
        map.put("originalData", purchase.getOriginalJson());
        map.put("signatureData", purchase.getSignature());
        BillingApiImpl.postBuy(map).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                if (o == null) {
                    return;
                }
                Gson_Result<ResultBilling> result = (Gson_Result<ResultBilling>) o;
                if (result == null || !result.isOk()) {
                    return;
                }
                Log.d("OrderDebug", "Result : " + (result.data == null ? "null" : result.data.assetId + "    " + result.data.assetCount));
                orderRetryCount = 0;
                billingManager.consumeAsync(purchase.getPurchaseToken());
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(17L));
                // repeatRequest of 0 marks a first delivery. Only then is the buy reported and the
                // user told: by a queued notice, which leaves the panel open, or by the success
                // callback with the asset count and 0 beans, followed by closing.
                if (result.data != null && result.data.repeatRequest == 0) {
                    billingManager.reportBuyToKochava(purchase.getProducts().get(0), result.data.orderId);
                    if (result.data != null && result.data.notice!=null) {
                        NoticeDialogManager manager = new NoticeDialogManager(activity);
                        manager.enqueueNotice(result.data.notice);
                    } else {
                        if (callback != null) {
                            callback.success((int) result.data.assetCount, 0);
                        }
                        if (closeCallback != null) closeCallback.close();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The counter is incremented before the check, so errors 1 to 3 each resend and
                // the fourth calls failed: at most four attempts in all.
                orderRetryCount ++;
                // Retry the order report up to three times
                if (orderRetryCount <= 3) {
                    postPurchase(purchase);
                } else if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Fetches the pay-show config used for the fallback URL in onPurchasesUpdated. Replies that
     * arrive after the activity is gone or that lack code 200 are ignored, and errors leave
     * payShow unchanged.
     */
    private void loadPayShow() {
        CommonFunApiImpl.getPayshow(getContext(), LiveRoomState.getInstance().getRegion()).subscribe(new Observer<Gson_Result<ResultPayShow>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result<ResultPayShow> r) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (r == null || r.code != 200) {
                    return;
                }
                if (r != null && r.data != null) {
                    payShow = r.data;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // The dismiss hook is attached here, so it exists only once bindData has run and only when
        // a close callback was given.
        if (closeCallback != null) {
            closeCallback.setDismissListener((DialogInterface di) -> onDialogDismissed(di));
        }
    }


    /**
     * Hooks for the panel's owner. interrupt receives the action from the recharge dialog info and
     * returns true to stop the panel from loading. success receives the amount credited and the
     * beans spent, which is 0 for store purchases.
     */
    public interface RechargeCallback {
        void failed();

        boolean interrupt(String reason);

        void success(long amount, long beansSpent);
    }


    /**
     * Releases the billing client; before bindData has run there is none and this does nothing.
     */
    public void destroy() {
        if (billingManager != null) {
            billingManager.destroy();
        }
    }

    /**
     * Starts a web payment with the stored login token and user id. The product currency falls
     * back to an empty string when no product is attached. Nothing happens if the activity is gone
     * or finishing.
     */
    public void startWebCharge(BillingChannel channel) {
        if (activity != null && !activity.isFinishing()) {
            if(channel != null) {
                String token = GeneralPreference.getToken(activity);
                String userid = GeneralPreference.getFunId(activity);
                String productid = channel.getProductId();
                String currencyCode = channel.getProduct()!= null ? channel.getProduct().currency :"";
                BillingWindowManager.webCharge(activity,
                        token, userid, productid, currencyCode, channel.getPrice(), channel.getId(),
                        null,
                        () -> onWebChannelClick(channel));
            }
        }
    }

    /**
     * Adjusts the local balance by cost, subtracting for a gift and adding otherwise, and reports
     * it beside the room user's balance. The shown value is then replaced by the room user's
     * balance: a local 500 with a gift cost of 50 reports 450, then displays whatever the room
     * user holds.
     */
    public void updateDiamonds(long cost, boolean isgift) {
        if (rootView == null) {
            return;
        }
        if (isgift) {
            diamonds = diamonds - cost;
        } else {
            diamonds = diamonds + cost;
        }
        if (LiveRoomState.getInstance() == null || LiveRoomState.getInstance().getRoomUser() == null) {
            return;
        }
        UsageApiImpl.get().reportAsset("BottomRechargeView", 1, diamonds, LiveRoomState.getInstance().getRoomUser().getUser().getDiamond());

        // Take the balance held by the room user as the shown value
        diamonds = LiveRoomState.getInstance().getRoomUser().getUser().getDiamond();
        ((TextView)rootView.findViewById(ResourceIds.diamond_count)).setText("" + diamonds);
    }

    /**
     * Changes only the field; the diamond label keeps its text until updateDiamonds rewrites it.
     */
    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }
}
