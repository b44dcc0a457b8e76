/*
 * Shows a dialog of payment channels for one product and sends the chosen channel either to a
 * Google Play purchase or to a web charge. The constructor starts two requests: the pay-show
 * config, whose url is the fallback after a failed Google purchase, and the channel list, fetched
 * from the VIP or the regular endpoint with the saved country code. When channels arrive, the
 * product of the type-1 channel is kept, a BillingManager connects, and once setup finishes its
 * Play product details are queried and a match fills mProduct. showChannelDialog builds the views
 * and adapter; setDatas is called both when data arrives and when the dialog is shown, so either
 * may come first. Completed Google purchases are posted to the server with retries, then consumed
 * and announced on the event bus.
 */
package com.prilelor.elrorio.model.billing;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.model.bean.ResultBilling;
import com.prilelor.elrorio.model.bean.ResultPayShow;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import app.notice.NoticeDialogManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.RoomEvent;

import app.ui.adapter.BillingChannelAdapter;

import kotlin.Unit;

public class BillingChannelWindowManager {
    private Activity mActivity;
    /**
     * When mFrom equals this value, init fetches channels through getVipProductChannel instead of
     * getPayChannel.
     */
    public static final String FROM_VIP_BUY = "from_vip_buy";
    private Dialog mDialog;
    private RecyclerView mChannelList;
    private BillingChannelAdapter mChannelAdapter;
    /**
     * Cleared and refilled on every channel response, so a country change replaces the list;
     * setDatas hands this same list to the adapter.
     */
    private List<BillingChannel> mChannelDatas = new ArrayList<>();
    /**
     * Set only when the Play query returns details for the Google product that are not hidden for
     * their currency; while null, confirming the Google channel only shows mToastStr.
     */
    private ItemProduct mProduct;
    /**
     * Product of the last type-1 channel in a response; it is not cleared by a later response, and
     * while null getProducts does nothing.
     */
    private ItemProduct mGoogleProduct;
    private BillingManager mBillingManager;
    private String mFrom;
    private String mProductId;
    private String mPrice;
    private ResultPayShow mResultPayShow;
    /**
     * Counts failed postBuy calls across all purchases of this instance and is reset only by an OK
     * server response.
     */
    private int mRetryCount;
    /**
     * While true at dismissal, the dismiss listener sends event 24 with mFrom; it is set false
     * once a purchase or web charge starts, or when closing from "h5".
     */
    private boolean isNeedPopBefore = true;
    private View mMainPanel;
    private View mLoadingView;
    private View mCountryLayout;
    /**
     * Shown when the Google channel is confirmed without usable details; queryProduct switches it
     * to the "(412)" text when its query finds no match.
     */
    private String mToastStr = "Google pay not available";

    /**
     * Both requests start here, before any view exists, so responses can arrive while
     * mChannelAdapter and the panels are still null.
     */
    public BillingChannelWindowManager(Activity mActivity,
                                       String productId,
                                       String price,
                                       String from) {
        this.mActivity = mActivity;
        this.mPrice = price;
        this.mFrom = from;
        this.mProductId = productId;
        requestFeedbackConfig();
        init();
    }

    /**
     * Wraps the Google product in a one-element list plus its id list; it runs from the billing
     * setup callback, so the query only starts once the client is connected.
     */
    private void getProducts() {
        if (mGoogleProduct == null) return;
        List<ItemProduct> srcList = new ArrayList<>();
        srcList.add(mGoogleProduct);
        List<String> newSrc = new ArrayList<>();
        for (ItemProduct p : srcList) {
            newSrc.add(p.id);
        }
        queryProduct(srcList, newSrc);
    }

