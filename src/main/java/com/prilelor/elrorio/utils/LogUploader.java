/*
 * Zips either the crash log folder or the agoralog folder under the app's external data path, then
 * uploads the zip to Alibaba OSS. Each public entry point defers zipping onto an IO thread and
 * handles the result on the main thread. It then asks the server for limited-use credentials, a
 * bucket and object keys, and hands the upload back to an IO thread. After the put succeeds and
 * the object is confirmed to exist, the local zip is deleted, and so is the crash folder when one
 * was given. The object key is then reported, and toasts are posted to the main looper.
 */
package com.prilelor.elrorio.utils;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.norterix.amo.util.OssClientFactory;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.util.OssClientFactory;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;

import crashlog.CrashLogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class LogUploader {
    /**
     * Computed once when the class loads; both zip targets and the agoralog source sit under this
     * folder.
     */
    private static final String appDataPath = Environment.getExternalStorageDirectory() + File.separator + "Android/data/" + ElroRioApplication.getApplication().getPackageName();

    private static void uploadLogFile(String file) {
        uploadWithLimitedInfo(file, null);
    }

    private static void uploadWithLimitedInfo(final String file, final String extraFile) {
        // No scheduler is set here, so the result callback runs on whatever thread
        // getLimitedInfoLog emits on; the upload itself is moved to IO by uploadToOss.
        CommonFunApiImpl.getLimitedInfoLog().subscribe(result -> onLimitedInfoResult(file, extraFile, result), LogUploader::onLimitedInfoError);
    }

    /**
     * Any failure is printed and rethrown, so callers stop before uploading the file at
     * dstZip. Closing zos also closes fos.
     */
    private static void zipPath(String src, String dstZip) {
        ZipOutputStream zos = null;
        try {
            File srcFile = new File(src);
            if (!srcFile.exists()) {
                throw new FileNotFoundException(src);
            }
            FileOutputStream fos = new FileOutputStream(new File(dstZip));
            zos = new ZipOutputStream(fos);
            addToZip(srcFile, zos, srcFile.getName());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void uploadCrashLogs() {
        // defer makes the zip run when subscribed, on the IO scheduler; a RuntimeException from
        // zipPath arrives at onCrashLogError, so nothing is uploaded.
        Observable.defer(LogUploader::buildCrashLogZip)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogUploader::onCrashZipReady, LogUploader::onCrashLogError);
    }

    public static void uploadArgoLogs() {
        Observable.defer(LogUploader::buildArgoLogZip)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogUploader::onArgoZipReady, LogUploader::onArgoLogError);
    }

    // Files are added flat: entries of nested directories use only the file name.
    private static void addToZip(File srcFile, ZipOutputStream zos, String rootPath) throws IOException {
        byte[] buffer = new byte[2048];
        if (srcFile.isFile()) {
            zos.putNextEntry(new ZipEntry(rootPath));
            FileInputStream in = new FileInputStream(srcFile);
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
            zos.closeEntry();
            in.close();
        } else if (srcFile.listFiles() != null && srcFile.listFiles().length != 0) {
            for (File files : srcFile.listFiles()) {
                // Because entries are named by file name only, two files with the same name in
                // different subfolders make putNextEntry throw, which zipPath turns into a
                // RuntimeException.
                addToZip(files, zos, files.getName());
            }
        }
    }

    private static void uploadToOss(ResultLimitedInfo limitedInfo, final String file, final String extraFile) {
        // The OSS put is blocking network work, so it runs on the IO pool rather than the thread
        // that delivered the credentials.
        Schedulers.io().scheduleDirect(() -> performOssUpload(limitedInfo, file, extraFile));
    }

    private static void showUploadSuccess() {
        ToastUtils.showShort(ElroRioApplication.getApplication(), "Upload successfully");
    }

    private static void showUploadFailure() {
        ToastUtils.showShort(ElroRioApplication.getApplication(), "Upload failed");
    }

    private static void performOssUpload(ResultLimitedInfo limitedInfo, String file, String extraFile) {
        try {
            OSSClient ossClient = OssClientFactory.createOssClient(
                    ElroRioApplication.getApplication(),
                    limitedInfo.endpoint,
                    limitedInfo.ossSTSToken.stsAccessKey,
                    limitedInfo.ossSTSToken.stsAccessKeySecret,
                    limitedInfo.ossSTSToken.securityToken
            );
            // Only the first server-supplied object key is used; an empty key list throws here and
            // is swallowed by the catch below.
            PutObjectRequest putObject = new PutObjectRequest(limitedInfo.bucket, limitedInfo.objectKeys.get(0), file);
            // The callback URL and body are attached unless the server sets noCallBack, but the
            // callback vars are set either way.
            if (!limitedInfo.noCallBack) {
                putObject.setCallbackParam(new CallbackParams());
            }
            putObject.setCallbackVars(new UploadVarsMap(limitedInfo));
            // A status other than 200 shows no toast and keeps every local file.
            if (ossClient.putObject(putObject).getStatusCode() == 200) {
                String remoteKey = limitedInfo.objectKeys.get(0);
                String remoteBucket = limitedInfo.bucket;
                // A second request confirms the object is stored before any local copy is removed.
                boolean isExist = ossClient.doesObjectExist(remoteBucket, remoteKey);
                if (isExist) {
                    File logFile = new File(file);
                    if (logFile.exists()) {
                        logFile.delete();
                    }
                    // For crash uploads, extraFile is the crash log folder, so the logs are
                    // removed only after a confirmed upload; agoralog uploads pass null and keep
                    // their folder.
                    if (!TextUtils.isEmpty(extraFile)) {
                        File extraLog = new File(extraFile);
                        if (extraLog.exists()) {
                            AppEnvUtils.deleteRecursively(extraLog);
                        }
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("funId", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
                    params.put("imageKey", limitedInfo.objectKeys.get(0));
                    UsageApiImpl.get().report(ElroRioApplication.getApplication(), "BucketKey", new Gson().toJson(params));
                    // This code runs on an IO thread, so toasts are posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(LogUploader::showUploadSuccess);
                } else {
                    new Handler(Looper.getMainLooper()).post(LogUploader::showUploadFailure);
                }
            }
        } catch (Exception e) {
            // Any failure, whether credentials, network or key index, is only printed and produces
            // no toast.
            e.printStackTrace();
        }
    }

    private static void onLimitedInfoResult(String file, String extraFile, Gson_Result result) {
        // Any other code or a null payload ends the flow silently, leaving the zip on disk.
        if (result.code == 200 && result.data != null) {
            uploadToOss((ResultLimitedInfo) result.data, file, extraFile);
        }
    }

    private static void onLimitedInfoError(Throwable e) {
        e.printStackTrace();
    }

    private static ObservableSource<String> buildCrashLogZip() {
        Application app = ElroRioApplication.getApplication();
        CrashLogManager manager = CrashLogManager.getInstance(app);
        File logFolder = manager.getLogDir();
        if (logFolder.exists()) {
            zipPath(logFolder.getAbsolutePath(), appDataPath + "/crash-log.zip");
            // Emits the folder path rather than the zip path; onCrashZipReady passes it on as
            // extraFile for deletion after upload.
            return Observable.just(logFolder.getAbsolutePath());
        }
        // An empty string signals that there was no crash folder, and onCrashZipReady shows the
        // no-log toast.
        return Observable.just("");
    }

    private static void showNoLogToUpload() {
        ToastUtils.showShort(ElroRioApplication.getApplication(), "No log need upload.");
    }

    private static void onCrashZipReady(String result) {
        if (!TextUtils.isEmpty(result)) {
            uploadWithLimitedInfo(appDataPath + "/crash-log.zip", result);
        } else {
            new Handler(Looper.getMainLooper()).post(LogUploader::showNoLogToUpload);
        }
    }

    private static void onCrashLogError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Emits true only when zipping succeeded; a failure ends with an error. onArgoZipReady ignores the value.
     */
    private static ObservableSource<Boolean> buildArgoLogZip() {
        zipPath(appDataPath + "/agoralog", appDataPath + "/zzzargo-log.zip");
        return Observable.just(true);
    }

    private static void onArgoZipReady(Boolean result) {
        // No extra file is given, so only the zip is deleted after a successful upload.
        uploadLogFile(appDataPath + "/zzzargo-log.zip");
    }

    private static void onArgoLogError(Throwable e) {
        e.printStackTrace();
    }
}
