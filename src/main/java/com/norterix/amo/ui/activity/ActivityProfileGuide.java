/*
 * Runs the onboarding profile screen, which collects a nickname, a gender, an optional cropped
 * avatar and a country/language pair before the user reaches the main page. onCreate deletes any
 * old avatar file, and initView prefills the fields from UserManager. It then starts the async
 * country lookup: deep-link info first, otherwise a server recommendation, each ending in
 * refreshCountryDisplay or tryAutoSelectLanguage. Picking an avatar goes gallery (request 1) →
 * startUCrop → crop result → setProfile, all through the single file user/profile.jpg. Saving runs
 * validateInput and then uploadProfile, whose success path stores the returned user and calls
 * exit. The static deep-link fields of ActivityMainPage are shared with the main page.
 */
package com.norterix.amo.ui.activity;

import app.util.ImageLoader;
import app.util.LogUtils2;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.floatview.FloatViewManager;
import app.res.StringRes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.R;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.item.entity.ResultUpdateUserInfo;
import com.norterix.amo.model.retrofit.TagApi;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.model.retrofit.languagechoose.LanguageCountry;
import com.norterix.amo.model.retrofit.languagechoose.LanguageInfo;
import com.norterix.amo.util.NormalUtils;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.bean.CountryProperty;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultDeepLink;
import com.prilelor.elrorio.model.bean.ResultDeepLinkInfo;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageCompressor;
import com.yalantis.ucrop.UCrop;

import app.analytics.Analytics;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.storage.StoragePaths;

/**
 * Handles clicks for the country row, the avatar picker and the save button. The floating view
 * stays disabled from onCreate until exit re-enables it.
 */
public class ActivityProfileGuide extends BaseActivity implements View.OnClickListener {
    private ImageView flagView;
    private TextView countryText;
    private ImageView avatarView;
    private EditText nicknameInput;
    private TextView countText;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private TextView saveButton;
    private ProgressDialog progressDialog;
    /**
     * Reset and refilled by each validateInput call with tokens for the failed checks. It is
     * reused in the analytics of both the save click and the back press, so it shows what was
     * missing at the last save attempt.
     */
    private StringBuilder missingFields = new StringBuilder();

