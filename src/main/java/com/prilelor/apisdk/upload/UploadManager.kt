/*
 * Runs uploads of files and images through UploadApiImpl and passes their progress and results to
 * listeners registered per upload id. uploadFile and uploadImage each build an UploadApiImpl with
 * a relay listener. Each then fetches a LimitInfo on the io scheduler, and on the main thread
 * either reports the upload id and starts the transfer or reports a failure message. The relay
 * looks up the caller's listener in the shared mUploadListeners map by upload id and removes that
 * entry once the upload succeeds or fails. uploadImage first rewrites each image into a local
 * cache file, downscaling it when its longer side exceeds the limit.
 */
package com.prilelor.apisdk.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.bumptech.glide.load.DecodeFormat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.norterix.amo.model.item.moment.Image
import com.prilelor.apisdk.beans.upload.LimitInfo
import com.norterix.amo.model.item.moment.ObjectInfo
import com.prilelor.apisdk.beans.upload.UploadObj

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

import okhttp3.EventListener
import okhttp3.Interceptor


class UploadManager {

    /**
     * Registering a listener for the id from inside getUploadInfo puts it in the map before any
     * transfer callback looks it up, since getUploadInfo runs before the transfer starts.
     */
    interface OnUploadStartListener {

        fun getUploadInfo(uploadId: String?)

        fun getUploadInfoFailed(error: String)

    }

    companion object {

        private var mInstance: UploadManager? = null

        /**
         * Created on the first read of instance and returned unchanged on later reads.
         */
        val instance: UploadManager
            get() {
                if (mInstance == null) {
                    mInstance = UploadManager()
                }
                return mInstance!!
            }

    }

    /**
     *  最大单边长度
     */
    private val MAX_IMAGE_MIN_DIMENSION = 1080

    /**
     *  最大像素点数
     */
    private val MAX_IMAGE_PIXELS = 10_000_000

    private val mUploadListeners = LinkedHashMap<String, UploadApiImpl.UploadListener>()

    /**
     * Removing before putting moves an existing id to the end of the map's insertion order; put
     * alone would replace the value but keep the old position.
     */
    fun addUploadListener(uploadId: String, listener: UploadApiImpl.UploadListener) {
        mUploadListeners.remove(uploadId)
        mUploadListeners[uploadId] = listener
    }

    /**
     * Returns null when no listener was registered for the id or when its upload already ended,
     * because the relay removes the entry on success or failure.
     */
    fun getUploadListener(uploadId: String): UploadApiImpl.UploadListener? {
        return mUploadListeners[uploadId]
    }

    fun buildObjects(images: List<Image>): UploadObj {
        val arrays = ArrayList<ObjectInfo>()
        if (images.isNotEmpty()) {
            for (image in images) {
                val objectInfo = ObjectInfo()
                objectInfo.source = image.source
                val options = BitmapFactory.Options()
                //开启官方就认为只解码边界而不加载文件
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight; a
                // file that cannot be decoded leaves them at -1.
                BitmapFactory.decodeFile(image.path, options)
                objectInfo.width = options.outWidth
                val width: Int = objectInfo.width
                objectInfo.height = options.outHeight
                val height: Int = objectInfo.height
                if (width > 0 && height > 0) {
                    arrays.add(objectInfo)
                } else {
                    Log.d("UploadDebug", "Image is broken")
                    // The first image without positive dimensions ends the loop, so it and every
                    // later image are left out; for [ok, broken, ok] only the first is returned.
                    break
                }
            }
        }
        val uploadObj = UploadObj()
        uploadObj.setObjects(arrays)
        return uploadObj
    }

