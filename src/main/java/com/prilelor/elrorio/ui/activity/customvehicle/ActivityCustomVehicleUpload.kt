/*
 * Runs a screen where the user names a custom vehicle, picks and crops a square cover image, picks
 * a short MP4 and submits them for review under the privilegeId passed in the launching intent. On
 * start it loads any earlier audit result to pre-fill the form and show the remaining attempts. On
 * submit, the image and video are uploaded in parallel through UploadManager, and a shared
 * listener merges their progress into one bar. Once both are uploaded, their upload ids are turned
 * into URLs and sent to a pre-submit call. That call's result opens a preview dialog whose confirm
 * button makes the final submission and closes the page.
 */
package com.prilelor.elrorio.ui.activity.customvehicle

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import res.R

import app.ui.binding.ElroRioScreenBinding

import com.google.gson.Gson
import com.norterix.amo.model.item.moment.Image
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.upload.UploadApiImpl
import com.prilelor.apisdk.upload.UploadManager
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.liveroom.custom.CustomApiImpl
import com.prilelor.elrorio.model.liveroom.custom.VehicleAuditInfo
import com.prilelor.elrorio.model.liveroom.custom.VehicleCustomInfo
import com.prilelor.elrorio.model.voicerecord.UploadOSSApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.view.custom.VehiclePlayView
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ImageCompressor
import com.prilelor.elrorio.utils.MediaTypeHelper
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.SpannableTextUtils
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.WindowHelper
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.HttpEventListener
import com.prilelor.elrorio.utils.retrofit.RequestParamsInterceptor
import com.yalantis.ucrop.UCrop

import app.gift2.GiftCache
import app.event.RoomEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

class ActivityCustomVehicleUpload : BaseActivity() {

    /**
     * Relative cache path of the cropped cover; the %s is filled with currentSuffixFile, so
     * startUCrop and setProfile build the same file name only while that suffix is unchanged
     * between them.
     */
    private val COVER_PATH = "user/vehicle-%s.jpg"

    /**
     * Starts as "0" and is replaced with the current time in milliseconds by each startUCrop call,
     * giving each crop a new file name.
     */
    private var currentSuffixFile = "0"

    /**
     * Holds at most one cover image; setProfile clears it before adding, and loadDefaultData adds
     * the stored remote picture URL as its path.
     */
    private var mSelectedIconPath = ArrayList<Image>()

    /**
     * Either a local cache path returned by isVideoValid or the remote MP4 URL loaded from the
     * audit info.
     */
    private var mSelectedVideoPath: String? = null

    private lateinit var binding: ElroRioScreenBinding

    private var mVehicleName: String? = null

    private val REQUEST_CODE_SELECT_VIDEO = 100

    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Nine seconds in milliseconds; isVideoValid rejects longer clips.
     */
    private val MAX_VIDEO_DURATION = 9 * 1000L

    /**
     * 5 MiB, that is 5,242,880 bytes; larger copied videos are deleted and rejected.
     */
    private val MAX_VIDEO_SIZE = 5 * 1024 * 1024L

    private var mDatas: VehicleAuditInfo? = null

    /**
     * Read from the intent in onCreate, defaulting to 0, and sent with every audit and submit
     * request.
     */
    private var privilegeId: Long = 0

    /**
     * Upload ids are set only by a successful upload and cleared whenever the matching media is
     * replaced or removed; commitUpload exchanges them for the URLs below.
     */
    var mVehicleMp4UploadId: String? = null

    var mVehicleIconUploadId: String? = null

    /**
     * Non-empty URLs let the submit button skip uploading that media again; loadDefaultData
     * pre-fills them from the earlier audit.
     */
    var mIconUrl: String? = null

    var mVideoUrl: String? = null

    /**
     * Flags stop a second submit tap from starting a duplicate upload while one of the same kind
     * is still running.
     */
    var mIsOnUploadVideo = false // 是否上传视频中

    var mIsOnUploadIcon = false // 是否上传图片中

    /**
     * Fractions from 0 to 1 for each upload; each progress callback averages its own value with
     * the other one, so the overlay bar reaches 100 only when both are done.
     */
    var mIconProgress = 0f

    var mVideoProgress = 0f

