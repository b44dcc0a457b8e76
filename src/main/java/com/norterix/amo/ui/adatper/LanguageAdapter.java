/*
 * Shows a list of countries, each of which expands to show radio buttons for its languages, and
 * tracks which country and language pair is selected. setData fills the list and preselects
 * entries either from the stored country and language or from LanguageState.preferredLanguage. The
 * selection lives in selectionMap, keyed by language type followed by country code, so "en" in
 * "US" becomes "enUS". A tap on a language either selects it and reports it to the listener, or,
 * when the country belongs to another region, shows a dialog that can lead to a feedback page.
 * Expanding a country flips its open flag and rebinds only that row.
 */
package com.norterix.amo.ui.adatper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.util.PrefsHelper;
import app.util.StringUtils;

import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.retrofit.languagechoose.LanguageCountry;
import com.norterix.amo.model.retrofit.languagechoose.LanguageInfo;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.AppConfig;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.util.KeyWordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.locale.LanguageState;

public class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Filled only through setData, which copies the given list.
     */
    private List<LanguageCountry> countries = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Maps language type plus country code to whether that radio button is checked; a key with no
     * entry gives null.
     */
    private HashMap<String, Boolean> selectionMap = new HashMap<>();
    private LanguageSelectListener listener;
    /**
     * Compared against "guide_profile", which is the only source that may pick languages from
     * another region.
     */
    private String source;

    public LanguageAdapter(String source, LanguageSelectListener listener) {
        this.listener = listener;
        this.source = source;
    }

    /**
     * Rebuilds every selection flag when the list is not opened from the language button. Only
     * countries that are already expanded can be preselected. The preferred-language test uses
     * contains, so a preferred value that contains the language type also matches it. Every match
     * calls the listener with position 0, so the listener can be called more than once, once for
     * each matching country and language pair.
     */
    private void selectPreferredLanguages() {
        for (LanguageCountry country : countries) {
            for (LanguageInfo language : country.getLanguageInfos()) {
                if (country.isOpen()) {
                    // Checked first; the stored language is used only when the preferred language
                    // doesn't match this entry.
                    if (!TextUtils.isEmpty(LanguageState.preferredLanguage) &&
                            null != language && !TextUtils.isEmpty(language.getLanguageType()) &&
                            LanguageState.preferredLanguage.contains(language.getLanguageType())) {
                        // Arabic is only preselected for the country matching the device MCC
                        if ("ar".equals(LanguageState.preferredLanguage) &&
                                !LogUtils2.getMcc().equals(country.getMcc())) {
                            selectionMap.put(language.getLanguageType() + country.countryCode, false);
                        } else {
                            if (listener != null) {
                                listener.onLanguageSelected(language, country.getCountry(), country.countryCode, country.getMcc(), 0);
                            }
                            selectionMap.put(language.getLanguageType() + country.countryCode, true);
                        }
                    } else if (language.getLanguageType().equals(
                            GeneralPreference.getSelectLanguage(AppBase.getInstance(), "en"))) {
                        selectionMap.put(language.getLanguageType() + country.countryCode, true);
                        if (listener != null) {
                            listener.onLanguageSelected(language, country.getCountry(), country.countryCode, country.getMcc(), 0);
                        }
                    } else {
                        selectionMap.put(language.getLanguageType() + country.countryCode, false);
                    }
                } else {
                    selectionMap.put(language.getLanguageType() + country.countryCode, false);
                }
            }
        }
    }

    /**
     * Selects only the entries whose country code equals the stored country code and whose
     * language equals the stored language, which defaults to "en". The listener gets position 0
     * for each match.
     */
    private void selectLocaleLanguages() {
        for (LanguageCountry country : countries) {
            for (LanguageInfo language : country.getLanguageInfos()) {
                if (country.countryCode.equals(GeneralPreference.getCountryCode2(AppBase.getInstance())) &&
                        language.getLanguageType().equals(GeneralPreference.getSelectLanguage(AppBase.getInstance(), "en"))) {
                    selectionMap.put(language.getLanguageType() + country.countryCode, true);
                    if (listener != null) {
                        listener.onLanguageSelected(language, country.getCountry(), country.countryCode, country.getMcc(), 0);
                    }
                } else {
                    selectionMap.put(language.getLanguageType() + country.countryCode, false);
                }
            }
        }
    }

    /**
     * Runs for user taps and also for setChecked calls made during binding, because bindCountry
     * attaches this listener before it checks the button. Any button of a country outside the
     * user's region is unchecked right away, unless the source is "guide_profile".
     */
    private void onRadioCheckedChanged(LanguageCountry country, Context c, CompoundButton bt, boolean isCheckd) {
        if (country.region != UserManager.getInstance(c).mRegion) {
            if (!"guide_profile".equals(source)) {
                bt.setChecked(false);
            }
        }
    }

    /**
     * position is the adapter position of the country row, and it is passed on to the listener.
     */
    private void selectLanguage(LanguageCountry country, Context c, LanguageInfo language, int position, View v) {
        // Languages of another region can't be chosen, except from the guide profile
        if (country.region != UserManager.getInstance(c).mRegion && !"guide_profile".equals(source)) {
            showRegionDialog((Activity) c, GeneralPreference.getCountryProperty(c).getCountryName(), country.getCountry());
        } else {
            // Clears every flag before setting the new one, so a tap leaves exactly one key true.
            clearSelection();
            selectionMap.put(language.getLanguageType() + country.countryCode, true);
            // Rebinds all rows, because the old selection may sit in another country's row.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onLanguageSelected(language, country.getCountry(), country.countryCode, country.getMcc(), position);
            }
        }
    }

    private void toggleCountry(LanguageCountry country, int position, View v) {
        country.setOpen(!country.isOpen());
        // Rebinds only this row, so bindCountry shows or hides the language list and swaps the
        // arrow icon.
        notifyItemChanged(position);
    }

    private static void dismissDialog(Dialog styledDialog, View v) {
        styledDialog.dismiss();
    }

    /**
     * Opens the in-app web view when feedback is allowed (the preference defaults to true) or when
     * no external feedback URL is configured. That web view uses ActivityMainPage.feedbackWebUrl,
     * or a built-in URL when that is blank. Otherwise the configured URL is opened with
     * ACTION_VIEW. The dialog is dismissed in both cases.
     */
    private static void openFeedback(Activity activity, Dialog styledDialog, View v) {
        if (PrefsHelper.isCanFeedback(activity.getApplicationContext(), true) ||
                StringUtils.isBlank(AppConfig.feedbackUrl)) {
            ActivityWebViewNormal.start(activity, StringUtils.isBlank(ActivityMainPage.feedbackWebUrl) ?
                    "https://cdn.example/fe-feedback/index.html" : ActivityMainPage.feedbackWebUrl,
                    activity.getString(R.string.feedback), "false", "false");
        } else {
            Uri uri = Uri.parse(AppConfig.feedbackUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
        styledDialog.dismiss();
    }

    /**
     * Formats the region-change text with the user's country name and the tapped country name, and
     * shows both names bold and colored.
     */
    private void showRegionDialog(Activity activity, String localCountry, String selectedCountry) {
        View rechargeView = activity.getLayoutInflater().inflate(ResourceIds2.dialog_region_tip, null);
        ((TextView) rechargeView.findViewById(R.id.content))
                .setText(KeyWordUtil.INSTANCE.matchTextsToNewColorAndBold(Color.parseColor("#ffc000"),
                                String.format(activity.getString(StringRes.region_change_tip), localCountry, selectedCountry),
                                new ArrayList<String>(){{
                                               add(localCountry);
                                               add(selectedCountry);}}
                        ));
        // The click listeners are attached after showDialogSafely, on the view that was inflated
        // into the dialog.
        final Dialog styledDialog = DialogHelper.createDialog(activity, rechargeView, 0, 0);
        styledDialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialog_background);
        AppEnvUtils.showDialogSafely(styledDialog, activity);
        rechargeView.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog(styledDialog, v));
        rechargeView.findViewById(ResourceIds.feedback).setOnClickListener(v -> openFeedback(activity, styledDialog, v));
    }

    /**
     * Only replaces the values of existing keys. That doesn't change the HashMap's structure, so
     * putting while iterating over keySet is allowed. It doesn't notify the view.
     */
    public void clearSelection() {
        for (String key : selectionMap.keySet()) {
            selectionMap.put(key, false);
        }
    }

    /**
     * Builds the list that bindCountry compares with the RadioGroup tag: position, country, then
     * one selection flag for each language, in order. Lists are compared element by element with
     * equals, so a change in any one flag makes the list differ.
     */
    private List<Object> bindState(LanguageCountry country, int position) {
        List<Object> state = new ArrayList<>();
        state.add(position);
        state.add(country);
        for (LanguageInfo languageInfo : country.getLanguageInfos()) {
            state.add(selectionMap.get(languageInfo.getLanguageType() + country.countryCode));
        }
        return state;
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        private TextView countryName;
        private ImageView arrow;
        private View divider;
        private View header;
        private RadioGroup languageGroup;
        private ImageView flag;
        private View expandedView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            expandedView = itemView.findViewById(R.id.content);
            countryName = (TextView) itemView.findViewById(R.id.country_name);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
            divider = itemView.findViewById(R.id.divider);
            header = itemView.findViewById(R.id.header);
            languageGroup = (RadioGroup) itemView.findViewById(R.id.radio_group);
            flag = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Rows at or beyond the end of the list, and null countries, are left as they are.
     */
    public void bindCountry(CountryViewHolder holder, int position) {
        if (countries.size() > position) {
            Context context = holder.itemView.getContext();
            LanguageCountry country = countries.get(position);
            if (null != country) {
                holder.countryName.setText(country.getCountry());
                ImageLoader.loadImage(context, country.nationalFlag, holder.flag);
                if (country.isOpen()) {
                    holder.expandedView.setVisibility(View.VISIBLE);
                    holder.arrow.setImageResource(DrawableIds.arrow_up);
                } else {
                    holder.expandedView.setVisibility(View.GONE);
                    holder.arrow.setImageResource(DrawableIds.arrow_down);
                }
                // The divider appears only under collapsed rows that are not the last one; with 5
                // countries, position 4 never shows it.
                if (position != getItemCount() - 1 && !country.isOpen()) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
                // The radio buttons are only rebuilt when the position, country or selection differs
                List<Object> state = bindState(country, position);
                if (holder.languageGroup.getTag() == null || !holder.languageGroup.getTag().equals(state)) {
                    // The tag holds the state the buttons were built for.
                    holder.languageGroup.setTag(state);
                    // Rebuilds every button from scratch, so each button's listeners capture the
                    // current country, language and position.
                    holder.languageGroup.removeAllViews();
                    int margin = ScreenUtils.dpToPx(context, 17);
                    int height = ScreenUtils.dpToPx(context, 48);
                    for (LanguageInfo languageInfo : country.getLanguageInfos()) {
                        RadioButton language = new RadioButton(context);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.height = height;
                        layoutParams.setMarginStart(margin);
                        layoutParams.setMarginEnd(margin);
                        language.setButtonDrawable(DrawableIds.radio_button);
                        language.setLayoutParams(layoutParams);
                        // The label reads as country name, a double dash, the local language name,
                        // then the common name in parentheses, padded with spaces on both sides.
                        language.setText("    " + country.getCountry() + "——" + languageInfo.getLocalLang() + "(" +
                                languageInfo.getCommonLang() + ")" + "    ");
                        language.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        language.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        language.setOnCheckedChangeListener((btn, isChecked) ->
                                onRadioCheckedChanged(country, context, btn, isChecked));
                        language.setOnClickListener(v -> selectLanguage(country, context, languageInfo, position, v));
                        holder.languageGroup.addView(language);
                        // Checked after addView and after its listeners are attached, so the
                        // RadioGroup sees the change and onRadioCheckedChanged can undo a check
                        // for another region.
                        language.setChecked(selectionMap.get(languageInfo.getLanguageType() + country.countryCode));
                    }
                }
                // Attached again on every bind, so the click uses the current position even when
                // the buttons are not rebuilt.
                holder.header.setOnClickListener(v -> toggleCountry(country, position, v));
            }
        }
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View root = inflater.inflate(R.layout.item_language_country, null);
        return new CountryViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCountry((CountryViewHolder) holder, position);
    }

    /**
     * isBtnLanguage picks which selection source is used. The old flags are not cleared first, so
     * keys for countries no longer in the list stay in selectionMap.
     */
    public void setData(List<LanguageCountry> countries, boolean isBtnLanguage) {
        this.countries.clear();
        this.countries.addAll(countries);
        if (isBtnLanguage) {
            selectLocaleLanguages();
        } else {
            selectPreferredLanguages();
        }
        notifyDataSetChanged();
    }

    public interface LanguageSelectListener {
        /**
         * position is the tapped country's adapter position, or 0 when an entry is preselected by
         * setData.
         */
        void onLanguageSelected(LanguageInfo language, String country, String countryCode, String mcc, int position);
    }
}
