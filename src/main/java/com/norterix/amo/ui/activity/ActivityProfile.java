/*
 * Edits the signed-in user's profile: name, bio, birthday, sex, country and language, and avatar.
 * onCreate takes a serialized user from the intent as the baseline and binds it, then fetches the
 * server copy and binds that too. Text watchers, the date picker, the sex dialog and image results
 * all call checkHasModify, which compares the form with the baseline and enables the save button
 * only when something differs. Saving sends a cropped temp JPEG as a multipart part. For an image
 * picked without cropping, it first gets upload info, puts the file to OSS, reports the outcome
 * and then submits without a file.
 */
package com.norterix.amo.ui.activity;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.res.StyleIds;
import app.util.ImageLoader;
import app.util.LogUtils2;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import actionrouter.ActionRouter;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.model.ActivityUtils;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.model.item.UserInfo;
import com.norterix.amo.model.item.entity.ResultGetUserInfo;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.util.NormalUtils;
import com.norterix.amo.util.OssClientFactory;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.bean.ItemUpdateCount;
import com.prilelor.elrorio.model.bean.ResultCheckDiamond;
import com.prilelor.elrorio.model.common.ItemIconAction;
import com.norterix.amo.model.item.moment.OssStsToken;
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.user.UserApiImpl;
import com.prilelor.elrorio.model.voicerecord.SVIPBgBizParam;
import com.prilelor.elrorio.model.voicerecord.UploadOSSApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.Analytics;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomUiHelper;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.UriFileConverter;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.util.KeyWordUtil;
import com.yalantis.ucrop.UCrop;

import app.notice.ActiveStatusDialog;

import com.prilelor.elrorio.utils.FontManager;

import app.storage.StoragePaths;