    /**
     * Submit handler, attached only while checkHighlightButton finds the form complete; it checks
     * again and shows a toast for the first missing field.
     */
    private val clickListener = View.OnClickListener { v: View? ->
        disFocusEditText()
        mVehicleName = binding.inputField.text.toString()
        if (TextUtils.isEmpty(mVehicleName)) {
            ToastUtils.show(this@ActivityCustomVehicleUpload, getString(R.string.enter_vehicle_name))
            return@OnClickListener
        }
        if (mSelectedIconPath.size == 0) {
            ToastUtils.show(this@ActivityCustomVehicleUpload, getString(R.string.please_choose_cover))
            return@OnClickListener
        }
        if (TextUtils.isEmpty(mSelectedVideoPath)) {
            ToastUtils.show(this@ActivityCustomVehicleUpload, getString(R.string.please_choose_mp4))
            return@OnClickListener
        }
        // When both URLs are already known, for example after a failed final step or from
        // pre-filled audit data, it submits at once without uploading.
        if (!TextUtils.isEmpty(mIconUrl) && !TextUtils.isEmpty(mVideoUrl)) {
            doSubmit(mIconUrl!!, mVideoUrl!!)
        } else {
            // The overlay consumes all touches (see initView) and blocks onBackPressed until an
            // upload result or failure hides it again.
            binding.overlayLayout.visibility = View.VISIBLE
            binding.processView.setProcess(0)
            if (TextUtils.isEmpty(mIconUrl)) {
                if (!mIsOnUploadIcon) {
                    mIconProgress = 0f
                    uploadImages(mSelectedIconPath)
                }
            } else {
                // Media that already has a URL counts as fully uploaded, so with only the video
                // uploading, progress 0.4 shows as (0.4 + 1) / 2 = 70%.
                mIconProgress = 1f
            }
            if (TextUtils.isEmpty(mVideoUrl)) {
                if (!mIsOnUploadVideo) {
                    mVideoProgress = 0f
                    uploadVideo(mSelectedVideoPath!!)
                }
            } else {
                mVideoProgress = 1f
            }
        }
    }

    /**
     * Returns true only when the name, cover and video are all empty, meaning nothing has been
     * entered; finishPage then closes without asking.
     */
    private fun checkHasModify(): Boolean {
        return TextUtils.isEmpty(binding.inputField.text.toString())
                && TextUtils.isEmpty(mVehicleIconUploadId)
                && mSelectedIconPath.size == 0
                && TextUtils.isEmpty(mVehicleMp4UploadId)
                && TextUtils.isEmpty(mSelectedVideoPath)
    }

    /**
     * Turns the submit text into an active button only with a non-empty name, a cover (uploaded id
     * or selected image) and a video (uploaded id or selected path); otherwise it removes the
     * listener and shows the gray background.
     */
    private fun checkHighlightButton() {
        if (!TextUtils.isEmpty(binding.inputField.text.toString())
            && (!TextUtils.isEmpty(mVehicleIconUploadId) || mSelectedIconPath.size != 0)
            && (!TextUtils.isEmpty(mVehicleMp4UploadId) || !TextUtils.isEmpty(mSelectedVideoPath))
        ) {
            binding.boldCaptionText.setOnClickListener(clickListener)
            binding.boldCaptionText.setBackgroundResource(R.drawable.bg_light_purple_gradient)
        } else {
            binding.boldCaptionText.setOnClickListener(null)
            binding.boldCaptionText.setBackgroundResource(R.drawable.bg_gray_e3e1ee)
        }
    }

    /**
     * Shared sink for both per-upload listeners created in uploadImages and uploadVideo; its
     * progress argument is already the averaged fraction of the two uploads.
     */
    private val mFinalUploadListener: UploadApiImpl.UploadListener = object : UploadApiImpl.UploadListener {
        override fun onProcess(id: String?, progress: Float) {
            // Converts the 0 to 1 fraction to percent and caps it at 100 before the integer cast.
            var pro = progress * 100
            if (pro > 100) {
                pro = 100f
            }
            binding.processView.setProcess(pro.toInt())
        }

        override fun onUploadFailed(id: String?, isCancel: Boolean, msg: String?) {
            // A failure of either upload hides the overlay, but the other upload may still finish
            // and call commitUpload.
            binding.overlayLayout.visibility = View.GONE
            binding.processView.setProcess(0)
            ToastUtils.show(this@ActivityCustomVehicleUpload, getString(R.string.upload_fail))
        }

        override fun onUploadSuccess(id: String?, isCancel: Boolean, picUrl: String?) {
            // Called after each single upload finishes; commitUpload decides whether enough ids or
            // URLs exist to go on.
            commitUpload()
        }
    };