    /**
     * True only when a country code is stored, the language is not "en", and that country's entry
     * in NormalUtils.getLanguageCountries lists that language. Both comparisons ignore case.
     * Example: country "br" with language "PT" matches if the BR entry offers "pt"; any pair with
     * "en" returns false even when listed.
     */
    private boolean isCountryLanguageMatched() {
        String countryCode = GeneralPreference.getCountryCode(getApplicationContext());
        String languageType = PrefsHelper.getLanguageType(getApplicationContext(), "en");

        if (!"en".equals(languageType) && !StringUtils.isEmpty(countryCode)) {
            for (LanguageCountry lc : NormalUtils.getLanguageCountries()) {
                if (lc.countryCode.equalsIgnoreCase(countryCode)) {
                    for (LanguageInfo info : lc.getLanguageInfos()) {
                        if (info.getLanguageType().equalsIgnoreCase(languageType)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            // The helper decides from the focused view and the touch position whether the keyboard
            // should close.
            if (com.prilelor.elrorio.utils.LogUtils2.shouldHideSoftInput(currentFocus, ev)) {
                hideSoftInput();
            }
        }
        // The event is still dispatched, so the tap that closed the keyboard also reaches its
        // target view.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reports through Api.notifyError before opening the main page. The second argument is 333
     * only when the "from" extra starts with "live_", and 0 otherwise, including when the extra is
     * absent.
     */
    private void exit() {
        FloatViewManager.getInstance().enabled = true;
        String from = getIntent().getStringExtra("from");
        if (from != null) {
            if (from.startsWith("live_")) {
                Api.notifyError(311, 333, from);
            } else {
                Api.notifyError(311, 0, from);
            }
        } else {
            Api.notifyError(311, 0, from);
        }
        openMainPage();
        finish();
    }

    /**
     * Tries the gallery intent and falls back to a generic pick intent. Both use request code 1,
     * which onActivityResult turns into a crop; if neither can start, a toast is shown.
     */
    private void pickImageFromGallery() {
        try {
            startActivityForResult(AppEnvUtils.getGalleryIntent(), 1);
        } catch (Exception e) {
            try {
                startActivityForResult(AppEnvUtils.getPickImageIntent(), 1);
            } catch (Exception e1) {
                ToastUtils.show(getApplicationContext(), "not supported, please choose other app");
            }
        }
    }

    private void openMainPage() {
        Intent intent = new Intent(this, ActivityMainPage.class);
        // CLEAR_TOP brings an existing main page to the front and removes the activities above it,
        // so this screen is not left in the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-enabled only in exit, so the floating view stays hidden for the whole onboarding.
        FloatViewManager.getInstance().enabled = false;
        setCloseGlobalTassel(true);
        setContentView(R.layout.H);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Removes an avatar left from an earlier run, because uploadProfile attaches the file
        // whenever it exists and must only send an image cropped in this session.
        File file = new File(StoragePaths.getPath("user/profile.jpg"));
        if (file.exists()) {
            file.delete();
        }
        Analytics.logEvent(getApplicationContext(), "event_guide_profile_show", "");

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void hideProgressDialog() {
        // Async callbacks can arrive after the activity starts finishing, so the dismiss runs only
        // while it is still active.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void hideSoftInput() {
        // Uses the decor view's window token, so the keyboard closes whichever field currently has
        // focus.
        View currentFocus = getWindow().getDecorView();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called from network callbacks, so it returns if the views are not bound yet or the activity
     * is finishing. The flag comes from the LanguageCountry whose code equals the stored one
     * exactly (case-sensitive, unlike isCountryLanguageMatched). The label is "Country-Language"
     * built from the NormalUtils country name, with a fallback to the stored CountryProperty name
     * and its icon.
     */
    private void refreshCountryDisplay() {
        if (flagView == null || isFinishing()) return;

        CountryProperty property = GeneralPreference.getCountryProperty(this);
        String countryCode = GeneralPreference.getCountryCode(this);
        String languageType = PrefsHelper.getLanguageType(
                AppBase.getInstance(), "en");

        for (LanguageCountry lc : NormalUtils.getLanguageCountries()) {
            if (lc.countryCode.equals(countryCode)) {
                flagView.setVisibility(View.VISIBLE);
                com.prilelor.elrorio.utils.ImageLoader.loadImage(ActivityProfileGuide.this, lc.nationalFlag, flagView);
                break;
            }
        }
        // Hides the country/language error that validateInput shows, since a country has just been
        // applied.
        findViewById(R.id.Y4).setVisibility(View.GONE);

        if (!TextUtils.isEmpty(NormalUtils.getCountryName(countryCode))) {
            countryText.setText(NormalUtils.getCountryName(countryCode) + "-" + NormalUtils.getLanguageName(this, languageType));
        } else if (property != null && !TextUtils.isEmpty(property.getCountryName())) {
            countryText.setText(property.getCountryName() + "-" + NormalUtils.getLanguageName(this, languageType));
            if (!TextUtils.isEmpty(property.getIcon())) {
                com.prilelor.elrorio.utils.ImageLoader.loadImage(ActivityProfileGuide.this, property.getIcon(), flagView);
            }

        }
    }

    private void initView() {
        flagView = findViewById(R.id.q1);
        countryText = findViewById(R.id.V4);
        findViewById(R.id.W4).setOnClickListener(this);
        findViewById(R.id.P0).setOnClickListener(this);

        avatarView = findViewById(R.id.ub);
        nicknameInput = findViewById(R.id.z6);
        nicknameInput.addTextChangedListener(nicknameWatcher);
        countText = findViewById(R.id.s6);
        maleButton = findViewById(R.id.P5);
        femaleButton = findViewById(R.id.Z2);
        saveButton = findViewById(R.id.e9);
        saveButton.setOnClickListener(this);

        ((RadioGroup) findViewById(R.id.X7)).setOnCheckedChangeListener(this::onGenderChecked);

        // Prefills the form from the stored user, so a returning user only has to confirm.
        UserManager userManager = UserManager.getInstance(getApplicationContext());


        Intent intent = getIntent();
        if (intent != null) {
            // The extra defaults to true, so the nickname is prefilled unless the caller passes
            // false.
            if (intent.getBooleanExtra("defaultName", true)) {
                nicknameInput.setText(userManager.getUserNickname());
            }
        }

        // Stored sex 1 checks male and 2 checks female. Any other value leaves both buttons
        // unchecked, and validateInput then requires a choice only if the stored value is 0.
        int sex = userManager.getSex();
        if (sex == 1) {
            maleButton.setChecked(true);
        } else if (sex == 2) {
            femaleButton.setChecked(true);
        }
        String headUrl = userManager.getUserHeadUrl();
        if (!StringUtils.isEmpty(headUrl)) {
            ImageLoader.loadImage(getApplicationContext(), headUrl, avatarView);
        }

        // Starts the async country/language resolution; the label stays as laid out until a
        // callback calls refreshCountryDisplay.
        loadDeepLinkInfo();



    }

    /**
     * The sex sent starts from the stored value and is overridden by the checked radio button. If
     * no avatar file exists, part stays null and only the nickname and sex are submitted.
     */
    private void uploadProfile() {
        showProgressDialog();
        File file = new File(StoragePaths.getPath("user/profile.jpg"));
        int sex = UserManager.getInstance(getApplicationContext()).getSex();
        if (maleButton.isChecked()) {
            sex = 1;
        } else if (femaleButton.isChecked()) {
            sex = 2;
        }

        MultipartBody.Part part = null;
        if (file.exists()) {
            // Compresses the cropped file in place before it is wrapped as the "faceFile"
            // multipart field.
            ImageCompressor.compressIfLarger(file, file, 100, 1);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            part = MultipartBody.Part.createFormData("faceFile", file.getName(), requestBody);
        }

        // The observer is raw, so each emitted item is cast to Gson_Result in onNext.
        TagApi.updateUserInfo(nicknameInput.getText().toString(), sex, 0L, part).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                handleResult((com.norterix.amo.model.gson.Gson_Result) o);
            }

            @Override
            public void onError(Throwable e) {
                // When finishing it returns early, so the dialog is left as is and no error is
                // shown.
                if (isFinishing()) return;
                hideProgressDialog();
                AppEnvUtils.showError(ActivityProfileGuide.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // Success requires data.user to be non-null. The returned fields then replace the
            // local user, two preference flags are set, the keyboard is closed, and exit leaves
            // the screen. With a deep-link token, it logs "delay_<code>" if the action has not
            // arrived yet. Otherwise it logs "ok_<code>" and clears the token so the main page
            // won't handle it again.
            void handleResult(com.norterix.amo.model.gson.Gson_Result result) {
                if (isFinishing() || result == null) return;

                ResultUpdateUserInfo info = (ResultUpdateUserInfo) result.data;
                if (info != null && info.user != null) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.J1));

                    UserManager manager = UserManager.getInstance(getApplicationContext());
                    manager.setUserNickName(info.user.userName);
                    manager.setUserHeadUrl(info.user.faceImgUrl);
                    manager.setSex(info.user.sex);
                    manager.setAge(info.user.birthday);
                    manager.setNewUser(info.user.newUser);

                    GeneralPreference.setFlag(4096,
                            true, true);
                    GeneralPreference.setFlag(16384,
                            true, true);

                    hideSoftInput();

                    if (ActivityMainPage.deepLinkToken != null) {
                        if (ActivityMainPage.deepLinkAction == null) {
                            Analytics.logEvent(getApplicationContext(), "event_deep_link_action", "delay_" + result.code);
                        } else {
                            Analytics.logEvent(getApplicationContext(), "event_deep_link_action", "ok_" + result.code);
                            ActivityMainPage.deepLinkToken = null;
                        }
                    }
                    hideProgressDialog();
                    exit();

                } else {
                    // A code of 200 with no user shows no toast; any other code shows the server
                    // message if it has one.
                    if (result.code != 200 && !StringUtils.isEmpty(result.message)) {
                        ToastUtils.show(getApplicationContext(), result.message);
                    }
                }
                // Runs on every path past the null check, so the dialog never stays up after a
                // response.
                hideProgressDialog();
            }
        });

    }

    /**
     * Runs after a crop result. It previews the cropped file, or shows a toast if the cropper
     * wrote nothing.
     */
    private void setProfile() {
        File file = new File(StoragePaths.getPath("user/profile.jpg"));
        if (!file.exists()) {
            ToastUtils.show(getApplicationContext(), getString(R.string.H1));
            return;
        }

        if (!isFinishing() && avatarView != null) {
            ImageLoader.loadFile(ActivityProfileGuide.this, file, avatarView);
        }
    }


    /**
     * The dialog is built once and reused, but it is not shown once the activity is finishing.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.X1));
            progressDialog.setIndeterminate(true);
        }
        if (isFinishing()) {
            return;
        }
        progressDialog.show();
    }

    /**
     * Creates the user directory if needed and deletes any earlier crop, so the file at the end is
     * the new result. The crop is square (1:1) and capped at 640x640 pixels, and the result
     * returns with UCrop.REQUEST_CROP.
     */
    private void startUCrop(Uri uri) {
        if (uri == null) return;

        File file = new File(StoragePaths.getPath("user/profile.jpg"));
        File userDir = new File(StoragePaths.getPath("user"));
        if (!userDir.exists()) {
            userDir.mkdirs();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.d));
        options.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.d));
        options.setFreeStyleCropEnabled(false);

        // The output path is the same file that setProfile previews and uploadProfile sends.
        UCrop.of(uri, Uri.fromFile(new File(StoragePaths.getPath("user/profile.jpg"))))
                .withAspectRatio(1, 1)
                .withMaxResultSize(640, 640)
                .withOptions(options)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result 101 from the language chooser (request 33) refreshes here; other results for
        // 33 fall into the branch below and are ignored.
        if (requestCode == 33 && resultCode == 101) {
            // 国家转化
            refreshCountryDisplay();
        } else {
            // A cancelled pick or crop leaves the current avatar unchanged.
            if (resultCode == Activity.RESULT_CANCELED) return;
            if (resultCode == UCrop.RESULT_ERROR) {
                LogUtils2.Logger.log("==UCrop Result Error = " + UCrop.getError(data).toString());
                return;
            }

            switch (requestCode) {
                case UCrop.REQUEST_CROP: {
                    setProfile();
                    break;
                }
                case 1: {
                    Uri targetUri;
                    if (data != null && data.getData() != null) {
                        if (data.getData().toString().startsWith("file://")) {
                            targetUri = LogUtils2.getUriForFile(getApplicationContext(), new File(data.getData().getPath()));
                            if (targetUri != null) {
                                startUCrop(targetUri);
                            }
                        } else {
                            startUCrop(data.getData());
                        }
                    }
                    break;
                }
                // Request 3 also previews the crop output.
                case 3: {
                    setProfile();
                    break;
                }
            }
            // Reached only for results that were neither cancelled nor crop errors; the early
            // returns above skip it.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs three checks, shows or hides each one's error view, and records a token for each
     * failure. Example: empty nickname, no radio checked with stored sex 0, country "IN" and
     * language "en" give "nickname_gender_languageIN_en" and false.
     */
    private boolean validateInput() {
        if (nicknameInput == null) return false;

        missingFields.setLength(0);
        boolean isValid = true;

        if (StringUtils.isEmpty(nicknameInput.getText().toString())) {
            findViewById(R.id.A6).setVisibility(View.VISIBLE);
            missingFields.append("nickname_");
            isValid = false;
        } else {
            findViewById(R.id.A6).setVisibility(View.GONE);
        }

        if (!maleButton.isChecked() && !femaleButton.isChecked() &&
                UserManager.getInstance(getApplicationContext()).getSex() == 0) {
            findViewById(R.id.I3).setVisibility(View.VISIBLE);
            missingFields.append("gender_");
            isValid = false;
        } else {
            findViewById(R.id.I3).setVisibility(View.GONE);
        }

        String countryCode = GeneralPreference.getCountryCode(getApplicationContext());
        String languageType = PrefsHelper.getLanguageType(getApplicationContext(), "en");

        // Language "en" counts as not chosen, matching isCountryLanguageMatched, so the user must
        // pick a non-English pair.
        if (StringUtils.isEmpty(countryCode) || "en".equals(languageType)) {
            findViewById(R.id.Y4).setVisibility(View.VISIBLE);
            missingFields.append("language" + (GeneralPreference.getCountryCode(getApplicationContext()) + "_" + languageType));
            isValid = false;
        } else {
            findViewById(R.id.Y4).setVisibility(View.GONE);
        }

        return isValid;
    }

    /**
     * Sends the app to the home screen instead of closing, so onboarding cannot be skipped with
     * Back. The activity finishes only if the home intent fails to start.
     */
    @Override
    public void onBackPressed() {
        Analytics.logEvent(getApplicationContext(),  "event_guide_profile_back", "back_" + missingFields.toString());
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(home);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * W4 opens the language chooser as request 33, which onActivityResult handles. P0 starts an
     * avatar pick. e9 saves only when validateInput passes, and otherwise logs the missing tokens.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.W4) {
            Intent intent = new Intent(ActivityProfileGuide.this, ActivityChooseLanguage.class);
            intent.putExtra("from", "guide_profile");
            startActivityForResult(intent, 33);
        } else if (id == R.id.P0) {
            pickImageFromGallery();
        } else if (id == R.id.e9) {
            if (validateInput()) {
                uploadProfile();
                Analytics.logEvent(getApplicationContext(), "event_guide_profile_save_click", "upload");

            } else {
                ToastUtils.show(getApplicationContext(), getString(StringRes.V5));
                Analytics.logEvent(getApplicationContext(), "event_guide_profile_save_click", "need_fill_" + missingFields.toString());
            }
        }
    }

    /**
     * Does nothing without a deep-link token. The fetched action is stored statically, where the
     * success path of uploadProfile checks it.
     */
    private void loadDeepLinkAction() {
        String dltk = ActivityMainPage.deepLinkToken;
        if (!StringUtils.isEmpty(dltk)) {
            CommonLiveApiImpl.getDeepLinkAction(dltk, "launch_page")
                    .subscribe(ActivityProfileGuide::applyDeepLinkAction, ActivityProfileGuide::printError);
        }
    }

    /**
     * Static, so a late response holds no activity reference. The action is stored only when the
     * result reports OK.
     */
    private static void applyDeepLinkAction(Gson_Result result) {
        if (result.isOk()) {
            ActivityMainPage.deepLinkAction = ((ResultDeepLink) result.data).action;
        }
    }

    private static void printError(Throwable err) {
        err.printStackTrace();
    }

    /**
     * With a token, the server's deep-link country is tried first, and a network error falls back
     * to loadCountryRecommend; without a token it goes straight to the recommendation.
     */
    private void loadDeepLinkInfo() {
        String dltk = ActivityMainPage.deepLinkToken;
        if (!StringUtils.isEmpty(dltk)) {
            CommonLiveApiImpl.getDeepLinkInfo(dltk, "profile_guide")
                    .subscribe(this::handleDeepLinkInfo, err -> {
                        printDeepLinkError(err);
                        loadCountryRecommend();
                    });
        } else {
            loadCountryRecommend();
        }
    }

    /**
     * Saves the deep-link country and language and shows them. A failed result or a missing
     * country code falls back to the recommendation.
     */
    private void handleDeepLinkInfo(Gson_Result result) {
        if (result.isOk() && result.data != null && ((ResultDeepLinkInfo) result.data).countryCode != null) {
            CountryProperty property = new CountryProperty();
            property.setCountryCode(((ResultDeepLinkInfo) result.data).countryCode);
            property.setCountryName(((ResultDeepLinkInfo) result.data).countryName);
            GeneralPreference.setCountryProperty(getApplicationContext(), property);
            PrefsHelper.setLanguageType(getApplicationContext(), ((ResultDeepLinkInfo) result.data).languageType);

            refreshCountryDisplay();
        } else {
            loadCountryRecommend();
        }
    }

    private static void printDeepLinkError(Throwable err) {
        err.printStackTrace();
    }

    /**
     * First applies the stored pair if it already matches, so the label appears before the server
     * answers. It then asks for a recommendation from the region code and the system country and
     * language.
     */
    private void loadCountryRecommend() {
        tryAutoSelectLanguage();
        UserApi.getCountryRecommend(com.prilelor.elrorio.utils.LogUtils2.getRegionCode(), AppEnvUtils.getSystemCountry(), AppEnvUtils.getSystemLanguage())
                .subscribe(this::handleCountryRecommend, this::handleCountryError);
    }


    /**
     * Saves the recommended country and its first listed language, then refreshes the label. A
     * null result, a finishing activity or a missing country code falls back to the stored pair.
     */
    private void handleCountryRecommend(com.norterix.amo.model.gson.Gson_Result result) {
        if (isFinishing() || result == null) {
            tryAutoSelectLanguage();
            return;
        }

        if (result.data != null && ((LanguageCountry) result.data).countryCode != null) {
            CountryProperty property = new CountryProperty();
            property.setCountryCode(((LanguageCountry) result.data).countryCode);
            property.setCountryName(((LanguageCountry) result.data).getCountry());
            GeneralPreference.setCountryProperty(getApplicationContext(), property);
            if (!CollectionUtils.isEmpty(((LanguageCountry) result.data)
                    .getLanguageInfos())) {
                // Only the first language of the country is used; with an empty list, the stored
                // language stays.
                PrefsHelper.setLanguageType(getApplicationContext(), ((LanguageCountry) result.data)
                        .getLanguageInfos().get(0).getLanguageType());
            }
            refreshCountryDisplay();
        } else {
            tryAutoSelectLanguage();
        }
    }

    private void handleCountryError(Throwable err) {
        err.printStackTrace();
        tryAutoSelectLanguage();
    }

    /**
     * Shows the stored pair and fetches the deep-link action only when the pair is a valid,
     * non-English match; otherwise the label is left for the user to set.
     */
    private void tryAutoSelectLanguage() {
        if (isCountryLanguageMatched()) {
            refreshCountryDisplay();
            loadDeepLinkAction();
        }
    }

    /**
     * Any gender choice satisfies the gender check, so its error hint is hidden.
     */
    private void onGenderChecked(RadioGroup group, int checkedId) {
        findViewById(R.id.I3).setVisibility(View.GONE);
    }

    /**
     * Registered in initView. It updates the counter to the current length, for example "Ana"
     * gives "3/20", and hides the nickname error once the text is non-empty.
     */
    TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            int number = s.length();
            countText.setText(number + "/20");
            if (number > 0 && !isFinishing()) {
                findViewById(R.id.A6).setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };



}
