/*
 * Shows the wallet exchange page, where diamonds are converted at a rate supplied by the server.
 * onCreateView builds the list and balances from the arguments, then loads the contact info and
 * the rate with its preset list. exchangeRate stays 0 until that load succeeds, and every exchange
 * path checks it before dividing or opening the dialog. An exchange comes either from a preset
 * list item, converted to diamonds by dividing by the rate, or from the amount dialog; both end in
 * withdrawCrystal, which on success asks the host ActivityWallet to reload the profile.
 * updateProfile takes a new profile and refreshes the shown balances and the diamond count used
 * for the checks.
 */
package app.beans;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.adapter.ValueListAdapter;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.bean.ResultCrystalExchange;
import com.prilelor.elrorio.model.bean.ResultPayShow;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.ui.activity.ActivityWalletHistory;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

public class WalletExchangeFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * Diamond balance that both exchange paths use as the limit; it starts from the arguments and
     * updateProfile replaces it.
     */
    private long diamondCount;
    private RecyclerView exchangeList;
    private ValueListAdapter exchangeAdapter;
    /**
     * Preset amounts from the server; each one divided by exchangeRate gives the diamonds it
     * costs.
     */
    private List<Long> exchangeItems;
    /**
     * Multiplier from diamonds to the converted amount; it stays 0 until loadData succeeds.
     */
    private int exchangeRate;
    private TextView diamondView, rateView, crystalView;
    private View rootView;
    /**
     * Value of the "from" argument: "2" reports clicks as "live_room", and anything else,
     * including null, as "user_center".
     */
    private String source;

    public static WalletExchangeFragment newInstance(long diamond, long energy, String source) {

        Bundle args = new Bundle();
        args.putLong("args_user_energy", energy);
        args.putLong("args_user_diamond", diamond);
        args.putString("from", source);
        WalletExchangeFragment fragment = new WalletExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the diamond amount. On success, the message shows count times the rate; for example,
     * 12 diamonds at rate 100 show 1200. The cast expects the host to be ActivityWallet. A failed
     * result shows the server message only when it is not empty, and request errors are only
     * printed.
     */
    private void withdrawCrystal(long count) {
        BillingApiImpl.postWithdrawCrystal(count).subscribe(new Consumer<Gson_Result>() {
            @Override
            public void accept(Gson_Result gson_result) {
                if (isAdded() && gson_result != null ) {
                    if (gson_result.isOk()) {
                        ActivityWallet activityWallet = (ActivityWallet) getActivity();
                        activityWallet.loadUserProfile();
                        WithdrawFragment.showInfoDialog(getContext(), getString(StringRes.exchange_energy_success), String.format(Locale.US, getString(StringRes.exchange_energy_convert_tips), count * exchangeRate));
                    } else if (!TextUtils.isEmpty(gson_result.message)) {
                        ToastUtils.showShort(getContext(), gson_result.message);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Fetches the contact block. The views are filled only when the response has code 200 and
     * data; errors and other responses leave the contact views as they were inflated.
     */
    private void loadContactInfo() {
        CommonFunApiImpl.getPayshow(getContext(), getArguments().getString("args_user_token"))
                .subscribe(new Observer<Gson_Result<ResultPayShow>>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(final Gson_Result<ResultPayShow> x) {
                                   showContactInfo(x);
                               }

                               private void showContactInfo(final Gson_Result<ResultPayShow> x) {
                                   // Both checks stop the update once the fragment is detached or
                                   // its view is gone, since the response may arrive late.
                                   if (!isAdded()) return;
                                   if (getView() == null) return;
                                   if (x != null && x.code == 200 && x.data != null ) {
                                       TextView contactInfoView = rootView.findViewById(ResourceIds.wallet_contact_info);
                                       contactInfoView.setVisibility(View.VISIBLE);
                                       rootView.findViewById(ResourceIds.wallet_contact_area).setVisibility(View.VISIBLE);
                                       contactInfoView.setText(x.data.content);
                                       TextView contactInfoWhatsappView = rootView.findViewById(ResourceIds.wallet_contact_whatsapp);
                                       contactInfoWhatsappView.setText("WhatsApp:" + x.data.whatsapp);
                                       rootView.findViewById(ResourceIds.wallet_contact_button).setOnClickListener(v -> onContactClick(x, v));
                                   }
                               }

                               // The usage event is reported before the context check, so it is
                               // sent even when the page does not open.
                               private void onContactClick(Gson_Result<ResultPayShow> x, View v) {
                                   UsageApiImpl.get().report(mActivity,"event_click_wallet_bottom_contact", "energy_bottom");
                                   if (mContext == null) return;
                                   ActivityWebViewNormal.start(mActivity, x.data.url, getString(StringRes.contact_customer), "false");
                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    /**
     * Builds a 300dp-wide amount dialog showing the given balance. The confirm button gets its
     * listener only from the text watcher, so it does nothing until a valid amount within the
     * balance is typed.
     */
    private void showExchangeDialog(Context context, long crystalEnergy) {
        Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_exchange_crystal, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.dpToPx(context, 300);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.bg_white_with_corner);
        dialog.show();
        contentView.findViewById(ResourceIds.main_dialog_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        final TextView currentEnergyView = contentView.findViewById(ResourceIds.dialog_current_diamond);
        currentEnergyView.setText(String.format(Locale.US, context.getString(StringRes.exchange_energy_convert_current), crystalEnergy));
        final TextView energyNumberView = (EditText) contentView.findViewById(ResourceIds.exchange_input);
        final TextView totalEnergyView = contentView.findViewById(ResourceIds.exchange_total);
        final TextView okView = contentView.findViewById(ResourceIds.exchange_ok);
        energyNumberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example with a balance of 20 and rate 100: typing 12 enables the button and
                // shows 1200; typing 25 disables it but still shows 2500; clearing the field
                // disables it and shows 0.
                if (s.length() > 0) {
                    try {
                        long number = Long.parseLong(s.toString());
                        // The confirm button only works while the amount does not exceed the balance
                        if (number > crystalEnergy) {
                            okView.setBackground(ContextCompat.getDrawable(context, DrawableIds.bg_button_disabled));
                            okView.setOnClickListener(null);
                        } else {
                            // Each valid keystroke installs a fresh listener holding that
                            // keystroke's number, so the value withdrawn is the one from the
                            // latest valid text.
                            okView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    withdrawCrystal(number);
                                    dialog.dismiss();
                                }
                            });
                            okView.setBackground(ContextCompat.getDrawable(context, DrawableIds.bg_button_enabled));
                        }
                        totalEnergyView.setText(String.valueOf(number * exchangeRate));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    okView.setBackground(ContextCompat.getDrawable(context, DrawableIds.bg_button_disabled));
                    okView.setOnClickListener(null);
                    totalEnergyView.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests the rate and preset list. The response data is cast to ResultCrystalExchange, which
     * fills the rate label and adapter and gives the click handlers their list and rate.
     */
    private void loadData() {
        BillingApiImpl.getCrystalExchange().subscribe(new Consumer<Gson_Result>() {
            @Override
            public void accept(Gson_Result result) {
                if (isAdded()&&result != null && result.data != null) {
                    rateView.setText(String.format(getString(StringRes.exchange_energy_convert_rate), ((ResultCrystalExchange) result.data).rate));
                    exchangeAdapter.setData(((ResultCrystalExchange) result.data).rate, ((ResultCrystalExchange) result.data).list);
                    exchangeItems = ((ResultCrystalExchange) result.data).list;
                    exchangeRate = ((ResultCrystalExchange) result.data).rate;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Ignores a null profile and calls made while detached; a crystal balance above 99999999
     * displays as "99999999+".
     */
    public void updateProfile(ItemUserProfile profile) {
        if (profile != null && isAdded()) {
            diamondCount = profile.diamond;
            crystalView.setText( profile.crystal > 99999999 ? "99999999+" : String.valueOf(profile.crystal));
            diamondView.setText(String.valueOf(profile.diamond));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.wallet_exchange_history) {
            ActivityWalletHistory.start(mActivity, 2);
        } else if (v.getId() == ResourceIds.wallet_exchange_item_buy_button) {
            // Without a loaded rate the buy button does nothing, so the dialog never opens with a
            // zero multiplier.
            if (exchangeRate <= 0) return;
            UsageApiImpl.get().report(getContext(),"event_energy_exchange_click",!TextUtils.isEmpty(source) && source.equals("2")?"live_room":"user_center");
            showExchangeDialog(getContext(), diamondCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Diamond count and source are read here, before the view exists; the energy argument is
        // read only in onCreateView.
        diamondCount = getArguments().getLong("args_user_diamond");
        source = getArguments().getString("from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.fragment_wallet_exchange, null, false);
        exchangeList = rootView.findViewById(ResourceIds.wallet_exchange_item_list);
        exchangeList.setLayoutManager(new LinearLayoutManager(getContext()));
        exchangeAdapter = new ValueListAdapter(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against clicks before the list has loaded, a position past its end, and
                // division by a zero rate.
                if (exchangeItems == null || exchangeItems.size() <= position)
                    return;
                if (exchangeRate == 0) return;
                // Integer division: a preset of 150 at rate 100 costs 1 diamond. If the balance is
                // too small, the user is sent to wallet tab 0 when the host is ActivityWallet.
                if (diamondCount < exchangeItems.get(position) / exchangeRate) {
                    ToastUtils.showShort(getContext(), "your diamonds is not enough, please recharge");
                    if (getActivity() instanceof ActivityWallet) {
                        ActivityWallet activityWallet = (ActivityWallet) getActivity();
                        activityWallet.switchTab(0);
                    }
                } else {
                    withdrawCrystal(exchangeItems.get(position) / exchangeRate);
                }
                // The click is reported whether or not an exchange was attempted.
                UsageApiImpl.get().report(getContext(),"event_energy_exchange_click",!TextUtils.isEmpty(source) && source.equals("2")?"live_room":"user_center");
            }
        });
        exchangeList.setAdapter(exchangeAdapter);
        rootView.findViewById(ResourceIds.wallet_exchange_history).setOnClickListener(this);
        rootView.findViewById(ResourceIds.wallet_exchange_item_buy_button).setOnClickListener(this);
        diamondView = rootView.findViewById(ResourceIds.dialog_current_diamond);
        crystalView = rootView.findViewById(ResourceIds.dialog_current_energy);
        rateView = rootView.findViewById(ResourceIds.wallet_exchange_title_info);
        diamondView.setText(String.valueOf(diamondCount));
        long energy = getArguments().getLong("args_user_energy");
        // Applies the same 99999999 cap as updateProfile, here to the energy argument.
        crystalView.setText(energy > 99999999 ? "99999999+" : String.valueOf(energy));
        loadContactInfo();
        loadData();
        return rootView;
    }

    /**
     * Does nothing beyond the superclass, so balances are not reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