    /**
     * Turns upload ids into URLs and then calls doSubmit, picking one of three cases. Example: if
     * the icon finishes first while the video is still uploading and neither URL is set, no case
     * matches and nothing happens. When the video then finishes, both ids are set, so the icon URL
     * is fetched first and the video URL second. The same "18" and "19" codes used in the matching
     * uploads are passed to the lookups.
     */
    internal fun commitUpload() {
        if (!TextUtils.isEmpty(mVehicleName)) {
            // Both ids present: the lookups are nested, so the video URL is fetched only after the
            // icon URL came back non-empty.
            if (!TextUtils.isEmpty(mVehicleIconUploadId) && !TextUtils.isEmpty(mVehicleMp4UploadId)) {
                UploadOSSApiImpl.get().getUrlByUploadId(mVehicleIconUploadId.toString(), "18")
                    ?.subscribe({ response ->
                        if (isFinishing()) {
                            return@subscribe
                        }
                        response as BasicResponse
                        if (!TextUtils.isEmpty(response.data as CharSequence?)) {
                            mIconUrl = response.data as String
                            UploadOSSApiImpl.get().getUrlByUploadId(mVehicleMp4UploadId.toString(), "19")
                                ?.subscribe({ videoResponse ->
                                    if (isFinishing()) {
                                        return@subscribe
                                    }
                                    videoResponse as BasicResponse
                                    if (!TextUtils.isEmpty(videoResponse.data as CharSequence?)) {
                                        mVideoUrl = videoResponse.data as String
                                        doSubmit(response.data as String, videoResponse.data as String)
                                    } else {
                                        // Any empty URL or error only hides the overlay; the
                                        // uploaded ids stay, so the next submit tap runs the
                                        // upload path again.
                                        binding.overlayLayout.visibility = View.GONE
                                    }
                                }, { throwable: Throwable? ->
                                    binding.overlayLayout.visibility = View.GONE
                                })
                        } else {
                            binding.overlayLayout.visibility = View.GONE
                        }
                    }, { throwable: Throwable? ->
                        binding.overlayLayout.visibility = View.GONE
                    })
            } else if (!TextUtils.isEmpty(mVideoUrl)) {
                UploadOSSApiImpl.get().getUrlByUploadId(mVehicleIconUploadId.toString(), "18")
                    ?.subscribe({ response ->
                        if (isFinishing()) {
                            return@subscribe
                        }
                        response as BasicResponse
                        if (!TextUtils.isEmpty(response.data as CharSequence?)) {
                            mIconUrl = response.data as String
                            if (mVideoUrl != null) {
                                doSubmit(response.data as String, mVideoUrl!!)
                            }
                        } else {
                            binding.overlayLayout.visibility = View.GONE
                        }
                    }, { throwable: Throwable? ->
                        binding.overlayLayout.visibility = View.GONE
                    })
            } else if (!TextUtils.isEmpty(mIconUrl)) {
                UploadOSSApiImpl.get().getUrlByUploadId(mVehicleMp4UploadId.toString(), "19")
                    ?.subscribe({ response ->
                        if (isFinishing()) {
                            return@subscribe
                        }
                        response as BasicResponse
                        if (!TextUtils.isEmpty(response.data as CharSequence?)) {
                            mVideoUrl = response.data as String
                            if (mIconUrl != null) {
                                doSubmit(mIconUrl!!, response.data as String)
                            }
                        } else {
                            binding.overlayLayout.visibility = View.GONE
                        }
                    }, { throwable: Throwable? ->
                        binding.overlayLayout.visibility = View.GONE
                    })
            }
        }
    }

    /**
     * Clears focus first, so the focus listener also hides the keyboard; it is called before every
     * tap action.
     */
    private fun disFocusEditText() {
        if (binding.inputField.isFocused) {
            binding.inputField.clearFocus()
            hideKeyboard(binding.inputField)
        }
    }

    /**
     * Pre-submit step: on success it shows the server message, or a default success text, and
     * opens the preview built from the returned VehicleCustomInfo. Only there can the final
     * submission be confirmed.
     */
    private fun doSubmit(picUrl: String, mp4Url: String) {
        CustomApiImpl.postVehicleSubmitPre(privilegeId, mVehicleName, picUrl, mp4Url)
            .subscribe({ result ->
                if (isFinishing) {
                    return@subscribe
                }
                // The overlay is hidden for every reply, ok or not, so the form becomes usable
                // again.
                binding.overlayLayout.visibility = View.GONE
                if (result.isOk()) {
                    if (TextUtils.isEmpty(result.message)) {
                        ToastUtils.show(
                            this@ActivityCustomVehicleUpload,
                            this@ActivityCustomVehicleUpload.getString(R.string.submit_success)
                        )
                    } else {
                        ToastUtils.show(this@ActivityCustomVehicleUpload, result.message)
                    }
                    showPreviewConfirmDialog(result.data as VehicleCustomInfo)

                } else if (!TextUtils.isEmpty(result.message)) {
                    ToastUtils.show(applicationContext, result.message)
                }
            }, { throwable: Throwable? ->
                binding.overlayLayout.visibility = View.GONE
            })
    }

    /**
     * Closes at once if nothing was entered; otherwise asks for confirmation first, and only
     * confirming calls realFinish.
     */
    private fun finishPage() {
        if (checkHasModify()) {
            realFinish()
        } else {
            DialogHelper.showConfirmDialog(this,
                getString(R.string.main_text_particle4),
                getString(R.string.warm_tip),
                getString(R.string.ok), getString(R.string.cancel)) {
                realFinish()
            }
        }

    }

    /**
     * Appends the folder name and a trailing slash to the app cache path; passing the formatted
     * COVER_PATH yields the full image file path.
     */
    private fun getAppDirPrivate(folderName: String): String {
        return AppEnvUtils.getCachePath() + folderName + "/"
    }