    /**
     * Runs from the constructor and again after a country change; an empty country code is sent
     * when no country is saved. Null data is ignored and errors are only printed, so the loading
     * view stays up in those cases.
     */
    private void init() {
        if (mFrom != null && mFrom.equals(FROM_VIP_BUY)) {
            BillingApiImpl.getVipProductChannel(mProductId, mPrice,
                    GeneralPreference.getFunCountryProperty(mActivity) != null ?
                            GeneralPreference.getFunCountryProperty(mActivity).
                                    getCountryCode() : "").subscribe(new Consumer<BasicResponse<List<BillingChannel>>>() {
                @Override
                public void accept(BasicResponse<List<BillingChannel>> response) throws Exception {
                    if (response != null && response.data != null) {
                        initResponse(response.data);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                }
            });
        } else {
            BillingApiImpl.getPayChannel(mProductId, mPrice,
                    GeneralPreference.getFunCountryProperty(mActivity) != null ?
                            GeneralPreference.getFunCountryProperty(mActivity).
                                    getCountryCode() : "").subscribe(new Consumer<BasicResponse<List<BillingChannel>>>() {
                @Override
                public void accept(BasicResponse<List<BillingChannel>> response) throws Exception {
                    if (response != null && response.data != null) {
                        initResponse(response.data);

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Built only after a channel response, so setup completion, which starts the product query,
     * always follows a known mGoogleProduct or a no-op.
     */
    private void initBillingManager() {
        mBillingManager = new BillingManager(mActivity, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                getProducts();
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // A null list is handled as a failed or cancelled purchase: the recharge options
                // open with the pay-show url, or "" if the config never loaded, and the billing
                // manager is destroyed.
                if (purchases != null) {
                    for (Purchase p : purchases) {
                        postBuy(p);
                    }
                } else {
                    DialogHelper.showRechargeOptions(mActivity, mResultPayShow == null ? "" : mResultPayShow.url, mFrom);
                    if (mBillingManager != null) {
                        mBillingManager.destroy();
                    }
                }
            }

            @Override
            public void onConsumeFinished(String token, int result) {

            }

            @Override
            public void onBillingClientDisconnected() {

            }
        });
        mBillingManager.startServiceConnection();
    }

    /**
     * If several channels have type 1, the last one's product wins because the loop never breaks.
     */
    private void initResponse(List<BillingChannel> mBillingChannelInfo) {
        this.mChannelDatas.clear();
        this.mChannelDatas.addAll(mBillingChannelInfo);
        for (BillingChannel channel : mChannelDatas) {
            // type 1 is the Google Play channel
            if (channel.getType() == 1) {
                mGoogleProduct = channel.getProduct();
            }
        }
        initBillingManager();
        setDatas();
    }

    /**
     * The guard requires a live activity, a created adapter (so the dialog has been shown) and a
     * non-empty price; otherwise nothing happens.
     */
    public void confirm(BillingChannel channel) {
        if (mActivity == null || mActivity.isFinishing() || mChannelAdapter == null || TextUtils.isEmpty(mPrice) || channel == null) {
            return;
        }
        if (channel.getType() == 1) {
            Map<String, Object> param = new HashMap<>();
            param.put("from", DialogRouter.getRechargeFrom());
            param.put("id", LiveRoomState.getInstance().getDisplayName());
            param.put("channel", "google");
            // Price, currency and product id are added to the report only once Play details are
            // known, so an early click reports just from, id and channel.
            if (mProduct != null && mProduct.skuDetails != null) {
                param.put("price", mProduct.price);
                param.put("currencyCode", mProduct.skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                param.put("productId", mProduct.skuDetails.getProductId());
            }
            UsageApiImpl.get().report(this.mActivity,
                    "event_click_recharge_dialog",
                    new Gson().
                            toJson(param));
            if (mBillingManager != null) {
                if (mProduct != null) {
                    mBillingManager.initiatePurchaseFlow(mProduct.skuDetails);
                    // Cleared before dismiss so the dismiss listener does not also send event 24.
                    isNeedPopBefore = false;
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(56L));
                    mDialog.dismiss();
                    return;
                }
            }
            // Reached when no billing manager exists or mProduct is still null.
            ToastUtils.showShort(this.mActivity.getApplicationContext(), mToastStr);
        } else {
            // Non-Google channels go to a web charge with the channel's product id as client name,
            // its price, its id, and the product currency or "" when the channel has no product.
            Activity a = mActivity;
            String token = GeneralPreference.getToken(a);
            String funId = GeneralPreference.getFunId(mActivity);
            String client_name = channel.getProductId();
            String totalPrice = channel.getPrice();
            String currency = "";
            if (channel.getProduct() != null) {
                currency = channel.getProduct().currency;
            }
            // The lambda does the reporting and closing; the flag is cleared before dismiss for
            // the same reason as in the Google branch.
            BillingWindowManager.webCharge(a, token, funId, client_name, currency, totalPrice, channel.getId(), null, () -> {
                Map<String, String> param = new HashMap<>();
                param.put("from", DialogRouter.getRechargeFrom());
                param.put("id", LiveRoomState.getInstance().getDisplayName());
                param.put("channel", channel.getName());
                UsageApiImpl.get().report(mActivity,
                        "event_click_recharge_dialog",
                        new Gson().
                                toJson(param));
                isNeedPopBefore = false;
                mDialog.dismiss();
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(56L));
            });
        }
    }

    /**
     * Only the first id is queried, as an "inapp" product. Response code 0 is the Play Billing OK
     * code; any other code or a null list leaves mProduct unchanged.
     */
    private void queryProduct(List<ItemProduct> srcProducts, List<String> products) {
        if (mBillingManager != null) {
            QueryProductDetailsParams.Product[] skuParams = new QueryProductDetailsParams.Product[]{
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(products.get(0))
                            .setProductType("inapp")
                            .build()
            };
            mBillingManager.querySkuDetailsAsync(Arrays.asList(skuParams), (billingResult, list) -> {
                if (list == null || billingResult.getResponseCode() != 0) return;
                List<ItemProduct> newProducts = new ArrayList<>();
                // Each source product takes the first details with the same id; a product hidden
                // for its Play currency is dropped, and the break stops the search either way.
                for (ItemProduct p : srcProducts) {
                    for (ProductDetails sku : list) {
                        if (p.id.equals(sku.getProductId())) {
                            if (!DialogRouter.isHiddenForCurrency(p.hideForCurrency, sku.getOneTimePurchaseOfferDetails().getPriceCurrencyCode())) {
                                p.skuDetails = sku;
                                newProducts.add(p);
                            }
                            break;
                        }
                    }
                }
                // With channels [Google] only and the dialog shown with a price, finding the
                // product calls confirm at once, so the purchase flow starts without the user
                // seeing the list; with [Google, card] the loop just breaks and the list stays.
                for (ItemProduct p : newProducts) {
                    LogUtils2.logDebug("ChannelDebug", "mGoogleProduct.id : " + mGoogleProduct.id);
                    LogUtils2.logDebug("ChannelDebug", "mGoogleProduct : " + mGoogleProduct.toString());
                    LogUtils2.logDebug("ChannelDebug", "product : " + p.toString());
                    if (p.id.equals(mGoogleProduct.id)) {
                        mProduct = p;
                        // a lone Google channel is bought right away
                        if (mChannelDatas.size() == 1 && mChannelDatas.get(0).getType() == 1) {
                            if (mChannelAdapter != null && !TextUtils.isEmpty(mPrice)) {
                                confirm(mChannelDatas.get(0));
                            }
                            return;
                        } else {
                            break;
                        }
                    }
                }
                // An mProduct from an earlier query keeps the default toast text; only a
                // still-null product gets the "(412)" text.
                if (mProduct == null) {
                    mToastStr = "Google pay not available(412)";
                }
            });
        }
    }

    /**
     * Stores the config only for code 200 with data while the activity is alive; errors are
     * ignored and leave mResultPayShow null.
     */
    private void requestFeedbackConfig() {
        CommonFunApiImpl.getPayshow(mActivity, LiveRoomState.getInstance().getRegion()).subscribe(new Observer<Gson_Result<ResultPayShow>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result<ResultPayShow> response) {
                if (mActivity == null || mActivity.isFinishing()) return;
                if (response != null && (response.code == 200)) {
                    if (response.data != null) {
                        mResultPayShow = response.data;
                    }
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
     * The "token" parameter carries the region value, alongside the purchase's original JSON and
     * signature for server checking.
     */
    private void postBuy(Purchase purchase) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LiveRoomState.getInstance().getRegion());
        params.put("originalData", purchase.getOriginalJson());
        params.put("signatureData", purchase.getSignature());
        BillingApiImpl.postBuy(params).subscribe(new Observer<Gson_Result<ResultBilling>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                // Retries while the shared count stays at or below 3: one call plus up to three
                // retries, e.g. failures 1 to 3 each retry and the fourth stops. Earlier failures
                // from another purchase leave fewer retries.
                mRetryCount++;
                if (mRetryCount <= 3) {
                    postBuy(purchase);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Gson_Result<ResultBilling> response) {
                // A null or non-OK response neither retries nor consumes the purchase.
                if (response == null || !response.isOk()) return;
                Log.d("OrderDebug", "Result : " + (response.data == null ? "null" : response.data.assetId + "    " + response.data.assetCount));
                mRetryCount = 0;
                UsageApiImpl.get().report(mActivity, "event_google_recharge_success", "");
                if (mBillingManager != null) {
                    // Consumption happens only after the server accepted the purchase, which lets
                    // the same product be bought again.
                    mBillingManager.consumeAsync(purchase.getPurchaseToken());
                }
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(17L));
                // Attribution reporting and the notice or recharge dialog run only when
                // repeatRequest is 0; a notice from the server takes the place of the default
                // dialog.
                if (response.data != null && response.data.repeatRequest == 0) {
                    if (mBillingManager != null) {
                        mBillingManager.reportBuyToKochava(purchase.getProducts().get(0), response.data.orderId);
                    }
                    if (response.data != null && response.data.notice != null) {
                        new NoticeDialogManager(mActivity).enqueueNotice(response.data.notice);
                    } else {
                        DialogHelper.showRechargeDialog(mActivity, mFrom);
                    }
                }
            }
        });
    }

    /**
     * Does nothing for an empty list; otherwise it fills the adapter if views exist and reveals
     * the panel.
     */
    public void setDatas() {
        if (mChannelDatas != null && mChannelDatas.size() > 0) {
            if (mChannelAdapter != null && mChannelList != null) {
                mChannelAdapter.setDatas(mChannelDatas);
            }
            // a lone Google channel keeps the panel hidden until the purchase flow starts
            if (mChannelDatas.size() == 1 && mChannelDatas.get(0).getType() == 1) {
                // With a lone Google channel and a price, the panel is never revealed here; the
                // loading view stays until queryProduct calls confirm. With an empty price the
                // panel is shown normally.
                if (mChannelAdapter != null && !TextUtils.isEmpty(mPrice)) {
                    return;
                }
            }
            if (mMainPanel != null) {
                mMainPanel.setVisibility(View.VISIBLE);
            }
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run for confirm to work, since it creates mChannelAdapter and mDialog that confirm and
     * setDatas rely on.
     */
    public void showChannelDialog() {
        if (mActivity == null || mActivity.isFinishing()) return;
        LogUtils2.logDebug("ChannelDebug", "Show Channel Dialog");
        View layout = mActivity.getLayoutInflater().inflate(LayoutIds.billingChannelDialog,
                null);
        mCountryLayout = layout.findViewById(ResourceIds.countryLayout);
        TextView countryText = mCountryLayout.findViewById(ResourceIds.countryName);
        countryText.setText(GeneralPreference.getFunCountryProperty(mActivity) != null ?
                GeneralPreference.getFunCountryProperty(mActivity).
                        getCountryName() : "");
        // Picking a country saves it, swaps the panel for the loading view, refreshes the label
        // and reruns init to fetch channels for that country.
        mCountryLayout.setOnClickListener((v) -> {
            BillingCountryChoose.Companion.get().popCountryChooseDialog(mActivity, (property) -> {
                GeneralPreference.saveFunCountryProperty(mActivity, property);
                if (mMainPanel != null) {
                    mMainPanel.setVisibility(View.GONE);
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
                if (mCountryLayout != null) {
                    TextView countryText1 = mCountryLayout.findViewById(ResourceIds.countryName);
                    countryText1.setText(GeneralPreference.getFunCountryProperty(mActivity) != null ?
                            GeneralPreference.getFunCountryProperty(mActivity).
                                    getCountryName() : "");
                }
                init();
            });
        });
        mChannelList = layout.findViewById(ResourceIds.channelList);
        LinearLayoutManager mChannelListManagere = new LinearLayoutManager(mActivity);
        mChannelListManagere.setOrientation(LinearLayoutManager.VERTICAL);
        mChannelList.setLayoutManager(mChannelListManagere);
        SimpleItemAnimator itemAnimator =
                (SimpleItemAnimator) mChannelList.getItemAnimator();
        // The cast expects the RecyclerView's default SimpleItemAnimator; turning off change
        // animations stops rows from cross-fading when their data changes.
        itemAnimator.setSupportsChangeAnimations(false);
        mChannelAdapter = new BillingChannelAdapter();
        mChannelList.swapAdapter(mChannelAdapter, false);
        mDialog = DialogHelper.createDialog(mActivity, layout,
                274, 0);
        mMainPanel = layout.findViewById(ResourceIds.mainPanel);
        mLoadingView = layout.findViewById(ResourceIds.loadingView);

        mDialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        // Any dismissal, including back press since the dialog is cancelable, sends event 24
        // unless a purchase, web charge or "h5" close has cleared the flag.
        mDialog.setOnDismissListener((d) -> {
            if (isNeedPopBefore) {
                EventBus.getEventBus().sendEvent(RoomEvent.ofSubject(24L, mFrom));
            }
        });
        mDialog.setCancelable(true);
        mDialog.show();
        UsageApiImpl.get().report(mActivity, "event_live_third_dialog_display", mFrom);
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == ResourceIds.confirmButton) {
                    // Confirms the adapter's selected channel, which may be null; confirm then
                    // returns without effect.
                    if (mChannelAdapter != null && !TextUtils.isEmpty(mPrice)) {
                        confirm(mChannelAdapter.getSelectedChannel());
                    }
                } else if (viewId == ResourceIds.closeButton) {
                    if (!TextUtils.isEmpty(mFrom) && mFrom.equals("h5")) {
                        isNeedPopBefore = false;
                    }
                    mDialog.dismiss();
                }
            }
        };
        layout.findViewById(ResourceIds.confirmButton).
                setOnClickListener(l);
        layout.findViewById(ResourceIds.closeButton).
                setOnClickListener(l);
        // Covers a channel list that arrived before the dialog existed, when setDatas could not
        // yet touch the views.
        setDatas();

    }

}
