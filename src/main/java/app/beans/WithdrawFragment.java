/*
 * Shows a user's bean balance with entries to withdraw, withdraw to recharge, exchange beans for
 * diamonds and view history, all driven by a common config fetched with the token from the
 * arguments. The fetch runs on every onResume; its handler stores the result in config, shows or
 * hides the entries by their newShowWithdraw codes, fills their texts, passes the config to a
 * hosting ActivityWallet and may open one recharge offer. onClick routes taps by view id, and most
 * routes need config to have arrived. The host can push a new balance and currency through
 * updateData.
 */
package app.beans;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.google.gson.Gson;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultConfigCommon;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.billing.BillingWindowManager;
import com.prilelor.elrorio.model.liveroom.dailybuy.DailyBuyWindowManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.ui.activity.ActivityWalletHistory;
import com.prilelor.elrorio.ui.activity.ActivityWithdrawExchange;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SpannableTextUtils;
import com.prilelor.elrorio.utils.ToastUtils;

import actionrouter.ActionRouter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 提现模块View
 */
public class WithdrawFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from the arguments in onCreateView and replaced by updateData; a value of -1 is shown as
     * "0" there but stays -1 here, so the withdraw check treats it as below any non-negative
     * minimum.
     */
    private long beans;
    private TextView tipsView;
    private TextView withdrawDescView;
    private TextView beansView;
    private View rootView;
    private View withdrawButton;
    private ImageView withdrawIcon;

    /**
     * 提现配置信息
     */
    public ResultConfigCommon config;
    /**
     * Set once the first auto-pop offer is handled; because loadData runs on every onResume, this
     * keeps the offer from reopening each time the screen comes back within this instance.
     */
    private boolean autoPopShown;
    /**
     * Both start from the arguments; updateData overwrites them only with non-empty values.
     */
    private String currencyType;
    private String currencyName;

    /**
     * The token stored here is sent with the config request and forwarded to the exchange screens;
     * beans and the currency keys are read back in onCreateView.
     */
    public static WithdrawFragment newInstance(long beans, String diamandsOfRupee, String currencyType, String currencyName, String token) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args_user_beans_of_rupee", diamandsOfRupee);
        bundle.putLong("args_user_beans", beans);
        bundle.putString("args_user_token", token);
        bundle.putString("args_user_currency_type", currencyType);
        bundle.putString("args_user_currency_name", currencyName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a 300 dp wide dialog without the platform title bar; the confirm button only dismisses
     * it.
     */
    public static void showInfoDialog(Context context, String title, String content) {
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(ResourceIds2.dialogInfo, null);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int defaultWidth = ScreenUtils.dpToPx(context, 300.0F);
        layoutParams.width = defaultWidth;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        dialog.show();
        ((TextView) view.findViewById(ResourceIds.dialogTitle)).setText(title);
        ((TextView) view.findViewById(ResourceIds.dialogContent)).setText(content);
        view.findViewById(ResourceIds.dialogConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void loadData() {
        // Errors are ignored, so a failed request leaves the screen and config as they were.
        BillingApiImpl.getConfigCommon(getArguments().getString("args_user_token")).subscribe(new Observer<Gson_Result>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result gson_result) {
                handleResult(gson_result);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void handleResult(Gson_Result gson_result) {
                // The response is asynchronous, and getString would throw once the fragment is
                // detached.
                if (!isAdded()) {
                    return;
                }
                if (gson_result != null && gson_result.data != null) {
                    // Kept in the field for the click handlers; each response replaces the
                    // previous one.
                    config = (ResultConfigCommon) gson_result.data;
                    if (config.apiShowWithdraw != null) {
                        // Code 2 shows the entry with the disabled icon, 3 with the enabled icon,
                        // and any other code hides it; onClick treats code 2 with a toast as
                        // blocked.
                        if (config.apiShowWithdraw.newShowWithdraw == 2) {
                            withdrawButton.setVisibility(View.VISIBLE);
                            withdrawIcon.setImageResource(DrawableIds.withdrawIconDisabled);
                        } else if (config.apiShowWithdraw.newShowWithdraw == 3) {
                            withdrawButton.setVisibility(View.VISIBLE);
                            withdrawIcon.setImageResource(DrawableIds.withdrawIconEnabled);
                        } else {
                            withdrawButton.setVisibility(View.GONE);
                        }

                        TextView titleView = (TextView) rootView.findViewById(ResourceIds.withdrawTitle);
                        TextView perView = (TextView) rootView.findViewById(ResourceIds.withdrawRate);
                        TextView canWithdraw = (TextView) rootView.findViewById(ResourceIds.withdrawCount);
                        if (config.withdrawView != null) {
                            titleView.setText(config.withdrawView.title);
                            withdrawDescView.setText(SpannableTextUtils.colorDigits(config.withdrawView.desc, Color.parseColor("#F54646")));
                            if (config.exchange != null) {
                                // The format receives the rate, the literal "1" and the currency
                                // name in that order, e.g. beansPerMoney 100 is passed as "100".
                                perView.setText(String.format(Locale.US, getString(StringRes.withdrawRateFormat), String.valueOf(config.exchange.beansPerMoney), "1", currencyName));
                            }
                            canWithdraw.setText(config.withdrawView.canWithdrawCount);
                        }
                        // Set even without withdrawView; onWithdrawClick checks for it before
                        // showing the per-description dialog.
                        perView.setOnClickListener(view -> onWithdrawClick(view));
                    }

                    if (config.apiShowWithdrawToRecharge != null) {
                        View withDrawRechargeView = rootView.findViewById(ResourceIds.withdrawToRechargeLayout);
                        ImageView rechargeIconView = (ImageView) rootView.findViewById(ResourceIds.withdrawToRechargeIconView);
                        // Same code rules as the withdraw entry, except code 2 loads the icon
                        // through loadResourceImageMaybeGray with true instead of a separate
                        // drawable.
                        if (config.apiShowWithdrawToRecharge.newShowWithdraw == 2) {
                            withDrawRechargeView.setVisibility(View.VISIBLE);
                            ImageLoader.loadResourceImageMaybeGray(mContext,DrawableIds.withdrawToRechargeIcon,rechargeIconView,true);
                        } else if (config.apiShowWithdrawToRecharge.newShowWithdraw == 3) {
                            withDrawRechargeView.setVisibility(View.VISIBLE);
                            rechargeIconView.setImageResource(DrawableIds.withdrawToRechargeIcon);
                        } else {
                            withDrawRechargeView.setVisibility(View.GONE);
                        }

                        TextView titleView = (TextView) rootView.findViewById(ResourceIds.withdrawToRechargeTitle);
                        TextView descView = (TextView) rootView.findViewById(ResourceIds.withdrawToRechargeDesc);
                        TextView perView = (TextView) rootView.findViewById(ResourceIds.withdrawToRechargeRate);
                        TextView canWithdraw = (TextView) rootView.findViewById(ResourceIds.withdrawToRechargeCount);
                        if (config.withdrawToRechargeView != null) {
                            titleView.setText(config.withdrawToRechargeView.title);
                            descView.setText(SpannableTextUtils.colorDigits(config.withdrawToRechargeView.desc, Color.parseColor("#F54646")));
                            if (config.exchange != null) {
                                // Uses beansPerAgentMoney, not beansPerMoney, as the rate.
                                perView.setText(String.format(Locale.US, getString(StringRes.withdrawRateFormat), String.valueOf(config.exchange.beansPerAgentMoney), "1", currencyName));
                            }
                            canWithdraw.setText(config.withdrawToRechargeView.canWithdrawCount);
                        }
                        perView.setOnClickListener(view -> onWithdrawToRechargeClick(view));
                    }
                    if (config.exchange != null) {
                        // Lets a hosting ActivityWallet refresh its diamond display from the same
                        // config; other hosts are skipped.
                        if (getActivity() instanceof ActivityWallet) {
                            ((ActivityWallet) getActivity()).refreshWalletDiamond(config);
                        }
                        // An empty tips value leaves the current text in place.
                        if (!TextUtils.isEmpty(config.exchange.tips)) {
                            tipsView.setText(config.exchange.tips);
                        }
                    }

                    NtLuckyRecharge luckyRecharge = GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge);
                    // An offer opens only if the decoded value is non-null, asks for auto-pop, has
                    // not popped yet in this instance and has a non-zero biz type.
                    if (luckyRecharge != null && luckyRecharge.getAutoPop() && !autoPopShown) {
                        // Set before any branch runs, so even a pass that opens nothing counts as
                        // the one auto-pop.
                        autoPopShown = true;
                        if(luckyRecharge.getLuckyBizType() != 0) {
                            if (!TextUtils.isEmpty(luckyRecharge.getWebAction())) {
                                // Saved as JSON before routing, e.g. biz type 3 gives
                                // from=WalletAutoPop and bizType=3; the web action is used as both
                                // target and fallback.
                                Map<String, String> actionParams = new HashMap<>();
                                actionParams.put("from", "WalletAutoPop");
                                actionParams.put("bizType", "" + luckyRecharge.getLuckyBizType());
                                DialogRouter.saveActionParams(new Gson().toJson(actionParams));
                                ActionRouter.startActivityWithFallback(mActivity, luckyRecharge.getWebAction(), luckyRecharge.getWebAction());
                            } else if (!TextUtils.isEmpty(config.luckyRecharge) && (!TextUtils.isEmpty(config.luckyRechargeBannerUrl) || !TextUtils.isEmpty(config.rechargeBannerUrl))) {
                                if(!TextUtils.isEmpty(GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getWebAction())){
                                    ActionRouter.startActivityWithFallback(mActivity, GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getWebAction(), GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getWebAction());
                                } else if(GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getChannelType() == 1){
                                    new BillingWindowManager(mActivity, GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getProduct().getId(), GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getPosterUrl(), GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getMultiplyPrice(), GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getRemainingSeconds()).showGoogleRechargeDialog(null,  GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge).getLuckyBizType() + "", "auto_pop");
                                } else {
                                    new BillingWindowManager(mActivity, GameMessageUtils.decodeLuckyRecharge(config.luckyRecharge)).showWebRechargeDialog(null, "auto_pop");
                                }
                            } else {
                                // Otherwise, zero charged diamonds with a non-empty recharge
                                // banner URL opens the first-recharge Google dialog, else a
                                // non-empty daily banner URL opens the daily-buy dialog, and with
                                // neither nothing opens.
                                if (config.chargeDiamonds == 0 && !TextUtils.isEmpty(config.rechargeBannerUrl)) {
                                    new BillingWindowManager(mActivity, config.rechargeProductId, config.rechargePosterUrl, config.firstRechargeDiscount).showGoogleRechargeDialog(null, "", "auto_pop");
                                } else if (!TextUtils.isEmpty(config.dailyRechargeBannerUrl)) {
                                    new DailyBuyWindowManager(mActivity).showDailyBuyDialog();
                                }
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Shows the withdraw entry's perDesc; before config or withdrawView exist the tap does
     * nothing.
     */
    private void onWithdrawClick(View view) {
        if (config != null && config.withdrawView != null) {
            showInfoDialog(getContext(), getString(StringRes.infoTitle), config.withdrawView.perDesc);
        }
    }

    /**
     * Same as onWithdrawClick, for the withdraw-to-recharge entry.
     */
    private void onWithdrawToRechargeClick(View view) {
        if (config != null && config.withdrawToRechargeView != null) {
            showInfoDialog(getContext(), getString(StringRes.infoTitle), config.withdrawToRechargeView.perDesc);
        }
    }

    /**
     * Called by the host with a fresh balance; the text view updates only after onCreateView, and
     * unlike onCreateView a -1 balance is shown as is.
     */
    public void updateData(long beans, String diamandsOfRupee, String currencyType, String currencyName) {
        this.beans = beans;
        if (beansView != null) {
            beansView.setText(String.valueOf(beans));
        }
        // Empty values keep the previous currency, so the rate and minimum texts keep using it.
        if (!TextUtils.isEmpty(currencyType)) {
            this.currencyType = currencyType;
        }
        if (!TextUtils.isEmpty(currencyName)) {
            this.currencyName = currencyName;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each branch maps one tapped view id to an action; most need config, and until it arrives
        // they report a waiting event or do nothing.
        int id = v.getId();
        if (id == ResourceIds.withdrawHistory) {
            //提現历史
            ActivityWalletHistory.start(this.mActivity, 1);
        } else if (id == ResourceIds.exchangeDiamond) {
            //兑换钻石 beans to diamond
            if (config != null && config.exchange != null) {
                UsageApiImpl.get().report(getContext(), "event_click_beans_exchange_entrance", "beans_to_diamond_can_exchange");
                Intent intent = new Intent(getActivity(), ActivityWithdrawExchange.class);
                intent.putExtra("extra_user_token", getArguments().getString("args_user_token"));
                intent.putExtra("extra_user_beans", beans);
                intent.putExtra("extra_exchange_list_data",
                        (Serializable) config.exchange.bean2Diamond);
                // Started through the host activity with request code 8, so the result goes to the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent,
                        8);
            } else {
                UsageApiImpl.get().report(getContext(), "event_click_beans_exchange_entrance", "beans_to_diamond_waiting_server" );
            }

        } else if (id == ResourceIds.withdrawLayout) {
            //提現
            if (config != null && config.exchange != null) {
                // Code 2 with a non-empty toast blocks the flow and only shows the toast; code 2
                // without a toast falls through to the balance check.
                if (config.apiShowWithdraw != null && config.apiShowWithdraw.newShowWithdraw == 2 && !TextUtils.isEmpty(config.apiShowWithdraw.toast)) {
                    ToastUtils.showShort(getContext(), config.apiShowWithdraw.toast);
                } else {
                    // Only strictly below the minimum fails, e.g. 400 beans against a minimum of
                    // 500 shows the not-enough dialog, while exactly 500 proceeds.
                    if (beans < config.exchange.minExchangeBeans) {
                        // not enough beans to withdraw
                        UsageApiImpl.get().report(getContext(), "event_click_beans_exchange_entrance", "failed_to_exchange_no_beans" );
                        showInfoDialog(getContext(), getString(StringRes.notEnoughBeansTitle), String.format(Locale.US, getString(StringRes.minExchangeBeansFormat), config.exchange.minExchangeBeans, currencyName));
                    } else {
                        UsageApiImpl.get().report(getContext(), "event_click_beans_exchange_entrance", "can_exchange" );
                        // Passes the balance, currency, rate, beans and money amounts and the
                        // bean2Money list to the exchange screen, started by the fragment itself
                        // with no result expected.
                        Intent intent = new Intent(getActivity(), ActivityWithdrawExchange.class);
                        intent.putExtra("extra_user_token", getArguments().getString("args_user_token"));
                        intent.putExtra("extra_user_beans", beans);
                        intent.putExtra("extra_user_currency_type", currencyType);
                        intent.putExtra("extra_user_currency_name", currencyName);
                        intent.putExtra("extra_exchange_rupee_per", config.exchange.beans2MoneyRate);
                        intent.putExtra("extra_exchange_beans_num", config.exchange.getBeans());
                        intent.putExtra("extra_exchange_money_num", config.exchange.getMoney());
                        intent.putExtra("extra_exchange_list_data",
                                (Serializable) config.exchange.bean2Money);
                        startActivity(intent);
                    }
                }
            } else {
                // Without config or exchange data the tap only reports a waiting event and shows a
                // waiting toast.
                UsageApiImpl.get().report(getContext(), "event_click_beans_exchange_entrance", "waiting_server" );
                ToastUtils.showShort(getContext(), getString(StringRes.waitingServer));
            }

        } else if (id == ResourceIds.withdrawToRechargeLayout) {
            //提現到充值
            if (config == null) {
                return;
            }
            // Same blocking rule as the withdraw entry, using the withdraw-to-recharge state and
            // toast.
            if (config.apiShowWithdrawToRecharge != null && config.apiShowWithdrawToRecharge.newShowWithdraw == 2 && !TextUtils.isEmpty(config.apiShowWithdrawToRecharge.toast)) {
                ToastUtils.showShort(getContext(), config.apiShowWithdrawToRecharge.toast);
                return;
            }
            if (config.withdrawToRechargeView != null && !TextUtils.isEmpty(config.withdrawToRechargeView.action)) {
                // Routes the configured action with no fallback; an empty action makes the tap do
                // nothing.
                ActionRouter.startActivityWithFallback(getActivity(), config.withdrawToRechargeView.action, null);
            }

        } else if (id == ResourceIds.exchangeRate) {
            //兑换比例
            if (config != null && config.exchange != null) {
                // The format receives the beans amount, the money amount and the currency name in
                // that order.
                showInfoDialog(getContext(), getString(StringRes.infoTitle), String.format(Locale.US, getString(StringRes.exchangeRateFormat), config.exchange.getBeans(), config.exchange.getMoney(), currencyName));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(ResourceIds2.fragmentWithdraw, null, false);

        // Kept for handleResult, which looks up the entries' title, rate and count views inside
        // it.
        this.rootView = rootView;
        withdrawButton = rootView.findViewById(ResourceIds.withdrawLayout);
        withdrawButton.setOnClickListener(this);

        rootView.findViewById(ResourceIds.withdrawToRechargeLayout).setOnClickListener(this);
        withdrawIcon = rootView.findViewById(ResourceIds.withdrawIconView);
        rootView.findViewById(ResourceIds.exchangeDiamond).setOnClickListener(this);
        rootView.findViewById(ResourceIds.withdrawHistory).setOnClickListener(this);
        tipsView = (TextView) rootView.findViewById(ResourceIds.exchangeTips);
        withdrawDescView = (TextView) rootView.findViewById(ResourceIds.withdrawDesc);
        beansView = (TextView) rootView.findViewById(ResourceIds.beansCount);
        beans = getArguments().getLong("args_user_beans");
        currencyType = getArguments().getString("args_user_currency_type");
        currencyName = getArguments().getString("args_user_currency_name");
        beansView.setText(beans == -1 ? "0" : String.valueOf(beans));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreateView has set the views handleResult uses, so
        // returning from an exchange screen fetches config again.
        loadData();
    }
}
