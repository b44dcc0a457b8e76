/*
 * Lets the user build a custom gift from a name, a square-cropped icon and a short mp4 video,
 * preview the video, upload both media files and then submit the gift. Picked media come back
 * through onActivityResult: images go through a crop step into a fixed cache file, and videos are
 * copied into an upload cache after duration and size checks. Submitting starts only the uploads
 * that still lack an id. IconUploadListener and VideoUploadListener write ids and progress back
 * into the public fields, and FinalUploadListener shows averaged progress and calls commitUpload
 * after each success. commitUpload posts only once the name and both ids are set, so it is the
 * second finished upload that submits.
 */
package com.prilelor.elrorio.ui.activity.brilatia

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import app.ui.binding.CallScreenBinding

import com.google.gson.Gson
import com.norterix.amo.model.item.moment.Image
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.upload.UploadManager
import com.prilelor.elrorio.model.liveroom.gift.GiftCustomInfo
import com.prilelor.elrorio.model.liveroom.gift.GiftCustomReview
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ImageCompressor
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.MediaTypeHelper
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.SpannableTextUtils
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.WindowHelper
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.HttpEventListener
import com.prilelor.elrorio.utils.retrofit.RequestParamsInterceptor
import com.yalantis.ucrop.UCrop

import app.gift2.GiftCache

import app.event.RoomEvent

import app.res.ColorRes
import app.res.DrawableIds
import app.res.StringRes

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

import org.apache.commons.io.IOUtils

class ActivityBrilaTiaUpload : BaseActivity() {
    /**
     * Public and lateinit because the three listener classes reach the views through it; it is
     * assigned in onCreate before initView runs.
     */
    lateinit var binding: CallScreenBinding
    private var mMediaPlayer: MediaPlayer? = null
    private var mGiftName: String? = null
    /**
     * Holds either an absolute path to a validated local copy or, for prefilled data, the server
     * giftRes value; playVideo treats values starting with "http" as remote.
     */
    private var mSelectedVideoPath: String? = null
    /**
     * The form only checks whether this list is empty. loadDefaultData adds an empty Image as a
     * placeholder, and setProfile clears the list before adding the cropped icon.
     */
    private val mSelectedIconPath: ArrayList<Image> = ArrayList()
    /**
     * Empty or null means the icon still has to be uploaded. IconUploadListener sets it on
     * success, and picking or removing an icon clears it.
     */
    var mGiftIconUploadId: String? = null
    var mGiftResUploadId: String? = null
    /**
     * Each value is a 0..1 fraction that the listeners average into the overlay progress. A side
     * that is already uploaded is set to 1 so it does not hold the average down.
     */
    var mIconProgress: Float = 0F
    var mVideoProgress: Float = 0F
    private var mDatas: GiftCustomInfo? = null

    private val REQUEST_CODE_SELECT_VIDEO = 100
    /**
     * Milliseconds, compared with the duration metadata in isVideoValid.
     */
    private val MAX_VIDEO_DURATION = 9000L
    /**
     * Bytes: 5 * 1024 * 1024 = 5,242,880, compared with the size of the copied file.
     */
    private val MAX_VIDEO_SIZE = 5 * 1024 * 1024L

    /**
     * True while that upload is in flight, so that tapping submit again does not start a second
     * one. It is cleared by the upload listeners or by getUploadInfoFailed.
     */
    var mIsOnUploadIcon: Boolean = false
    var mIsOnUploadVideo: Boolean = false

