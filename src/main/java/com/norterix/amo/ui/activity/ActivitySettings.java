/*
 * Runs the settings screen. initView connects every row to the shared onClick dispatcher, sets the
 * notification and language switches from PrefsHelper, and reads intent extras for the SVIP level
 * image, the bound phone and whether the page belongs to the logged-in user. Two AsyncTasks work
 * on the same four cache locations: one adds up their sizes for the label, and the other empties
 * them behind a modal progress dialog and then reruns the size scan. Logout signs out according to
 * user type, clears the session, posts a reward check and opens the login screen. A static
 * developerMode flag, unlocked by a pattern of long presses and taps on the version label,
 * controls a dialog that stores a server address and restarts the main page.
 */
package com.norterix.amo.ui.activity;

import app.res.ResourceIds2;
import app.res.StringRes;
import actionrouter.ActionRouter;
import app.util.AppUtils;
import app.util.LogUtils2;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norterix.amo.R;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultHasReward;
import com.norterix.amo.model.item.entity.ResultSettingsCommon;
import com.norterix.amo.model.login.LogoutHelper;
import com.norterix.amo.model.retrofit.BigImageApi;
import com.norterix.amo.model.retrofit.PostActionApi;
import com.norterix.amo.ui.AppUi;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.elrorio.ui.activity.ActivitySvipSettings;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LanguageOverride;
import com.prilelor.elrorio.utils.LiveRoomUiHelper;
import com.prilelor.elrorio.utils.LogUploader;
import com.prilelor.elrorio.utils.AppEnvUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 设置页面
 */
