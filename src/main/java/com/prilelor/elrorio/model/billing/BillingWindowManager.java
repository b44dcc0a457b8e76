/*
 * Shows a one-product recharge dialog, paid either through Google Play billing or through a
 * third-party channel or web order. The two Google constructors start two async jobs at once: a
 * pay-show config request, and a billing connection. When the connection is ready, the server
 * product list is fetched and priced with Play product details. The product whose id equals
 * mProductId is stored in mProduct, and its prices go into the dialog's text views if the dialog
 * is already open. Purchases reported by the billing listener go through postBuy to the server and
 * are consumed only after the server accepts them. The NtLuckyRecharge constructor serves
 * showWebRechargeDialog only, and the static webCharge creates a web pay order and opens the URL
 * it returns.
 */
package com.prilelor.elrorio.model.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;

import app.floatview.FloatViewManager;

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
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.TimeFormatUtils;
import com.prilelor.elrorio.utils.ToastUtils;

import app.notice.NoticeDialogManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.RoomEvent;
import actionrouter.ActionRouter;

public class BillingWindowManager {

    /**
     * Set by showGoogleRechargeDialog and also written by queryProduct. This lets the prices
     * appear whether the product query finishes before or after the dialog is shown.
     */
    private TextView mMoneyText;
    private TextView mRealMoneyText;
    /**
     * Created at most once per instance by startCountDownTimer. Both dialog buttons cancel it
     * before dismissing.
     */
    private CountDownTimer mTimer;
    private String mProductId;
    /**
     * Server product matching mProductId, with Play price strings and skuDetails filled in. It
     * stays null until queryProduct finds a match, and a recharge click while it is null only
     * shows a toast.
     */
    private ItemProduct mProduct;
    /**
     * Counts postBuy failures across every purchase of this instance. It is reset to 0 only on an
     * accepted server result.
     */
    private int mRetryCount;
    private BillingManager mBillingManager;
    private Activity mActivity;
    private String mInfoUrl;
    /**
     * Multiplier for the struck-through price, used only when mMultiplyPrice is empty. The
     * multiply-price constructor leaves it at 0.
     */
    private int mRate;
    private ResultPayShow mResultPayShow;
    /**
     * When non-empty, every priced product gets an empty multiplyPrice instead of a computed one.
     */
    private String mMultiplyPrice;
    /**
     * Proxy seller id sent with postBuy. It is assigned when either dialog is shown.
     */
    private String mSellerFunId;
    /**
     * Countdown length in seconds, multiplied by 1000 before it reaches the timer. The rate
     * constructor keeps the 300-second default.
     */
    private long mCountDownTime = 5 * 60;
    /**
     * Toast shown when the recharge button cannot start a purchase. It becomes the 412 variant
     * once mProduct is found to be null.
     */
    private String mToastStr = "Google pay not available";
    private NtLuckyRecharge mLuckyRecharge;

    /**
     * Google flow with an explicit multiply price and countdown. Config loading and the billing
     * connection both start here, so prices may arrive before the dialog is shown.
     */
    public BillingWindowManager(Activity activity, String productId, String infoUrl, String multiplyPrice,
            long countDownTime) {
        mActivity = activity;
        mProductId = productId;
        mInfoUrl = infoUrl;
        mMultiplyPrice = multiplyPrice;
        mCountDownTime = countDownTime;
        requestFeedbackConfig();
        initBillingManager();
    }

    /**
     * Google flow where the struck-through price is the Play price times rate. The countdown stays
     * at 300 seconds.
     */
    public BillingWindowManager(Activity activity, String productId, String infoUrl, int rate) {
        mActivity = activity;
        mProductId = productId;
        mInfoUrl = infoUrl;
        mRate = rate;
        requestFeedbackConfig();
        initBillingManager();
    }

    /**
     * Used only by showWebRechargeDialog. No billing manager or config request is started, so
     * showGoogleRechargeDialog on this instance can only toast.
     */
    public BillingWindowManager(Activity activity, NtLuckyRecharge recharge) {
        this.mActivity = activity;
        this.mLuckyRecharge = recharge;
    }

