/*
 * Supplies the store-specific actions for the product list. A gift tap only asks the host
 * controller to refresh its view. A buy tap reports a click event with source, channel and price
 * details as JSON, starts the billing purchase flow for the item's product details, then reports a
 * second event with the item id.
 */
package app.ui.adapter;

import android.app.Activity;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.model.billing.BillingManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.ActivityViewHost;
import com.prilelor.elrorio.utils.DialogRouter;

import java.util.HashMap;

public class GooglePlayProductAdapter extends ProductListAdapter {
    private BillingManager billingManager;
    private ActivityViewHost rechargeController;

    public GooglePlayProductAdapter(BillingManager billingManager, ActivityViewHost rechargeController) {
        this.billingManager = billingManager;
        this.rechargeController = rechargeController;
    }

    @Override
    protected void claimGift(Activity activity) {
        this.rechargeController.refreshView();
    }

    @Override
    protected void purchase(Activity activity, ItemProduct itemProduct) {
        // Price, currency and product id are added only when the item carries product details;
        // otherwise the event holds just the source and channel.
        HashMap hashMap = new HashMap();
        hashMap.put("from", DialogRouter.source);
        hashMap.put("channel", "google");
        if (itemProduct != null && itemProduct.skuDetails != null) {
            hashMap.put("price", itemProduct.price);
            hashMap.put("currencyCode", itemProduct.skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
            hashMap.put("productId", itemProduct.skuDetails.getProductId());
        }
        UsageApiImpl.get().report(activity, "event_click_recharge_dialog", new Gson().toJson(hashMap));
        this.billingManager.initiatePurchaseFlow(itemProduct.skuDetails);
        UsageApiImpl.get().report(activity, "event_click_item_diamond_deposit", itemProduct.id);
    }
}