    fun uploadFile(
        context: Context,
        paths: MutableList<String>,
        baseUrl: String,
        preUpload: String,
        bizType: String,
        bizParams: String,
        interceptor: Interceptor?,
        uploadStartListener: OnUploadStartListener,
        notCheckCall: Interceptor?,
        eventListener: EventListener.Factory?,
        isDelete: Boolean
    ) {
        // On its first successful lookup the relay caches the listener, so it keeps working after
        // the map entry is removed. Callbacks that arrive while no listener is registered are
        // dropped, and the lookup is retried on the next one.
        val impl =
            UploadApiImpl(baseUrl, object : UploadApiImpl.UploadListener {
                //仅支持一次上传
                private var listener: UploadApiImpl.UploadListener? = null
                override fun onProcess(uploadId: String?, process: Float) {
                    Log.d("OssUploadDebug", "Out Process : $process And upload Id $uploadId")
                    Log.d("ProcessDebug", "Listener : " + mUploadListeners[uploadId])
                    if (listener == null) {
                        listener = mUploadListeners[uploadId]
                    }
                    listener?.onProcess(uploadId, process)
                }

                override fun onUploadSuccess(
                    uploadId: String?,
                    isCreateUploadFailed: Boolean,
                    jobId: String?
                ) {
                    if (listener == null) {
                        listener = mUploadListeners[uploadId]
                    }
                    listener?.onUploadSuccess(uploadId, isCreateUploadFailed, jobId)
                    // Success and failure are final, so the id's entry is removed from the shared
                    // map; the relay's cached reference is unaffected.
                    mUploadListeners.remove(uploadId)
                }

                override fun onUploadFailed(
                    uploadId: String?,
                    isCreateUploadFailed: Boolean,
                    errorCode: String?
                ) {
                    if (listener == null) {
                        listener = mUploadListeners[uploadId]
                    }
                    listener?.onUploadFailed(uploadId, isCreateUploadFailed, errorCode)
                    mUploadListeners.remove(uploadId)
                }
            }, interceptor, notCheckCall, eventListener)
        val limitedInfo = impl.getLimitedInfo(preUpload, bizType, bizParams)
        // If getLimitedInfo returns null, nothing is subscribed and neither start callback fires;
        // otherwise both consumers run on the main thread.
        limitedInfo?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer { limitedInfoBasicResponse: BasicResponse<LimitInfo>? ->
                if (limitedInfoBasicResponse != null && limitedInfoBasicResponse.isOk && limitedInfoBasicResponse.data != null) {
                    // Reported before impl.uploadFile so the caller can register its listener for
                    // this id before transfer callbacks look it up.
                    uploadStartListener.getUploadInfo(limitedInfoBasicResponse.data.uploadId)
                    impl.uploadFile(
                        context,
                        bizType,
                        limitedInfoBasicResponse.data,
                        paths,
                        isDelete
                    )
                } else {
                    // A null response, a response that is not ok, or an ok response without data
                    // all land here, with an empty string when there is no message.
                    uploadStartListener.getUploadInfoFailed(
                        limitedInfoBasicResponse?.message ?: ""
                    )
                }
            }, Consumer { throwable: Throwable ->
                throwable.printStackTrace()
                // Errors from the request arrive here instead of the success consumer, and the
                // transfer is never started.
                uploadStartListener.getUploadInfoFailed(throwable.message ?: "")
            })
    }

    /**
     * Same flow as uploadFile, except that the images are rewritten by changeImages first and the
     * same list, with its updated paths, goes to impl.uploadImage.
     */
    fun uploadImage(
        context: Context,
        images: List<Image>,
        baseUrl: String,
        preUpload: String,
        bizType: String,
        bizParams: String,
        interceptor: Interceptor?,
        uploadStartListener: OnUploadStartListener,
        notCheckCall: Interceptor?,
        eventListener: EventListener.Factory?,
        isDelete: Boolean
    ) {
        // Runs synchronously on the calling thread before the request is built, blocking on file
        // copies and Glide's get().
        changeImages(context, images)
        val impl = UploadApiImpl(baseUrl, object : UploadApiImpl.UploadListener {

            //仅支持一次上传
            private var listener: UploadApiImpl.UploadListener? = null

            override fun onProcess(uploadId: String?, process: Float) {
                Log.d("OssUploadDebug", "Out Process : $process And upload Id $uploadId")
                Log.d("ProcessDebug", "Listener : " + mUploadListeners[uploadId])
                if (listener == null) {
                    listener = mUploadListeners[uploadId]
                }
                listener?.onProcess(uploadId, process)
            }

            override fun onUploadSuccess(
                uploadId: String?,
                isCreateUploadFailed: Boolean,
                jobId: String?
            ) {
                if (listener == null) {
                    listener = mUploadListeners[uploadId]
                }
                listener?.onUploadSuccess(uploadId, isCreateUploadFailed, jobId)
                mUploadListeners.remove(uploadId)
            }

            override fun onUploadFailed(
                uploadId: String?,
                isCreateUploadFailed: Boolean,
                errorCode: String?
            ) {
                if (listener == null) {
                    listener = mUploadListeners[uploadId]
                }
                listener?.onUploadFailed(uploadId, isCreateUploadFailed, errorCode)
                mUploadListeners.remove(uploadId)
            }
        }, interceptor, notCheckCall, eventListener)
        val limitedInfo = impl.getLimitedInfo(preUpload, bizType, bizParams)
        limitedInfo?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer { limitedInfoBasicResponse: BasicResponse<LimitInfo>? ->
                if (limitedInfoBasicResponse != null && limitedInfoBasicResponse.isOk && limitedInfoBasicResponse.data != null) {
                    uploadStartListener.getUploadInfo(limitedInfoBasicResponse.data.uploadId)
                    impl.uploadImage(
                        context,
                        bizType,
                        limitedInfoBasicResponse.data,
                        images,
                        isDelete
                    )
                } else {
                    uploadStartListener.getUploadInfoFailed(
                        limitedInfoBasicResponse?.message ?: ""
                    )
                }
            }, Consumer { throwable: Throwable ->
                throwable.printStackTrace()
                uploadStartListener.getUploadInfoFailed(throwable.message ?: "")
            })
    }

    /**
     * Changes the list in place: each image not under a moment_draft path gets a copy in the
     * upload cache, and on success its path is pointed at that copy.
     */
    private fun changeImages(context: Context, images: List<Image>) {
        val cacheDir = getCacheDir(context)

        for (index in images.indices) {
            val image = images[index]
            if (image.path.contains("moment_draft")) {
                continue
            }

            // A random UUID name keeps images within a call, and separate calls, from writing to
            // the same file.
            val fileName = UUID.randomUUID().toString()
            var os: FileOutputStream? = null
            try {
                val file = File(cacheDir, fileName)
                os = FileOutputStream(file)

                // Sizes come from the Image fields, not from decoding the file; a 4000×3000 image
                // gives maxDimension 4000 and minDimension 3000.
                var maxDimension = image.width.coerceAtLeast(image.height)
                var minDimension = image.width.coerceAtMost(image.height)
                // Within the limits the image keeps its size: JPEG sources are copied byte for
                // byte, and other types are decoded at original size and re-encoded as JPEG at
                // quality 100.
                if (maxDimension <= MAX_IMAGE_MIN_DIMENSION &&
                    (maxDimension * minDimension) <= MAX_IMAGE_PIXELS
                ) {

                    // 拷贝图片，无缩放
                    if (TextUtils.equals(image.mime, "image/jpeg") ||
                        TextUtils.equals(image.mime, "image/jpg")
                    ) {
                        // The !! throws if the resolver returns no stream; the catch below then
                        // leaves image.path unchanged.
                        context.contentResolver.openInputStream(Uri.parse(images[index].uri))!!.use { input ->
                            org.apache.commons.io.IOUtils.copy(input, os)
                        }
                    } else {
                        Glide.with(context).asBitmap().load(Uri.parse(image.uri))
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .centerCrop()
                            .submit(
                                Target.SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL
                            )
                            .get()
                            .compress(Bitmap.CompressFormat.JPEG, 100, os)
                    }
                } else {

                    // Shrink the image so that its longer side and its pixel count stay within the limits
                    var dimScaling = 1.0f
                    if (maxDimension > MAX_IMAGE_MIN_DIMENSION) {
                        // Downscale over-sized image first

                        dimScaling = MAX_IMAGE_MIN_DIMENSION.toFloat() / maxDimension
                        // For 4000×3000, dimScaling is 1080 / 4000 = 0.27, so the sides become
                        // 1080 and 810.
                        maxDimension = (maxDimension * dimScaling).toInt()
                        minDimension = (minDimension * dimScaling).toInt()
                    }
                    val rawPixelSize = maxDimension * minDimension
                    if (rawPixelSize > MAX_IMAGE_PIXELS) {
                        dimScaling = (dimScaling * Math.sqrt((MAX_IMAGE_PIXELS.toFloat() / rawPixelSize).toDouble())).toFloat()
                    }

                    // The target is the Image's own width and height times the final factor, so
                    // 4000×3000 is requested as 1080×810 and centerCrop fills that box.
                    val width = (image.width * dimScaling).toInt()
                    val height = (image.height * dimScaling).toInt()
                    Glide.with(context).asBitmap().load(Uri.parse(image.uri))
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .centerCrop()
                        .submit(width, height)
                        .get()
                        .compress(Bitmap.CompressFormat.JPEG, 100, os)
                }
                // The stream is closed before image.path is switched, so the path is only changed
                // to a fully written file.
                os.flush()
                os.close()
                image.path = file.absolutePath
            } catch (e: Exception) {
                // Any failure leaves image.path at its original value, and any partly written
                // cache file stays on disk.
                e.printStackTrace()
                org.apache.commons.io.IOUtils.closeQuietly(os)
            }
        }
    }

    private fun getCacheDir(context: Context): File {
        val file = getUploadRootDir(context)
        val cacheDir = File(file, "cache")
        // mkdirs returns false when the directory already exists or cannot be made; the result is
        // ignored and the File is returned either way.
        cacheDir.mkdirs()
        return cacheDir
    }

    private fun getUploadRootDir(context: Context): File {
        val uploadDir = File(context.filesDir, "upload_draft")
        try {
            // forceMkdir throws IOException when the directory cannot be created; the error is
            // only printed, so the path is still returned and later writes into it fail.
            org.apache.commons.io.FileUtils.forceMkdir(uploadDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return uploadDir
    }

}
