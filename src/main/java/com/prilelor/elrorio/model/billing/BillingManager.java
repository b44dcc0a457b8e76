package com.prilelor.elrorio.model.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ToastUtils;

import tracking.Analytics;
import tracking.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {

  public static final String TAG = "BillingManager";

  private Activity mActivity;
  private boolean mIsServiceConnected;
  private BillingUpdatesListener mBillingUpdatesListener;
  private BillingClient mBillingClient;

  public interface BillingUpdatesListener {

    void onBillingClientSetupFinished();
    void onBillingClientDisconnected();
    void onPurchasesUpdated(List<Purchase> purchases);
    void onConsumeFinished(String token, int result);
  }

  public final static int BILLING_MANAGER_NOT_INITIALIZED  = -1;
  private final List<Purchase> mPurchases = new ArrayList<>();

  private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

  public BillingManager(Activity activity, final BillingUpdatesListener updateListener) {
    LogUtils2.logDebug(TAG, "Creating Billing client.");
    mActivity = activity;
    mBillingUpdatesListener = updateListener;
    mBillingClient = BillingClient.newBuilder(activity)
        .enablePendingPurchases()
        .setListener(this)
        .build();
    LogUtils2.logDebug(TAG, "Starting setup.");
  }

  private void executeServiceRequest(Runnable runnable) {
    if (mIsServiceConnected) {
      runnable.run();
    } else {
      startServiceConnection(runnable);
    }
  }

  public int getBillingClientResponseCode() {
    return mBillingClient == null ? mBillingClientResponseCode :  mBillingClient.getConnectionState();
  }

  public Context getContext(){
    return this.mActivity;
  }

  @Override
  public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    StringBuilder sb = new StringBuilder();
    sb.append("rep:").append(result == null ? "null" : result.getResponseCode());

    if(!CollectionUtils.isEmpty(purchases)){
      for(Purchase pur : purchases){
        sb.append(";").append(pur.getOrderId()).append(":").append(pur.getProducts().get(0)).append(":").append(pur.getPurchaseState());
      }

    }else{
      sb.append(";no_orderId");
    }

    UsageApiImpl.get().report(this.getContext(), "event_google_pay_response_code", sb.toString());

    // 0: OK, 1: user canceled, 7: item already owned
    if (result.getResponseCode() == 0) {
      if(!CollectionUtils.isEmpty(purchases)){
        for (Purchase purchase : purchases) {
          handlePurchase(purchase);
        }
        if (mBillingUpdatesListener != null) {
          mBillingUpdatesListener.onPurchasesUpdated(mPurchases);
        }
      }
    }
    else if(result.getResponseCode() == 1){
      LogUtils2.logDebug(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
      ToastUtils.showShort(this.getContext(), "Purchase cancel");
      if (mBillingUpdatesListener != null) {
        mBillingUpdatesListener.onPurchasesUpdated(null);
      }
    } else if(result.getResponseCode() == 7){
      ToastUtils.showShort(this.getContext(), result.getDebugMessage());
      queryPurchases("item_already_owned");
    } else {
      LogUtils2.logDebug(TAG, "onPurchasesUpdated() got unknown resultCode: " + result.getDebugMessage());
      if(TextUtils.isEmpty(result.getDebugMessage())){
        ToastUtils.showShort(this.getContext(), "Purchase cancel");
      }else{
        ToastUtils.showShort(this.getContext(), result.getDebugMessage());
      }

      if (mBillingUpdatesListener != null) {
        mBillingUpdatesListener.onPurchasesUpdated(null);
      }
    }
  }

  public void initiatePurchaseFlow(final ProductDetails skuDetails) {
    initiatePurchaseFlow(skuDetails, null);
  }

  public void destroy() {
    LogUtils2.logDebug(TAG, "Destroying the manager.");
    mBillingUpdatesListener = null;

    if (mBillingClient != null && mBillingClient.isReady()) {
      mBillingClient.endConnection();
      mBillingClient = null;
    }
    mActivity = null;
  }

  public void queryPurchases(final String source) {

    executeServiceRequest(() -> {

      final long time = System.currentTimeMillis();
      if (mBillingClient == null) {
        return;
      }
      LogUtils2.logDebug(TAG, "isReady: " + mBillingClient.isReady());
      QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
      mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
            @NonNull List<Purchase> list) {
          LogUtils2.logDebug(BillingManager.TAG,
              "Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
                  + "ms");
          onQueryPurchasesFinished(billingResult, list, source);
        }
      });


    });
  }

  private void onQueryPurchasesFinished(BillingResult billingResult, List<Purchase> purchases,
      String source) {
    if (mBillingClient == null || billingResult.getResponseCode() != 0) {
      LogUtils2.logDebug(TAG, "Billing client was null or result code (" + billingResult.getResponseCode()
          + ") was bad - quitting");
      return;
    }
    LogUtils2
        .logDebug(TAG, "Query inventory was successful." + billingResult.getResponseCode());

    mPurchases.clear();

    if(!CollectionUtils.isEmpty(purchases)){
      StringBuilder sb = new StringBuilder();
      sb.append("rep:").append(billingResult.getResponseCode());
      sb.append(";"+source);
      for(Purchase pur : purchases){
        sb.append(";").append(pur.getOrderId()).append(":").append(pur.getProducts().get(0)).append(":").append(pur.getPurchaseState());
      }
      UsageApiImpl.get().report(getContext(), "event_google_pay_query_purchases", sb.toString());
    }

    onPurchasesUpdated(billingResult, purchases);
  }

  private void handlePurchase(Purchase purchase) {
    if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
      LogUtils2.logDebug(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
      return;
    }

    LogUtils2.logDebug(TAG, "Got a verified purchase: " + purchase.toString());

    for (Purchase p : mPurchases) {
      if (p.getOrderId() != null && p.getOrderId().equals(purchase.getOrderId())) {
        return;
      }
    }

    mPurchases.add(purchase);
  }

  private Set<String> mTokensToBeConsumed;

  public void consumeAsync(final String purchaseToken) {
    if (mTokensToBeConsumed == null) {
      mTokensToBeConsumed = new HashSet<>();
    } else if (mTokensToBeConsumed.contains(purchaseToken)) {
      LogUtils2.logDebug(TAG, "Token was already scheduled to be consumed - skipping...");
      return;
    }
    mTokensToBeConsumed.add(purchaseToken);

    final ConsumeResponseListener listener = (billingResult,outToken) -> {
      if (mBillingUpdatesListener != null) {
        mBillingUpdatesListener.onConsumeFinished(outToken, billingResult.getResponseCode());
      }
    };

    executeServiceRequest(() -> {
      ConsumeParams params =
          ConsumeParams.newBuilder()
              .setPurchaseToken(purchaseToken)
              .build();

      LogUtils2.logDebug(TAG, "consumeRequest - start...");
      if (mBillingClient == null){
        return;
      }
      mBillingClient.consumeAsync(params, listener);
    });
  }

  public void querySkuDetailsAsync(List<QueryProductDetailsParams.Product> items,final ProductDetailsResponseListener listener) {
    executeServiceRequest(() -> {
      if (mBillingClient == null) {
        return;
      }
      QueryProductDetailsParams params =
          QueryProductDetailsParams.newBuilder().setProductList(items).build();
      mBillingClient
          .queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                @NonNull List<ProductDetails> list) {
              if(listener != null){
                listener.onProductDetailsResponse(billingResult, list);
              }
            }
          });
    });
  }

  public void reportBuyToKochava(final String productId,final String transactionId) {
    querySkuDetailsAsync
        (Arrays.asList(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build()),
            (billingResult, skuDetails) -> {
                if(skuDetails!=null && skuDetails.size()>0 && billingResult.getResponseCode() == 0){
                      ProductDetails detail = skuDetails.get(0);
                      long priceAmount = detail.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                        String priceCurrencyCode = detail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                      float price;
                      // price is in micros; round to two decimals when it has a fraction
                      if(priceAmount%1000000>0){
                        price = Math.round((float)priceAmount/1000000 * 100)/(float)100;
                      }else{
                        price = (float)(priceAmount/1000000);
                      }

                      LogUtils2.logVerbose("====productId = "+productId + " priceCurrencyCode = " +priceCurrencyCode +" price = " + price);

                      EventTracker.logRevenue(mActivity, "purchase", "gp", price, priceCurrencyCode);

                      Map<String, Object> params = Analytics.getEventParams(mActivity);
                      params.put(AFInAppEventParameterName.REVENUE, price);
                      params.put(AFInAppEventParameterName.CONTENT_TYPE, productId);
                      params.put(AFInAppEventParameterName.CONTENT_ID, transactionId);
                      params.put(AFInAppEventParameterName.CURRENCY, priceCurrencyCode);
                      params.put(AFInAppEventParameterName.PARAM_2, "gp");
                      AppsFlyerLib.getInstance().logEvent(mActivity, AFInAppEventType.PURCHASE, params);

                      EventTracker.logEvent(mActivity,"event_recharge_success","gp");
                }
          });
  }

  public void startServiceConnection() {
    startServiceConnection(() -> {
      if (mBillingUpdatesListener != null) {
        mBillingUpdatesListener.onBillingClientSetupFinished();
      }
      LogUtils2.logDebug(TAG, "Setup successful. Querying inventory.");
      queryPurchases("google_service_connect");
    });
  }

  public void startServiceConnection(final Runnable executeOnSuccess) {
    if (mBillingClient == null) {
      return;
    }

    mBillingClient.startConnection(

        new BillingClientStateListener() {
          @Override
          public void onBillingSetupFinished(BillingResult billingResult) {
            mIsServiceConnected = true;
            if (executeOnSuccess != null) {
              executeOnSuccess.run();
            }else if (mBillingUpdatesListener != null) {
              mBillingUpdatesListener.onBillingClientSetupFinished();
            }
          }
          @Override
          public void onBillingServiceDisconnected() {
            mIsServiceConnected = false;
            if (mBillingUpdatesListener != null) {
              mBillingUpdatesListener.onBillingClientDisconnected();
            }
          }
        });
  }

  /**
   * Launch the billing flow. This will launch an external Activity for a result, so it requires
   * an Activity reference.
   * @param params ProductDetails being purchased.
   * @param oldSkus SKUs being replaced; only used for logging. Pass null if there are none.
   */
  public void initiatePurchaseFlow(final ProductDetails params,
      final ArrayList<String> oldSkus) {

    executeServiceRequest(() -> {
      LogUtils2.logDebug(TAG,
          "Launching in-app purchase flow. Replace old SKU? " + (oldSkus != null));

      String obfuscatedAccountId =  GeneralPreference.getUserId(mActivity);
      BillingFlowParams purchase;
      if(TextUtils.isEmpty(obfuscatedAccountId)){
        purchase = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(Arrays.asList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(params).build()))
            .build();
      }else{
        purchase = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(Arrays.asList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(params).build()))
            .setObfuscatedAccountId(obfuscatedAccountId)
            .build();
      }
      if (mBillingClient == null) {
        return;
      }
      BillingResult result = mBillingClient.launchBillingFlow(mActivity,purchase);


      StringBuilder sb = new StringBuilder();
      sb.append("rep:").append(result == null ? "null" : result.getResponseCode()).append(";"+result.getDebugMessage())
          .append(";"+params.getName()).append(";"+params.getProductId());
      UsageApiImpl.get().report(this.getContext(), "event_google_pay_launch_billing_flow", sb.toString());
    });
  }

  /**
   * Signature verification is not performed; every purchase is accepted.
   *
   * @param signedData signed data received with the purchase
   * @param signature to be verified
   */
  private boolean verifyValidSignature(String signedData, String signature) {
    return true;
  }
}
