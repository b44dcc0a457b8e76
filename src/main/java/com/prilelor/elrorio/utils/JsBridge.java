/*
 * Lets a web page in a WebView record, play back and upload a voice clip, pick a picture, open
 * family creation or the daily sign dialog, and close the page. JavaScript reaches the native code
 * in two ways. It can send JSON to asyncJSBridge, syncJSBridge or h5ToNative, which dispatch by
 * name. It can also call the @JavascriptInterface methods directly. The "New" variants return
 * buildReturnData at once and report the real outcome later through funAsyncJsBridgeCallBack. Most
 * work is posted to the WebView's thread because interface calls arrive on a background thread.
 * mRecordItem is created by the first onRecord call and gates every later playback and upload.
 */
package com.prilelor.elrorio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.norterix.amo.util.OssClientFactory;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.family.FamilyApiImpl;
import com.prilelor.elrorio.model.family.FamilyBeforeCreate;
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo;
import com.prilelor.elrorio.model.signin.DaySignManager;
import com.prilelor.elrorio.model.voicerecord.RecordBizParam;
import com.prilelor.elrorio.model.voicerecord.RecordingInfo;
import com.prilelor.elrorio.model.voicerecord.RecordingItem;
import com.prilelor.elrorio.model.voicerecord.RecordingService;
import com.prilelor.elrorio.model.voicerecord.UploadOSSApiImpl;
import com.prilelor.elrorio.model.web.H5NativeData;
import com.prilelor.elrorio.model.web.IData;
import com.prilelor.elrorio.model.webJs.PictureParams;
import com.prilelor.elrorio.model.webJs.RecordParams;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.activity.family.CreateFamilyActivity;

import app.event.RoomEvent;
import app.preload.DownloadBridge;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bridge object given to the WebView. The overridden entry points run their own dispatch and still
 * hand every message to BaseJsBridge.
 */
public class JsBridge extends BaseJsBridge {
    /**
     * These names are matched against IData.getMethod() and H5NativeData.getActionName().
     * START_UPLOAD and STOP_PLAYING also serve as the JS callback names passed to
     * buildCallbackScript.
     */
    private static final String CLOSE_PAGE = "closePage";
    private static final String ON_RECORD = "onRecord";
    private static final String START_PLAYING = "startPlaying";
    private static final String STOP_PLAYING = "stopPlaying";
    private static final String START_UPLOAD = "startUpload";
    private static final String CLOSE_EMPTY_WEBVIEW = "closeEmptyWebView";
    private static final String START_PICK_PICTURE = "startPickPicture";

    /**
     * Holds the last requested recording state. It is set before the mic check and forced back to
     * false if the check fails or recording stops.
     */
    public boolean mIsRecording = false;
    /**
     * Created lazily by onRecord or onRecordNew with a fixed cache path. While it is null,
     * playback, stop and upload return without doing anything.
     */
    private RecordingItem mRecordItem = null;
    /**
     * True from the start of a play request until stop runs or prepare() throws.
     */
    public boolean mIsStartPlaying = false;
    /**
     * At most one player is kept. Any previous player is released before a new one is made, and
     * the field is null when nothing is playing.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Object key of the last OSS put whose object was confirmed to exist. It is written on the io
     * thread and read in the main-thread callbacks. With several keys, the last one to finish
     * wins.
     */
    private String mRecordPath;

    public JsBridge(Activity activity, WebView webView) {
        super(activity, webView);
    }


