/*
 * Shows the user's noble membership state for one tab and lets them buy it. refreshNobleInfo runs
 * on each resume and after a successful purchase, fetches the item for tabId, and fills the
 * animation, avatar, nickname, privileges, expiry, price line, action button and a three-column
 * introduction grid. The button's click handler chooses between a toast, a diamond purchase
 * confirmation, a recharge prompt that opens the wallet, and an external billing channel. A
 * purchase runs through buyNoble, which shows a reused loading dialog and hides it when the
 * request completes or fails.
 */
package app.beans;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actionrouter.AppNavigator;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import app.ui.adapter.NobleIntroduceAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemNobleItemMessage;
import com.prilelor.elrorio.model.bean.ResultNobleMessage;
import com.prilelor.elrorio.model.billing.BillingChannelWindowManager;
import com.prilelor.elrorio.model.noble.NobleApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NobleDialogFragment extends BaseFragment {

    private View rootView;
    /**
     * Read from the arguments in onCreateView and sent with every info request.
     */
    private long tabId;

    /**
     * Created on first use and reused for later purchases.
     */
    private Dialog loadingDialog;

    /**
     * Stores the tab id under "args_tab_id", the key onCreateView reads back.
     */
    public static NobleDialogFragment newInstance(long id, String action) {
        Bundle bundle = new Bundle();
        bundle.putLong("args_tab_id", id);
        bundle.putString("args_ques_action", action);
        NobleDialogFragment nobleDialogFragment = new NobleDialogFragment();
        nobleDialogFragment.setArguments(bundle);
        return nobleDialogFragment;
    }

    /**
     * The dialog is bound to the context of its first call; later calls only show it again when it
     * is hidden. Its size is fixed at 260 by 160 dp.
     */
    private void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context);
            View inflate = LayoutInflater.from(context).inflate(ResourceIds2.dialogLoading, null);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(inflate);
            loadingDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            lp.width = ScreenUtils.dpToPx(context, 260.0F);
            lp.height = ScreenUtils.dpToPx(context, 160.0F);
            loadingDialog.getWindow().setAttributes(lp);
            loadingDialog.getWindow().setBackgroundDrawableResource(DrawableIds.transparentBackground);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Reached only from the confirm dialog in buy mode, which the click handler opens only when
     * vipItemPriceList is non-empty, so the first price entry exists. Sends the stored token, the
     * item key and that entry's days.
     */
    private void buyNoble(ItemNobleItemMessage item) {
        showLoadingDialog(mContext);
        NobleApiImpl.postNobleBuy(
                GeneralPreference.getToken(mContext),
                item.key,
                item.vipItemPriceList.get(0).days
        ).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBuyResult((Gson_Result) o);
            }

            // Results that arrive after the fragment was removed are dropped. A 401 marks the user
            // logged out and opens login with no toast; any other code shows the server message,
            // and 200 also opens the recharge dialog and reloads the item so button and expiry
            // reflect the purchase.
            private void handleBuyResult(Gson_Result gsonResult) {
                if (!isAdded()) {
                    return;
                }
                if (gsonResult != null) {
                    if (gsonResult.code == 401) {
                        GeneralPreference.setLogined(mContext, false);
                        AppNavigator.openLiveLogin(mActivity, "live_noble_buy");
                        return;
                    }
                    ToastUtils.show(mContext, gsonResult.message, 1);
                    if (gsonResult.code == 200) {
                        DialogHelper.showRechargeDialog(mActivity, "from_vip_buy");
                        refreshNobleInfo();
                    }
                }
            }

            // The loading dialog is closed here and in onComplete, not in onNext, so it stays up
            // while the result is handled.
            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Product id and price come from the first price entry; with no entries a fixed error toast is
     * shown instead of a billing window.
     */
    private void showBillingChannel(ItemNobleItemMessage item) {
        if (!CollectionUtils.isEmpty(item.vipItemPriceList)) {
            BillingChannelWindowManager manager = new BillingChannelWindowManager(
                    mActivity,
                    item.vipItemPriceList.get(0).productId,
                    item.vipItemPriceList.get(0).price,
                    "from_vip_buy");
            manager.showChannelDialog();
        } else {
            ToastUtils.showShort(getContext(), "Server error, please contact us.");
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call and rootView follows it, so later replies write
        // into the current view.
        rootView = LayoutInflater.from(getContext()).inflate(ResourceIds2.fragmentNoble, null, false);

        tabId = getArguments().getLong("args_tab_id");

        return rootView;
    }

    /**
     * Reloading on resume refreshes the state after returning from the wallet screen opened by the
     * recharge dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshNobleInfo();
    }

    public void refreshNobleInfo() {
        // Each call subscribes anew; a reply is applied only while the fragment is added and
        // rootView exists.
        NobleApiImpl.getNobleItemMessage(tabId).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleInfoResult((Gson_Result) o);
            }

            private void handleInfoResult(Gson_Result gsonResult) {
                if (!isAdded() || gsonResult == null || rootView == null) {
                    return;
                }
                // A 401 logs the user out and opens login, leaving the views as they were.
                if (gsonResult.code == 401) {
                    GeneralPreference.setLogined(mContext, false);
                    AppNavigator.openLiveLogin(mActivity, "live_noble_api_401");
                    return;
                }

                if (gsonResult.data == null) {
                    return;
                }

                // data is cast to ResultNobleMessage; a null result leaves every view unchanged.
                ItemNobleItemMessage item = ((ResultNobleMessage) gsonResult.data).result;

                if (item != null) {
                    SVGAImageView svgaImageView = (SVGAImageView) rootView.findViewById(ResourceIds.nobleSvga);
                    // A failed animation load leaves the animation view as it was.
                    SvgaCache.loadWithListener(
                            getContext(),
                            item.v2Svga,
                            new SvgaCache.LoadListener() {
                                @Override
                                public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                                    svgaImageView.setImageDrawable(drawable);
                                    svgaImageView.startAnimation();
                                }

                                @Override
                                public void loadFailed() {

                                }
                            });

                    // Avatar and nickname come from stored preferences, not from this reply.
                    ImageView imageView = (ImageView) rootView.findViewById(ResourceIds.userAvatar);
                    ImageLoader.loadImage(mContext, GeneralPreference.getUserHeadUrl(getContext()), imageView);

                    TextView nicknameTv = (TextView) rootView.findViewById(ResourceIds.userNickname);
                    nicknameTv.setText(GeneralPreference.getNickname(getContext()));


                    TextView privilegeTv = (TextView) rootView.findViewById(ResourceIds.privilegeText);
                    privilegeTv.setText(item.privileges);

                    TextView privileNameTv = (TextView) rootView.findViewById(ResourceIds.nobleName);

                    TextView timeExpiryTv = (TextView) rootView.findViewById(ResourceIds.expireTime);

                    // A positive expireTime is treated as an active membership: the noble name and
                    // an expiry date formatted as dd/MM yyyy are shown. Zero or less shows the
                    // no-noble text and hides the date.
                    if (item.expireTime > 0L) {
                        privileNameTv.setText(item.name);
                        timeExpiryTv.setVisibility(View.VISIBLE);
                        timeExpiryTv.setText(getString(StringRes.expireOn) + " " + TimeFormatter.formatDate(item.expireTime, new SimpleDateFormat("dd/MM yyyy", Locale.US)));
                    } else {
                        privileNameTv.setText(getString(StringRes.noNoble));
                        timeExpiryTv.setVisibility(View.GONE);
                    }

                    TextView buyorUpgradeBtn = (TextView) rootView.findViewById(ResourceIds.buyButton);
                    buyorUpgradeBtn.setText(item.buttonMessage);

                    // The same expireTime test picks the button's text color and background.
                    if (item.expireTime > 0L) {
                        buyorUpgradeBtn.setTextColor(Color.parseColor("#FFDD96"));
                        buyorUpgradeBtn.setBackgroundResource(DrawableIds.nobleButtonActive);
                    } else {
                        buyorUpgradeBtn.setTextColor(Color.parseColor("#3B2B23"));
                        buyorUpgradeBtn.setBackgroundResource(DrawableIds.nobleButtonBuy);
                    }
                    // Every click is reported with the item name and button text joined by an
                    // underscore before a branch is chosen.
                    buyorUpgradeBtn.setOnClickListener(v -> {
                        UsageApiImpl.get().report(mContext, "event_noble_active_click", item.name + "_" + item.buttonMessage);
                        // When click is false only item.toast is shown. Otherwise needUpgrade
                        // stops with a toast, a first price entry bought with diamonds opens the
                        // confirm dialog in buy or recharge mode depending on enoughMoney, and any
                        // other price goes to the billing channel.
                        if (item.click) {
                            if (item.needUpgrade) {
                                ToastUtils.showShort(getContext(), getString(StringRes.nobleNeedUpgrade));
                            } else if (!CollectionUtils.isEmpty(item.vipItemPriceList) && item.vipItemPriceList.get(0).diamondsBuy) {
                                if (item.enoughMoney) {
                                    UsageApiImpl.get().report(mContext, "event_noble_active_confirm_dialog_show", "");
                                    // Fills the first entry's days and then its salesPrice into
                                    // the confirmation text.
                                    String content = String.format(Locale.US, getString(StringRes.nobleBuyConfirm),
                                            item.vipItemPriceList.get(0).days,
                                            item.vipItemPriceList.get(0).salesPrice);
                                    showConfirmDialog(true, item, content, getString(StringRes.confirmBuy), getString(StringRes.cancelBuy));
                                } else {
                                    UsageApiImpl.get().report(mContext, "event_noble_need_recharge_dialog_show", "");
                                    String content = getString(StringRes.nobleNeedRecharge);
                                    showConfirmDialog(false, item, content, getString(StringRes.goRecharge), getString(StringRes.cancelRecharge));
                                }
                            } else {
                                showBillingChannel(item);
                            }
                        } else {
                            ToastUtils.show(getContext(), item.toast, 1);
                        }
                    });


                    TextView priceTv = (TextView) rootView.findViewById(ResourceIds.priceText);
                    // With no price entries the free-diamond and price texts keep whatever they
                    // showed before.
                    if (!CollectionUtils.isEmpty(item.vipItemPriceList)) {
                        TextView buyDiamondTv = (TextView) rootView.findViewById(ResourceIds.freeDiamondsText);
                        String gift = String.format(getString(StringRes.freeDiamondsFormat), item.vipItemPriceList.get(0).freeDiamonds);
                        SpannableString spannableString = new SpannableString(gift);
                        // Highlights the first place the freeDiamonds text occurs in the formatted
                        // sentence; for example, if it is "500" and starts at index 4, the span
                        // covers 4 to 7.
                        int fullendPos = gift.indexOf(item.vipItemPriceList.get(0).freeDiamonds);
                        spannableString.setSpan(new ForegroundColorSpan(0xffb690ff), fullendPos, fullendPos + item.vipItemPriceList.get(0).freeDiamonds.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        buyDiamondTv.setText(spannableString);

                        String priceDays = String.valueOf(item.vipItemPriceList.get(0).days);
                        String priceDiamondOrRmp;
                        StringBuilder pricedaysStringBui;
                        // Diamond prices read "salesPrice Diamonds/days days", others
                        // "currency/days days".
                        if (item.vipItemPriceList.get(0).diamondsBuy) {
                            priceDiamondOrRmp = String.valueOf(item.vipItemPriceList.get(0).salesPrice);
                            pricedaysStringBui = new StringBuilder(priceDiamondOrRmp);
                            pricedaysStringBui.append(" Diamonds/");
                        } else {
                            priceDiamondOrRmp = item.vipItemPriceList.get(0).currency;
                            pricedaysStringBui = new StringBuilder(priceDiamondOrRmp);
                            pricedaysStringBui.append("/");

                        }
                        pricedaysStringBui.append(priceDays);

                        pricedaysStringBui.append(" days");

                        SpannableString stringDiamondRmb = new SpannableString(pricedaysStringBui.toString());
                        // Colors the amount or currency first, then the day count found right
                        // after the first slash. Example: salesPrice 300 and days 30 give "300
                        // Diamonds/30 days"; the first span covers 0 to 3, the slash is at 12, so
                        // the second covers 13 to 15.
                        stringDiamondRmb.setSpan(new ForegroundColorSpan(0xff8a4dff), 0, priceDiamondOrRmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        fullendPos = pricedaysStringBui.toString().indexOf("/") + 1;
                        stringDiamondRmb.setSpan(new ForegroundColorSpan(0xffff7100), fullendPos, fullendPos + priceDays.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceTv.setText(stringDiamondRmb);
                    }

                    // A new layout manager and adapter are set on each refresh, replacing the
                    // previous grid contents.
                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.recyclerView);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    recyclerView.setLayoutManager(manager);
                    NobleIntroduceAdapter adapter = new NobleIntroduceAdapter();
                    recyclerView.setAdapter(adapter);
                    adapter.setData(item.vipIntroduceList);
                }

            }

            // Errors are logged, and a short toast appears only while the fragment is added.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (isAdded()) {
                    ToastUtils.showShort(getContext(), "Failed to load, please try again.");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * buy decides what confirm does: true starts buyNoble with item, false opens the wallet with
     * "from" set to "noble_buy". The title and confirm icon are hidden in both modes.
     */
    public void showConfirmDialog(boolean buy, ItemNobleItemMessage item, String content, String btn_confirm, String btn_cancel) {
        View view = getLayoutInflater().inflate(ResourceIds2.dialogConfirm, null);

        Dialog ddlg = DialogHelper.createDialog(getActivity(), view, 274, 0);
        ddlg.getWindow().setBackgroundDrawableResource(DrawableIds.transparentBackground);
        ddlg.show();

        view.findViewById(ResourceIds.dialogTitle).setVisibility(View.GONE);
        ((TextView) view.findViewById(ResourceIds.dialogContent)).setText(content);
        ((TextView) view.findViewById(ResourceIds.confirmText)).setText(btn_confirm);
        view.findViewById(ResourceIds.confirmIcon).setVisibility(View.GONE);
        ((TextView) view.findViewById(ResourceIds.cancelText)).setText(btn_cancel);
        // One listener serves confirm, cancel and close: only the confirm layout's id runs an
        // action, and every click dismisses the dialog.
        View.OnClickListener onClickListener = v -> {
            if (v.getId() == ResourceIds.confirmLayout) {
                if (buy) {
                    buyNoble(item);
                } else {
                    Intent intent = new Intent(getActivity(), ActivityWallet.class);
                    intent.putExtra("from", "noble_buy");
                    startActivity(intent);
                }
            }

            ddlg.dismiss();
        };

        view.findViewById(ResourceIds.confirmLayout).setOnClickListener(onClickListener);
        ((TextView) view.findViewById(ResourceIds.cancelText)).setOnClickListener(onClickListener);
        view.findViewById(ResourceIds.closeButton).setOnClickListener(onClickListener);
    }


    /**
     * Only forwards to the base class; a visibility change triggers no reload here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
