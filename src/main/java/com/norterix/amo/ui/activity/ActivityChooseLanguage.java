/*
 * Loads a country list from the server, where each country offers languages, and shows it so the
 * user can pick a language for a country. onCreate wires the views and hands onLanguageSelected to
 * the adapter as its pick callback, then loadCountryList fetches the data. onCountryListLoaded
 * keeps the list in countries, and selectCurrentCountry expands and scrolls to the saved country.
 * The search box filters that same list by country name. A pick that changes the saved language or
 * country is written by saveLanguageAndFinish, which closes the screen. The countryCode field is
 * set only by such a pick, and every exit path returns result 101 when it is non-blank.
 */
package com.norterix.amo.ui.activity;

import app.analytics.Analytics;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.model.retrofit.languagechoose.LanguageCountry;
import com.norterix.amo.model.retrofit.languagechoose.LanguageInfo;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.adatper.LanguageAdapter;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.elrorio.model.bean.CountryProperty;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultDeepLink;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragmentActivity;
import com.prilelor.elrorio.utils.GeneralPreference;

import java.util.ArrayList;
import java.util.List;

public class ActivityChooseLanguage extends BaseFragmentActivity {

  private ProgressBar progressBar;
  private EditText searchEditText;
  private RecyclerView recyclerView;
  private LanguageAdapter adapter;
  private List<LanguageCountry> countries;
  private String fromSource;
  private String countryCode;
  private String countryName;
  private String mccCode;

  private LanguageInfo selectedLanguage;

  /**
   * Runs after the request made by requestProfileDeepLink completes, which may be after this
   * activity has finished. The action is stored in a static field on ActivityMainPage rather than
   * in this instance for that reason.
   */
  private static void onDeepLinkResult(Gson_Result<ResultDeepLink> result) {
    if (result.isOk()) {
      ActivityMainPage.deepLinkAction = result.data.action;
    }
  }

  private static void onDeepLinkError(Throwable throwable) {
    throwable.printStackTrace();
  }

  /**
   * Requests the action only when ActivityMainPage holds a pending deep link that is not blank,
   * and tags the request with "profile_page".
   */
  private void requestProfileDeepLink() {
    final String deepLink = ActivityMainPage.pendingDeepLink;
    if (!StringUtils.isBlank(deepLink)) {
      CommonLiveApiImpl.getDeepLinkAction(deepLink, "profile_page").subscribe(
          ActivityChooseLanguage::onDeepLinkResult,
          ActivityChooseLanguage::onDeepLinkError
      );
    }
  }

  private void clearSearch(View view) {
    searchEditText.setText("");
  }

  /**
   * Collapses every country and expands only the saved country, and only when that country offers
   * the saved language. The list is then scrolled to it. Example: saved code "EG", saved language
   * "ar", list [US, EG, FR], EG offering "ar". EG is opened and the list scrolls to index 1. If EG
   * lacks "ar", or no country code is saved, nothing is opened and the list scrolls to 0.
   */
  private void selectCurrentCountry() {
    final String countryCode = GeneralPreference.getCountryProperty(getApplicationContext()).getCountryCode();
    // The language falls back to "en" when none is saved, so a fresh install looks for the saved
    // country's English entry.
    final String languageType = PrefsHelper.getSelectLanguage(getApplicationContext(), "en");
    boolean found = false;
    int i = 0;
    if (!TextUtils.isEmpty(countryCode)) {
      int k = 0;
      // Open the saved country when it offers the saved language
      for (LanguageCountry country : this.countries) {
        country.setOpen(false);
        if (country.countryCode.equals(countryCode)) {
          List<LanguageInfo> languageInfos = country.getLanguageInfos();
          if (!CollectionUtils.isEmpty(languageInfos)) {
            for (LanguageInfo info : languageInfos) {
              if (languageType.equals(info.getLanguageType())) {
                found = true;
                i = k;
                country.setOpen(true);
                break;
              }
            }
          }
        }
        k++;
      }
    }
    // i is only assigned on a match, so this reset covers a country-code match whose languages did
    // not include the saved one.
    if (!found) {
      i = 0;
    }
    this.adapter.setData(countries, false);
    this.recyclerView.scrollToPosition(i);
  }