    /**
     * @param state 1 处理完成，2 处理失败
     */
    private void notifyUploadResult(String filePath, String uploadId, int state, String errorMsg, String jsCall) {
        // Reports the upload state to the server and retries up to 3 more times on error. For
        // state 1 with a key, it then commits the key together with the recorded seconds. The
        // resulting URL goes to JS as {audioUrl, state:true}. For example, a successful upload of
        // key k with session time 12 leads to commitToServer(k, "12").
        UploadOSSApiImpl.Companion.get().postRecordVoice(uploadId, state, errorMsg)
                .retry(3L)
                .subscribe(aBoolean -> {
                    // Only state 1 continues to the commit. For state 2 the caller has already
                    // sent the failure to JS, so nothing more happens here.
                    if (state == 1) {
                        if (!TextUtils.isEmpty(filePath)) {
                            // The session time is turned into a string by concatenation, e.g. 12
                            // becomes "12". The string returned by commitToServer becomes the
                            // audio URL.
                            UploadOSSApiImpl.Companion.get().commitToServer(filePath, "" + GeneralPreference.getSessionTime()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    // On success, JS is only called back when a callback name was
                                    // given.
                                    if (!TextUtils.isEmpty(jsCall)) {
                                        RecordingInfo info = new RecordingInfo();
                                        info.setAudioUrl(s);
                                        info.setState(true);
                                        String jsString = new Gson().toJson(info);
                                        LogUtils2.logDebug("JsDebug", "Upload Success : javascript:" + jsCall + "(`" + jsString + "`)");
                                        LogUtils2.logDebug("JsDebug", "Result Url : " + s);
                                        funAsyncJsBridgeCallBack(jsCall, jsString, "", "");
                                    }
                                }
                            }, throwable -> {
                                // A failed commit reaches JS as state false with the throwable's
                                // message.
                                throwable.printStackTrace();

                                RecordingInfo info = new RecordingInfo();
                                info.setErrorMsg(throwable.getMessage());
                                info.setState(false);
                                String jsString = new Gson().toJson(info);

                                funAsyncJsBridgeCallBack(jsCall, jsString, "", "");
                            });
                        }
                    }
                }, throwable -> {
                    // Runs only after all retries of postRecordVoice have failed. Unlike the other
                    // failure paths, state is not set here, so the JSON carries whatever default
                    // RecordingInfo holds.
                    throwable.printStackTrace();

                    RecordingInfo info = new RecordingInfo();
                    info.setErrorMsg(throwable.getMessage());
                    String jsString = new Gson().toJson(info);

                    funAsyncJsBridgeCallBack(jsCall, jsString, "", "");
                    throwable.printStackTrace();
                });
    }


    /**
     * Request code 1 is the crop path. Pickers without cropping use 2.
     */
    private void startPickPic() {
        startPickPic(1);
    }

    /**
     * Builds an OSS client from the STS credentials in the server reply and makes one Completable
     * per object key, each putting the same local file. Each source blocks inside create, and all
     * are subscribed on the single io thread from subscribeOn, so the puts run one after another.
     * For example, with keys [a, b], b is uploaded after a completes. Any error fails the whole
     * merge.
     */
    private void uploadRecordVoice(ResultLimitedInfo resultLimitedInfo, String localPath, String jsCall) {
        OSSClient ossClient = OssClientFactory.createOssClient(getMActivity(), resultLimitedInfo.endpoint, resultLimitedInfo.ossSTSToken.stsAccessKey, resultLimitedInfo.ossSTSToken.stsAccessKeySecret, resultLimitedInfo.ossSTSToken.securityToken);
        String bucketName = resultLimitedInfo.bucket;

        List<Completable> completables = new ArrayList<>();
        // With an empty key list, the merge completes at once. notifyUploadResult then gets
        // whatever mRecordPath already held and skips the commit if that is null or empty.
        for (int i = 0; i < resultLimitedInfo.objectKeys.size(); i++) {
            String objectKey = resultLimitedInfo.objectKeys.get(i);
            Completable completable = Completable.create(emitter -> {
                try {
                    PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
                    // The server-side callback is requested only when noCallBack is false. OSS
                    // fills the ${...} placeholders in the body, including the custom
                    // ${x:uploadId}.
                    if (!resultLimitedInfo.noCallBack) {
                        put.setCallbackParam(new HashMap<String, String>() {
                            {
                                put("callbackUrl", AppConfig.getApiUrl() + "oss/uploadCallback");
                                put("callbackBody", "object=${object}&bucket=${bucket}&size=${size}&imageInfo.width=${imageInfo.width}&imageInfo.height=${imageInfo.height}&uploadId=${x:uploadId}");
                            }
                        });
                    }
                    // Callback variables are set even without a callback URL. They supply the
                    // uploadId value for ${x:uploadId}.
                    put.setCallbackVars(new HashMap<String, String>() {
                        {
                            put("x:uploadId", resultLimitedInfo.uploadId);
                        }
                    });

                    // putObject is a blocking call. After a 200 response, the object's existence
                    // is checked before the upload counts as done.
                    if (ossClient.putObject(put).getStatusCode() == 200) {
                        boolean isExist = ossClient.doesObjectExist(bucketName, objectKey);
                        if (isExist) {
                            // 上传成功，保存 key 用于调接口
                            mRecordPath = objectKey;
                            emitter.onComplete();
                        } else {
                            // A missing object counts as an error and fails the merged upload.
                            emitter.onError(new Throwable("File not exist"));
                        }
                    }
                } catch (Exception e) {
                    // Client or service exceptions thrown by the put become onError for this key.
                    emitter.onError(e);
                }
            });

            completables.add(completable);
        }

        // observeOn moves both outcomes to the main thread, where the WebView callbacks and
        // notifyUploadResult are called.
        Completable.merge(completables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // 在主线程中执行操作
                    notifyUploadResult(mRecordPath, resultLimitedInfo.uploadId, 1, "", jsCall);
                }, (throwable) -> {
                    // On failure, JS is told state false straight away. The server is then told
                    // state 2 with the same message, and for state 2 notifyUploadResult does no
                    // commit.
                    LogUtils2.logDebug("UploadDebug", "Error : " + throwable.getMessage());
                    throwable.printStackTrace();
                    RecordingInfo info = new RecordingInfo();
                    info.setErrorMsg(throwable.getMessage());
                    info.setState(false);

                    String jsString = new Gson().toJson(info);
                    funAsyncJsBridgeCallBack(jsCall, jsString, "", "");
                    notifyUploadResult(mRecordPath, resultLimitedInfo.uploadId, 2, throwable.getMessage(), jsCall);
                });
    }


    /**
     * Returns false without a toast when RECORD_AUDIO is not granted. Otherwise it opens a 44100
     * Hz mono AudioRecord with a 44100-byte buffer and tries to start it. It returns true only if
     * it actually enters the recording state.
     */
    private boolean validateMicAvailability() {
        int result = ContextCompat.checkSelfPermission(getMActivity(), Manifest.permission.RECORD_AUDIO);
        boolean available = false;
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_DEFAULT,
                44100
        );

        try {
            audioRecord.startRecording();

            // Both a thrown error and a silent failure to reach RECORDSTATE_RECORDING count as an
            // occupied mic. Either one shows the same toast and returns false.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                ToastUtils.show(getMActivity(), "Your mic has been ocuppied, cannot record voice.", Toast.LENGTH_LONG);
            } else {
                available = true;
            }
        } catch (Exception e) {
            ToastUtils.show(getMActivity(), "Your mic has been ocuppied, cannot record voice.", Toast.LENGTH_LONG);
        } finally {
            // Releasing in finally on every path frees the mic before RecordingService is started.
            audioRecord.release();
        }

        return available;
    }

    /**
     * The try covers only parsing and posting. The switch runs later on the WebView's thread,
     * outside the try.
     */
    @Override
    @JavascriptInterface
    public void asyncJSBridge(String s) {
        try {
            IData iData = new Gson().fromJson(s, IData.class);
            getMWebView().post(() -> {
                // Method names that match no case are ignored here. The super call still sees
                // them.
                switch (iData.getMethod()) {
                    case START_UPLOAD:
                        startUpload();
                        break;
                    case STOP_PLAYING:
                        stopPlaying();
                        break;
                    case START_PLAYING:
                        startPlaying();
                        break;
                    case CLOSE_PAGE:
                        closePage();
                        break;
                    case START_PICK_PICTURE:
                        // Parameters arrive as a nested JSON string in getParams() and are parsed
                        // into the type that method expects.
                        PictureParams pictureParams = new Gson().fromJson(iData.getParams(), PictureParams.class);
                        startPickPicture(pictureParams.isCut());
                        break;
                    case CLOSE_EMPTY_WEBVIEW:
                        closeEmptyWebView();
                        break;
                    case ON_RECORD:
                        RecordParams recordParams = new Gson().fromJson(iData.getParams(), RecordParams.class);
                        // onRecord posts again, so the recording action runs one queue turn after
                        // this dispatch.
                        onRecord(recordParams.getPlayState());
                        break;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for every message, whether or not it matched above and even if parsing failed.
        super.asyncJSBridge(s);
    }

    @JavascriptInterface
    public void closeEmptyWebView() {
        // Sends room event code 82 on the event bus. Closing is left to whatever subscribes to it.
        getMWebView().post(() -> EventBus.getEventBus().sendEvent(RoomEvent.ofCode(82L)));
    }

    @JavascriptInterface
    public String closeEmptyWebViewNew(String json) {
        getMWebView().post(() -> EventBus.getEventBus().sendEvent(RoomEvent.ofCode(82L)));
        return buildReturnData("closeEmptyWebViewNew", "", "", "");
    }

    @JavascriptInterface
    public void closePage() {
        // Finishes the activity only if it exists and is not already finishing. release() runs in
        // every case.
        if (getMActivity() != null && !getMActivity().isFinishing()) {
            getMActivity().finish();
        }
        release();
    }

    @JavascriptInterface
    public String closePageNew(String json) {
        // Same steps as closePage, but posted to the WebView's thread. The caller gets its return
        // data before the page closes.
        getMWebView().post(() -> {
            if (getMActivity() != null && !getMActivity().isFinishing()) {
                getMActivity().finish();
            }
            release();
        });
        return buildReturnData("closePageNew", "", "", "");

    }

    @JavascriptInterface
    public String createFamilyNew(String json) {
        getMWebView().post(() -> {
            // Asks the server for pre-creation data with "create". If a response and its data
            // exist, CreateFamilyActivity opens with that data. A null response, null data or an
            // error opens nothing, and an error is only printed.
            FamilyApiImpl.Companion.get().beforeCreate("create")
                    .subscribe(apiResponse -> {
                        if (apiResponse != null && apiResponse.data != null) {
                            // The cast assumes the response data is a FamilyBeforeCreate.
                            FamilyBeforeCreate entity = (FamilyBeforeCreate) apiResponse.data;
                            Intent intent = new Intent(getMActivity(), CreateFamilyActivity.class);
                            intent.putExtra("button_text", entity.getButtonDesc());
                            intent.putExtra("fid", "");
                            intent.putExtra("tips", entity.getTips());
                            getMActivity().startActivity(intent);
                        }
                    }, throwable -> throwable.printStackTrace());
                });
        return buildReturnData("createFamilyNew", "", "", "");
    }

    @Override
    @JavascriptInterface
    public void h5ToNative(String data) {
        // Unlike asyncJSBridge, super runs first here. Only the two close actions are then handled
        // locally.
        super.h5ToNative(data);
        try {
            H5NativeData h5NativeData = new Gson().fromJson(data, H5NativeData.class);
            getMWebView().post(() -> {
                switch (h5NativeData.getActionName()) {
                    case CLOSE_PAGE:
                        closePage();
                        break;
                    case CLOSE_EMPTY_WEBVIEW:
                        closeEmptyWebView();
                        break;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onRecord(boolean start) {
        getMWebView().post(() -> {
            // The first call creates the record item. Every later recording writes to the same
            // fixed file, which playback and upload read.
            if (mRecordItem == null) {
                mRecordItem = new RecordingItem();
                String recordFilePath = ElroRioApplication.getApplication().getCacheDir().toString() + "/SoundRecorder" + "/Voice_Record.mp4";
                mRecordItem.setFilePath(recordFilePath);
            }
            boolean permissionResult = true;
            String[] permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            };

            // On Android 13 and above, READ_MEDIA_AUDIO replaces the two storage permissions.
            String[] permission_above_13 = new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.RECORD_AUDIO
            };

            if (AppEnvUtils.isAndroid13OrAbove()) {
                permission = permission_above_13;
            }

            // Each missing permission triggers a request for the whole array with request code 0,
            // and this call is then abandoned. JS has to call again after the user grants access.
            // For example, two missing permissions lead to two requests.
            for (String item : permission) {
                int result = ContextCompat.checkSelfPermission(getMActivity(), item);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getMActivity(), permission, 0);
                    permissionResult = false;
                }
            }
            if (permissionResult) {
                // The flag is set before the mic check so that a failed check can reset it.
                mIsRecording = start;
                Intent serviceIntent = new Intent(getMActivity(), RecordingService.class);
                if (start) {
                    // The session time is reset to 0 when recording starts. The upload methods
                    // later send it as the clip's seconds.
                    GeneralPreference.setSessionTime(0L);
                    if (!validateMicAvailability()) {
                        mIsRecording = false;
                        return;
                    }
                    File folder = new File(ElroRioApplication.getApplication().getCacheDir().toString() + "/SoundRecorder");
                    if (!folder.exists()) {
                        // One mkdir is enough because the cache directory already exists. Its
                        // result is not checked.
                        folder.mkdir();
                    }
                    getMActivity().startService(serviceIntent);

                } else {
                    mIsRecording = false;
                    getMActivity().stopService(serviceIntent);
                    // Stopping ends the service and clears the keep-screen-on flag.
                    getMActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    @JavascriptInterface
    public String onRecordNew(String json) {
        getMWebView().post(() -> {
            if (mRecordItem == null) {
                mRecordItem = new RecordingItem();
                String recordFilePath = ElroRioApplication.getApplication().getCacheDir().toString() + "/SoundRecorder" + "/Voice_Record.mp4";
                mRecordItem.setFilePath(recordFilePath);
            }

            // Parsing happens on the WebView's thread, so malformed JSON throws there and not in
            // the caller.
            RecordParams recordParams = new Gson().fromJson(json, RecordParams.class);
            boolean start = recordParams.getPlayState();
            boolean permissionResult = true;
            String[] permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            };

            String[] permission_above_13 = new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.RECORD_AUDIO
            };

            if (AppEnvUtils.isAndroid13OrAbove()) {
                permission = permission_above_13;
            }

            for (String item : permission) {
                int result = ContextCompat.checkSelfPermission(getMActivity(), item);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getMActivity(), permission, 0);
                    permissionResult = false;
                }
            }
            if (permissionResult) {
                mIsRecording = start;
                Intent serviceIntent = new Intent(getMActivity(), RecordingService.class);
                if (start) {
                    GeneralPreference.setSessionTime(0L);
                    if (!validateMicAvailability()) {
                        mIsRecording = false;
                        return;
                    }
                    File folder = new File(ElroRioApplication.getApplication().getCacheDir().toString() + "/SoundRecorder");
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    getMActivity().startService(serviceIntent);

                } else {
                    mIsRecording = false;
                    getMActivity().stopService(serviceIntent);
                    getMActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
        return buildReturnData("onRecordNew", "", "", "");
    }

    @JavascriptInterface
    public String openDaySingDialogNew(String json) {
        // Creating the DaySignManager with source "h5" is the whole action. Its callback reports
        // back to JS with empty data if the WebView still exists.
        getMWebView().post(() -> new DaySignManager(getMActivity(), "h5", () -> {
            if (getMWebView() != null) {
                // 回调 h5
                funAsyncJsBridgeCallBack("openDaySingDialogNew","","","");
            }
        }));
        return buildReturnData("openDaySingDialogNew", "", "", "");
    }

    @JavascriptInterface
    public void startPickPicture(boolean isCut) {
        getMWebView().post(() -> {
            if (isCut) {
                startPickPic();
            } else {
                startPickPic(2);
            }
        });
    }

    @JavascriptInterface
    public String startPickPictureNew(String json) {
        // Parsing happens on the calling thread, before the post. The async callback fires right
        // after the picker is launched, not after a picture is chosen.
        PictureParams pictureParams = new Gson().fromJson(json, PictureParams.class);
        getMWebView().post(() -> {
            if (pictureParams.isCut()) {
                startPickPic();
            } else {
                startPickPic(2);
            }
            funAsyncJsBridgeCallBack("startPickPictureNew","","","");
        });
        return buildReturnData("startPickPictureNew", "", "", "");
    }

    @JavascriptInterface
    public void startPlaying() {
        // Needs an existing record item. Any earlier player is released, and prepare() runs
        // synchronously. An IOException clears the player and resets the playing flag.
        getMWebView().post(() -> {
            if (mRecordItem == null) {
                return;
            }

            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mIsStartPlaying = true;
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mRecordItem.getFilePath());
                mMediaPlayer.prepare();
                mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    mMediaPlayer.start();
                });
                // When playback completes, stopPlaying runs, which posts again and sends the
                // "stop" callback to JS.
                mMediaPlayer.setOnCompletionListener(mp -> stopPlaying());
                // Keeps the screen on while playing. The flag is cleared when a player is stopped.
                getMActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mIsStartPlaying = false;
            }
        });
    }

    @JavascriptInterface
    public String startPlayingNew(String json) {
        // Same as startPlaying, but reports "start" or a failure through funAsyncJsBridgeCallBack.
        // On completion it calls stopPlayingNew with the same json.
        getMWebView().post(() -> {
            if (mRecordItem == null) {
                return;
            }

            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mIsStartPlaying = true;
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mRecordItem.getFilePath());
                mMediaPlayer.prepare();
                mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    mMediaPlayer.start();
                    RecordingInfo info = new RecordingInfo();
                    info.setState(true);
                    info.setType("start");
                    String jsString = new Gson().toJson(info);
                    funAsyncJsBridgeCallBack("startPlayingNew", jsString, "", "");
                });
                mMediaPlayer.setOnCompletionListener(mp -> {
                    stopPlayingNew(json);
                });
                getMActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mIsStartPlaying = false;
                // A failed prepare reaches JS as state false with the exception's message.
                RecordingInfo info = new RecordingInfo();
                info.setErrorMsg(e.getMessage());
                info.setState(false);
                funAsyncJsBridgeCallBack("startPlayingNew", new Gson().toJson(info), "", "");
            }
        });
        return buildReturnData("startPlayingNew", "", "", "");
    }

    @JavascriptInterface
    public void startUpload() {
        // Needs a recording. Sends the recorded seconds as bizParam, e.g. {"seconds":"15"} after a
        // 15-second session, and asks for upload info for an "mp4" file. If the info is non-null,
        // uploadRecordVoice is called with START_UPLOAD as the callback name.
        getMWebView().post(() -> {
            if (mRecordItem == null) {
                return;
            }
            // 设置音频时长
            RecordBizParam recordBizParam = new RecordBizParam();
            recordBizParam.setSeconds(GeneralPreference.getSessionTime() + "");

            String bizParam = new Gson().toJson(recordBizParam);

            UploadOSSApiImpl.Companion.get().uploadRecordVoice("mp4", bizParam)
                    .subscribe(resultLimitedInfo -> {
                        if (resultLimitedInfo != null) {
                            // mRecordItem is read when the reply arrives, not when the request was
                            // made.
                            uploadRecordVoice(resultLimitedInfo, mRecordItem.getFilePath(), START_UPLOAD);
                        }
                    }, throwable -> {
                        throwable.printStackTrace();


                        RecordingInfo info = new RecordingInfo();
                        info.setErrorMsg(throwable.getMessage());
                        info.setState(false);
                        String jsString = new Gson().toJson(info);

                        // This failure path builds a callback script and loads it into the
                        // WebView, unlike the New variant, which uses funAsyncJsBridgeCallBack.
                        String jsCallString = DownloadBridge.Companion.buildCallbackScript(START_UPLOAD,
                                jsString, "", "");
                        getMWebView().loadUrl(jsCallString);

                    });
        });
    }

    @JavascriptInterface
    public String startUploadNew(String json) {
        // Runs on the calling thread without posting. A missing recording is reported in the
        // return data. Otherwise the success return comes before the upload itself starts.
        if (mRecordItem == null) {
            return buildReturnData("startUploadNew", "", "", "record item null");
        }
        // 设置音频时长
        RecordBizParam recordBizParam = new RecordBizParam();
        recordBizParam.setSeconds(GeneralPreference.getSessionTime() + "");

        String bizParam = new Gson().toJson(recordBizParam);

        // Both the request and its callbacks run on io threads. uploadRecordVoice moves its own
        // results to the main thread.
        UploadOSSApiImpl.Companion.get().uploadRecordVoice("mp4", bizParam)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(resultLimitedInfo -> {
                    if (resultLimitedInfo != null) {
                        uploadRecordVoice(resultLimitedInfo, mRecordItem.getFilePath(), "startUploadNew");
                    }
                }, throwable -> {
                    throwable.printStackTrace();

                    RecordingInfo info = new RecordingInfo();
                    info.setErrorMsg(throwable.getMessage());
                    info.setState(false);
                    String jsString = new Gson().toJson(info);
                    // The failure callback is posted because this handler runs on an io thread.
                    getMWebView().post(() -> {
                        funAsyncJsBridgeCallBack("startUploadNew", jsString, "", "");
                    });
                });
        return buildReturnData("startUploadNew", "", "", "");
    }

    @JavascriptInterface
    public void stopPlaying() {
        // Needs a record item. JS is notified only when a player existed. With no player, the
        // playing flag is cleared and nothing is sent.
        getMWebView().post(() -> {
            if (mRecordItem == null) {
                return;
            }

            mIsStartPlaying = false;
            if (mMediaPlayer != null) {
                // The player is stopped, reset and released in that order, then dropped so that a
                // new start builds a fresh one.
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                getMActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                RecordingInfo info = new RecordingInfo();
                info.setState(true);
                info.setType("stop");
                String jsString = new Gson().toJson(info);

                String jsCallString = DownloadBridge.Companion.buildCallbackScript(STOP_PLAYING, jsString, "", "");
                // The "stop" result reaches JS by loading the built callback script into the
                // WebView.
                getMWebView().loadUrl(jsCallString);
            }
        });
    }

    @JavascriptInterface
    public String stopPlayingNew(String json) {
        // Same as stopPlaying, but reports through funAsyncJsBridgeCallBack. It also runs when
        // playback started by startPlayingNew completes.
        getMWebView().post(() -> {
            if (mRecordItem == null) {
                return;
            }

            mIsStartPlaying = false;
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                getMActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                RecordingInfo info = new RecordingInfo();
                info.setState(true);
                info.setType("stop");
                String jsString = new Gson().toJson(info);

                funAsyncJsBridgeCallBack("stopPlayingNew", jsString, "", "");
            }
        });
        return buildReturnData("stopPlayingNew", "", "", "");
    }

    @Override
    @JavascriptInterface
    public String syncJSBridge(String s) {
        try {
            IData iData = new Gson().fromJson(s, IData.class);
            getMWebView().post(() -> {
                switch (iData.getMethod()) {
                    case CLOSE_PAGE:
                        closePage();
                        break;
                    case CLOSE_EMPTY_WEBVIEW:
                        closeEmptyWebView();
                        break;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.syncJSBridge(s);
    }

    /**
     * First tries the chooser intent and falls back to a direct picker intent. If neither can be
     * resolved, nothing is launched and the caller gets no signal.
     */
    private void startPickPic(int requestCode) {
        try {
            getMActivity().startActivityForResult(AppEnvUtils.createImageChooserIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            try {
                // 备用的图片选取方式
                getMActivity().startActivityForResult(AppEnvUtils.createImagePickerIntent(), requestCode);
            } catch (ActivityNotFoundException ex) {
                // 没有可用的图片选取界面，忽略
            }
        }

    }

}
