/*
 * Fills in ProductListAdapter's purchase and gift-claim hooks for a recharge list. init stores the
 * lucky key, channel and page source that both hooks read, then passes the products to setDatas.
 * purchase shows a reused loading dialog, reports usage events and starts a web charge whose close
 * callback hides the dialog. claimGift decodes the lucky key and then chooses between a web
 * action, a Google recharge dialog and a web recharge dialog.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.res.LayoutIds;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.model.billing.BillingWindowManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.GameMessageUtils;

import actionrouter.ActionRouter;

import java.util.HashMap;
import java.util.List;

public class RechargeListAdapter extends ProductListAdapter {
    /**
     * Built on the first showDialog call and reused afterwards, so it stays tied to the first
     * activity passed in.
     */
    private AlertDialog dialog;


    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private String luckyKey;
    private String channel;

    private void onCloseDialog() {
        hideDialog();
    }

    private String pageSource;

    private void showDialog(final Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_recharge_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A new view and builder are made on every call, but they are used only when no dialog
        // exists yet.
        if (null == dialog) {
            dialog = builder.setView(dialogView).show();
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.show();
        }
    }

    @Override
    protected void purchase(final Activity activity, ItemProduct item) {
        showDialog(activity);
        {
            HashMap map = new HashMap();
            map.put("from", DialogRouter.sourceDefault);
            map.put("channel", channel);
            String params = new Gson().toJson(map);
            UsageApiImpl.get().report(activity, "event_click_recharge_dialog", params);
        }
        // A null pageSource selects sourceDefault. Any other value, even an empty string, selects
        // sourcePageSource.
        DialogRouter.setSource(null == pageSource ? DialogRouter.sourceDefault : DialogRouter.sourcePageSource);
        // The trailing lambda calls onCloseDialog. That is the only path in this class that
        // dismisses the loading dialog.
        BillingWindowManager.webCharge(activity, GeneralPreference.getToken(activity),
                GeneralPreference.getFunId(activity), item.id,
                item.currency, item.price, channel, pageSource,
                () -> onCloseDialog());
        // Params are the channel and product id joined with no separator. For example, channel
        // "web" and id "p1" give "webp1".
        UsageApiImpl.get().report(activity, "event_click_item_diamond_deposit_web", channel + item.id);
    }

    public void init(List datas, String luckyKey, String channel, String pageSource) {
        this.luckyKey = luckyKey;
        this.channel = channel;
        this.pageSource = pageSource;
        super.setDatas(datas);
    }

    @Override
    protected void claimGift(Activity activity) {
        NtLuckyRecharge luckyRecharge = GameMessageUtils.decodeLuckyRecharge(luckyKey);
        // If the key can't be decoded, the claim does nothing, and no usage event or dialog is
        // shown.
        if (null == luckyRecharge) return;
        // Order of checks: a non-empty web action comes first, then channelType 1 opens the Google
        // dialog, and any other value opens the web dialog.
        if (!TextUtils.isEmpty(luckyRecharge.getWebAction())) {
            HashMap map = new HashMap();
            map.put("from", DialogRouter.sourceDefault);
            map.put("bizType", "" + luckyRecharge.getLuckyBizType());
            String params = new Gson().toJson(map);
            UsageApiImpl.get().report(activity, "event_click_recharge_dialog", params);
            // The web action is passed both as the target and as the fallback.
            ActionRouter.startActivityWithFallback(activity, luckyRecharge.getWebAction(), luckyRecharge.getWebAction());
        } else if (luckyRecharge.getChannelType() == 1) {
            new BillingWindowManager(activity, luckyRecharge.getProduct().getId(), luckyRecharge.getPosterUrl(),
                    luckyRecharge.getMultiplyPrice(),
                    luckyRecharge.getRemainingSeconds()
            ).showGoogleRechargeDialog(pageSource, "" + luckyRecharge.getLuckyBizType(), "wallet_list_google_pay"
            );
        } else {
            new BillingWindowManager(activity, luckyRecharge).showWebRechargeDialog(pageSource, "wallet_list_web_pay");
        }
    }
}