    /**
     * Checks name, icon and video in that order and shows a toast for the first one missing. If
     * either upload id is absent, it starts only the missing uploads; commitUpload then runs from
     * FinalUploadListener. Example: with the icon id present and the video id missing,
     * mIconProgress becomes 1 and the video starts at 0, so the overlay opens at (1 + 0) / 2 =
     * 50%.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        disFocusEditText()
        // Captured here because commitUpload reads mGiftName, not the text field.
        mGiftName = binding.inputField.text.toString()
        if (TextUtils.isEmpty(mGiftName)) {
            ToastUtils.showShort(this, getString(StringRes.custom_gift_name_empty))
        } else if (mSelectedIconPath.size == 0) {
            ToastUtils.showShort(this, getString(StringRes.custom_gift_icon_empty))
        } else if (TextUtils.isEmpty(mSelectedVideoPath)) {
            ToastUtils.showShort(this, getString(StringRes.custom_gift_video_empty))
        } else if (TextUtils.isEmpty(mGiftIconUploadId) || TextUtils.isEmpty(mGiftResUploadId)) {
            // The overlay swallows every touch and makes back presses do nothing, until an upload
            // failure or the commit result hides it again.
            binding.overlayLayout.visibility=View.VISIBLE
            if (TextUtils.isEmpty(mGiftIconUploadId)) {
                if (!mIsOnUploadIcon) {
                    mIconProgress = 0F
                    uploadImages(mSelectedIconPath)
                }
            } else {
                mIconProgress = 1F
            }
            if (TextUtils.isEmpty(mGiftResUploadId)) {
                if (!mIsOnUploadVideo) {
                    mVideoProgress = 0F
                    uploadVideo(mSelectedVideoPath!!)
                }
            } else {
                mVideoProgress = 1F
            }
        } else {
            commitUpload()
        }
    }

    /**
     * Enables both buttons only when there is a name and, for each of icon and video, either an
     * upload id or a local selection. Otherwise it removes their click listeners, so taps do
     * nothing.
     */
    private fun checkHighlightButton() {
        if (!TextUtils.isEmpty(binding.inputField.text.toString())
            && (!TextUtils.isEmpty(mGiftIconUploadId) || (mSelectedIconPath.size != 0))
            && (!TextUtils.isEmpty(mGiftResUploadId) || !TextUtils.isEmpty(mSelectedVideoPath))
        ) {
            binding.boldTitleText.setOnClickListener(clickListener)
            binding.mediumText.setOnClickListener(clickListener)
            binding.boldTitleText.setBackgroundResource(DrawableIds.bg_submit_enabled)
            binding.mediumText.setBackgroundResource(DrawableIds.bg_preview_enabled)
        } else {
            binding.boldTitleText.setOnClickListener(null)
            binding.mediumText.setOnClickListener(null)
            binding.boldTitleText.setBackgroundResource(DrawableIds.bg_button_disabled)
            binding.mediumText.setBackgroundResource(DrawableIds.bg_button_disabled)
        }
    }

    /**
     * Does nothing unless the name and both upload ids are non-empty. It is called directly by
     * submit when both ids already exist, and by FinalUploadListener after each upload success.
     */
    fun commitUpload() {
        if (!TextUtils.isEmpty(mGiftName) && !TextUtils.isEmpty(mGiftIconUploadId) && !TextUtils.isEmpty(
                mGiftResUploadId
            )
        ) {
            GiftLoadApiImpl.get().postGiftCustomAdd(mGiftName, mGiftIconUploadId, mGiftResUploadId)
                .subscribe({ response: BasicResponse<*> ->
                    if (isFinishing) {
                        return@subscribe
                    }
                    binding.overlayLayout.visibility = View.GONE
                    // On success it shows the server message, or a default text when that message
                    // is empty, and then leaves the page.
                    if (response.isOk()) {
                        if (TextUtils.isEmpty(response.message)) {
                            ToastUtils.showShort(this, getString(StringRes.custom_gift_submit_success))
                        } else {
                            ToastUtils.showShort(this, response.message)
                        }
                        finishPage()
                    } else {
                        // For this code, non-null data is cast to GiftCustomReview and its audit
                        // messages are shown under the fields; every other failure just shows a
                        // toast.
                        if (response.code == 30501) {
                            val reviewInfo = response.data
                            if (reviewInfo != null) {
                                showReviewInfo((reviewInfo) as GiftCustomReview, true)
                            } else {
                                ToastUtils.showShort(this, response.message)
                            }
                        } else {
                            ToastUtils.showShort(this, response.message)
                        }
                    }
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                    // Hides the overlay so the form can be used again. The upload ids are kept, so
                    // the next submit only posts again.
                    binding.overlayLayout.visibility = View.GONE
                    ToastUtils.showShort(this, throwable.message ?: throwable.toString())
                })
        }
    }