    private fun hideKeyboard(view: View) {
        try {
            val imm = view.context
                .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Only asks the input method to hide when it reports being active.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the player and sizes the preview once. Width follows an 80:144 ratio of the screen
     * height minus 201dp: with 2000px height and 603px margin, the height is 1397 and the width
     * 1397 * 80 / 144 = 776 after integer division.
     */
    private fun initVideoPlayer() {
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.setOnPreparedListener { mp: MediaPlayer? ->
            mMediaPlayer?.start()
            binding.progressBar.visibility = View.GONE
        }
        // Playback ending calls stopVideo, which also hides the preview layers.
        mMediaPlayer?.setOnCompletionListener { mp: MediaPlayer? -> stopVideo() }
        val screenHeight = ScreenUtils.getCachedScreenHeight(this)
        val margin = ScreenUtils.dpToPx(this, 201f)
        val uploadHeight = screenHeight - margin
        val uploadWidth = uploadHeight * 80 / 144
        binding.previewImage.layoutParams.width = uploadWidth
        binding.previewImage.layoutParams.height = uploadHeight
        binding.bottomLayout.layoutParams.width = uploadWidth
        // When the video's real size is known, the surface layout is fitted into the fixed preview
        // box while keeping the video's own dimensions as input.
        mMediaPlayer?.setOnVideoSizeChangedListener { mp: MediaPlayer?, width: Int, height: Int ->
            val videoWidth = mp!!.videoWidth
            val videoHeight = mp.videoHeight
            binding.videoSurface.layoutParams = ImageCompressor.fitLayoutParams(
                binding.videoSurface.layoutParams,
                uploadWidth, uploadHeight, videoWidth, videoHeight
            )
        }
        // The player can only render after the surface exists, so the surface is attached in
        // surfaceCreated rather than here.
        binding.videoSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                val surface = holder.surface
                mMediaPlayer?.setSurface(surface)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
    }

    private fun initView() {
        initVideoPlayer()
        binding.processView.setHasCloseBtn(View.GONE)
        // Initial character counter shows 0 until text is typed or loaded.
        binding.captionText.text = String.format(Locale.US, getString(R.string.count_num), "0")
        binding.boldCaptionText.visibility = View.VISIBLE
        binding.actionIcon.setOnClickListener { v: View? -> DialogHelper.showNoticeDialog(this@ActivityCustomVehicleUpload) }
        // Returning true swallows every touch while the upload overlay is shown.
        binding.overlayLayout.setOnTouchListener { v: View?, event: MotionEvent? -> true }
        binding.backButton.setOnClickListener { v: View? -> finishPage() }
        binding.headerLayout.setOnClickListener { view: View? ->
            disFocusEditText()
            try {
                // Request code 1 marks an image pick; onActivityResult sends it to startUCrop. A
                // second intent is tried if no app handles the first, and if neither is handled
                // the tap does nothing.
                startActivityForResult(AppEnvUtils.getPickImageIntent(), 1)
            } catch (e: ActivityNotFoundException) {
                try {
                    startActivityForResult(AppEnvUtils.getPickImageIntentNew(), 1)
                } catch (e1: ActivityNotFoundException) {
                }
            }
        }

        // Any touch on the preview overlay stops playback and hides it.
        binding.overlayDivider.setOnTouchListener { v, event ->
            stopVideo()
            true
        }
        binding.dividerTop.setOnClickListener { v ->
            disFocusEditText()
            // A new video can be picked only after the current one was removed with closeButton.
            if (TextUtils.isEmpty(mSelectedVideoPath)) {
                selectVideoFile()
            }

        }
        binding.micButton.setOnClickListener { v ->
        }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates the counter on every edit; a null text shows "0".
                binding.captionText.text = String.format(
                    Locale.US,
                    getString(R.string.count_num), s?.length ?: "0"
                )
                checkHighlightButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Showing the keyboard is delayed by 500 ms after focus is gained; losing focus hides it
        // at once.
        binding.inputField.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                Handler().postDelayed({
                    showKeyboard(view)
                }, 500)
            } else {
                hideKeyboard(view)
            }
        }
        // Removes the chosen video: clearing id, URL and path forces a new pick and upload,
        // restores the empty placeholder and re-checks the submit button.
        binding.closeButton.setOnClickListener {
            disFocusEditText()
            mVehicleMp4UploadId = null
            mVideoUrl = null
            mSelectedVideoPath = null
            binding.labelOne.visibility = View.VISIBLE
            binding.iconOne.visibility = View.VISIBLE
            binding.closeButton.visibility = View.GONE
            binding.micButton.visibility = View.GONE
            binding.dividerBottom.visibility = View.GONE
            binding.shadeImage.visibility = View.GONE
            checkHighlightButton()
        }
        // Same for the cover image: clears id, URL and the selected list and shows the picker
        // placeholder again.
        binding.speakerButton.setOnClickListener {
            disFocusEditText()
            mVehicleIconUploadId = null
            mIconUrl = null
            mSelectedIconPath.clear()
            binding.labelTwo.visibility = View.VISIBLE
            binding.iconTwo.visibility = View.VISIBLE
            binding.speakerButton.visibility = View.GONE
            binding.iconThree.visibility = View.GONE
            binding.badgeImage.visibility = View.GONE
            checkHighlightButton()
        }
        // Touches on the root and scroll view clear the edit focus on ACTION_DOWN but return
        // false, so scrolling and child clicks still work.
        binding.root.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                disFocusEditText()
            }
            false
        }
        binding.scrollView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                disFocusEditText()
            }
            false
        }
    }

    /**
     * Returns the path of a cache copy of the picked video, or null with a toast. Example: a
     * 12,000 ms clip fails the 9,000 ms limit before anything is copied. A missing duration throws
     * at the !! and is caught, showing the same hint.
     */
    private fun isVideoValid(uri: Uri?): String? {
        if (uri == null) {
            ToastUtils.show(this, getString(R.string.video_legal_hint))
            return null
        }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(applicationContext, uri)
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()!!
            if (duration < 1) {
                ToastUtils.show(this, getString(R.string.video_duration))
                return null
            } else if (duration > MAX_VIDEO_DURATION) {
                ToastUtils.show(this, getString(R.string.video_legal_hint))
                return null
            }
            // The content is copied under a random UUID name, because a picked content Uri cannot
            // be handed to the uploader as a file path.
            val localStream =
                contentResolver.openInputStream(uri)
            val outputFile =
                ImageCompressor.getVideoCacheDir(
                    applicationContext
                )
            val newFileName = UUID.randomUUID().toString()
            // If the resolver returns no stream, nothing is copied and the method returns null
            // without a toast.
            localStream?.use {
                val file = File(outputFile, newFileName)
                FileOutputStream(file).use { fos ->
                    org.apache.commons.io.IOUtils.copy(localStream, fos)
                    fos.flush()
                }
                val len = file.length()
                // Size is checked after the copy: empty files or files over 5,242,880 bytes are
                // deleted and rejected.
                if (len != 0L && len <= MAX_VIDEO_SIZE) {
                    return file.absolutePath
                } else {
                    ToastUtils.show(this@ActivityCustomVehicleUpload, getString(R.string.video_legal_hint))
                    file.delete()
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(this, getString(R.string.video_legal_hint))
        } finally {
            // The retriever is released on every path, including early returns and exceptions.
            retriever.release()
        }
        return null
    }

    /**
     * Pre-fills the form from the earlier audit. Setting both URLs lets submit skip the uploads
     * for unchanged media; cover and video paths are filled only when a picture URL exists.
     */
    private fun loadDefaultData() {
        mDatas?.run {
            if (!TextUtils.isEmpty(vehicleName)) {
                binding.inputField.setText(vehicleName)
                binding.captionText.text = String.format(Locale.US, getString(R.string.count_num), vehicleName.length.toString())
            }
            mVideoUrl = vehicleMp4Url
            mIconUrl = vehiclePictureUrl
            if (!TextUtils.isEmpty(vehiclePictureUrl)) {
                val image = Image()
                image.path = vehiclePictureUrl
                mSelectedIconPath.add(image)
                mSelectedVideoPath = vehicleMp4Url

                // Passing false loads the remote thumbnails without re-running
                // checkHighlightButton.
                showImageCover(vehiclePictureUrl, false)
                showVideoCover(vehicleMp4Url, false)
            }
        }
    }

    private fun playVideo() {
        binding.videoSurface.visibility = View.VISIBLE
        if (mSelectedVideoPath != null && mSelectedVideoPath!!.startsWith("http")) {
            if (MediaTypeHelper.isSupportedSuffix(mSelectedVideoPath)) {
                MediaTypeHelper.loadByType(this, mSelectedVideoPath, null, object :
                    GiftCache.LoadListener {
                    override fun loadSuccess(file: File) {
                        realPlayVideo(file.absolutePath)
                    }

                    override fun loadFailed(result: String) {
                    }

                })
            }
        } else {
            realPlayVideo(mSelectedVideoPath)
        }
        binding.bottomLayout.visibility = View.VISIBLE
        binding.overlayDivider.visibility = View.VISIBLE
        val iconUrl = mDatas?.vehiclePictureUrl
        ImageLoader.loadActivityImage(this, iconUrl, binding.previewImage)
    }

    /**
     * Sends room event code 124 before finishing; every exit path from this screen goes through
     * here.
     */
    private fun realFinish() {
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(124L))
        finish()
    }

    private fun realPlayVideo(filePath: String?) {
        try {
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(filePath)
            mMediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            binding.bottomLayout.visibility = View.GONE
            binding.overlayDivider.visibility = View.GONE
        }

    }

    /**
     * Loads the earlier audit for privilegeId, then shows the rejection reason, fills the form and
     * shows the remaining attempts. Example: canRejectCount 3 and hadRejectCount 1 give "(2/3)",
     * which is highlighted inside the title text. Errors are not handled here.
     */
    private fun requestAuditInfo() {
        CustomApiImpl.getVehicleAuditInfo(privilegeId).subscribe { result: Gson_Result<*> ->
            if (isFinishing) {
                return@subscribe
            }
            if (result.isOk()) {
                mDatas = result.data as VehicleAuditInfo?
                mDatas?.run {
                    showReviewInfo(illegalReason, true)
                    loadDefaultData()
                    DialogHelper.showCountDialog(this@ActivityCustomVehicleUpload, canRejectCount - this.hadRejectCount, canRejectCount)
                    val eform = "(" + (canRejectCount - hadRejectCount) + "/" + canRejectCount + ")"
                    val uploadChances = String.format(Locale.US, getString(R.string.upload_chances), eform)
                    binding.titleText.text = SpannableTextUtils.highlightText(uploadChances, eform, Color.parseColor("#ffa200"))
                }
                if (!TextUtils.isEmpty(result.message)) {
                    ToastUtils.show(this@ActivityCustomVehicleUpload, result.message)
                }
            }

        }
    }

    /**
     * Request code 100 routes the picked content to the video branch of onActivityResult.
     */
    private fun selectVideoFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "video/mp4"
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO)
    }

    /**
     * Picks up the cropped image written by startUCrop. It clears the old upload id and URL so the
     * new cover is uploaded on submit, compresses the file in place and makes it the only selected
     * cover.
     */
    private fun setProfile() {
        mVehicleIconUploadId = null
        mIconUrl = null
        val coverPath = String.format(Locale.US, COVER_PATH, currentSuffixFile)
        val path = getAppDirPrivate(coverPath)
        val file = File(path)
        // If the crop produced no file at the expected path, the previous selection is left
        // untouched.
        if (!file.exists()) {
            return
        }

        if (isFinishing) {
            return
        }
        ImageCompressor.compressIfLarger(file, file, 100, 1)
        val image = Image()
        image.path = file.absolutePath
        image.uri = Uri.fromFile(file).toString()
        mSelectedIconPath.clear()
        mSelectedIconPath.add(image)
        showImageCover(image.path, true)
    }

    /**
     * The flag only decides whether the submit button state is re-checked; the cover views are
     * switched to the filled state in both cases.
     */
    private fun showImageCover(path: String, streamDirectReloadCoverImage: Boolean) {
        ImageLoader.loadImageNoCache(this, path, binding.badgeImage, 12)
        binding.speakerButton.visibility = View.VISIBLE
        binding.labelTwo.visibility = View.GONE
        binding.iconTwo.visibility = View.GONE
        binding.iconThree.visibility = View.VISIBLE
        binding.badgeImage.visibility = View.VISIBLE
        if (streamDirectReloadCoverImage) {
            checkHighlightButton()
        }
    }


    private fun showKeyboard(view: View) {
        try {
            val imm = view.context
                .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which
            // hideKeyboard does on focus loss.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the preview layout off the main thread and shows it full screen. The preview plays
     * the returned vehicle data looping, and confirming in the second dialog calls the final
     * doSubmit(info).
     */
    private fun showPreviewConfirmDialog(info: VehicleCustomInfo) {
        val context = this
        if (isFinishing) {
            return
        }
        AsyncLayoutInflater(this).inflate(R.layout.activity_preview_for_custom_vehicle, null) { layout: View, resId: Int, parent: ViewGroup? ->
            val w = ScreenUtils.getScreenWidth(context)
            val h = ScreenUtils.getScreenHeight(context)
            val dialog = DialogHelper.createDialog(context, layout, w, h)
            val cancelBtn = layout.findViewById<TextView>(R.id.btn_close_top)
            cancelBtn.setOnClickListener { dialog.dismiss() }

            val tvGroupName = layout.findViewById<TextView>(R.id.tvGroupName)
            tvGroupName.text = "Group 2341"
            val tvRoomName = layout.findViewById<TextView>(R.id.tvRoomName)
            tvRoomName.text = "Room Party"
            val tvId = layout.findViewById<TextView>(R.id.tvId)
            tvId.text = "ID:10000001"
            val tvNum = layout.findViewById<TextView>(R.id.tvNum)
            tvNum.text = "999"

            val vvNumb = layout.findViewById<VehiclePlayView>(R.id.vVehicleMp4Url)
            vvNumb.playWithLooping(true,info.effects,info.skin,info.vehicleMp4Url,info.faceImgUrl,info.userName)

            val confirmBtn = layout.findViewById<TextView>(R.id.btn_confirm)
            confirmBtn?.run {
                setOnClickListener {v -> DialogHelper.showConfirmDialog(
                    context,
                    context.getString(R.string.permanently_hide),
                    context.getString(R.string.tip),
                    context.getString(R.string.ok),
                    context.getString(R.string.cancel)) {
                    doSubmit(info) }
                }

            }
            // Dims the window behind the preview dialog.
            context.window.setDimAmount(0.9f)
            AppEnvUtils.showDialog(dialog, context)
        }
    }


    /**
     * Shows the reason only when it is non-empty; scrolling is posted so the subtitle's top is
     * measured after layout.
     */
    private fun showReviewInfo(reason: String?, scrollTo: Boolean) {
        if (!TextUtils.isEmpty(reason)) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = reason
            if (scrollTo) {
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.subtitleText.top)
                }
            }
        }
    }

    /**
     * true means a local file just picked, so the thumbnail is read from the file and the submit
     * button is re-checked; false means a remote URL from the audit data.
     */
    private fun showVideoCover(path: String, streamDirectReloadCoverImage: Boolean) {
        if (streamDirectReloadCoverImage) {
            val file = File(path)
            ImageLoader.loadFileThumbnail(this, file, binding.shadeImage)
        } else {
            ImageLoader.loadThumbnail(this, path, binding.shadeImage)
        }

        binding.closeButton.visibility = View.VISIBLE
        binding.micButton.visibility = View.VISIBLE
        binding.labelOne.visibility = View.GONE
        binding.iconOne.visibility = View.GONE
        binding.dividerBottom.visibility = View.VISIBLE
        binding.shadeImage.visibility = View.VISIBLE
        if (streamDirectReloadCoverImage) {
            checkHighlightButton()
        }
    }

    /**
     * Crops the picked image to a square of at most 640x640 pixels into
     * cache/user/vehicle-<current millis>.jpg; the crop result comes back as UCrop.REQUEST_CROP
     * and is read by setProfile.
     */
    private fun startUCrop(sourceUri: Uri?) {
        if (sourceUri == null) {
            return
        }
        currentSuffixFile = System.currentTimeMillis().toString()
        val coverPath = String.format(Locale.US, COVER_PATH, currentSuffixFile)
        val uCropFile = File(getAppDirPrivate(coverPath))

        val userDir =
            File(getAppDirPrivate("user"))
        // Creates the user folder on first use, otherwise deletes a file that already has the
        // target name so the crop writes a fresh one.
        if (!userDir.exists()) {
            userDir.mkdirs()
        } else if (uCropFile.exists()) {
            uCropFile.delete()
        }
        val options = UCrop.Options()
        options.setToolbarColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        options.setFreeStyleCropEnabled(false)
        val convertFile = String.format(Locale.US, COVER_PATH, currentSuffixFile)
        val convertPath = getAppDirPrivate(convertFile)
        UCrop.of(
            sourceUri,
            Uri.fromFile(File(convertPath))
        )
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(640, 640)
            .withOptions(options)
            .start(this)
    }

    /**
     * Stops only if playing, but always hides the preview layers; exceptions from the player are
     * caught and printed.
     */
    private fun stopVideo() {
        try {
            if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.stop()
            }
            binding.bottomLayout.visibility = View.GONE
            binding.overlayDivider.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Uploads the cover list on the IO dispatcher with the "18" type code. The per-task listener
     * records its own progress and reports the average with mVideoProgress. On success it stores
     * the upload id, which commitUpload later exchanges for a URL.
     */
    private fun uploadImages(picList: List<Image>) {
        mIsOnUploadIcon = true
        val bizParams =
            UploadManager.instance.buildObjects(picList)
        lifecycleScope.launch(
            context = Dispatchers.IO
        ) {
            UploadManager.instance.uploadImage(
                applicationContext, picList,
                AppConfig.getFunHost(), "jpg", "18", Gson().toJson(bizParams),
                FunHostInterceptor(), object : UploadManager.OnUploadStartListener {
                    override fun getUploadInfo(taskId: String?) {
                        UploadManager.instance
                            .addUploadListener(taskId!!, object : UploadApiImpl.UploadListener {
                                override fun onProcess(id: String?, progress: Float) {
                                    mIconProgress = progress
                                    mFinalUploadListener.onProcess(
                                        id,
                                        (progress + mVideoProgress) / 2
                                    )
                                }

                                override fun onUploadSuccess(
                                    id: String?,
                                    isCancel: Boolean,
                                    picUrl: String?
                                ) {
                                    mIsOnUploadIcon = false
                                    mVehicleIconUploadId = id
                                    mFinalUploadListener.onUploadSuccess(id, isCancel, picUrl)
                                }

                                override fun onUploadFailed(
                                    id: String?,
                                    isCancel: Boolean,
                                    msg: String?
                                ) {
                                    // On failure the id, URL and progress are reset so a later
                                    // submit starts the cover upload from zero.
                                    mIsOnUploadIcon = false
                                    mIconProgress = 0f
                                    mVehicleIconUploadId = null
                                    mIconUrl = null
                                    mFinalUploadListener.onUploadFailed(id, isCancel, msg)
                                }

                            })
                    }

                    // Fires when no upload task could be created; it is treated like an upload
                    // failure, with an empty id.
                    override fun getUploadInfoFailed(msg: String) {
                        mIsOnUploadIcon = false
                        mIconProgress = 0f
                        mVehicleIconUploadId = null
                        mIconUrl = null
                        mFinalUploadListener.onUploadFailed("", false, msg)
                    }
                },
                RequestParamsInterceptor(), HttpEventListener.FACTORY, true
            )
        }
    }

    /**
     * Video counterpart of uploadImages: one-item path list, "mp4" with the "19" type code, and
     * mVideoUploadId set on success for commitUpload.
     */
    private fun uploadVideo(path: String) {
        mIsOnUploadVideo = true
        val clipPath: MutableList<String> =
            ArrayList()
        clipPath.add(path)
        lifecycleScope.launch(
            context = Dispatchers.IO
        ) {
            UploadManager.instance
                .uploadFile(
                    applicationContext, clipPath, AppConfig.getFunHost(),
                    "mp4", "19", "bizParams", FunHostInterceptor(),
                    object : UploadManager.OnUploadStartListener {
                        override fun getUploadInfo(taskId: String?) {
                            UploadManager.instance
                                .addUploadListener(taskId!!, object : UploadApiImpl.UploadListener {
                                    override fun onProcess(id: String?, progress: Float) {
                                        mVideoProgress = progress
                                        mFinalUploadListener.onProcess(
                                            id,
                                            (progress + mIconProgress) / 2
                                        )
                                    }

                                    override fun onUploadSuccess(
                                        id: String?,
                                        isCancel: Boolean,
                                        picUrl: String?
                                    ) {
                                        mIsOnUploadVideo = false
                                        mVehicleMp4UploadId = id
                                        mFinalUploadListener.onUploadSuccess(id, isCancel, picUrl)
                                    }

                                    override fun onUploadFailed(
                                        id: String?,
                                        isCancel: Boolean,
                                        msg: String?
                                    ) {
                                        mIsOnUploadVideo = false
                                        mVehicleMp4UploadId = null
                                        mVideoUrl = null
                                        mVideoProgress = 0f
                                        mFinalUploadListener.onUploadFailed(id, isCancel, msg)
                                    }

                                })
                        }

                        override fun getUploadInfoFailed(msg: String) {
                            mIsOnUploadVideo = false
                            mVehicleMp4UploadId = null
                            mVideoUrl = null
                            mVideoProgress = 0f
                            mFinalUploadListener.onUploadFailed("", false, msg)
                        }
                    },
                    RequestParamsInterceptor(),
                    HttpEventListener.FACTORY, true
                )
        }
    }

    /**
     * On API 24 and later it builds a content Uri through the app's "<package>.provider"
     * FileProvider and returns null if the file is outside its configured paths; older versions
     * get a plain file Uri.
     */
    private fun uriFromFile(context: Context, file: File): Uri? {
        if (AppEnvUtils.isAndroidVersionAtLeast(24)) {
            return try {
                FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file
                )
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            return Uri.fromFile(file)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or cropper leaves every selection unchanged.
        if (resultCode == RESULT_CANCELED) {
            return
        }

        // Valid videos reset the old upload id and URL so the new file is uploaded; an invalid
        // pick only hides the close and play buttons.
        if (requestCode == REQUEST_CODE_SELECT_VIDEO && resultCode == RESULT_OK) {
            val selectedVideoUri = data?.data
            selectedVideoUri?.run {
                LogUtils2.logDebug("UploadBrilaTiaDebug", "Video Path : " + selectedVideoUri.toString())
                val videoUri: String? =
                    isVideoValid(selectedVideoUri)
                if (videoUri != null) {
                    LogUtils2.logDebug("UploadBrilaTiaDebug", "Video Path : $videoUri")
                    // 视频有效的处理
                    mVehicleMp4UploadId = null
                    mVideoUrl = null
                    mSelectedVideoPath = videoUri
                    showVideoCover(videoUri, true)
                } else {
                    binding.closeButton.visibility = View.GONE
                    binding.micButton.visibility = View.GONE
                }
            }
        }

        // A crop error stops handling before the request-code switch.
        if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)
            return
        }

        // Code 1 is the image pick from headerLayout; UCrop.REQUEST_CROP and 3 both load the
        // cropped cover through setProfile.
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                setProfile()
            }
            3 -> {
                setProfile()
            }
            1 -> {
                if (data != null && data.data != null) {
                    val uri = data.data
                    val pathStr = uri!!.toString()
                    if (pathStr.startsWith("file://")) {
                        val realUri = uriFromFile(
                            applicationContext, File(
                                data.data!!.path
                            )
                        )
                        startUCrop(realUri)
                    } else {
                        startUCrop(data.data)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back first closes a visible video preview; while the upload overlay is shown, back is
     * ignored.
     */
    override fun onBackPressed() {
        if (binding.bottomLayout.visibility == View.VISIBLE) {
            stopVideo()
            return
        }
        if (binding.overlayLayout.visibility != View.VISIBLE) {
            finishPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.setup(window)
        binding = ElroRioScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // privilegeId must be read before requestAuditInfo, and the binding must exist before
        // initView wires the listeners.
        privilegeId = intent.getLongExtra("privilegeId", 0)
        initView()
        requestAuditInfo()
    }

    override fun onDestroy() {
        // Releases the player's resources; clearing the field makes the later ?. calls no-ops.
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
    }

    /**
     * Final submission of the values returned by the pre-submit step; it shows the outcome as a
     * toast and then always closes the page through realFinish, whatever the result.
     */
    private fun doSubmit(info: VehicleCustomInfo) {
        CustomApiImpl.postVehicleSubmit(privilegeId, info.vehicleName, info.vehiclePictureUrl, info.vehicleMp4Url)
            .subscribe { result ->
                if (isFinishing) {
                    return@subscribe
                }
                binding.overlayLayout.visibility = View.GONE
                if (result.isOk()) {
                    if (TextUtils.isEmpty(result.message)) {
                        ToastUtils.show(
                            applicationContext,
                            getString(R.string.submit_success)
                        )
                    } else {
                        ToastUtils.show(applicationContext, result.message)
                    }
                } else if (!TextUtils.isEmpty(result.message)) {
                    ToastUtils.show(applicationContext, result.message)
                }
                realFinish()
            }

    }
}
