/*
 * Posts moments that carry images. operate_postMoment creates or reuses a
 * WhichOperate_PostMomentOSS keyed by uploadId, and startOperate marks it posting and hands it to
 * the app executor. Its run() first rewrites each image to a local JPEG, then asks MomentApi for
 * upload info and OSS credentials. It uploads the images as merged Completables, reports the
 * outcome to the server, and then fires the module's success or error callbacks. The mIsPosting
 * and mCompleted flags gate restarts, onOperateError reruns a failed operation a bounded number of
 * times while the network is up, and mPostingOperates keeps each operation until it ends
 * successfully.
 */
package com.norterix.amo.model.item;

import app.util.LogUtils2;
import com.prilelor.elrorio.utils.NetworkUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import org.apache.commons.io.IOUtils;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.moment.Image;
import com.norterix.amo.model.item.moment.ObjectInfo;
import com.norterix.amo.model.item.moment.OssStsToken;
import com.norterix.amo.model.item.moment.ResultMomentLimitedInfo;
import com.norterix.amo.model.retrofit.MomentApi;
import com.norterix.amo.model.retrofit.location.Location;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.OssClientFactory;
import com.prilelor.base.AppBase;
import com.prilelor.base.model.IModuleItem;
import com.prilelor.base.model.ModuleItemBase;

import storage.DraftCache;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;

import app.executor.AppExecutors;

public class ModuleItem_PostMoment extends ModuleItemBase {

    /**
     * Holds the operations created by operate_postMoment. An entry is removed only when
     * onPostingEnd reports success, so failed operations stay here for duplicatedOperate and retry
     * to find.
     */
    private List<WhichOperate_PostMomentOSS> mPostingOperates = new ArrayList<>();

    public ModuleItem_PostMoment(Context context) {
        super(context);
    }