    /**
     * Runs once the billing client setup finishes. It turns every server product id into an
     * "inapp" product query and hands both lists to queryProduct. A null or empty list does
     * nothing, and errors are only printed.
     */
    private void getCash2Diamond() {
        BillingApiImpl.getProductList().subscribe(listResult -> {
            if (listResult != null && listResult.data != null && listResult.data.size() > 0) {
                List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
                // 填写 SKU 相关信息
                for (ItemProduct product : listResult.data) {
                    skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product.id)
                            .setProductType("inapp").build());
                }
                // 询价
                queryProduct(listResult.data, skuList);

            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    private void initBillingManager() {
        // This listener links Play billing events to the server order flow in postBuy.
        mBillingManager = new BillingManager(mActivity, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                getCash2Diamond();
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Each purchase in the list is reported to the server separately.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        postBuy(purchase);
                    }
                } else {
                    // A null purchase list falls back to the other recharge options. The pay-show
                    // URL is empty if config has not arrived or failed. The billing manager is
                    // destroyed but the field still holds it.
                    DialogHelper.showRechargeOptions(mActivity,
                            mResultPayShow == null ? "" : mResultPayShow.url,
                            "billing_window");
                    mBillingManager.destroy();
                }
            }

            @Override
            public void onBillingClientDisconnected() {
            }

            @Override
            public void onConsumeFinished(String token, int result) {
            }
        });
        mBillingManager.startServiceConnection();
    }

    /**
     * Sends the purchase's original JSON and signature to the server for verification.
     * Consumption, the success event and the follow-up dialog happen only after an accepted
     * result.
     */
    private void postBuy(Purchase purchase) {

        HashMap<String, String> headerMap = new HashMap<>();
        // The "token" header is filled with the region value from LiveRoomState.
        headerMap.put("token", LiveRoomState.getInstance().getRegion());
        headerMap.put("originalData", purchase.getOriginalJson());
        headerMap.put("signatureData", purchase.getSignature());
        // Null if no dialog set the seller id before the purchase arrived.
        headerMap.put("proxySellerId", mSellerFunId);
        BillingApiImpl.postBuy(headerMap).subscribe(new Observer<Gson_Result<ResultBilling>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Gson_Result<ResultBilling> result) {
                if (result != null && result.isOk()) {
                    Log.d("OrderDebug",
                            "Result : " + (result.data == null ? "null" : result.data.assetId + "    " + result.data.assetCount));
                    mRetryCount = 0;
                    UsageApiImpl.get().report(mActivity, "event_google_recharge_success", "");
                    // Consuming only after server acceptance means a purchase whose report keeps
                    // failing stays unconsumed in Play.
                    mBillingManager.consumeAsync(purchase.getPurchaseToken());
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(17L));
                    // When repeatRequest is 0, the purchase report through BillingManager and the
                    // notice or recharge dialog run; any other value skips them.
                    if (result.data != null && result.data.repeatRequest == 0) {
                        // 调用Koch report
                        mBillingManager.reportBuyToKochava(purchase.getProducts().get(0), result.data.orderId);
                        // If the server attached a notice, it is queued; otherwise the generic
                        // recharge dialog is shown.
                        if (result.data != null && result.data.notice != null) {
                            new NoticeDialogManager(mActivity).enqueueNotice(result.data.notice);
                        } else {
                            DialogHelper.showRechargeDialog(mActivity, "billing_window");
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // retry the order report up to three more times
                if (mRetryCount++ < 3) {
                    // mRetryCount++ < 3 passes for counts 0, 1 and 2, so one failing purchase is
                    // sent at most four times. Because the counter is shared, earlier failures of
                    // another purchase shorten this one's retries.
                    postBuy(purchase);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Matches Play product details to server products by id and formats their prices. Response
     * code 0 is the billing OK code, and on any other code the lists are left as they are.
     */
    private void queryProduct(final List<ItemProduct> data, List<QueryProductDetailsParams.Product> skuList) {
        mBillingManager.querySkuDetailsAsync(skuList, (billingResult, list) -> {
            if (list != null && billingResult.getResponseCode() == 0) {
                List<ItemProduct> chargeList = new ArrayList<>();
                for (ItemProduct product : data) {
                    // The pattern is "0.00"; a new formatter is built for each server product.
                    NumberFormat numberFormat = LogUtils2.getNumberFormat("0.00");
                    for (ProductDetails detail : list) {
                        if (product.id.equals(detail.getProductId())) {
                            // A product hidden for this currency ends its inner search and is not
                            // added to chargeList.
                            if (DialogRouter.isHiddenForCurrency(product.hideForCurrency,
                                    detail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()))
                                break;
                            long price = detail.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                            String currencyCode = detail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                            // Prices come in micros. Example: 1990000 % 1000000 = 990000 > 0, so
                            // the price is formatted as "USD 1.99", and with mRate 3 the multiply
                            // price is "USD 5.97".
                            if (price % 1000000 > 0) {
                                product.price =
                                        currencyCode + " " + numberFormat.format(price / 1000000.0f);
                                if (!TextUtils.isEmpty(mMultiplyPrice)) {
                                    product.multiplyPrice = "";
                                } else {
                                    product.multiplyPrice = currencyCode + " " + numberFormat.format(
                                            (float) price * mRate / 1000000.0f);
                                }
                            } else {
                                // A whole amount uses integer division. Example: 5000000 gives
                                // "USD 5", and with mRate 3 it gives 15000000 / 1000000 = "USD
                                // 15".
                                product.price = currencyCode + " " + price / 1000000;
                                if (!TextUtils.isEmpty(mMultiplyPrice)) {
                                    product.multiplyPrice = "";
                                } else {
                                    product.multiplyPrice = currencyCode + " " + price * mRate / 1000000;
                                }
                            }
                            // The details object is kept because initiatePurchaseFlow needs it to
                            // launch the purchase.
                            product.skuDetails = detail;
                            chargeList.add(product);
                            break;
                        }
                    }
                }
                // Only the first product whose id equals mProductId is used. The text views are
                // updated only if the Google dialog has already been inflated.
                for (ItemProduct product : chargeList) {
                    if (product.id.equals(mProductId)) {
                        mProduct = product;
                        if (null != mMoneyText) {
                            mMoneyText.setText(product.price);
                        }

                        if (null != mRealMoneyText) {
                            mRealMoneyText.setText(product.multiplyPrice);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Fetches the pay-show config for the current region. It is stored only when the activity is
     * still alive, the code is 200 and data is non-null. Errors are ignored, leaving
     * mResultPayShow null.
     */
    private void requestFeedbackConfig() {
        CommonFunApiImpl.getPayshow(mActivity, LiveRoomState.getInstance().getRegion())
                .subscribe(new Observer<Gson_Result<ResultPayShow>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(
                            @io.reactivex.annotations.NonNull Gson_Result<ResultPayShow> resultPayShowResult) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            if (resultPayShowResult != null && resultPayShowResult.code == 200
                                    && resultPayShowResult.data != null) {
                                mResultPayShow = resultPayShowResult.data;
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * countDownTime is in milliseconds and ticks every second, showing the remaining whole seconds
     * through formatHMS. Example: 300000 ms shows 300 seconds at the first tick. Nothing happens
     * when the timer ends, and the last shown text stays.
     */
    private void startCountDownTimer(TextView view, long countDownTime) {
        if (mTimer == null) {
            mTimer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    view.setText(TimeFormatUtils.formatHMS((int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * Creates a web pay order on the server using the stored country code, then opens the returned
     * URL, either in a web view or through an in-app action.
     */
    public static void webCharge(Activity activity, String money, String language, String country,
            String proxySellerId, String bizType, String record, String page,
            final Runnable callback) {
        BillingApiImpl.postWebPayOrder(money, GeneralPreference.getFunCountryCode(activity),
                proxySellerId, language, country, bizType, record, page).subscribe(
                new Observer<Gson_Result<String>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(
                            @io.reactivex.annotations.NonNull Gson_Result<String> stringResult) {
                        // A finished activity or a null result ends the handler with no toast.
                        if (activity == null || activity.isFinishing() || stringResult == null) {
                            return;
                        }
                        if (stringResult.code == 200) {
                            // The floating view is disabled before the user is sent to the payment
                            // page.
                            FloatViewManager.getInstance().enabled = false;
                            if (!TextUtils.isEmpty(stringResult.data)) {
                                final Uri uri = Uri.parse(stringResult.data);
                                // If the URL carries a "4funAction" query parameter, that action
                                // is routed instead of loading the URL in the web view.
                                final String action = uri.getQueryParameter("4funAction");
                                if (TextUtils.isEmpty(action)) {
                                    ActivityWebViewNormal.start(activity, stringResult.data, "");
                                } else {
                                    ActionRouter.startActivityWithFallback(activity, action, null);
                                }
                            }

                        } else {
                            ToastUtils.showShort(activity, TextUtils.isEmpty(stringResult.message) ? "api error" : stringResult.message);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }

                    // The callback runs after normal completion whatever the result code was, but
                    // onError skips it. It is also skipped if the activity is finishing.
                    @Override
                    public void onComplete() {
                        if (activity != null && !activity.isFinishing()) {
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    }
                });
    }

    public void showGoogleRechargeDialog(final String proxySellerId, String bizType, String from) {
        showGoogleRechargeDialog(proxySellerId, bizType, from, null);
    }

    /**
     * Shows the Google Play recharge dialog for mProduct. The purchase result arrives later in the
     * billing listener's onPurchasesUpdated, not here.
     */
    public void showGoogleRechargeDialog(final String proxySellerId, String bizType, String from,
            DialogInterface.OnDismissListener dismissListener) {

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Stored so postBuy can send it with any purchase that results from this dialog.
        mSellerFunId = proxySellerId;
        Map<String, String> item = new HashMap<>();
        item.put("from", from);
        item.put("bizType", "" + bizType);
        Gson gson = new Gson();
        // The source JSON holds from and bizType, and it is read back as the "from" value of the
        // click report.
        DialogRouter.setRechargeSource(gson.toJson(item));
        UsageApiImpl.get().report(mActivity, "event_google_recharge_dialog_display", from);
        View v = mActivity.getLayoutInflater().inflate(LayoutIds.dialog_recharge, null);
        final Dialog dialog = DialogHelper.createDialog(mActivity, v, 252, 0);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        // mCountDownTime is in seconds, so 300 becomes 300000 ms.
        startCountDownTimer(v.findViewById(ResourceIds.tv_count_down), mCountDownTime * 1000);

        View.OnClickListener listener = v1 -> {
            int id = v1.getId();
            if (id == ResourceIds.btn_recharge) {
                Map<String, String> clickParams = new HashMap<>();
                clickParams.put("from", DialogRouter.getRechargeSource());
                clickParams.put("id", LiveRoomState.getInstance().getDisplayName());
                clickParams.put("channel", "google");
                // A purchase needs both a connected manager and a priced product. Otherwise a
                // toast is shown, but the click is still reported and the dialog is still
                // dismissed.
                if (mBillingManager == null || mProduct == null) {
                    if (mProduct == null) {
                        mToastStr = "Google pay not available(412)";
                    }
                    ToastUtils.showShort(mActivity.getApplicationContext(), mToastStr);
                } else {
                    if (mProduct != null && mProduct.skuDetails != null) {
                        clickParams.put("price", mProduct.price);
                        clickParams.put("currencyCode",
                                mProduct.skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                        clickParams.put("productId", mProduct.skuDetails.getProductId());
                    }
                    // Starts the Play purchase UI for the matched product's details.
                    mBillingManager.initiatePurchaseFlow(mProduct.skuDetails);
                }
                Gson gson2 = new Gson();
                UsageApiImpl.get()
                        .report(mActivity, "event_click_recharge_dialog", gson2.toJson(clickParams));
                UsageApiImpl.get().report(v1.getContext(), "event_google_recharge_dialog_click",
                        from);
                if (mTimer != null) {
                    mTimer.cancel();
                }
                dialog.dismiss();
            } else if (id == ResourceIds.btn_close) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                dialog.dismiss();
            }
        };
        // These views are kept in fields so a later queryProduct result can still fill them.
        mMoneyText = v.findViewById(ResourceIds.tv_money);
        if (null != mProduct) {
            mMoneyText.setText(mProduct.price);
        }

        mRealMoneyText = v.findViewById(ResourceIds.tv_real_money);
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is turned
        // back on in the next line.
        mRealMoneyText.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        mRealMoneyText.getPaint().setAntiAlias(true);
        if (null != mProduct) {
            mRealMoneyText.setText(mProduct.multiplyPrice);
        }

        final ImageView imgPrice = v.findViewById(ResourceIds.iv_poster);
        ImageLoader.loadActivityImage(mActivity, mInfoUrl, imgPrice);

        v.findViewById(ResourceIds.btn_close).setOnClickListener(listener);
        v.findViewById(ResourceIds.btn_recharge).setOnClickListener(listener);
        // 隐藏系统弹框背景
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.transparent);
        // The dialog can be closed only through its two buttons, which also cancel the timer.
        dialog.setCancelable(false);

        dialog.show();
        // Records that the recharge dialog was shown.
        GeneralPreference.setPopRechargeDialog(mActivity, true);
    }

    public void showWebRechargeDialog(String proxySellerId, String from) {
        showWebRechargeDialog(proxySellerId, from, null);
    }

    /**
     * Shows the same layout for the lucky-recharge product. The recharge button hands off to the
     * channel picker instead of Play billing. It returns at once if there is no NtLuckyRecharge.
     */
    public void showWebRechargeDialog(String proxySellerId, String from,
            DialogInterface.OnDismissListener dismissListener) {

        if (mActivity == null || mActivity.isFinishing() || mLuckyRecharge == null) {
            return;
        }
        mSellerFunId = proxySellerId;
        Map<String, String> item = new HashMap<>();
        item.put("from", from);
        item.put("type", mLuckyRecharge.getType().name());
        item.put("bizType", "" + mLuckyRecharge.getLuckyBizType());
        DialogRouter.setRechargeSource(new Gson().toJson(item));

        // Same content as the source map. Its JSON (parmas) is reused for both the display event
        // and the click event.
        Map<String, String> item1 = new HashMap<>();
        item1.put("from", from);
        item1.put("type", mLuckyRecharge.getType().name());
        item1.put("bizType", "" + mLuckyRecharge.getLuckyBizType());
        Gson gson = new Gson();
        String parmas = gson.toJson(item1);
        UsageApiImpl.get().report(mActivity, "event_third_recharge_display", parmas);
        View v = mActivity.getLayoutInflater().inflate(LayoutIds.dialog_recharge, null);
        final ImageView imgPrice = (ImageView) v.findViewById(ResourceIds.iv_poster);
        final TextView money = (TextView) v.findViewById(ResourceIds.tv_money);
        // The struck-through price is hidden when the product has no multiply price.
        final TextView count = (TextView) v.findViewById(ResourceIds.tv_real_money);
        final TextView tipsTv = (TextView) v.findViewById(ResourceIds.tv_tips);

        count.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        count.getPaint().setAntiAlias(true);
        money.setText(mLuckyRecharge.getProduct().getCurrencyPrice());
        if (!TextUtils.isEmpty(mLuckyRecharge.getProduct().getCurrencyMultiplyPrice())) {
            count.setText(mLuckyRecharge.getProduct().getCurrencyMultiplyPrice());
        } else {
            count.setVisibility(View.GONE);
        }
        ImageLoader.loadActivityImage(mActivity, mLuckyRecharge.getPosterUrl(), imgPrice);
        // The tips line is shown only when tips text exists.
        if (!TextUtils.isEmpty(mLuckyRecharge.getTips())) {
            tipsTv.setVisibility(View.VISIBLE);
            tipsTv.setText(mLuckyRecharge.getTips());
        } else {
            tipsTv.setVisibility(View.GONE);
        }
        final Dialog dialog = DialogHelper.createDialog(mActivity, v, 252, 0);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // The lucky recharge's remaining seconds become milliseconds for the timer.
        startCountDownTimer(v.findViewById(ResourceIds.tv_count_down),
                mLuckyRecharge.getRemainingSeconds() * 1000);
        View.OnClickListener listener = v1 -> {
            int id = v1.getId();
            if (id == ResourceIds.btn_recharge) {
                Map<String, String> clickParams = new HashMap<>();
                clickParams.put("from", DialogRouter.getRechargeSource());
                clickParams.put("id", LiveRoomState.getInstance().getDisplayName());
                clickParams.put("channel", "third");
                Gson gson1 = new Gson();
                UsageApiImpl.get()
                        .report(mActivity, "event_click_recharge_dialog", gson1.toJson(clickParams));
                UsageApiImpl.get().report(mActivity, "event_third_recharge_click", parmas);
                // Passes the product id, the price as a string and the "bottomBoxRecharge" source
                // to the channel dialog, which handles the payment.
                new BillingChannelWindowManager(mActivity, mLuckyRecharge.getProduct().getId(), "" +
                        mLuckyRecharge.getProduct().getPrice(), "bottomBoxRecharge").showChannelDialog();
                dialog.dismiss();
            } else if (id == ResourceIds.btn_close) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                dialog.dismiss();
            }
        };

        v.findViewById(ResourceIds.btn_close).setOnClickListener(listener);
        v.findViewById(ResourceIds.btn_recharge).setOnClickListener(listener);

        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.transparent);
        dialog.setCancelable(false);
        dialog.show();

    }
}