  /**
   * Only warns about an empty search; filtering happens in the text watcher. Returning false
   * leaves the keyboard action to its default handling.
   */
  private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH && StringUtils.isBlank(searchEditText.getText().toString())) {
      ToastUtils.showShort(this, getString(R.string.search_empty_tip));
    }
    return false;
  }

  /**
   * A null result, or a result arriving after the screen started finishing, is ignored. An empty
   * list hides the spinner but keeps the previous countries and adapter contents.
   */
  private void onCountryListLoaded(com.norterix.amo.model.gson.Gson_Result<List<LanguageCountry>> result) {
    if (isFinishing() || result == null) return;
    this.progressBar.setVisibility(View.GONE);
    if (!CollectionUtils.isEmpty(result.data)) {
      this.countries = result.data;
      this.selectCurrentCountry();
    }
  }

  private void onCountryListError(Throwable throwable) {
    throwable.printStackTrace();
    this.progressBar.setVisibility(View.GONE);
    ToastUtils.showShort(this, getString(R.string.error_network_toast));
  }

  /**
   * Saves only when position is valid and the language or the country differs from what is stored.
   * Example: stored "en" with country code "US". Picking English under US does nothing and leaves
   * the screen open, while picking "ar" under US saves and finishes. The fields are set before
   * saving because saveLanguageAndFinish reads this.countryCode to choose the result.
   */
  private void onLanguageSelected(LanguageInfo languageInfo, String countryName, String countryCode, String mccCode,
      int position) {
    this.selectedLanguage = languageInfo;
    if (position >= 0 && (!PrefsHelper.getSelectLanguage(getApplicationContext(), "en").equals(
        this.selectedLanguage.getLanguageType()) || !GeneralPreference.getCountryCode2(
        this).equals(countryCode))) {
      this.countryCode = countryCode;
      this.countryName = countryName;
      this.mccCode = mccCode;
      this.saveLanguageAndFinish(countryCode, countryName, mccCode, selectedLanguage);
    }
  }

  private void loadCountryList() {
    progressBar.setVisibility(View.VISIBLE);
    UserApi.getCountryList().subscribe(this::onCountryListLoaded, this::onCountryListError);
  }

  private void saveLanguageAndFinish(String countryCode, String countryName, String mccCode, LanguageInfo languageInfo) {
    Analytics.logEvent(this.getApplicationContext(), "event_choose_language_click", countryCode);
    // A null MCC keeps whatever code was stored before.
    if (mccCode != null) {
      PrefsHelper.putString2(this.getApplicationContext(), "common", "key_login_mcc_code", mccCode);
    }
    CountryProperty countryProperty = new CountryProperty();
    countryProperty.setCountryCode(countryCode);
    countryProperty.setCountryName(countryName);
    GeneralPreference.saveCountryProperty(this, countryProperty);
    // A picked country is no longer replaced by the account's country (shouldSyncSelectedCountry).
    GeneralPreference.setCommonBoolean(this, "country_picked", true);
    // Mideast mode is on only for language type "ar" and is switched off for every other pick.
    GeneralPreference.setMideastMode("ar".equals(languageInfo.getLanguageType()));
    // An empty language type is stored as "en" for both the content language and the app language.
    PrefsHelper.setSelectLanguage(this,
        !TextUtils.isEmpty(languageInfo.getLanguageType()) ? languageInfo.getLanguageType() : "en");
    PrefsHelper.setSelectAppLanguage(this,
        !TextUtils.isEmpty(languageInfo.getLanguageType()) ? languageInfo.getLanguageType() : "en");
    FollowFragment.requestReportLanguage(this.getApplicationContext(),
        UserManager.getInstance(this.getApplicationContext()).getToken(), "choose_language");
    if ("guide_profile".equals(fromSource)) {
      this.requestProfileDeepLink();
    }
    // this.countryCode was filled by onLanguageSelected just before this call, so result 101 is
    // set whenever the pick carried a non-blank country code.
    if (!StringUtils.isBlank(this.countryCode)) {
      this.setResult(101);
    }
    this.finish();
  }

  private void initView() {
    final ImageView clear = (ImageView) findViewById(R.id.search_clear);
    searchEditText = (EditText) findViewById(R.id.search_edit);
    if (GeneralPreference.isLayoutRtlOrArabic(this)) {
      searchEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
    }
    clear.setOnClickListener(ActivityChooseLanguage.this::clearSearch);
    searchEditText.setOnEditorActionListener(ActivityChooseLanguage.this::onSearchAction);
    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Clearing the text collapses every country and restores the full list. Any other text
        // keeps the countries whose name contains it, ignoring case: "an" matches "Japan" and
        // "ANGOLA". Before the list loads, countries is null and typing only toggles the clear
        // button.
        if (s.length() == 0) {
          clear.setVisibility(View.GONE);
          if (countries != null) {
            for (LanguageCountry country : countries) {
              country.setOpen(false);
            }
            adapter.setData(countries, true);
          }
        } else {
          clear.setVisibility(View.VISIBLE);
          if (countries != null) {
            final List<LanguageCountry> filteredCountries = new ArrayList<>();
            for (final LanguageCountry country : countries) {
              if (country.getCountry().toLowerCase().contains(s.toString().toLowerCase()))
                filteredCountries.add(country);
            }
            adapter.setData(filteredCountries, true);
          }
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Result 101 is set only after a pick stored a country code. Otherwise the default result is
    // left in place.
    int n = !StringUtils.isBlank(countryCode) ? 101 : 0;
    if (n != 0) {
      this.setResult(101);
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_choose_language);
    // The "from" extra names the caller. It labels the display events, becoming "Display_null"
    // when absent, and "guide_profile" triggers the deep-link request after a pick.
    fromSource = getIntent().getStringExtra("from");
    // The toolbar back button applies the same result rule as onBackPressed, then finishes.
    findViewById(R.id.back).setOnClickListener(v -> {
      int canIt = !StringUtils.isBlank(countryCode) ? 101 : 0;
      if (canIt != 0) {
        setResult(101);
      }
      finish();
    });
    initView();
    Analytics.logEvent(this,  "event_choose_language_display", "Display_" + fromSource);
    UsageApiImplFun.get().report(this,  "event_choose_language_display", "Display_" + fromSource);
    recyclerView = (RecyclerView) findViewById(R.id.language_list);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    final LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(manager);
    adapter = new LanguageAdapter(fromSource, this::onLanguageSelected
    );
    recyclerView.setAdapter(adapter);
    loadCountryList();
  }


}