    private fun disFocusEditText() {
        if (binding.inputField.isFocused) {
            binding.inputField.clearFocus()
            hideKeyboard(binding.inputField)
        }
    }

    private fun finishPage() {
        // Every exit path goes through here (success, back press, avatar tap), so a RoomEvent with
        // this code is sent on the event bus before the activity closes.
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(124L))
        finish()
    }

    /**
     * Appends the name and a trailing "/" to the cache path. java.io.File drops a trailing
     * separator, so "user/profile.jpg" still names the file itself.
     */
    private fun getAppDirPrivate(fileName: String): String {
        return AppEnvUtils.getCachePath() + fileName + "/"
    }

    private fun hideKeyboard(view: View) {
        try {
            // Any exception while hiding the keyboard is printed and ignored.
            val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Creates the one MediaPlayer that every preview reuses, sizes the preview box and hands the
     * SurfaceView's surface to the player once it exists.
     */
    private fun initVideoPlayer() {
        mMediaPlayer = MediaPlayer()

        // prepareAsync in realPlayVideo ends here: playback starts and the spinner is hidden.
        mMediaPlayer?.setOnPreparedListener {
            mMediaPlayer?.start()
            binding.progressBar.visibility = View.GONE
        }
        mMediaPlayer?.setOnCompletionListener {
            stopVideo()
        }

        val maxVideoWidth: Int
        // The box height is the screen height minus 201dp, and the width follows an 80:144 ratio.
        // Example: 2000px - 603px (201dp at 3x) = 1397px tall, and 1397 * 80 / 144 = 776px wide
        // after integer division.
        val maxVideoHeight = ScreenUtils.getCachedScreenHeight(this) - ScreenUtils.dpToPx(this, 201f)
        maxVideoWidth = maxVideoHeight * 80 / 144

        binding.badgeImage.layoutParams.width = maxVideoWidth
        binding.badgeImage.layoutParams.height = maxVideoHeight
        binding.bottomLayout.layoutParams.width = maxVideoWidth

        // Once the video size is known, the surface is resized to fit inside the box using the
        // player's reported video size.
        mMediaPlayer?.setOnVideoSizeChangedListener { mp: MediaPlayer, width: Int, height: Int ->
            val videoWidth = mp.videoWidth
            val videoHeight = mp.videoHeight

            binding.videoSurface.layoutParams = ImageCompressor.fitLayoutParams(
                binding.videoSurface.layoutParams,
                maxVideoWidth,
                maxVideoHeight,
                videoWidth,
                videoHeight
            )
        }


        binding.videoSurface.holder.addCallback(object : SurfaceHolder.Callback {
            // Only surface creation is handled; size changes and destruction are ignored.
            override fun surfaceCreated(holder: SurfaceHolder) {
                val surface = holder.surface
                mMediaPlayer?.setSurface(surface)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    /**
     * Wires all the controls and, when gift data was passed in, fills the form from it.
     */
    private fun initView() {
        initVideoPlayer()

        binding.processView.setHasCloseBtn(View.GONE)
        binding.regularText.text = String.format(Locale.US, this.getString(StringRes.custom_gift_name_count), "0")

        // Without gift data, the form starts empty and the reject-count caption and price are left
        // unset.
        mDatas?.apply {
            // Status 3 shows the audit messages, prefills the form and opens a dialog with the
            // remaining and total reject counts. Status 5 only prefills; any other status leaves
            // the form empty.
            when (status) {
                3 -> {
                    showReviewInfo(auditMessage, true)
                    loadDefaultData()
                    DialogHelper.showCountDialog(this@ActivityBrilaTiaUpload, canRejectCount - hadRejectCount, canRejectCount)
                }

                5 -> {
                    loadDefaultData()
                }
            }

            // Example: canRejectCount 3 and hadRejectCount 1 give "(2/3)". colorFirstMatch colours
            // that part of the tip in orange.
            val countText = "(" + (canRejectCount - hadRejectCount) + "/" + canRejectCount + ")"
            val tipsText = String.format(Locale.US, this@ActivityBrilaTiaUpload.getString(StringRes.custom_gift_reject_count), countText)
            binding.captionText.text = SpannableTextUtils.colorFirstMatch(tipsText, countText, Color.parseColor("#ffa200"))
            binding.hintText.text = mDatas!!.price.toString()
        }

        binding.footerLayout.visibility = View.GONE
        binding.boldTitleText.visibility = View.VISIBLE

        binding.centerIcon.setOnClickListener {
            DialogHelper.showNoticeDialog(this)
        }

        // Returning true consumes every touch, which blocks the form behind the upload overlay.
        binding.overlayLayout.setOnTouchListener { _, _ -> true }

        binding.avatarImage.setOnClickListener {
            finishPage()
        }
        // Opens the image picker with request code 1 and falls back to a second picker intent. If
        // neither resolves, nothing happens.
        binding.closeButton.setOnClickListener {
            disFocusEditText()

            try {
                val intent = AppEnvUtils.getPickImageIntent()
                startActivityForResult(intent, 1)
            } catch (e: ActivityNotFoundException) {
                try {
                    val intent = AppEnvUtils.getPickImageIntentNew()
                    startActivityForResult(intent, 1)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
        // Any touch on the speaker button stops the preview; returning true consumes the touch.
        binding.speakerButton.setOnTouchListener { _, _ ->
            stopVideo()
            true
        }
        // Picks a video when none is selected, and plays the preview otherwise.
        binding.headerLayout.setOnClickListener {
            disFocusEditText()
            if (TextUtils.isEmpty(mSelectedVideoPath)) {
                selectVideoFile()
            } else {
                playVideo()
            }
        }

        binding.actionIcon.setOnClickListener {
            playVideo()
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Refreshes the character counter, passing "0" when the text is null, then
                // re-evaluates the buttons.
                binding.regularText.text = String.format(Locale.US, this@ActivityBrilaTiaUpload.getString(StringRes.custom_gift_name_count), s?.length?:"0")
                checkHighlightButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.inputField.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Shows the keyboard 500 ms after the field gains focus; losing focus hides it at
                // once.
                Handler().postDelayed({
                    showKeyboard(v)
                }, 500)
            } else {
                hideKeyboard(v)
            }
        }

        // Removes the video: clearing both the path and the upload id makes the next submit
        // require and upload a new video. The empty-state views come back.
        binding.dividerTop.setOnClickListener {
            disFocusEditText()
            mGiftResUploadId = null
            mSelectedVideoPath = null
            binding.micButton.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
            binding.dividerTop.visibility = View.GONE
            binding.actionIcon.visibility = View.GONE
            binding.shadeImage.visibility = View.GONE
            binding.previewImage.visibility = View.GONE
            checkHighlightButton()
        }

        // Removes the icon in the same way, clearing its upload id and the selection list.
        binding.dividerBottom.setOnClickListener {
            disFocusEditText()
            mGiftIconUploadId = null
            mSelectedIconPath.clear()
            binding.backButton.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.dividerBottom.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
            binding.leftIcon.visibility = View.GONE
            binding.rightIcon.visibility = View.GONE
            checkHighlightButton()
        }

        // A touch-down anywhere on the root or scroll view takes focus from the name field and
        // hides the keyboard. Returning false lets the touch carry on to the children.
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                disFocusEditText()
            }
            false
        }

        binding.scrollView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                disFocusEditText()
            }
            false // Return false to allow other touch events to be processed
        }
    }

    /**
     * Returns the path of a private copy of the video, or null if it is rejected. It needs a
     * duration of 1 to 9000 ms and a nonzero size of at most MAX_VIDEO_SIZE as measured on the
     * copied file. Missing duration metadata throws and ends up in the catch.
     */
    private fun isVideoValid(videoUri: Uri?): String? {
        if (videoUri == null) {
            ToastUtils.showShort(this, getString(StringRes.custom_gift_video_invalid))
            return null
        }

        try {
            val retriever = MediaMetadataRetriever()
            // The retriever is released in finally even when extraction throws, and the outer
            // catch then rejects the video.
            val duration = try {
                retriever.setDataSource(applicationContext, videoUri)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            } finally {
                retriever.release()
            }
            if (duration < 1) {
                ToastUtils.showShort(this, getString(StringRes.custom_gift_video_too_short))
                return null
            } else if (duration > MAX_VIDEO_DURATION) {
                ToastUtils.showShort(this, getString(StringRes.custom_gift_video_invalid))
                return null
            }

            // If no stream can be opened, filePath stays null and null is returned without a
            // toast.
            val inputStream: InputStream? = contentResolver.openInputStream(videoUri)
            val cacheDir = ImageCompressor.getUploadCacheDir(applicationContext)
            // A random name gives each accepted pick its own file in the upload cache.
            val fileName = UUID.randomUUID().toString()

            var filePath: String? = null

            if (inputStream != null) {
                val file = File(cacheDir, fileName)
                val outputStream = FileOutputStream(file)
                IOUtils.copy(inputStream, outputStream)
                outputStream.flush()
                outputStream.close()
                inputStream.close()
                val size = file.length()
                // Example: a 5,242,881-byte copy is over the limit, so it is rejected and deleted.
                if (size != 0L && size <= MAX_VIDEO_SIZE) {
                    filePath = file.absolutePath
                } else {
                    ToastUtils.showShort(this, getString(StringRes.custom_gift_video_invalid))
                    file.delete()
                }
            }
            return filePath
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils.showShort(this, getString(StringRes.custom_gift_video_invalid))
        }
        return null
    }

    /**
     * Treats the server icon and giftRes values as both upload ids and display paths, so submit
     * can post without uploading anything again.
     */
    private fun loadDefaultData() {
        mDatas?.apply {
            mGiftIconUploadId = icon
            mGiftResUploadId = giftRes
            val image = Image()
            mSelectedIconPath.add(image)
            mSelectedVideoPath = giftRes

            // setText fires the TextWatcher, which runs checkHighlightButton. The cover calls
            // below pass false and do not run it themselves.
            binding.inputField.setText(name)
            binding.regularText.text = String.format(Locale.US, getString(StringRes.custom_gift_name_count), name.length.toString())

            showImageCover(mDatas!!.icon, false)
            showVideoCover(mDatas!!.giftRes, false)
        }
    }

    /**
     * A remote "http" path is fetched through MediaTypeHelper, but only when its suffix is
     * supported, and then played from the local file. An unsupported suffix or a failed load plays
     * nothing, yet the controls below are still shown.
     */
    private fun playVideo() {
        binding.videoSurface.visibility = View.VISIBLE
        if (mSelectedVideoPath != null && mSelectedVideoPath!!.startsWith("http")) {
            if (MediaTypeHelper.isSupportedSuffix(mSelectedVideoPath)) {
                MediaTypeHelper.loadByType(
                    this,
                    mSelectedVideoPath,
                    null,
                    object : GiftCache.LoadListener {
                        override fun loadSuccess(file: File) {
                            realPlayVideo(file.absolutePath)
                        }

                        override fun loadFailed(msg: String) {}
                    })
            }
        } else {
            realPlayVideo(mSelectedVideoPath)
        }

        // While bottomLayout is visible, back presses stop the preview instead of leaving the
        // page.
        binding.bottomLayout.visibility = View.VISIBLE
        binding.speakerButton.visibility = View.VISIBLE
        ImageLoader.loadActivityImage(this, mDatas?.frame, binding.badgeImage)
    }

    private fun realPlayVideo(mediaPath: String?) {
        try {
            // reset must come before setDataSource so the same player can load a new clip; any
            // exception hides the controls again.
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(mediaPath)
            mMediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            binding.bottomLayout.visibility = View.GONE
            binding.speakerButton.visibility = View.GONE
        }
    }

    private fun selectVideoFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // The result returns under REQUEST_CODE_SELECT_VIDEO to onActivityResult.
        intent.type = "video/mp4"  // Specify the MIME type for video
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO)
    }

    /**
     * Loads the cropped icon from the fixed cache file and returns early if the file is missing or
     * the activity is finishing. It replaces the icon selection and clears the upload id, so the
     * new icon is uploaded on the next submit.
     */
    private fun setProfile() {
        val inFile = File(getAppDirPrivate("user/profile.jpg"))

        if (!inFile.exists()) {
            return
        }
        if (isFinishing) {
            return
        }

        // Input and output are the same file, so the file is compressed in place.
        ImageCompressor.compressIfLarger(inFile, inFile, 100, 1)
        val image = Image()
        image.path = inFile.absolutePath
        image.uri = Uri.fromFile(inFile).toString()
        mGiftIconUploadId = null
        mSelectedIconPath.clear()
        mSelectedIconPath.add(image)
        LogUtils2.logDebug(
            "UploadBrilaTiaDebug",
            "Image Path : " + image.path
        )
        showImageCover(image.path, true)
    }

    /**
     * Shows the icon preview with the gift frame and avatar and hides the empty-state views. Only
     * user picks (isSelect) re-check the buttons.
     */
    private fun showImageCover(mediaPath: String?, isSelect: Boolean) {
        ImageLoader.loadImageNoCache(this, mediaPath, binding.rightIcon, 12)
        ImageLoader.loadActivityImage(this, mDatas?.giftFrame, binding.leftIcon)
        ImageLoader.loadCircleImage(this, mDatas?.faceImgUrl, binding.iconImage)
        binding.dividerBottom.visibility = View.VISIBLE
        binding.backButton.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.leftIcon.visibility = View.VISIBLE
        binding.rightIcon.visibility = View.VISIBLE
        if (isSelect) {
            checkHighlightButton()
        }
    }

    private fun showKeyboard(view: View) {
        try {
            val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows each non-empty audit message next to the name, icon and video. It scrolls only to the
     * first one shown, because isAutoScroll becomes false after the first scroll.
     */
    private fun showReviewInfo(info: GiftCustomReview, isAutoScroll: Boolean) {
        var isAutoScroll = isAutoScroll
        if (!TextUtils.isEmpty(info.giftNameAuditMessage)) {
            binding.secondaryText.visibility = View.VISIBLE
            binding.secondaryText.text = info.giftNameAuditMessage
            if (isAutoScroll) {
                // The scroll is posted so that it runs after layout has given the newly visible
                // text its top position.
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.secondaryText.top)
                }
                isAutoScroll = false
            }
        }

        if (!TextUtils.isEmpty(info.giftIconAuditMessage)) {
            binding.tertiaryText.visibility = View.VISIBLE
            binding.tertiaryText.text = info.giftIconAuditMessage
            if (isAutoScroll) {
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.tertiaryText.top)
                }
                isAutoScroll = false
            }
        }

        if (!TextUtils.isEmpty(info.giftMp4AuditMessage)) {
            binding.primaryText.visibility = View.VISIBLE
            binding.primaryText.text = info.giftMp4AuditMessage
            if (isAutoScroll) {
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.primaryText.top)
                }
            }
        }
    }

    private fun showVideoCover(mediaPath: String?, isSelect: Boolean) {
        // A picked video is a local file, so its thumbnail comes from the file. Prefilled data
        // passes the server value instead.
        if (isSelect) {
            val file = File(mediaPath)
            ImageLoader.loadFileThumbnail(this, file, binding.previewImage)
        } else {
            ImageLoader.loadThumbnail(this, mediaPath, binding.previewImage)
        }
        ImageLoader.loadActivityImage(this, mDatas?.frame, binding.shadeImage)
        binding.dividerTop.visibility = View.VISIBLE
        binding.actionIcon.visibility = View.VISIBLE
        binding.micButton.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.shadeImage.visibility = View.VISIBLE
        binding.previewImage.visibility = View.VISIBLE
        if (isSelect) {
            checkHighlightButton()
        }
    }

    /**
     * Crops the picked image to a 1:1 square of at most 640x640. The result is written to the
     * fixed cache file that setProfile reads.
     */
    private fun startUCrop(uri: Uri?) {
        if (uri == null) {
            return
        }
        val inFile = File(getAppDirPrivate("user/profile.jpg"))
        val dir = File(getAppDirPrivate("user"))
        // A new directory cannot hold an old crop, so the old file is only deleted when the
        // directory already exists. This way setProfile never picks up an earlier crop.
        if (!dir.exists()) {
            dir.mkdirs()
        } else if (inFile.exists()) {
            inFile.delete()
        }

        val options = UCrop.Options()
        options.setToolbarColor(ContextCompat.getColor(applicationContext, ColorRes.color_primary))
        options.setStatusBarColor(ContextCompat.getColor(applicationContext, ColorRes.color_primary))
        options.setFreeStyleCropEnabled(false)

        val inputUri = uri
        val outputUri = Uri.fromFile(File(getAppDirPrivate("user/profile.jpg")))
        UCrop.of(inputUri, outputUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(640, 640)
            .withOptions(options)
            .start(this)
    }

    /**
     * Stops the player only if it is playing, but always hides the controls. realPlayVideo's reset
     * makes the player usable again.
     */
    private fun stopVideo() {
        try {
            if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                mMediaPlayer?.stop()
            }
            // Hide the video view and playback controls
            binding.bottomLayout.visibility = View.GONE
            binding.speakerButton.visibility = View.GONE // Hide the speaker button
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the icon upload as busy and hands the list to UploadManager with a JSON description
     * built from it. When the upload starts, an IconUploadListener is registered under the
     * returned id. If it cannot start, the icon state is reset and the failure goes to the shared
     * listener.
     */
    private fun uploadImages(list: List<Image>) {
        mIsOnUploadIcon = true
        UploadManager.instance.uploadImage(
            this,
            list,
            AppConfig.getFunHost(),
            "jpg",
            "15",
            Gson().toJson(UploadManager.instance.buildObjects(list)),
            FunHostInterceptor(),
            object : UploadManager.OnUploadStartListener {
                override fun getUploadInfo(id: String?) {
                    UploadManager.instance.addUploadListener(id!!, IconUploadListener(this@ActivityBrilaTiaUpload))
                }

                override fun getUploadInfoFailed(msg: String) {
                    mIsOnUploadIcon = false
                    mIconProgress = 0F
                    mGiftIconUploadId = null
                    mFinalUploadListener.onUploadFailed("", false, msg)
                }
            },
            RequestParamsInterceptor(),
            HttpEventListener.FACTORY,
            true
        )
    }

    /**
     * Same flow as uploadImages for the single video path, with VideoUploadListener registered
     * under the returned id.
     */
    private fun uploadVideo(videoPath: String) {
        mIsOnUploadVideo = true
        val list: MutableList<String> = ArrayList<String>()
        list.add(videoPath)
        UploadManager.instance.uploadFile(
            this,
            list,
            AppConfig.getFunHost(),
            "mp4",
            "16",
            "bizParams",
            FunHostInterceptor(),
            object : UploadManager.OnUploadStartListener {
                override fun getUploadInfo(id: String?) {
                    UploadManager.instance.addUploadListener(id!!, VideoUploadListener(this@ActivityBrilaTiaUpload))
                }

                override fun getUploadInfoFailed(msg: String) {
                    mIsOnUploadVideo = false
                    mGiftResUploadId = null
                    mVideoProgress = 0F
                    mFinalUploadListener.onUploadFailed("", false, msg)
                }
            },
            RequestParamsInterceptor(),
            HttpEventListener.FACTORY,
            true
        )
    }

    /**
     * From Android N on, it builds a FileProvider URI with the package name + ".provider"
     * authority. It returns null when the provider rejects the file, and startUCrop then returns
     * without cropping. Older versions use a plain file URI.
     */
    private fun uriFromFile(context: Context, file: File): Uri? {
        var imageUri: Uri?

        if (AppEnvUtils.isAndroidVersionAtLeast(Build.VERSION_CODES.N)) {
            try {
                imageUri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file
                )
            } catch (e: IllegalArgumentException) {
                imageUri = null
            }
        } else {
            imageUri = Uri.fromFile(file)
        }

        return imageUri
    }

    /**
     * One shared instance: both per-upload listeners forward their progress, failures and
     * successes to it.
     */
    val mFinalUploadListener = FinalUploadListener(this)

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel from any request ends handling here, including a cancelled crop.
        if (resultCode == RESULT_CANCELED) {
            return
        }

        // Handle a video picked from the file chooser.
        if (requestCode == REQUEST_CODE_SELECT_VIDEO && resultCode == RESULT_OK && data?.data != null) {
            val videoUri: Uri? = data.data
            LogUtils2.logDebug("UploadBrilaTiaDebug", "Video Path : " + videoUri?.toString())
            val videoPath = isVideoValid(videoUri)
            if (videoPath != null) {
                LogUtils2.logDebug("UploadBrilaTiaDebug", "Video Path : " + videoPath)
                mSelectedVideoPath = videoPath
                showVideoCover(videoPath, true)
            } else {
                // A rejected pick hides the remove and play controls.
                binding.dividerTop.visibility = View.GONE
                binding.actionIcon.visibility = View.GONE
            }
        }


        // After a video pick the result is RESULT_OK and no case below matches its request code,
        // so only image and crop results go on.
        if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)
            return
        }

        when (requestCode) {
            1 -> if (data != null && data.data != null) {
                if (data.data.toString().startsWith("file://")) {
                    val path: String? = data.data!!.path
                    val inputUri = uriFromFile(this.applicationContext, File(path!!))
                    startUCrop(inputUri)
                } else {
                    startUCrop(data.data)
                }
            }

            // Both this code and 69 reload the icon from the crop file.
            3 -> {
                setProfile()
            }

            69 -> {
                setProfile()
            }
        }
    }

    override fun onBackPressed() {
        // The first back press closes an open preview. After that, back leaves the page unless the
        // upload overlay is showing.
        if (binding.bottomLayout.visibility == View.VISIBLE) {
            stopVideo()
        } else {
            if (binding.overlayLayout.visibility != View.VISIBLE) {
                finishPage()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.configureWindow(window)
        // The binding must exist before initView, and it must be assigned before any listener
        // class can touch it.
        binding=CallScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The "data" extra is read with the typed overload on API 33 and later, and with a cast
        // before that.
        mDatas =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("data", GiftCustomInfo::class.java)
        } else {
            intent.getSerializableExtra("data") as GiftCustomInfo
        }

        initView()
    }

    override fun onDestroy() {
        // Releases the player and nulls it, so that later listener callbacks see null and do
        // nothing.
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
    }

}