import androidx.core.content.ContextCompat;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class ActivityProfile extends BaseActivity implements View.OnClickListener {
    private ImageView ivHead;
    private TextView tvSave;
    private TextView tv_count;
    private EditText et_input_name;
    private EditText ln_input2;
    private TextView tvBirthDay;
    private TextView tv_country;

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Baseline taken from the intent extra "userInfo"; checkHasModify compares the form against it
     * and reports no change while it is null.
     */
    private UserInfo user;
    /**
     * Server copy of the user; its sex field also holds the pending sex chosen in the sex dialog,
     * which checkHasModify compares with user.sex.
     */
    private ItemUserInfo userInfo;
    /**
     * Set before leaving for a title action; onResume then refetches the title row once and clears
     * it.
     */
    private boolean needRefresh;
    /**
     * The text watchers call checkHasModify only once this is true, which bindUserInfo sets at its
     * end.
     */
    private boolean refresh;
    private ProgressDialog pdialog;
    /**
     * Birthday in epoch millis, 0 when unknown; saved as is and compared with user.birthday to
     * detect a change.
     */
    private long birthday;
    private TimePickerView datePicker;
    /**
     * Stays null until the first check response arrives, and validateInput blocks a country change
     * only when it is non-null and not ok.
     */
    private ResultCheckDiamond checkDiamondResult;
    /**
     * Image picked through request code 2; while non-null, saving goes through the OSS upload
     * path, and setProfile() clears it after a crop.
     */
    private Uri uri;
    /**
     * Object key of the last part confirmed on OSS, written from the IO thread in uploadGifPart
     * and read by the completion callbacks.
     */
    private String key;
    /**
     * Country code last reported by the server; validateInput treats a different preference code
     * as a country change.
     */
    private String countryCode;
    /**
     * Set when the language chooser returns result 101; it counts as a modification and, after a
     * successful save, restarts the main page.
     */
    private boolean isSelectLanguage;
    /**
     * Remaining edit counts from the server; while null, the sex dialog is refused.
     */
    private ItemUpdateCount itemUpdateCount;

    /**
     * needRefresh makes onResume refetch the title after the routed screen returns.
     */
    private void onPersonTitleClick(ItemIconAction itemIconAction, View v) { needRefresh = true;UsageApiImpl.get().reportVn("click_profile_title", null, true); ActionRouter.startActivityWithFallback(this, itemIconAction.getAction(), null);}

    /**
     * Applies a user-info response: it stores the update counts and the server user, wires the
     * title row, saves the country to preferences and binds the fields. Login-required results go
     * to login, and other failures toast the server message when there is one.
     */
    private void handleUserInfoResult(Gson_Result result) {if (isFinishing()) return;
        if (result.isOk()) {
            findViewById(R.id.G5).setVisibility(View.GONE);
            if (result.data != null) {
                itemUpdateCount = ((ResultGetUserInfo) result.data).updateCount;//编辑信息的修改次数
                if (((ResultGetUserInfo) result.data).apiUser != null) {
                    userInfo = ((ResultGetUserInfo) result.data).apiUser;
                        // Only the first title in the list is used; an empty list leaves the row
                        // without a click listener.
                        if (!CollectionUtils.isEmpty(((ResultGetUserInfo) result.data).apiUser.personTitleList)) {
                            ItemIconAction itemIconAction = ((ResultGetUserInfo) result.data).apiUser.personTitleList.get(0);
                            findViewById(R.id.x4).setOnClickListener(v -> onPersonTitleClick(itemIconAction, v));

                            TextView tv_icon_none =  (TextView) findViewById(R.id.ab);
                            // With no icon a placeholder text is shown; otherwise the icon is
                            // played as SVGA.
                            if (TextUtils.isEmpty(itemIconAction.getIcon())) {
                                tv_icon_none.setVisibility(View.VISIBLE);
                            } else {
                                tv_icon_none.setVisibility(View.GONE);
                                SVGAImageView imageView = findViewById(R.id.w4);
                                Analytics.INSTANCE.loadSvga(this, itemIconAction.getIcon(), imageView);
                            }
                        }
                    if (((ResultGetUserInfo) result.data).apiUser.country != null) {
                        countryCode = ((ResultGetUserInfo) result.data).apiUser.country.getCountryCode();
                        GeneralPreference.setUserCountry(this, ((ResultGetUserInfo) result.data).apiUser.country);
                        // The selected country is overwritten only when the preference asks for
                        // syncing; the user country is always stored.
                        if(GeneralPreference.shouldSyncSelectedCountry(this)) GeneralPreference.setSelectedCountry(this, ((ResultGetUserInfo) result.data).apiUser.country);
                        // The label is the country name from the code just stored, a dash, then
                        // the name of the selected language, which defaults to "en".
                        if (tv_country!=null && !TextUtils.isEmpty(GeneralPreference.getCountryCode(this))) {
                            tv_country.setText(NormalUtils.getCountryName(GeneralPreference.getCountryCode(this)) + "-" + NormalUtils.getLanguageName(this, PrefsHelper.getSelectLanguage(this, "en")));
                        }
                    }
                    // Binds the server copy; the baseline user is left untouched, so later change
                    // checks still compare against the intent values.
                    bindUserInfo(userInfo.faceImgUrl, userInfo.bio, userInfo.birthday, userInfo.sex, userInfo.userName);
                }
            }
        }else if (result.needLogin()) {ActivityUtils.gotoLoginActivity(this);
        }else if (!StringUtils.isBlank(result.message)) {ToastUtils.showShort(this, result.message);}
    }

    private static void logStackTrace(Throwable throwable) { throwable.printStackTrace();}

    /**
     * Handles the server's reply to an upload report. Status 1 with a non-empty key means the
     * avatar is already on OSS, so the profile is submitted without a file part and the photo
     * sheet is closed. The progress dialog stays up until handleSaveResult; any other outcome
     * hides it here.
     */
    private void onUploadNotified(int code, String key, com.norterix.amo.model.gson.Gson_Result result) {
        if (isFinishing()) return;
        if (!TextUtils.isEmpty(result.message)) ToastUtils.showShort(getApplicationContext(), result.message);
        if (code == 1 && !TextUtils.isEmpty(key)) {
            submitProfile(true);
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) bottomSheetDialog.dismiss();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Reached only after notifyUploadResult's retries are used up.
     */
    private void onUploadNotifyError(Throwable throwable) { throwable.printStackTrace(); hideProgressDialog(); AppEnvUtils.showToast(this, throwable.getMessage());}

    /**
     * The country update runs in parallel with the profile update, and its success result is
     * ignored.
     */
    private static void onCountryUpdated(com.norterix.amo.model.gson.Gson_Result result) { }

    private static void logCountryUpdateError(Throwable throwable) { throwable.printStackTrace();}

    private void onProfileUpdated(Gson_Result result) {handleSaveResult(result);}

    private void onProfileUpdateError(Throwable throwable) { hideProgressDialog(); throwable.printStackTrace(); AppEnvUtils.showToast(this, throwable.getMessage());}

    private void onChooseGallery(View v) {startImagePicker(false);}

    private void onDismissPhotoSheet(View v) { if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) { bottomSheetDialog.dismiss(); } }

    /**
     * The launch uses request code 2, whose result skips cropping and is saved through the OSS
     * upload path. It is allowed only when the super VIP level is above 5; otherwise a status
     * dialog is shown with a fixed code.
     */
    private void onCameraClick(View v) {
        if (UserManager.getInstance(this).mSuperVipLevel > 5) {
            startImagePicker(true);
        }else {
            new ActiveStatusDialog().show(this, String.valueOf(54));
        }
    }


    private void onTitleIconClick(ItemIconAction itemIconAction, View v) {needRefresh = true;ActionRouter.startActivityWithFallback(this, itemIconAction.getAction(), null);}

    /**
     * Refreshes only the title row after returning from a title action; here the icon is loaded as
     * an image rather than SVGA, and failures or an empty list leave the row as it was.
     */
    private void handleTitleResult(Gson_Result result) {
        if (isFinishing()) return;
        if (result.isOk() && result.data != null && ((ResultGetUserInfo) result.data).apiUser != null && !CollectionUtils.isEmpty(((ResultGetUserInfo) result.data).apiUser.personTitleList)) {
            ItemIconAction itemIconAction = ((ResultGetUserInfo) result.data).apiUser.personTitleList.get(0);
            findViewById(R.id.x4).setOnClickListener(v -> onTitleIconClick(itemIconAction, v));
            ImageView imageView = findViewById(R.id.w4);
            com.prilelor.elrorio.utils.ImageLoader.loadActivityImage(this, itemIconAction.getIcon(), imageView);
        }
    }

    private static void logTitleError(Throwable throwable) { throwable.printStackTrace();}

    private void fillProfileFields(String displayName, String bioText) {
        this.et_input_name.setText(displayName);
        // The placeholder is only a hint, so an untouched empty bio stays empty and unchanged.
        if (StringUtils.isBlank(bioText)) {
            this.ln_input2.setHint(getString(R.string.F1));
        }
        this.ln_input2.setText(bioText);
    }

    private static void dismissDialog(Dialog dialog, View v) { dialog.dismiss();}

    /**
     * Opens the language chooser with request code 33; onActivityResult handles its result code
     * 101.
     */
    private void onChangeLanguageClick(Dialog dialog, View v) {
        Intent intent = new Intent(this, ActivityChooseLanguage.class);
        intent.putExtra("from", "change_profile");
        startActivityForResult(intent, 33);
        dialog.dismiss();
    }

    private static void dismissDialogStatic(Dialog dialog, View v) { dialog.dismiss();}

    private void onExitConfirm(Dialog dialog, View v) { dialog.dismiss(); finish();}

    private static void dismissSexDialog(Dialog dialog, View v) { dialog.dismiss();}

    /**
     * A checked P5 button means sex 1, anything else means 2. The value is stored only in userInfo
     * and sent on the next save.
     */
    private void onSexConfirm(View view, Dialog dialog, View v) {
        int sex = 2;
        if (((RadioButton) view.findViewById(R.id.P5)).isChecked()) { sex = 1;}
        showSexText(sex);
        userInfo.sex = sex;
        this.checkHasModify();
        dialog.dismiss();
    }

    /**
     * Runs inside Completable.create on an IO thread and puts the whole image file under one
     * object key. The callback parameters are attached only when the server did not set
     * noCallBack, but the uploadId variable is always attached. The part counts as done only after
     * HTTP 200 and an existence check; any exception goes to the emitter, which fails the merged
     * upload.
     */
    private void uploadGifPart(String bucket, String key, Uri uri, ResultLimitedInfo info, OSSClient ossClient, CompletableEmitter emitter) {
        try {
            PutObjectRequest request = new PutObjectRequest(bucket, key, UriFileConverter.toFile(uri, getApplicationContext()));
            if (!info.noCallBack) request.setCallbackParam(new UploadCallbackParams(this));

            request.setCallbackVars(new UploadVariables(this, info));
            if (ossClient.putObject(request).getStatusCode() == 200) {
                if (ossClient.doesObjectExist(bucket, key)) { this.key = key; emitter.onComplete();}
                else {emitter.onError(new Throwable("File not exist"));}
            } else {emitter.onError(new Throwable("Upload failed"));}
        } catch (Exception e) {emitter.onError(e);}
    }

    /**
     * Status 1 with an empty message reports success for the whole upload.
     */
    private void onUploadComplete(ResultLimitedInfo info) {notifyUploadResult(this.key, info.uploadId, 1, "");}

    /**
     * Status 2 carries the first error's message.
     */
    private void onUploadError(ResultLimitedInfo info, Throwable throwable) {notifyUploadResult(this.key, info.uploadId, 2, throwable.getMessage());}

    /**
     * Refetched on every resume, so validateInput sees a recent balance check.
     */
    private void loadCheckDiamond() {
        UserApiImpl.getCheckDiamond().subscribe(
                result -> onDiamondChecked(result),
                throwable -> logCheckDiamondError(throwable)
        );
    }

    private void loadUserInfo() {
        UserApi.getUserInfo().subscribe(
                result -> handleUserInfoResult(result),
                throwable -> { logStackTrace(throwable); AppEnvUtils.showToast(this, throwable.getMessage()); }
        );
    }

    /**
     * When noCallback is true the avatar is already on OSS, so the temp file is skipped and no
     * faceFile part is sent. Sex falls back from userInfo (when non-zero) to the baseline user,
     * then to 0. The country update and the profile update are sent as separate requests, and only
     * the profile result drives the UI.
     */
    private void submitProfile(boolean noCallback) {
        MultipartBody.Part part = null;
        File file = null;
        if (!noCallback) {
            file = getTempAvatarFile();
        }
        int userSex = 0;
        if (userInfo != null && userInfo.sex != 0) {
            userSex = userInfo.sex;
        } else if (user != null) {
            userSex = user.sex;
        }
        if (file != null && file.exists()) {
            // The image is compressed in place, since the source and target are the same file,
            // before it is wrapped as the multipart body.
            LiveRoomUiHelper.INSTANCE.compressIfLarger(file, file,100,1);
            RequestBody mbody = RequestBody.create(MediaType.parse("image/*"), file);
            part = MultipartBody.Part.createFormData("faceFile", file.getName(), mbody);
        }
        // Reads user.uid, so this path relies on the intent having supplied a user.
        UserApiImpl.postUpdateCountry(System.currentTimeMillis() + user.uid, GeneralPreference.getCountryCode(getApplicationContext())).subscribe(
                result -> onCountryUpdated(result),
                throwable -> logCountryUpdateError(throwable)
        );
        UserApi.postUserUpdateInfo(this.et_input_name.getText().toString(), "", this.ln_input2.getText().toString(), "", userSex, this.birthday, part)
                .subscribe(
                        result -> onProfileUpdated(result),
                        throwable -> onProfileUpdateError(throwable)
                );
    }

    private void refreshUserInfo() {
        UserApi.getUserInfo().subscribe(
                result -> handleTitleResult(result),
                throwable -> logTitleError(throwable)
        );
    }

    /**
     * Decides whether the form differs from the baseline user and sets the save button to match.
     * The button gets this activity as its click listener only when modified; initView never wires
     * it, so the listener here is the only way saving can start. With no baseline, no server copy,
     * or a finishing activity, the result is false and saving is disabled. For example, a baseline
     * bio "hi" and a field holding "hi!" make bioChanged true, so the button gets DrawableIds.P7
     * and a listener.
     */
    private boolean checkHasModify() {
        boolean modified = false;

        if (user != null && userInfo != null && !isFinishing()) {
            boolean nameChanged = false;
            if (et_input_name != null) { nameChanged = !this.user.userName.equals(this.et_input_name.getText().toString());}
            boolean bioChanged = false;
            if (ln_input2 != null && (ln_input2.getText() != null)) {bioChanged = !this.ln_input2.getText().toString().equals(this.user.bio);}
            boolean birthdayChanged = user.birthday != birthday;
            // Either a picked URI or an existing cropped temp file counts as a new picture;
            // initView deletes any leftover temp file so an old crop does not count.
            boolean hasSelectPic = uri != null || getTempAvatarFile().exists();
            boolean sexChanged = this.user.sex != userInfo.sex;
            modified = (nameChanged) || (bioChanged) || (birthdayChanged) || (hasSelectPic) || isSelectLanguage || sexChanged;
        }

        if (tvSave != null) {
            tvSave.setBackgroundResource(modified ? DrawableIds.P7 : DrawableIds.f7);
            tvSave.setOnClickListener(modified ? this : null);
        }
        return modified;
    }

    private void reportGenderEdit(String status) { HashMap<String, Object> map = new HashMap<>();map.put("type", status);UsageApiImpl.get().reportVn("event_gender_edit_click", map, true);}

    /**
     * Measures the picked image's bounds without decoding its pixels and sends width, height and
     * image type 1 as JSON to the "gif" upload request. The response then starts the OSS upload. A
     * failure to open or read the stream is rethrown unchecked.
     */
    private void doPostGif(Uri ur) {
        SVIPBgBizParam ioBody = new SVIPBgBizParam();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 2; // 压缩比例
        try (InputStream in = this.getContentResolver().openInputStream(ur)) { BitmapFactory.decodeStream(in, null, opts);} catch (IOException e) {throw new RuntimeException(e);}
        ioBody.setWidth(String.valueOf(opts.outWidth));
        ioBody.setHeight(String.valueOf(opts.outHeight));
        ioBody.setImageType(1);
        Gson gson = new Gson();
        String ioBodyStr = gson.toJson(ioBody);
        UploadOSSApiImpl.Companion.get().postHead("gif",ioBodyStr).subscribe(
                result -> scheduleGifUpload(ur, result),
                throwable -> logUploadError(throwable)
        );
    }

    /**
     * On success, a non-blank string in data is stored as the new head URL, and name, bio and
     * birthday are copied into UserManager. After a language change the main page is restarted
     * with clear-top and new-task flags before this screen finishes. The login branch returns
     * before the progress dialog is hidden; the locked-account and other failure branches fall
     * through to hide it.
     */
    private void handleSaveResult(Gson_Result result) {
        if (isFinishing()) return;

        if (result.isOk()) {
            // Success
            ToastUtils.showShort(this, getString(R.string.J1));
            String url = (String) result.data;
            UserManager userManager = UserManager.getInstance(ActivityProfile.this);
            if (!StringUtils.isBlank(url)) userManager.setUserHeadUrl(url);
            userManager.setUserNickName(et_input_name.getText().toString());
            userManager.setUserBio(ln_input2.getText().toString());
            userManager.setAge(birthday);
            hideSoftInput();
            if (isSelectLanguage) {
                Intent intent = new Intent(this, ActivityMainPage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        } else {
            if (result.needLogin()) {ActivityUtils.gotoLoginActivity(this); return;}
            if (result.accountLocked()) {ActivityUtils.gotoLockedActivity(this);
            }else {ToastUtils.showShort(this, getString(StringRes.K9) + result.message);}
        }
        hideProgressDialog();
    }

    /**
     * Only 1 and 2 have labels; any other value leaves the text as it was.
     */
    private void showSexText(int sex) {
        TextView tv = findViewById(R.id.G3);
        if (sex == 1) { tv.setText(getString(R.string.E1));
        } else if (sex == 2) { tv.setText(getString(R.string.I1));}
    }

    /**
     * Does nothing until initView has found the views. Name and bio are set in a posted runnable,
     * so they land after this method has set refresh. A birthday is shown only when positive, for
     * example 5 March 1990 as "05-03-1990".
     */
    private void bindUserInfo(String headUrl, String bio, long birthdayMillis, int sex, String nickname) {
        if (this.et_input_name == null) {
            return;
        }
        this.et_input_name.post(() -> fillProfileFields(nickname, bio));
        showSexText(sex);
        if (birthdayMillis > 0L) {
            this.birthday = birthdayMillis;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            this.tvBirthDay.setText(sdf.format(birthdayMillis));
        }
        if (!StringUtils.isBlank(headUrl)) {
            ImageLoader.loadImage(this, headUrl, this.ivHead);
        }
        this.refresh = true;
    }

    /**
     * The picker is built once and cached, so its range and starting date are fixed at the first
     * open. It shows only the year, month and day wheels, which are cyclic. A tap outside does not
     * cancel it. The starting date is the stored birthday, or 1 January 1990 when there is none.
     */
    private void showBirthdayPicker() {
        if (datePicker == null) {
            Calendar maxCalendar = Calendar.getInstance();
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.set(1920, 0, 1);
            // Day 0 rolls back through the lenient Calendar, so the latest selectable date is 31
            // December 2002.
            maxCalendar.set(2003, 0, 0);
            Calendar selectedCalendar = Calendar.getInstance();
            if (birthday > 0) {
                selectedCalendar.setTimeInMillis(birthday);
            } else {
                selectedCalendar.set(1990, 0, 1);
            }
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // 按照dd-mm-yyyy格式显示
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    // The chosen date's millis become the pending birthday, and checkHasModify
                    // then compares them with the baseline.
                    long selectedTime = date.getTime();
                    tvBirthDay.setText(sdf.format(selectedTime));
                    birthday = selectedTime;
                    checkHasModify();
                }
            }).setLayoutRes(R.layout.h0, new CustomListener() {
                @Override
                public void onLayout(View v) {
                    // 可以自定义按钮、标题等
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both buttons share this listener: the confirm button first calls
                            // returnData, which fires onTimeSelect, and then either button
                            // dismisses the picker.
                            if (v.getId() == R.id.O6) {
                                // 确定按钮点击
                                datePicker.returnData();
                            }
                            datePicker.dismiss();
                        }
                    };
                    TextView btnConfirm = v.findViewById(R.id.O6);
                    btnConfirm.setOnClickListener(listener);
                    TextView btnCancel = v.findViewById(R.id.y0);
                    btnCancel.setOnClickListener(listener);
                    TextView titleTv = v.findViewById(R.id.Xa);
                    btnConfirm.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
                    btnCancel.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
                    titleTv.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
                }
            }).isDialog(true).setType(new boolean[]{true, true, true, false, false, false}).setContentTextSize(22).setLineSpacingMultiplier(2.2f)
                    .setLabel("", "", "", "", "", "")
                    .setDate(selectedCalendar).setRangDate(minCalendar, maxCalendar)
                    .isCyclic(true).setOutSideCancelable(false).build();

        }
        // The width is reapplied on every show as the screen width less 100dp; for example, a
        // 1080px screen at density 3 gives 1080 - 300 = 780px.
        if (datePicker.getDialog() != null) {
            Window window = datePicker.getDialog().getWindow();
            window.setBackgroundDrawableResource(R.drawable.q1);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int width = ScreenUtils.getCachedScreenWidth() - ScreenUtils.dpToPx(100.0F);
            layoutParams.width = width;
            window.setAttributes(layoutParams);
        }
        datePicker.show();
    }

    private void hideProgressDialog() {
        if (pdialog != null && pdialog.isShowing()) {pdialog.dismiss();}
    }

    private void hideSoftInput() { InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); }

    /**
     * Shows the amount the check result says is needed, or 0 before any result arrives. The amount
     * is formatted into the message and highlighted, so a need of 50 inserts "50" in color and
     * bold. Confirming opens the language chooser.
     */
    private void showDiamondDialog() {
        View contentView = getLayoutInflater().inflate(ResourceIds2.resIdL0, null);// 创建对话框
        TextView tvContent = contentView.findViewById(R.id.i1);

        int needAmount;
        if (checkDiamondResult == null) {
            needAmount = 0;
        } else {
            needAmount = checkDiamondResult.getNeedAmount();
        }
        String amountStr = String.valueOf(needAmount);
        tvContent.setText(KeyWordUtil.INSTANCE.matchTextToNewColorAndBold(
                Color.parseColor("#ffc000"),
                String.format(getString(StringRes.B4), amountStr),
                amountStr
        ));

        Dialog dialog = DialogHelper.createDialog(this, contentView, 0, 0);

        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.q8);
        AppEnvUtils.showDialogSafely(dialog, this);
        contentView.findViewById(R.id.z0).setOnClickListener(v -> dismissDialog(dialog, v));
        contentView.findViewById(ResourceIds.Th).setOnClickListener(v -> onChangeLanguageClick(dialog, v));
    }

    /**
     * Wires the header clicks and text watchers and shows the stored country and language. It
     * deletes any leftover cropped avatar, binds the intent user when present, and then fetches
     * the server copy.
     */
    private void initView() {
        // 头部
        View.OnClickListener clk = this;
        findViewById(R.id.G).setOnClickListener(clk);//返回
        findViewById(R.id.K1).setOnClickListener(clk);
        findViewById(R.id.s1).setOnClickListener(clk);
        findViewById(R.id.H3).setOnClickListener(clk);
        this.tvSave = findViewById(R.id.e9);

        this.tv_count = findViewById(R.id.s6);
        this.tvBirthDay = findViewById(R.id.J1);
        this.et_input_name = findViewById(R.id.z6);
        et_input_name.clearFocus();
        this.et_input_name.addTextChangedListener(nameWatcher);
        this.ln_input2 = findViewById(R.id.T);
        this.ln_input2.addTextChangedListener(bioWatcher);
        this.ivHead = findViewById(R.id.ub);
        this.ivHead.setOnClickListener(this);
        this.tv_country = findViewById(R.id.n1);
        if(GeneralPreference.isRtlLayout(this)) tv_country.setTextDirection(View.TEXT_DIRECTION_RTL);
        String language = PrefsHelper.getSelectLanguage(this, "en");
        if(GeneralPreference.getUserCountry(this)!=null) {
            tv_country.setText(GeneralPreference.getUserCountry(this).getCountryName() + "-" + NormalUtils.getLanguageName(this, language));
        }
        this.findViewById(R.id.Ka).setOnClickListener(this);
        File tempAvatarFile = getTempAvatarFile();//修改头像时候的临时文件
        // A temp avatar left by an earlier visit would otherwise count as a picture change and be
        // uploaded.
        if (tempAvatarFile.exists()) {
            tempAvatarFile.delete();
        }
        if (user != null) {
            bindUserInfo(user.uIco, user.bio, user.birthday, user.sex, user.userName);
        }

        // 获取最新的用户信息
        loadUserInfo();
    }

    /**
     * Writes the bio length to the shared counter, for example 7 characters as "7/20". The name
     * watcher writes to the same counter, so it shows whichever field changed last.
     */
    TextWatcher bioWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int currentNum = s.length(); // 获取EditText文本中的字符个数
                    tv_count.setText(currentNum + "/20");
                    if (refresh) checkHasModify();
                }

                @Override
                public void afterTextChanged(Editable s) {}
            };

    /**
     * Confirming discards the pending edits and finishes; the other button only closes the dialog.
     */
    private void showExitDialog() {
        View contentView = getLayoutInflater().inflate(ResourceIds2.resIdM0, null);// 创建对话框

        final Dialog dialog = DialogHelper.createDialog(this, contentView, 0, 0);

        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.q8);
        AppEnvUtils.showDialogSafely(dialog, this);
        contentView.findViewById(R.id.z0).setOnClickListener(v -> dismissDialogStatic(dialog, v));
        contentView.findViewById(ResourceIds.Th).setOnClickListener(v -> onExitConfirm(dialog, v));
    }

    /**
     * Needs both the update counts and the server user; the analytics type records "null", "fail"
     * or "success". With no sex changes left, an alert replaces the dialog. The extra notice is
     * shown when one or fewer changes remain, so a count of 1 shows it and a count of 3 hides it.
     */
    private void showSexEditDialog() {if (itemUpdateCount == null || userInfo == null) { reportGenderEdit("null"); return;}
        if (itemUpdateCount.getSexUpdateCount() <= 0) { reportGenderEdit("fail");DialogHelper.showAlertDialog(this,getString(StringRes.H2),getString(StringRes.h0), null);
        } else { reportGenderEdit("success");
            View contentView = getLayoutInflater().inflate(R.layout.k0, null);// 创建对话框
            final Dialog dialog = DialogHelper.createDialog(this, contentView, 0, 0);
            dialog.getWindow().setBackgroundDrawableResource(DrawableIds.q8);
            AppEnvUtils.showDialogSafely(dialog, this);
            if (userInfo.sex == 1) {
                RadioButton radioButton = contentView.findViewById(R.id.P5);
                radioButton.setChecked(true);
            } else {
                RadioButton radioButton = contentView.findViewById(R.id.Z2);
                radioButton.setChecked(true);
            }
            contentView.findViewById(R.id.Va).setVisibility(itemUpdateCount.getSexUpdateCount() <= 1 ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.S0).setOnClickListener(v -> dismissSexDialog(dialog, v));
            contentView.findViewById(R.id.n0).setOnClickListener(v -> onSexConfirm(contentView, dialog, v));
        }
    }
    /**
     * After validation and the progress dialog, a null uri submits the cropped temp file directly,
     * while a picked uri goes through the OSS upload path first.
     */
    private void saveProfile() { if (!validateInput()) {return;} this.showProgressDialog();if (uri == null) { submitProfile(false);} else {this.doPostGif(uri);}}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.H3){
            showSexEditDialog();
        }else if(id == R.id.s1) {
            showDiamondDialog();
        }

        else if(id ==  R.id.K1){
            showBirthdayPicker();
        }

        else if(id == R.id.e9) {
            this.saveProfile();
        }

        else if(id == R.id.G) {
            hideSoftInput();
          // The back button in the header behaves like onBackPressed, after also hiding the
          // keyboard.
          if(checkHasModify())  this.showExitDialog(); else {
              finish();
          }
        }

        else if(id == R.id.Ka || id == R.id.ub) {
            // A new sheet is built on each click and replaces the field, which the upload
            // callbacks later dismiss. It offers the gallery (request 1) and the level-gated
            // option (request 2).
            bottomSheetDialog = new BottomSheetDialog(this, StyleIds.a);
            bottomSheetDialog.setContentView(R.layout.s0);
            bottomSheetDialog.findViewById(R.id.ia).setOnClickListener(this::onChooseGallery);
            bottomSheetDialog.findViewById(R.id.z0).setOnClickListener(this::onDismissPhotoSheet);
            bottomSheetDialog.findViewById(R.id.J3).setOnClickListener(this::onCameraClick);
            bottomSheetDialog.show();
        }
    }

    /**
     * Same counter update as bioWatcher, but for the name field.
     */
    TextWatcher nameWatcher = new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { int currentNum = s.length(); tv_count.setText(currentNum + "/20"); if (refresh) checkHasModify();} @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {} @Override public void afterTextChanged(Editable s) {}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the caller passes no user, in which case change detection stays off.
        user = (UserInfo) getIntent().getSerializableExtra("userInfo");
        this.setContentView(R.layout.G);
        initView();
    }

    /**
     * Handles the language chooser result before anything else, then treats cancel and UCrop
     * errors as reported failures that return early. Request codes 3 and UCrop.REQUEST_CROP use
     * the cropped temp file, 1 sends a gallery pick to the cropper, and 2 uses the picked URI
     * directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果是编辑个人信息的，并且之前选择过语言了，这个时候需要重启MainActivity
        if (requestCode == 33 && resultCode == 101) {
            // Only the language name is shown here; onResume runs next and rebuilds the full
            // country-language label when a country code is stored.
            tv_country.setText(NormalUtils.getLanguageName(this, PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en")));
            isSelectLanguage = true;
            checkHasModify();
             return;
        }
        UsageApiImpl usage = UsageApiImpl.get();
        // 相机或者相册选择图片
        if (resultCode == RESULT_CANCELED) {
            usage.report(this.getApplicationContext(), "event_profile_head_choose_error", "cancel");
            return;
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
             LogUtils2.Logger.log("==UCrop Result Error = " + cropError.toString());
            usage.report(this.getApplicationContext(), "event_profile_head_choose_error", "UCrop:" + cropError);
            return;
        } else {
            switch (requestCode) {
                case 3:
                case UCrop.REQUEST_CROP:
                    setProfile();
                    break;
                case 1:
                    // 选取相册
                    if (data != null && data.getData() != null) {
                        // content 直接跳转uCrop
                        if (data.getData().toString().startsWith("file://")) {
                            // 处理 FileProvider 节点
                            File file = new File(data.getData().toString().replace("file://",""));
                            Uri fileUri = LogUtils2.getUriForFile(this.getApplicationContext(), file);
                            startUCrop(fileUri);
                        }else  {
                            startUCrop(data.getData());
                        }
                    }
                    break;
                case 2:
                   // Assigns the field, so a later save sends this URI through the OSS path.
                   setProfile(uri = Analytics.INSTANCE.pickImageUri(data, this.getApplicationContext(), 2));
                    break;
                default:
                    usage.report(this.getApplicationContext(), "event_profile_head_choose_error", "requestCode=" + requestCode + ";resultCode=" + resultCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On each resume, the title is refetched if an action was opened, the country-language label
     * is rebuilt, and the diamond check is reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            refreshUserInfo();
            needRefresh = false;
        }
        //获取过来的国家
        String language = PrefsHelper.getSelectLanguage(this, "en");
        if (tv_country !=null && !TextUtils.isEmpty(GeneralPreference.getCountryCode(this))) {
            tv_country.setText(NormalUtils.getCountryName(GeneralPreference.getCountryCode(this))+"-"+ NormalUtils.getLanguageName(this, language));
        }
        loadCheckDiamond();
    }

    @Override
    public void onBackPressed() {
        // Prompts before leaving only when checkHasModify reports pending edits.
        if (this.checkHasModify()) {
            this.showExitDialog();
        } else { finish(); }
    }

    @Override
    protected void onDestroy() {super.onDestroy();hideProgressDialog();}

    /**
     * Toasts the message, which is empty on success, and reports the status for the upload id.
     * retry(3) resubscribes up to three more times before onUploadNotifyError.
     */
    private void notifyUploadResult(String key, String uploadId, int status, String message) {
        AppEnvUtils.showToast(this, message);
        UploadOSSApiImpl.Companion.get().postHeadResultNotice(uploadId, status, message)
                .retry(3L).subscribe(
                        result -> onUploadNotified(status, key, result),
                        throwable -> onUploadNotifyError(throwable)
                );
    }

    /**
     * Rejects a blank name. A country change is one where the server's code differs from the
     * preference code; it is refused only when a loaded diamond check is not ok. For example,
     * server "US" with preference "GB" and a failed check opens the wallet. Before any check
     * result arrives, the change passes.
     */
    private boolean validateInput() {
        if (StringUtils.isBlank(et_input_name.getText().toString())) {
            ToastUtils.showShort(this.getApplicationContext(), getString(R.string.G1));return false;}
        if (this.countryCode != null && !this.countryCode.equals(GeneralPreference.getCountryCode(this.getApplicationContext()))) {if (checkDiamondResult != null && !checkDiamondResult.isOk()) {Intent intent = new Intent(this, ActivityWallet.class);intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); this.startActivity(intent);ToastUtils.showShort(getApplicationContext(), getString(StringRes.L));return false;}}
        return true;
    }


    /**
     * Previews a URI picked without cropping; a null URI is toasted and reported and returns
     * before the change check.
     */
    private void setProfile(Uri uri) {
        if (uri == null) { ToastUtils.showShort(getApplicationContext(), getString(R.string.H1)); UsageApiImpl.get().report(this.getApplicationContext(), "event_profile_head_choose_error", "file not exist");return;}
        if (isFinishing() || ivHead == null) { UsageApiImpl.get().report(this.getApplicationContext(), "event_profile_head_choose_error", "activity is finish");} else { ImageLoader.loadProfileUri(this, uri, this.ivHead);
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) bottomSheetDialog.dismiss();
        }
        checkHasModify();
    }

    /**
     * Previews the cropped temp file and clears uri, so saving sends that file as multipart
     * instead of uploading it to OSS.
     */
    private void setProfile() {
        uri = null;
        File tempAvatarFile = getTempAvatarFile();
        if (!tempAvatarFile.exists()) { ToastUtils.showShort(getApplicationContext(), getString(R.string.H1)); UsageApiImpl.get().report(this.getApplicationContext(), "event_profile_head_choose_error", "file not exist");return;}
        if (isFinishing() || ivHead == null) { UsageApiImpl.get().report(this.getApplicationContext(), "event_profile_head_choose_error", "activity is finish");} else { ImageLoader.loadProfileFile(this, tempAvatarFile, this.ivHead);
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) bottomSheetDialog.dismiss();
        }
        checkHasModify();
    }



    /**
     * Created once and reused across saves.
     */
    private void showProgressDialog() {if (pdialog == null) {pdialog = new ProgressDialog(ActivityProfile.this);pdialog.setMessage(getString(R.string.X1));pdialog.setIndeterminate(true);}pdialog.show();}

    /**
     * Tries the chooser intent first, then the picker intent, and toasts only when both throw. The
     * request code is 2 when the flag is true, else 1.
     */
    private void startImagePicker(boolean didSelectLess) {
        try {
            startActivityForResult(AppEnvUtils.createImageChooserIntent(), didSelectLess ? 2 : 1);
        } catch (Exception ignored) {
            try{
            startActivityForResult(AppEnvUtils.createImagePickerIntent(), didSelectLess ? 2 : 1);
            } catch (Exception e) {
                ToastUtils.showShort(getApplicationContext(),"not supported, please choose other app");
            }
        }
    }

    /**
     * Ensures the user folder exists, or else deletes an old temp file, then crops into the temp
     * avatar path at a fixed 1:1 ratio, at most 640x640, with free-style cropping off.
     */
    private void startUCrop(Uri uri) {
        if (uri == null) return;

        File tempFile = getTempAvatarFile();
        File folder = new File(StoragePaths.getSubDir("user"));
        if (!folder.exists()) {
            folder.mkdirs();
        } else {
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        }

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.d));
        options.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.d));
        options.setFreeStyleCropEnabled(false);

        UCrop.of(uri, Uri.fromFile(getTempAvatarFile()))
                .withAspectRatio(1, 1)
                .withMaxResultSize(640, 640) // 限制最大尺寸
                .withOptions(options)
                .start(this);
    }


    /**
     * One fixed cache path shared by the cropper output, change detection, initView's cleanup and
     * the multipart upload.
     */
    private File getTempAvatarFile() { return Analytics.INSTANCE.toFile(AppEnvUtils.getCachePath()+"user/profile.jpg");}

    /**
     * Builds an OSS client from the returned STS credentials and creates one upload per object
     * key, each sending the same file. merge completes only after every part succeeds and fails on
     * the first error; the uploads run on IO and the result is delivered on the main thread. For
     * example, with two keys where the second fails, onUploadError reports status 2.
     */
    private void uploadHeadGif(ResultLimitedInfo res, Uri uri) {
        String bucket = res.bucket; String endPoint = res.endpoint; OSSClient client; OssStsToken ossSTSToken = res.ossSTSToken;
        client = OssClientFactory.createOssClient(this, endPoint, ossSTSToken.stsAccessKey, ossSTSToken.stsAccessKeySecret, ossSTSToken.securityToken);
        List<Completable> completables = new ArrayList<>();
        for (int i = 0; i < res.objectKeys.size(); i++) {
            String s = res.objectKeys.get(i);
            completables.add(Completable.create(emitter -> uploadGifPart(bucket, s, uri, res, client, emitter)));
        }
        Completable.merge(completables).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                () -> onUploadComplete(res),
                throwable -> onUploadError(res, throwable)
        );
    }

    /**
     * A null info starts no upload.
     */
    private void uploadIfInfoPresent(ResultLimitedInfo info, Uri uri) { if (info != null) { uploadHeadGif(info, uri);}}

    /**
     * Moves client creation and upload setup onto an IO thread.
     */
    private void scheduleGifUpload(Uri uri, ResultLimitedInfo res) { Schedulers.io().scheduleDirect(() -> uploadIfInfoPresent(res, uri));}

    private void logUploadError(Throwable throwable) { throwable.printStackTrace(); hideProgressDialog();}

    /**
     * The response data is cast to the check result; a null response keeps the previous value.
     */
    private void onDiamondChecked(com.norterix.amo.model.gson.Gson_Result result) {if (result != null) { checkDiamondResult = (ResultCheckDiamond) result.data; } }

    private static void logCheckDiamondError(Throwable throwable) { throwable.printStackTrace();}
}