    /**
     * Writes each image to a new UUID-named file in the draft cache directory and points
     * image.path at that file. Images whose path already contains moment_draft, or that have no
     * uri, are left alone, and on any exception the path keeps its old value. Glide's
     * submit().get() blocks, so this is called from run() on the executor thread.
     */
    private void changeImages(List<Image> images) {
        File directory = DraftCache.getInstance().getDirectory();

        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            if (image.path != null && image.path.contains("moment_draft")) {
                continue;
            }
            if (image.uri == null) {
                continue;
            }

            String fileName = UUID.randomUUID().toString();
            FileOutputStream fos = null;
            try {
                // create a file to write bitmap data
                File file = new File(directory, fileName);
                fos = new FileOutputStream(file);

                // Downscales when the short side is over 1080 or the pixel count is over ten
                // million. Example: 4000x3000 gives min 3000 and scale 1080/3000 = 0.36, which
                // makes 1080x1440 = 1,555,200 pixels, so the second step is skipped and the target
                // is 1440x1080. For 1000x12000 the side check passes but 12,000,000 pixels does
                // not, so scale = sqrt(10,000,000/12,000,000) ≈ 0.913, giving about 912x10954.
                int min = Math.min(image.width, image.height);
                int max = Math.max(image.width, image.height);
                if (min > 1080 || min * max > 10000000) {
                    float scale = 1.0f;
                    int width, height;
                    if (min > 1080) {
                        scale = 1080.0f / min;
                        width = min;
                        height = max;
                        // Recomputes min and max at the new scale so the pixel-count check below
                        // sees the already reduced size.
                        min = (int) (width * scale);
                        max = (int) (height * scale);
                    }

                    if (min * max > 10000000) {
                        // Takes the square root because scaling both sides by s scales the pixel
                        // count by s squared.
                        scale *= Math.sqrt(10000000.0f / (min * max));
                    }

                    width = (int) (image.width * scale);
                    height = (int) (image.height * scale);

                    Bitmap bitmap = Glide.with(AppBase.getInstance())
                            .asBitmap()
                            .load(Uri.parse(image.uri))
                            .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                            .centerCrop()
                            .submit(width, height)
                            .get();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } else {
                    // Copies small JPEGs byte for byte without re-encoding. Other formats are
                    // decoded at original size (Integer.MIN_VALUE is Glide's original-size marker)
                    // and re-encoded as JPEG at quality 100.
                    if (TextUtils.equals(image.mime, "image/jpeg") || TextUtils.equals(image.mime, "image/jpg")) {
                        InputStream is = AppBase.getInstance().getContentResolver().openInputStream(Uri.parse(images.get(i).uri));
                        try {
                            IOUtils.copy(is, fos);
                        } finally {
                            IOUtils.closeQuietly(is);
                        }
                    } else {
                        // full-size decode
                        Bitmap bitmap = Glide.with(AppBase.getInstance())
                                .asBitmap()
                                .load(Uri.parse(image.uri))
                                .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                                .centerCrop()
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                }

                // Sets the path only after the file is fully written and closed, so a failure
                // earlier keeps the previous path.
                fos.flush();
                fos.close();
                image.path = file.getAbsolutePath();
            } catch (Exception e) {
                IOUtils.closeQuietly(fos);
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an existing operation with the same uploadId. A null uploadId never matches, so each
     * such call creates a new operation.
     */
    private WhichOperate_PostMomentOSS duplicatedOperate(String uploadId) {
        for (WhichOperate_PostMomentOSS operate : mPostingOperates) {
            if (operate.uploadId != null && operate.uploadId.equals(uploadId)) {
                return operate;
            }
        }
        return null;
    }

    /**
     * onEnd sets mCompleted to the success value and clears mIsPosting. Only a successful
     * operation is dropped from mPostingOperates.
     */
    private void onPostingEnd(WhichOperate_PostMomentOSS which, boolean success, String message) {
        which.onEnd(success);
        if (success) {
            mPostingOperates.remove(which);
        }
    }

    /**
     * Does nothing while the operation is posting or after it has completed. Otherwise onStart
     * resets its flags and retry count and submits it to the app executor, whose thread calls
     * run().
     */
    private void startOperate(final WhichOperate_PostMomentOSS which, boolean isRetry) {
        if (which.mIsPosting) {
            return;
        }
        if (which.mCompleted) {
            return;
        }

        which.onStart(new Runnable() {
            @Override
            public void run() {
                AppExecutors.getInstance().getExecutor().execute(which);
            }
        });

        notifyItemStarted(which, null);
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate who, Header[] headers, int errorCode) {
        super.onOperateError(who, headers, errorCode);
        Log.d("PostDebug", "Operate Error");

        // The do/while(false) lets break skip the rest of the handler when the operation has
        // already completed.
        do {
            String operate = who.operate();
            if (operate.equals("OperatePostMoment")) {
                WhichOperate_PostMomentOSS which = (WhichOperate_PostMomentOSS) who;
                if (which.mCompleted) {
                    LogUtils2.Logger.warn("ModuleItem_PostMedia onOperateSuccess with already completed upload!");
                    break;
                }
                // Without network the error is reported at once and the operation ends
                // unsuccessfully, staying listed for retry. With network the operation is
                // re-executed directly, bypassing onStart so mRetryTimes keeps counting: errors
                // one and two rerun it, and the third (mRetryTimes 3) reports the error and ends
                // it.
                if (!NetworkUtils.isNetworkAvailable(appContext())) {
                    String reason = LogUtils2.ErrorMessages.getMessage(errorCode);
                    notifyItemError(who, errorCode, "Network unavailable", null);
                    onPostingEnd(which, false, reason);
                } else {
                    which.mRetryTimes++;
                    if (which.mRetryTimes < 3) {
                        AppExecutors.getInstance().getExecutor().execute(which);
                    } else {
                        String reason = LogUtils2.ErrorMessages.getMessage(errorCode);
                        notifyItemError(who, errorCode, null, null);
                        onPostingEnd(which, false, reason);
                    }
                }
            }
        } while (false);
    }

    @Override
    public void onOperateProgress(IModuleItem.IWhichOperate who, float progress) {
        do {
            String operate = who.operate();
            if (operate.equals("OperatePostMedia")) {
                WhichOperate_PostMomentOSS which = (WhichOperate_PostMomentOSS) who;

                // Maps upload progress into the range from flowProgressWeight to 1. With a weight
                // of 0.2 and half uploaded, p = 0.2 + 0.8 × 0.5 = 0.6.
                float p = which.flowProgressWeight + (1.0f - which.flowProgressWeight) * progress;
                notifyItemProgress(who, p, null);
            }
        } while (false);
    }

    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate who, Header[] headers, String content) {
        super.onOperateSuccess(who, headers, content);
        Log.d("PostDebug", "Operate Success");
        do {
            String operate = who.operate();
            // Notifies listeners, then onPostingEnd marks the operation completed and removes it.
            // Later success calls for the same operation are ignored by the mCompleted check.
            if (operate.equals("OperatePostMoment")) {
                WhichOperate_PostMomentOSS which = (WhichOperate_PostMomentOSS) who;
                if (which.mCompleted) {
                    LogUtils2.Logger.warn("ModuleItem_PostMedia onOperateSuccess with already completed upload!");
                    break;
                }

                notifyItemOperated(who, null);
                onPostingEnd(which, true, null);
            }
        } while (false);
    }

    /**
     * Reuses an operation with the same uploadId so a repeated request adds no second entry.
     * startOperate then ignores it if it is already posting or completed.
     */
    public void operate_postMoment(List<Image> images, String uploadId, String preUpload, List<ObjectInfo> objects, String tagName, long categoryId, long tagId, String content, Location location, String bizType) {
        WhichOperate_PostMomentOSS operate = duplicatedOperate(uploadId);
        if (operate == null) {
            operate = new WhichOperate_PostMomentOSS(images, uploadId, preUpload, objects, tagName, categoryId, tagId, content, location, bizType);
            mPostingOperates.add(operate);
        }

        startOperate(operate, false);
    }

    /**
     * Clears both flags first, because startOperate skips an operation still marked posting or
     * completed. onStart resets the retry count.
     */
    public void retry(WhichOperate_PostMomentOSS which) {
        if (which != null) {
            which.mIsPosting = false;
            which.mCompleted = false;
            startOperate(which, true);
        }
    }

    /**
     * Represents one moment post: it holds the post data and images, and its run() prepares the
     * images and calls postMoment. onStart and onEnd set mIsPosting and mCompleted, and the outer
     * module reads them to decide whether the operation may start. mRetryTimes counts automatic
     * reruns after errors.
     */
    public class WhichOperate_PostMomentOSS implements IModuleItem.IWhichUpload {
        List<Image> images;
        String uploadId;
        String preUpload;
        List<ObjectInfo> objects;
        String tagName;
        long categoryId;
        long tagId;
        String content;
        Location location;
        String bizType;
        public int mRetryTimes = 0;
        boolean mIsPosting, mCompleted;
        int mProgress;
        float flowProgressWeight;

        WhichOperate_PostMomentOSS(List<Image> images, String uploadId, String preUpload, List<ObjectInfo> objects, String tagName, long categoryId, long tagId, String content, Location location, String bizType) {
            this.images = images;
            this.uploadId = uploadId;
            this.preUpload = preUpload;
            this.objects = objects;
            this.tagName = tagName;
            this.categoryId = categoryId;
            this.tagId = tagId;
            this.content = content;
            this.location = location;
            this.bizType = bizType;
            mCompleted = false;
            mIsPosting = false;
        }

        /**
         * Reports the final outcome to the server with status 1 for success or 2 for failure,
         * resubscribing up to three more times if the call errors. Only after this report does
         * success reach onOperateSuccess. A failure, or a failed report, goes to notifyItemError
         * without onEnd, so mIsPosting stays set until retry clears it.
         */
        private void notifyUploadResult(final String uploadId, final boolean success, final String errorMsg) {
            MomentApi.notifyMomentUploadResult(uploadId, success ? 1 : 2, errorMsg, "1")
                    .retry(3)
                    .subscribe(new Consumer<Gson_Result<Boolean>>() {
                        @Override
                        public void accept(Gson_Result<Boolean> result) throws Exception {
                            if (success) {
                                getOuter().onOperateSuccess(WhichOperate_PostMomentOSS.this, null, "");
                            } else {
                                getOuter().notifyItemError(WhichOperate_PostMomentOSS.this, 0, errorMsg, null);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils2.Logger.error("notifyMomentUploadResult failed");
                            throwable.printStackTrace();
                            getOuter().notifyItemError(WhichOperate_PostMomentOSS.this, 0, throwable.getMessage(), null);
                        }
                    });
        }

        /**
         * Builds an OSS client from the STS credentials, endpoint and bucket in t, then makes one
         * Completable per object key. objectKeys[i] is paired with list[i], so list needs at least
         * as many entries as there are keys.
         */
        private void uploadImageImpl(final ResultMomentLimitedInfo t, final List<Image> list) {
            final String endPoint = t.endpoint;
            final OssStsToken ossStsToken = t.ossSTSToken;
            final OSSClient ossClient = OssClientFactory.createOssClient(AppBase.getInstance(), endPoint,
                    ossStsToken.stsAccessKey, ossStsToken.stsAccessKeySecret, ossStsToken.securityToken);
            final String bucketName = t.bucket;
            List<Completable> input = new ArrayList<>();
            for (int i = 0; i < t.objectKeys.size(); i++) {
                final Image image = list.get(i);
                final String objectKey = t.objectKeys.get(i);
                input.add(Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(CompletableEmitter e) throws Exception {
                        try {
                            PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, image.path);
                            // Unless noCallBack is set, OSS is asked to call the backend's
                            // oss/uploadCallback after the put. The x:uploadId variable set below
                            // fills ${x:uploadId} in that body.
                            if (!t.noCallBack) {
                                request.setCallbackParam(new HashMap<String, String>() {{
                                    put("callbackUrl", Api.getBaseUrl() + "oss/uploadCallback");
                                    put("callbackBody", "object=${object}&bucket=${bucket}&size=${size}&imageInfo.width=${imageInfo.width}&imageInfo.height=${imageInfo.height}&uploadId=${x:uploadId}");
                                }});
                            }
                            request.setCallbackVars(new HashMap<String, String>() {{
                                put("x:uploadId", t.uploadId);
                            }});
                            request.setProgressCallback((request1, currentSize, totalSize) -> {
                                float p = flowProgressWeight + (1.0f - flowProgressWeight) * ((float) currentSize / totalSize);
                                getOuter().notifyItemProgress(WhichOperate_PostMomentOSS.this, p, null);
                            });

                            // A put counts as done only with status 200 and a passing existence
                            // check; then the local JPEG written by changeImages is deleted. The
                            // isDisposed checks stop signals into a merge that has already been
                            // cancelled.
                            OSSResult result = ossClient.putObject(request);
                            if (!e.isDisposed()) {
                                if (result.getStatusCode() == 200) {
                                    Log.d("OssUploadDebug", "Code 200 imageKey : " + objectKey);
                                    if (ossClient.doesObjectExist(bucketName, objectKey)) {
                                        File file = new File(image.path);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        e.onComplete();
                                    } else {
                                        e.onError(new Throwable("File not exist"));
                                    }
                                } else {
                                    e.onError(new Throwable("Not Post Success : " + result.getStatusCode()));
                                }
                            }
                        } catch (Exception e1) {
                            LogUtils2.Logger.error("upload " + image.path + " failed: " + e1.getMessage());
                            if (!e.isDisposed()) {
                                e.onError(e1);
                            }
                        }
                    }
                }));
            }
            // The merge completes when every upload completes and fails on the first upload error.
            // Either way, notifyUploadResult reports the result under t.uploadId.
            Completable completable = Completable.merge(input);
            completable.compose(RxThreadComposeUtil.<Integer>applySchedulers())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            notifyUploadResult(t.uploadId, true, "");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            notifyUploadResult(t.uploadId, false, throwable.getMessage());
                        }
                    });
        }

        /**
         * Starts the uploads on an RxJava IO thread rather than on the thread that delivered the
         * getLimitedInfo result.
         */
        private void uploadImages(final ResultMomentLimitedInfo t, final List<Image> list) {
            Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    uploadImageImpl(t, list);
                }
            });
        }

        /**
         * mCompleted takes the success value, so an operation that ends in failure can be started
         * again by startOperate.
         */
        void onEnd(boolean success) {
            mCompleted = success;
            mIsPosting = false;
        }

        /**
         * The retry count is reset only here, so reruns from onOperateError, which skip onStart,
         * keep counting toward the limit.
         */
        void onStart(Runnable runner) {
            mIsPosting = true;
            mCompleted = false;
            mRetryTimes = 0;

            runner.run();
        }

        @Override
        public String urlOfOperate() {
            return null;
        }

        @Override
        public String operate() {
            return "OperatePostMoment";
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            return null;
        }

        /**
         * Asks the server for upload info. A non-200 code is thrown inside the success consumer,
         * and RxJava routes it to the error consumer, so both that case and transport errors reach
         * onOperateError and its rerun logic. With no images, the success report is sent at once
         * without using OSS.
         */
        public void postMoment(final List<Image> images, String uploadId, String preUpload,
                               List<ObjectInfo> objects, String tagName, long categoryId,
                               long tagId, String content, Location location, String bizType) {
            MomentApi.getLimitedInfo(uploadId, preUpload, objects, tagName, categoryId, tagId, content, location, bizType)
                    .subscribe(new Consumer<Gson_Result<ResultMomentLimitedInfo>>() {
                        @Override
                        public void accept(Gson_Result<ResultMomentLimitedInfo> t) throws Exception {
                            if (t.code != 200) {
                                // 错误处理
                                LogUtils2.Logger.error("getLimitedInfo return " + t.code);

                                throw new RuntimeException("getLimitedInfo return " + t.code);
                            }

                            if (!images.isEmpty()) {
                                uploadImages(t.data, images);
                            } else {
                                notifyUploadResult(t.data.uploadId, true, "");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            Log.d("PostDebug", String.valueOf(throwable.getMessage()));
                            getOuter().onOperateError(WhichOperate_PostMomentOSS.this, null, 0);
                        }
                    });
        }

        @Override
        public int progress() {
            return mProgress;
        }

        @Override
        public void updateProgress(int progress) {

        }

        /**
         * Converts images to local files first, because the OSS put requests read image.path.
         */
        @Override
        public void run() {
            mProgress = 0;

            changeImages(images);

            postMoment(images, "", preUpload, objects, tagName, categoryId, tagId, content, location, bizType);

        }

        /**
         * Gives the anonymous callbacks the enclosing module, since this inside them refers to the
         * callback object.
         */
        final ModuleItem_PostMoment getOuter() {
            return ModuleItem_PostMoment.this;
        }
    }

}