public class ActivitySettings extends BaseActivity implements View.OnClickListener{
    /**
     * Static, so once unlocked it stays on for every later instance of this screen until the
     * process ends. Only the version-label tap sequence sets it, and only the server row reads it.
     */
    public static boolean developerMode = false;
    /**
     * Built on first use by ensureProgressDialog. Its dismiss listener resets it to null together
     * with progressText, so a non-null value means a progress dialog currently exists.
     */
    private Dialog progressDialog;
    /**
     * cacheSizeText receives the formatted total from CacheSizeTask, wrapped in parentheses.
     */
    private TextView progressText, cacheSizeText;
    private Switch notifySwitch,languageSwitch;
    private UserManager userManager;
    /**
     * Null until the first long press on the version label. After that, long presses append "0"
     * and short taps append "1", and onClick compares the result to unlock developer mode.
     */
    private StringBuilder tapLog;
    /**
     * Whole megabytes from the last size scan, truncated by integer division. For example,
     * 1,500,000 bytes gives 1. It is written only in onPostExecute and logged there.
     */
    private int cacheSizeMb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before initView, which reads the login state to decide which rows
        // appear.
        userManager = UserManager.getInstance(this);
        setContentView(R.layout.L);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }
        // A result code of 1004 from a child activity closes this screen too; any other code
        // leaves it open.
        if (resultCode == 1004) {
            finish();
        }
    }

    private void initView() {
        // Both init methods call setChecked before attaching their listener, so the stored
        // starting value does not trigger onLanguageChanged or onNotifyChanged.
        notifySwitch = (Switch) findViewById(R.id.Ca);
        languageSwitch = (Switch) findViewById(R.id.Ba);
        initLanguageSwitch();
        initNotifySwitch();
        TextView txtTitle = (TextView) findViewById(R.id.Xa);
        txtTitle.setText(getString(R.string.v2));
        //返回
        findViewById(R.id.G).setOnClickListener(this);
        //退出账户
        TextView txtLogout = (TextView) findViewById(R.id.M5);
        //清楚缓存提示文字
        cacheSizeText = (TextView) findViewById(R.id.x0);

        findViewById(R.id.k0).setOnClickListener(this);//清空缓存
        findViewById(R.id.d9).setOnClickListener(this);//举报房间
        findViewById(R.id.d).setOnClickListener(this);//绑定手机号
        findViewById(R.id.nb).setOnClickListener(this);//上传日志
        findViewById(R.id.mb).setOnClickListener(this);//上传日志
        // The SVIP row is made visible and clickable whatever the login state.
        View vSvipSettings = (View) findViewById(R.id.za);//SVIP设置
        vSvipSettings.setOnClickListener(this);
        vSvipSettings.setVisibility(View.VISIBLE);
        ImageView imgSvipLevel = (ImageView) findViewById(R.id.va);//当前用户的等级
        String svipLevel = getIntent().getStringExtra("svip_level");
        // svip_level is passed straight to ImageLoader as the image source. If the extra is empty
        // or missing, the image view stays as inflated.
        if (!TextUtils.isEmpty(svipLevel)){
            ImageLoader.loadActivityImage(this,svipLevel,imgSvipLevel);
        }
        String bindPhone = getIntent().getStringExtra("bind_phone");
        TextView textView = (TextView) findViewById(R.id.e);
        // A non-blank bind_phone is shown in grey. Otherwise the row shows a red prompt with a
        // leading drawable.
        if (!StringUtils.isBlank(bindPhone)){
            textView.setText(bindPhone);
            textView.setTextColor(Color.parseColor("#9b9ca1"));
        } else{
            textView.setText(getString(R.string.l));
            textView.setTextColor(Color.parseColor("#f54646"));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.K0, 0, 0, 0);
        }

        findViewById(R.id.Ma).setOnClickListener(this);//使用协议
        findViewById(R.id.F7).setOnClickListener(this);//隐私政策
        findViewById(R.id.c1).setOnClickListener(this);//社区协议
        View vFb = findViewById(R.id.y8);//facebook
        // Each social row keeps its inflated visibility and gets no click listener unless its
        // AppConfig URL is non-blank, so onClick never opens a blank address for these rows.
        if (!StringUtils.isBlank(AppConfig.facebookUrl)) {
            vFb.setVisibility(View.VISIBLE);
            vFb.setOnClickListener(this);
        }
        View vIg = findViewById(R.id.O4);//Instagram
        if (!StringUtils.isBlank(AppConfig.instagramUrl)) {
            vIg.setVisibility(View.VISIBLE);
            vIg.setOnClickListener(this);
        }
        View vTwitter = findViewById(R.id.b);
        if (!StringUtils.isBlank(AppConfig.twitterUrl)) {
            vTwitter.setVisibility(View.VISIBLE);
            vTwitter.setOnClickListener(this);
        }
        //youtube
        View vYoutube = findViewById(R.id.g1);
        if (!StringUtils.isBlank(AppConfig.youtubeUrl)){
            vYoutube.setVisibility(View.VISIBLE);
            vYoutube.setOnClickListener(this);
        }

        // Only logged-in users can reach the privacy management screen. For guests the row is
        // removed from the layout with GONE.
        if (userManager.getIsLogin()) {
            View vPrivacy = findViewById(R.id.G7);
            vPrivacy.setOnClickListener(this);
        } else {
            findViewById(R.id.G7).setVisibility(View.GONE);
        }

        boolean isSelf = getIntent().getBooleanExtra("isSelf", false);
        // The logout entry needs both a session and the isSelf extra, which defaults to false when
        // absent. In the hidden case the listener is also cleared.
        if (userManager.getIsLogin() && isSelf) {
            //登录了，并且是自己的设置页面
            txtLogout.setVisibility(View.VISIBLE);
            txtLogout.setOnClickListener(this);
        } else {
            txtLogout.setVisibility(View.GONE);
            txtLogout.setOnClickListener(null);
        }

        TextView textVersion = (TextView) findViewById(R.id.Lb);
        textVersion.setOnClickListener(this);
        textVersion.setOnLongClickListener(new View.OnLongClickListener() {
            // Shows the screen density and pixel size. The first time, it also creates tapLog, and
            // every time it appends "0". Returning true consumes the event so no click follows.
            @Override
            public boolean onLongClick(View v) {
                StringBuilder sb = new StringBuilder();
                DisplayMetrics dm = getResources(). getDisplayMetrics();
                float density = dm.density;               //屏幕密度（像素比例：0.75/1.0/1.5/2.0）
                int screenWidth = dm.widthPixels;         //屏幕宽（像素，如：480px）
                int screenHeight = dm.heightPixels;       //屏幕高（像素，如：800px）
                sb.append("density:" + density).append("\nwidth:" + screenWidth).append("\nheight:" + screenHeight);
                if (tapLog == null) {
                    tapLog = new StringBuilder();
                }
                tapLog.append("0");
                ToastUtils.showShort(getApplicationContext(), sb.toString());
                return true;
            }
        });
        TextView txtVersion = (TextView) findViewById(R.id.Lb);
        // Same view as textVersion. The label wraps the version name that AppUtils reads.
        txtVersion.setText("___ Version: " + AppUtils.getVersionName(this) + " ___");
        View vServer = findViewById(R.id.W4);
        vServer.setOnClickListener((v)->{
            // Taps on the server row are ignored until developer mode has been unlocked.
            if (!developerMode){
                return;
            }
            showServerDialog();
        });

        View vClearCache = findViewById(R.id.k0);
        vClearCache.setOnLongClickListener((v)-> onClearCacheLongClick(v));

        // true marks the first scan, and the size label fills in only when the task finishes.
        // loadSettingsCommon runs alongside it and may show or hide the log upload rows.
        startCacheSizeTask(true);
        loadSettingsCommon();
    }

    private void initLanguageSwitch() {
        String selectLanguage = PrefsHelper.getSelectAppLanguage(this, "en");
        // The switch is on only when the stored app language is "en". If nothing is stored, the
        // default "en" turns it on.
        languageSwitch.setChecked("en".equals(selectLanguage));
        languageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onLanguageChanged(buttonView, isChecked);
        });
    }

    private void initNotifySwitch(){
        boolean isNotifyOn = PrefsHelper.isJpushSwitch(this, true);
        if (isNotifyOn) {
            notifySwitch.setChecked(true);
        } else {
            notifySwitch.setChecked(false);
        }
        notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNotifyChanged(buttonView, isChecked));
    }

    private void onLanguageChanged(CompoundButton buttonView, boolean isChecked){
        // Turning the switch off stores the value from getSelectLanguage (default "en") as the app
        // language, while turning it on stores "en". Either way the main page is relaunched with
        // its stack cleared above it.
        if (!isChecked) {
            PrefsHelper.setSelectAppLanguage(this,PrefsHelper.getSelectLanguage(this,"en"));
        }else {
            PrefsHelper.setSelectAppLanguage(this, "en");
        }
        AppUtils.startActivityClearTop(getApplicationContext(), ActivityMainPage.class);
    }

    private void onNotifyChanged(CompoundButton buttonView, boolean isChecked){
        // The toast and the saved preference happen only when requireLogin returns true. Otherwise
        // nothing is written.
        if (AppUi.requireLogin(this, "settings")) {
            if (isChecked) {
                ToastUtils.showShort(this, getString(R.string.t2));
                PrefsHelper.setJpushSwitch(this, true);
            } else {
                ToastUtils.showShort(this, getString(R.string.s2));
                PrefsHelper.setJpushSwitch(this, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for every row that registered this listener. Each branch compares the
        // view id, and ids with no branch are ignored.
        int vId = v.getId();
        if (vId == R.id.y8) {
            //点击fb
            AppEnvUtils.openWebPage(this, AppConfig.facebookUrl, getString(StringRes.q6));
        } else if (vId == R.id.O4) {
            //点击instagram
            AppEnvUtils.openWebPage(this, AppConfig.instagramUrl, getString(StringRes.l3));
        } else if (vId == R.id.b) {
            //点击twitter
            AppEnvUtils.openWebPage(this, AppConfig.twitterUrl, getString(StringRes.S7));
        } else if (vId == R.id.g1){
            //youtube
            AppEnvUtils.openWebPage(this, AppConfig.youtubeUrl, getString(StringRes.o0));
        } else if (vId == R.id.mb){
            //点击上传日志
            ToastUtils.showShort(this, "Uploading log...");
            // Both upload rows show the same toast, but this one calls uploadCrashLogs and the
            // other uploadArgoLogs. They are visible only when loadSettingsCommon reports
            // clientUpload.
            LogUploader.uploadCrashLogs();
        }
        else if (vId == R.id.nb) {
            //点击上传日志
            ToastUtils.showShort(this, "Uploading log...");
            LogUploader.uploadArgoLogs();
        }else if (vId == R.id.d) {
            //绑定手机
            String bindPhone = getIntent().getStringExtra("bind_phone");
            ActivityBindAccount.start(this, bindPhone);
        } else if (vId == R.id.d9) {
            //点击举报房间
            try {
                // Default report address, used when ActivityMainPage.reportRoomUrl is blank. In
                // both cases the current session token is appended.
                String reportRoomUrl = "https://mobile.liveapp.example/web-prod/live/reportRoom/?token=" + UserManager.getInstance(this).getToken();
                // The chosen address is URL-encoded in UTF-8 so that its own ? and & characters
                // stay inside the extra_external_url parameter of the outer route. The same string
                // is passed as both the target and the fallback.
                String webUrl = "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityWebViewNormal?extra_external_url=" + URLEncoder.encode(!StringUtils.isBlank(ActivityMainPage.reportRoomUrl) ? ActivityMainPage.reportRoomUrl + "&token=" + UserManager.getInstance(this).getToken() : reportRoomUrl, "UTF-8") +"&extra_webview_title=Sanitize room";
                ActionRouter.startActivityWithFallback(this, webUrl, webUrl);
            } catch (UnsupportedEncodingException e) {
                // The Java platform always supports UTF-8, so this catch only satisfies the
                // checked exception that URLEncoder.encode declares.
                e.printStackTrace();
            }
        } else if (vId == R.id.G7) {
            //点击隐私管理
            Intent intentPrivacy = new Intent(this, ActivitySettingsPrivacy.class);
            startActivity(intentPrivacy);
        } else if (vId == R.id.k0) {
            //点击清空缓存
            showClearCacheDialog();
        } else if (vId == R.id.G) {
            //点击返回
            finish();
        } else if (vId == R.id.Ma) {
            //使用条款
            String agreementUrl = "https://rec.voicechat.example/user-agreement/terms.html";
            // The three policy pages get an empty title, while the social links get a string
            // resource.
            AppEnvUtils.openWebPage(this, agreementUrl, "");
        } else if (vId == R.id.F7) {
            //隐私政策
            String privacyUrl = "https://rec.voicechat.example/user-agreement/privacy.html";
            AppEnvUtils.openWebPage(this, privacyUrl, "");
        } else if (vId == R.id.c1) {
            //社区协议
            String privacyUrl = "https://rec.voicechat.example/user-agreement/community-policy.html";
            AppEnvUtils.openWebPage(this, privacyUrl, "");
        } else if (vId == R.id.M5) {
            //退出
            showLogoutDialog();
        } else if (vId == R.id.Lb) {
            //点击版本号
            if (tapLog != null) {
                // Developer mode turns on only when a tap arrives while tapLog already equals
                // "01011111". For example, long press, tap, long press and five taps build that
                // string, and one more tap unlocks. Taps before any long press do nothing because
                // tapLog is still null.
                if ("01011111".equals(tapLog.toString())) {
                    developerMode = true;
                    ToastUtils.showShort(getApplicationContext(), "developer mode!");
                } else {
                    // Both kinds of press keep adding characters, so once the string passes eight
                    // characters it can never match again in this instance.
                    tapLog.append("1");
                }
            }
        } else if (vId == R.id.za) {
            //点击SVIP设置
            Intent intentSvipSettings = new Intent(this, ActivitySvipSettings.class);
            // The SVIP settings screen is started with FLAG_ACTIVITY_NEW_TASK.
            intentSvipSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentSvipSettings);
        }
    }

    private void showLogoutDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button dismisses the dialog and then calls logout. The negative
                // button only dismisses.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        logout();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.e1))
                .setPositiveButton(getString(StringRes.f5), listener)
                .setNegativeButton(getString(StringRes.I), listener)
                .show();
        // The dialog's buttons exist only after show(), so all-caps styling is turned off once the
        // dialog is displayed.
        TextView negativeButton = (TextView) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        TextView positiveButton = (TextView) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setAllCaps(false);
        negativeButton.setAllCaps(false);
    }

    private void logout() {
        LogoutHelper helper = new LogoutHelper();
        // The sign-out call depends on the stored login type: 1, 2 and 5 each call a different
        // LogoutHelper method. Any other type, or null user info, skips this step.
        if (userManager.getCurrentUserInfo() != null) {
            if (userManager.getCurrentUserInfo().type == 1) {
                helper.logoutFb();
            } else if (userManager.getCurrentUserInfo().type == 2) {
                // The callback is empty, so the steps below run without waiting for this sign-out
                // to finish.
                helper.logoutGoogle(null, this, new LogoutHelper.LogoutCallback() {
                    @Override
                    public void onLogout() {
                    }
                });
            }
            else if (userManager.getCurrentUserInfo().type == 5) {
                helper.logoutTwitter();
            }
        }
        // The local session is cleared after the type-specific sign-out and before the login
        // screen opens. checkHasReward then runs asynchronously, so its result can arrive after
        // this activity has finished.
        userManager.logout();
        Api.notifySuccess(0, null);
        checkHasReward();

        Intent intent = new Intent(this, ActivityLogin.class);
        // The from extra tells the login screen this launch follows a settings logout. finish then
        // removes this screen from the back stack.
        intent.putExtra("from", "after_settings_logout");
        startActivity(intent);
        finish();
    }

    private void showClearCacheDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // Web view data is cleared on the main thread before the background task
                        // starts deleting files.
                        AppEnvUtils.clearWebViewData(getApplicationContext());
                        new ClearCacheTask().execute();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        // Same confirm pattern as the logout dialog: only the positive button starts clearing.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.b0))
                .setPositiveButton(getString(StringRes.f5), listener)
                .setNegativeButton(getString(StringRes.I), listener)
                .show();
        TextView negativeButton = (TextView) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        TextView positiveButton = (TextView) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        negativeButton.setAllCaps(false);
        positiveButton.setAllCaps(false);
    }

    /**
     * 启动异步任务，去获取缓存文件大小
     */
    private void startCacheSizeTask(boolean bFirstScene) {
        // A new task is created on every call, because an AsyncTask instance can execute only
        // once.
        CacheSizeTask cacheSizeTask = new CacheSizeTask(bFirstScene);
        cacheSizeTask.execute();
    }

    private class CacheSizeTask extends AsyncTask<Void, Long, Long> {
        /**
         * Holds the constructor argument: true for the first scan, false for the rescan after
         * clearing.
         */
        private boolean bFirstScene = true;

        public CacheSizeTask(boolean bFirstScenea) {
            bFirstScene = bFirstScenea;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Long doInBackground(Void... params) {
            // Despite its name, this total covers four locations: Glide's photo cache, the mp4 and
            // svga folders under the app cache dir, and the upload cache dir. Each is counted only
            // if it exists and is a directory, so a missing folder adds 0.
            long glideCacheSize = 0l;
            File glidePath = Glide.getPhotoCacheDir(ActivitySettings.this);
            if (glidePath.exists() && glidePath.isDirectory()) {
                glideCacheSize = computeFileSize(glidePath);
            }
            File mp4Dir = new File(ActivitySettings.this.getCacheDir().getAbsolutePath() + "/mp4");
            if (mp4Dir.exists() && mp4Dir.isDirectory()) {
                glideCacheSize += computeFileSize(mp4Dir);
            }
            File svgaDir = new File(ActivitySettings.this.getCacheDir().getAbsolutePath() + "/svga");
            if (svgaDir.exists() && svgaDir.isDirectory()) {
                glideCacheSize += computeFileSize(svgaDir);
            }

            File uploadCacheDir = LiveRoomUiHelper.INSTANCE.getUploadCacheDir(ActivitySettings.this);
            // Only the upload cache dir can be null here, so it is the only one checked for null
            // before exists.
            if (uploadCacheDir != null && uploadCacheDir.exists() && uploadCacheDir.isDirectory()) {
                glideCacheSize += computeFileSize(uploadCacheDir);
            }

            return glideCacheSize;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            //格式化为M单位
            cacheSizeMb = (int) (aLong / 1024 / 1024);
            // Runs on the main thread, so it may update the label. For example, 1,500,000 bytes
            // gives cacheSizeMb 1 and the label "(1.4MB)".
            LogUtils2.Logger.log("============cache size = " + cacheSizeMb);
            String cacheSizeM = formatFileSize(aLong, true);
            cacheSizeText.setText("(" + cacheSizeM + ")");
        }
    }

    /**
     * Adds up file lengths recursively. A null file gives 0, and so does a directory whose
     * listFiles returns null or is empty. Entries that are neither files nor directories add
     * nothing.
     */
    private long computeFileSize(File file) {
        if (file == null) {
            return 0;
        }
        long fileSize = 0;
        if (file.isFile()) {
            fileSize = file.length();
        } else if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles != null && childFiles.length > 0) {
                for (File childF : childFiles) {
                    fileSize += computeFileSize(childF);
                }
            }
        }
        return fileSize;
    }
    private boolean onClearCacheLongClick(View view){
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void showProgressDialog() {
        // Must run first, because progressText and the loading view come from the dialog it
        // builds.
        ensureProgressDialog();
        progressText.setText(getString(R.string.l2));
        View vImgLoading = progressDialog.findViewById(R.id.h7);
        vImgLoading.setVisibility(View.VISIBLE);
        progressDialog.show();
    }

    private void ensureProgressDialog() {
        if (progressDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.c0, null);
            progressText = view.findViewById(R.id.w0);
            // Builder.show() already displays the dialog when it is created, so the later show()
            // in showProgressDialog finds it showing.
            progressDialog = new AlertDialog.Builder(this).setView(view).show();
            progressDialog.setCancelable(false);//不可取消
            progressDialog.setCanceledOnTouchOutside(false);//不能点击消失
            // Clearing both fields on dismiss makes the next request build a new dialog instead of
            // reusing a dismissed one.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressText = null;
                    progressDialog = null;
                }
            });
        }
    }

    private class ClearCacheTask extends AsyncTask<Void, String, Boolean> {
        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the blocking dialog
            // is up before any deletion starts.
            showProgressDialog();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Glide's clearDiskCache must run off the main thread, which is why it is called here
            // in doInBackground.
            Glide.get(ActivitySettings.this.getApplicationContext()).clearDiskCache();//清除glide缓存数据
            File mp4Dir = new File(ActivitySettings.this.getCacheDir().getAbsolutePath() + "/mp4");
            if (mp4Dir.exists() && mp4Dir.isDirectory()) {
                // false removes only files and keeps the folder tree, so later writes into mp4 and
                // svga still find their directories.
                deleteFileDir(mp4Dir, false);//删除mp4目录下的文件，保留文件夹
            }
            File svgaDir = new File(ActivitySettings.this.getCacheDir().getAbsolutePath() + "/svga");
            if (svgaDir.exists() && svgaDir.isDirectory()) {
                deleteFileDir(svgaDir, false);//删除svga目录下的文件，保留文件夹
            }

            File uploadCacheDir = LiveRoomUiHelper.INSTANCE.getUploadCacheDir(ActivitySettings.this);
            if (uploadCacheDir != null && uploadCacheDir.exists() && uploadCacheDir.isDirectory()) {
                deleteFileDir(uploadCacheDir, false);
            }
            // Always true. onPostExecute does not look at the value.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Order: dismiss the dialog and show the toast, rescan so the label shows what is
            // left, then notify FollowFragment about the removed cached videos.
            onCacheCleared();
            startCacheSizeTask(false);
            //通知更新删除的缓存视频文件
            FollowFragment.notifyAllCleanCache();
        }
    }

    private void onCacheCleared() {
        // The null check covers a dialog that was already dismissed, whose listener has reset the
        // field.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(this, getString(R.string.m2));
    }

    /**
     * Deletes depth-first: each call clears the children before deciding about its own directory.
     * With bJustDirDelete true, directories are removed after their contents; with false, only
     * files are removed. The results of delete are ignored.
     */
    private void deleteFileDir(File file, boolean bJustDirDelete) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            // 判断是否为文件，是文件则删除
            file.delete();
        } else if (file.isDirectory()) {
            // 当为目录时
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    deleteFileDir(f, bJustDirDelete);
                }
            }
            if (bJustDirDelete) {
                file.delete();
            }
        }
    }

    private String formatFileSize(long size, boolean bUseUnit) {
        String unit = null;
        float count = size;
        // Sizes up to 900 bytes return the raw count with "B". Larger sizes are divided by 1024
        // while the value stays above 900, so a unit is chosen before the number reaches four
        // digits.
        if (size <= 900) {
            unit = "B";
            return size + unit;
        }
        // For example, 1,500,000 bytes becomes 1464.84 KB, then 1.43 MB, and the later checks stop
        // there. 901 bytes becomes 0.88 KB.
        if (count > 900) {
            count = count / (float) 1024;
            unit = "KB";
        }

        if (count > 900) {
            count = count / (float) 1024;
            unit = "MB";
        }
        if (count > 900) {
            count = count / (float) 1024;
            unit = "GB";
        }
        if (count > 900) {
            count = count / (float) 1024;
            unit = "TB";
        }
        if (count > 900) {
            count = count / (float) 1024;
            unit = "PB";
        }

        String countString = "";
        // Below one unit, two decimals are kept, for example "0.88KB". With bUseUnit true, 1 to
        // under 10 gets one decimal ("1.4MB") and 10 to under 100 gets none. With bUseUnit false,
        // both ranges keep two decimals, and 100 or more is always a whole number.
        if (count < 1) {
            //不够一个单位，小数点后保留两位
            countString = String.format(Locale.US,"%.2f", count);
        } else if (count < 10) {
            if (bUseUnit == true) {
                countString = String.format(Locale.US,"%.1f", count);
            } else {
                countString = String.format(Locale.US,"%.2f", count);
            }
        } else if (count < 100) {
            if (bUseUnit == true) {
                countString = String.format(Locale.US,"%.0f", count);
            } else {
                countString = String.format(Locale.US,"%.2f", count);
            }
        } else {
            //保留整数
            countString = String.format(Locale.US,"%.0f", count);
        }
        return countString + unit;
    }

    private void checkHasReward() {
        // The request is fired without waiting. Success goes to handleRewardResult, and any error
        // is only printed.
        PostActionApi.postHasReward().subscribe(
                (result)->{
                    handleRewardResult(result);
                }, (error)->{
                    logRewardError(error);
                });
    }

    private static void logRewardError(Throwable error){
        error.printStackTrace();
    }

    private void handleRewardResult(Gson_Result result){
        if (result != null && result.data != null) {
            // data is cast to ResultHasReward without a type check. The install activity flag
            // stores the inverse of isInstallActivityClosed, while the reward entrance preference
            // gets isInstallActivityClosed unchanged and the feedback preference gets
            // isFeedbackClosed.
            AppConfig.showInstallActivity = !((ResultHasReward) result.data).isInstallActivityClosed;
            PrefsHelper.setCanFeedback(getApplicationContext(), ((ResultHasReward) result.data).isFeedbackClosed);
            PrefsHelper.setRewardEntrance(getApplicationContext(), ((ResultHasReward) result.data).isInstallActivityClosed);
        }
    }

    private void loadSettingsCommon(){
        BigImageApi.getSettingsCommon().subscribe(
                (result)->{
                    // Skips view updates if the response arrives while the screen is closing.
                    if (isFinishing()){
                        return;
                    }
                    if (result != null && result.data != null){
                        // Both log upload rows follow the server's clientUpload flag: visible when
                        // true, GONE when false. A null result or null data leaves them as
                        // inflated.
                        findViewById(R.id.nb).setVisibility(((ResultSettingsCommon)result.data).clientUpload ? View.VISIBLE : View.GONE);
                        findViewById(R.id.mb).setVisibility(((ResultSettingsCommon)result.data).clientUpload ? View.VISIBLE : View.GONE);
                    }
                }, (error)->{
                    logSettingsError(error);
                });
    }

    private static void logSettingsError(Throwable error){
        error.printStackTrace();
    }

    private void showServerDialog(){
        LayoutInflater inflater = getLayoutInflater();
        View serverView = inflater.inflate(ResourceIds2.L1, null);
        // Reachable only from the server row once developerMode is true. The dialog is built by
        // DialogHelper from the inflated view with the arguments 300 and 0.
        Dialog serverDialog = DialogHelper.createDialog(this, serverView, 300, 0);
        View vConfirm = serverDialog.findViewById(R.id.O6);
        EditText etServer = serverDialog.findViewById(R.id.i1);
        // The lambda captures etServer, so the text is read when confirm is pressed, not when the
        // dialog opens.
        vConfirm.setOnClickListener((v)->{
            onServerAddressConfirmed(etServer, v);
        });
        serverDialog.show();
    }

    private void onServerAddressConfirmed(EditText etServer, View v){
        String newServerAddress = etServer.getText().toString();
        // A non-blank entry is stored in LanguageOverride.value and the main page is relaunched
        // with its stack cleared. A blank entry resets the value to null and only closes this
        // screen. Neither path dismisses the dialog here.
        if (!StringUtils.isBlank(newServerAddress)){
            LanguageOverride.value = newServerAddress;
            AppUtils.startActivityClearTop(getApplicationContext(), ActivityMainPage.class);
        } else {
            LanguageOverride.value = null;
            finish();
        }
    }
}
