/*
 * Shows a live room's settings screen and lets the user change the room cover. On create it reads
 * the room id from the intent and fetches the settings. It fills the screen and only then wires
 * the row click handlers. A cover change runs picker, then crop for still images, then
 * onActivityResult, then setProfile, then doPost or doPostGif. Those ask the server for an upload
 * grant; uploadImageImpl or uploadHeadGif put the file under each granted object key, and
 * notifyUploadResult reports the outcome and reloads the settings. Name and announcement rows also
 * update from bus RoomEvents with code 37 while the activity is registered, between onCreate and
 * onDestroy.
 */
package com.prilelor.elrorio.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ui.binding.LiveRoomBinding
import app.voicerecord.RecordDialogFragment
import app.event.RoomEvent
import actionrouter.ActionRouter
import res.R
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.liveroom.roomprofile.BizParam
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.model.liveroom.roomprofile.RoomProfileApiImpl
import com.prilelor.elrorio.model.liveroom.roomprofile.RoomSettingResult
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.model.voicerecord.SVIPBgBizParam
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.Analytics
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ImageCompressor
import com.prilelor.elrorio.utils.LiveRoomState
import com.norterix.amo.util.OssClientFactory
import com.prilelor.elrorio.utils.SpannableTextUtils
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.UriFileConverter
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.yalantis.ucrop.UCrop
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Locale

/**
 * Registered as an EventHandler on the app event bus so handleEvent can refresh the text rows
 * while the screen is open.
 */
class RoomSettingsActivity : BaseActivity(), EventHandler {

    private lateinit var binding: LiveRoomBinding

    /**
     * Stays -1 until the settings request succeeds. While it is negative, tapping the cover row
     * opens the image picker directly; at 0 or above the bottom sheet with the GIF option is
     * shown. For example, at 0 the sheet opens but choosing GIF only shows the "no remaining"
     * toast.
     */
    private var mGifCoverRemainedCount = -1

    private var mBottomDialog: BottomSheetDialog? = null
    /**
     * Replaced each time a check or an upload starts, and dismissed by whichever callback ends
     * that step.
     */
    private var mLoadingDialog: Dialog? = null
    /**
     * Read from the "roomId" extra; initSettings uses it with !!, so starting this screen without
     * the extra throws.
     */
    private var mRoomId: String? = null

    /**
     * Dispatches on the clicked view id, and every branch reports a click event first. The block,
     * kick, remove and operate history branches open their screen only while LiveRoomState reports
     * a connection; otherwise the click is only reported.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v.id == R.id.room_profile_layout) {
            UsageApiImpl.get().report(this, "event_room_settings_click", "profile")

            if (mGifCoverRemainedCount >= 0) {
                showDialogBottom()
            } else {
                gotoPicPicker(1)
            }

        } else if (v.id == R.id.room_name_layout) {
            UsageApiImpl.get().report(this, "event_room_settings_click", "binding.roomName")
            val oldName = binding.textView3.text.toString()
            // The edit dialog is given the row's current text as its starting value.
            DialogHelper.showEditAnnouncement(this, oldName, null)

        } else if (v.id == R.id.headerLayout) {
            UsageApiImpl.get().report(this, "event_room_settings_click", "announce")
            val oldAnnouncement = binding.titleText.text.toString()
            DialogHelper.showEditRoomName(this, oldAnnouncement, null)

        } else if (v.id == R.id.block_list_layout) {
            UsageApiImpl.get().report(this, "event_room_settings_click", "block")

            if (LiveRoomState.getInstance().isConnected) {
                startActivity(Intent("com.norterix.amo.BlockList"))
            }

        } else if (v.id == R.id.kick_history_layout) {
            UsageApiImpl.get().report(this, "event_room_settings_click", "kick_history")

            if (LiveRoomState.getInstance().isConnected) {
                // The kick-out history screen serves two rows and tells them apart only by the
                // source tag passed here.
                ActivityKickOutHistory.start(this, "room_setting")
            }

        } else if (v.id == R.id.remove_history_layout) {
            UsageApiImpl.get().report(this, "event_room_settings_click", "remove_history")

            if (LiveRoomState.getInstance().isConnected) {
                ActivityKickOutHistory.start(this, "remove_history")
            }

        } else if (v.id == R.id.operate_history_layout) {
            UsageApiImpl.get().report(this, "event_room_settings_click", "operate_history")

            if (LiveRoomState.getInstance().isConnected) {
                ActivityOperateHistory.start(this, "operate_history")
            }

        }
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    /**
     * Cancelled results and UCrop errors return before any dispatch. Request codes 1 and 2 are the
     * picker types passed to gotoPicPicker, and UCrop.REQUEST_CROP arrives after startUCrop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_CANCELED)
            return
        else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)
            return
        }

        var offerUri: Uri? = null
        // 1: picked image to crop, 2: picked GIF cover, 3 and UCrop.REQUEST_CROP: cropped image ready
        when (requestCode) {
            1 -> if (null != data && null != data.data) {
                val srcUri = data.data
                val text = srcUri!!.toString()
                if (text.startsWith("file://")) {
                    val fileUri = data.data
                    val file = File(fileUri!!.path)

                    startUCrop(uriFromFile(applicationContext, file))
                } else {
                    startUCrop(data.data)
                }
            }
            2 -> {
                if (null != data) {
                    // If pickImageUri yields null, setProfile(Uri) returns at once and nothing is
                    // uploaded.
                    offerUri = Analytics.pickImageUri(data, applicationContext, 5)
                }
                setProfile(offerUri)
            }
            3 -> {
                setProfile()
            }
            UCrop.REQUEST_CROP -> {
                // UCrop has written its output to user/profile.jpg, the destination set in
                // startUCrop, and setProfile() reads that file back.
                setProfile()
            }
        }
        // super runs for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveRoomBinding.inflateWithoutParent(layoutInflater)
        setContentView(binding.rootView)

        // Paired with the unregister call in onDestroy, so events stop reaching a destroyed
        // activity.
        EventBus.getEventBus().registerObserver(this)

        binding.badgeImage.setOnClickListener { v -> onBackPressed() }

        val intent = intent
        if (intent != null) {
            mRoomId = intent.getStringExtra("roomId")
        }

        UsageApiImpl.get().report(this, "event_room_settings_display", "")

        // The main content stays hidden behind the included loading view until initSettings
        // finishes, whether it succeeds or fails.
        binding.linearLayout1.visibility = View.GONE
        binding.includedBinding.root.visibility = View.VISIBLE
        initSettings()
    }

    override fun onDestroy() {
        EventBus.getEventBus().unregisterObserver(this)
        super.onDestroy()
    }

    override fun getSupportedEventTypes(event: Any): Boolean {
        // Only RoomEvents with code 37 are accepted; handleEvent checks the same condition again
        // before touching views.
        return event is RoomEvent && event.code == 37L
    }

    override fun handleEvent(event: Any) {

        if (event is RoomEvent) {
            if (event.code == 37L) {
                // The event's lastName field fills the name row, and its avatar field fills the
                // announcement row.
                val roomName = event.lastName
                val announcement = event.avatar
                binding.textView3.text = roomName
                binding.titleText.text = announcement
            }
        }
    }

    /**
     * Errors delivered by the event bus are ignored.
     */
    override fun handleError(throwable: Throwable) {}

    /**
     * Attaches the shared clickListener to the fixed rows. It runs only after the settings request
     * ends, so the rows do not react while the loading view shows. Running it again after a reload
     * just replaces the same listener.
     */
    private fun init() {
        binding.rowLayout6.setOnClickListener(clickListener)
        binding.rowLayout8.setOnClickListener(clickListener)
        binding.headerLayout.setOnClickListener(clickListener)
        binding.frameLayout1.setOnClickListener(clickListener)
        binding.rowLayout4.setOnClickListener(clickListener)
        binding.rowLayout7.setOnClickListener(clickListener)
        binding.rowLayout5.setOnClickListener(clickListener)
    }

    private fun initSettings() {
        // Called from onCreate and again after each upload-result notice, so the screen reloads
        // the settings after a cover change.
        val resultObserver = RoomProfileApiImpl.get().getSettings(mRoomId!!)

        resultObserver.subscribe(Consumer<RoomSettingResult> { roomSettingResult ->
            val result = roomSettingResult?.getResult()
            // A null result returns before init(), so the loading view stays and the rows remain
            // unwired.
            if (result == null) {
                return@Consumer
            }

            // Sets the GIF allowance that decides between the picker and the bottom sheet in
            // clickListener.
            mGifCoverRemainedCount = result!!.roomGifCoverInfoVo.remainedCount
            val roomIconUrl = result!!.posterUrl
            ImageLoader.loadImage(this, roomIconUrl, binding.roundImage)
            binding.textView3.text = result.roomName
            binding.titleText.text = result.announcementContent
            binding.subtitleText.text = result.blockSize

            binding.rowLayout2.setOnClickListener {
                UsageApiImpl.get().report(this, "event_room_settings_click", "faq")
                // The same action string is passed as both the target and the fallback.
                ActionRouter.startActivityWithFallback(this, result.faqAction,
                    result.faqAction)
            }

            binding.rowLayout1.setOnClickListener {
                UsageApiImpl.get().report(this, "event_room_settings_click", "bounds")
                // When liveRecordAction is empty, a fixed web view route is used as both target
                // and fallback.
                if (TextUtils.isEmpty(result.liveRecordAction)) {
                    ActionRouter.startActivityWithFallback(this,
                        "app://pkg/com.norterix.amo/com.norterix.amo.ui.activity.ActivityWebViewActivity?from=RoomSettings",
                        "app://pkg/com.norterix.amo/com.norterix.amo.ui.activity.ActivityWebViewActivity?from=RoomSettings")
                } else {
                    ActionRouter.startActivityWithFallback(this,
                        result.liveRecordAction,
                        result.liveRecordAction)
                }
            }

            // An empty bonusName leaves whatever text the layout already shows.
            if (!TextUtils.isEmpty(result.bonusName)) {
                binding.countText.text = result.bonusName
            }
            init()
            binding.linearLayout1.visibility = View.VISIBLE
            binding.includedBinding.root.visibility = View.GONE

            // Only the first entry of roomTitleList is used. Its icon is loaded as an SVGA
            // animation only when non-empty, but the click handler is attached either way.
            if (!CollectionUtils.isEmpty(result.roomTitleList)) {
                val item = result.roomTitleList[0]
                if (!TextUtils.isEmpty(item.icon)) {
                    Analytics.loadSvga(this, item.icon, binding.svgaView)
                }
                binding.rowLayout3.setOnClickListener {
                    UsageApiImpl.get().reportVn("click_room_title", null, true)
                    ActionRouter.startActivityWithFallback(this, item.action, null)
                }
            }

        }, Consumer<Throwable> { throwable ->
            throwable.printStackTrace()
            // On failure the rows are still wired and the content shown, so the screen does not
            // stay on the loading view. The fields keep their layout defaults, and
            // mGifCoverRemainedCount keeps its earlier value, -1 on first load.
            init()
            binding.linearLayout1.visibility = View.VISIBLE
            binding.includedBinding.root.visibility = View.GONE
        })
    }

    /**
     * Builds a new sheet on every call and replaces the mBottomDialog reference, which
     * notifyUploadResult later dismisses.
     */
    private fun showDialogBottom() {
        this.mBottomDialog = BottomSheetDialog(this, R.style.BottomDialogTheme)
        this.mBottomDialog!!.setContentView(R.layout.dialog_room_cover_picker)

        mBottomDialog!!.findViewById<View>(R.id.choose_image)?.setOnClickListener {
            gotoPicPicker(1)
        }

        mBottomDialog!!.findViewById<View>(R.id.choose_gif)?.setOnClickListener(View.OnClickListener {
            mLoadingDialog = DialogHelper.createMessageDialog(this, "Loading...", true)
            // Before the GIF picker opens, the server is asked whether a GIF cover upload is
            // allowed. The loading dialog closes when it answers.
            RoomProfileApiImpl.get().checkUploadGifCover().subscribe(Consumer<BasicResponse<*>> { basicResponse ->
                mLoadingDialog?.dismiss()
                // A response that is not OK shows nothing. The GIF picker, with request code 2,
                // opens only when the server agrees and the remaining count is positive.
                if (basicResponse.isOk) {
                    if (mGifCoverRemainedCount > 0) {
                        gotoPicPicker(2)
                    } else {
                        ToastUtils.showShort(this, getString(R.string.gif_cover_no_remaining))
                    }
                }
            }, Consumer<Throwable> { throwable -> throwable.printStackTrace() })
        })

        mBottomDialog!!.findViewById<View>(R.id.cancel)?.setOnClickListener { mBottomDialog?.dismiss() }

        val remainedNumber = mBottomDialog?.findViewById<TextView>(R.id.remained_count)
        val remained = String.format(Locale.US, getString(R.string.gif_cover_remained_count), mGifCoverRemainedCount)
        // The count is formatted into the string resource, and colorLastMatch colors the last
        // occurrence of its digits. For a count of 3, the last "3" in the formatted text is
        // highlighted.
        remainedNumber?.text = SpannableTextUtils.colorLastMatch(remained, mGifCoverRemainedCount.toString(), Color.parseColor("#ffa200"))

        mBottomDialog?.show()
    }

    /**
     * GIF path: a null Uri is ignored. Otherwise a non-cancelable loading dialog is shown before
     * the server request.
     */
    private fun setProfile(uri: Uri?) {
        if (uri == null) return

        mLoadingDialog = DialogHelper.createMessageDialog(this, "Posting...", false)

        doPostGif(uri)
    }

    /**
     * Still-image path: it works on the cropped file, and if that file is missing, for example
     * because no crop was written, it returns silently.
     */
    private fun setProfile() {

        val file = File(getAppDirPrivate("user/profile.jpg"))
        if (!file.exists()) {
            return
        }
        // Compresses the file in place, using it as both source and target, before the upload is
        // started.
        ImageCompressor.compressIfLarger(file, file, 100, 1)

        // Checked after compression so an upload is not started for an activity that is closing.
        if (isFinishing) return

        Log.d("ImgDebug", "New : " + file.absolutePath)

        doPost(file.absolutePath)
    }

    /**
     * Returns the cache path followed by subdir and a trailing slash. java.io.File drops that
     * trailing separator, so File(getAppDirPrivate("user/profile.jpg")) names the profile.jpg file
     * itself.
     */
    private fun getAppDirPrivate(subdir: String): String {
        val sb = StringBuilder()
        sb.append(AppEnvUtils.getCachePath())
        sb.append(subdir)
        sb.append("/")
        return sb.toString()
    }

    /**
     * type doubles as the request code: 1 uses the general image chooser and 2 the GIF pick
     * intent. If no app handles it, a second pick intent is tried with the same code, and a second
     * failure is silently ignored.
     */
    private fun gotoPicPicker(type: Int) {
        try {
            var intent = AppEnvUtils.createImageChooserIntent()
            if (type == 2) {
                intent = AppEnvUtils.createGifPickIntent()
            }
            startActivityForResult(intent, type)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = AppEnvUtils.getPickImageIntentNew()
                startActivityForResult(intent, type)
            } catch (e2: android.content.ActivityNotFoundException) {
            }

        }

    }

    /**
     * Creates the user directory if needed, or deletes an existing profile.jpg, so setProfile()
     * does not pick up an old crop. The crop is square, capped at 640 by 640, with free-style
     * cropping off. Its result returns as UCrop.REQUEST_CROP.
     */
    private fun startUCrop(uri: Uri?) {
        if (uri == null) return

        val dest = File(getAppDirPrivate("user/profile.jpg"))
        val dir = File(getAppDirPrivate("user"))
        if (!dir.exists()) {
            dir.mkdirs()
        } else if (dest.exists()) {
            dest.delete()
        }

        val options = UCrop.Options()
        options.setToolbarColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        options.setFreeStyleCropEnabled(false)
        val uCrop = UCrop.of(uri!!, Uri.fromFile(File(getAppDirPrivate("user/profile.jpg"))))
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(640, 640)
        uCrop.withOptions(options)
        uCrop.start(this)
    }


    /**
     * On Android 24 and above it builds a FileProvider Uri under the authority packageName +
     * ".provider". An IllegalArgumentException from getUriForFile leaves it null, and startUCrop
     * then returns early. Older versions get a plain file Uri.
     */
    fun uriFromFile(context: Context, file: File): Uri? {
        var outputUri: Uri? = null
        if (AppEnvUtils.isAndroidVersionAtLeast(24)) {
            try {
                outputUri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider", file)
            } catch (e: IllegalArgumentException) {
            }

        } else {
            outputUri = Uri.fromFile(file)
        }
        return outputUri
    }

    /**
     * resultCode is 1 for success and 2 for failure, as passed by the upload methods. The notice
     * call is retried up to 3 times on error. After it succeeds, a success with a non-empty url
     * shows that local file as the room image at once. Then the loading dialog closes, the
     * settings reload and the bottom sheet closes. On final error only the loading dialog is
     * dismissed.
     */
    private fun notifyUploadResult(url: String, uploadId: String, resultCode: Int, failReason: String) {
        RoomProfileApiImpl.get().postRoomImageResultNotice(uploadId, resultCode, failReason).retry(3).subscribe(Consumer<Boolean> { _ ->
            if (resultCode == 1 && !TextUtils.isEmpty(url)) {
                val file = File(url)
                ImageLoader.loadFile(this, file, binding.roundImage)
                UsageApiImpl.get().report(this, "event_change_room_icon", "")
            }

            mLoadingDialog?.dismiss()

            initSettings()

            mBottomDialog?.dismiss()
        }, Consumer<Throwable> { throwable ->
            throwable.printStackTrace()
            mLoadingDialog?.dismiss()
        })
    }

    private fun doPost(choose: String) {
        mLoadingDialog = DialogHelper.createMessageDialog(this, "Posting...", false)
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, only the header is read, so outWidth and outHeight are
        // filled without allocating the bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(choose, options)

        val info = BizParam()
        info.roomId = mRoomId
        info.width = options.outWidth.toString()
        info.height = options.outHeight.toString()

        val json = Gson().toJson(info)
        // The width and height are sent as strings in a JSON BizParam, with type "jpg". The
        // response data is cast to ResultLimitedInfo, which holds the endpoint, STS credentials,
        // bucket and object keys for the upload.
        val liveAreaCall = RoomProfileApiImpl.get().postRoomImage("jpg", json)

        liveAreaCall.subscribe(Consumer<BasicResponse<*>> { basicResponse ->
            val messageResult = basicResponse?.data

            // Uploading goes ahead only for a non-null, OK response that carries data; otherwise
            // the server message is toasted and loading ends.
            if (basicResponse != null && basicResponse.isOk() && messageResult != null) {
                uploadImageImpl(messageResult as ResultLimitedInfo, choose)
            } else {
                if (basicResponse != null) {
                    ToastUtils.showShort(this@RoomSettingsActivity, basicResponse.message)
                }
                mLoadingDialog?.dismiss()
            }
        }, Consumer<Throwable> { throwable ->
            throwable.printStackTrace()
            mLoadingDialog?.dismiss()
        })
    }

    private fun doPostGif(uri: Uri) {
        val info = SVIPBgBizParam()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inSampleSize = 2
        try {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: FileNotFoundException) {
            // An unreadable Uri is rethrown unchecked, so it propagates out of the
            // onActivityResult call that led here.
            throw RuntimeException(e)
        }

        info.width = options.outWidth.toString()
        info.height = options.outHeight.toString()
        // Unlike doPost, this marks imageType 1 and posts with type "gif".
        info.imageType = 1
        info.roomId = mRoomId

        val json = Gson().toJson(info)
        val liveAreaCall = RoomProfileApiImpl.get().postRoomImage("gif", json)

        liveAreaCall.subscribe(Consumer<BasicResponse<*>> { basicResponse ->
            val messageResult = basicResponse?.data
            // Only non-null data is checked here, not isOk. The upload is handed to the io
            // scheduler directly, because uploadHeadGif builds its client and subscribes from the
            // calling thread.
            if (messageResult != null) {
                Schedulers.io().scheduleDirect {
                    uploadHeadGif(messageResult as ResultLimitedInfo, uri)
                }
            } else {
                if (basicResponse != null) {
                    ToastUtils.showShort(this@RoomSettingsActivity, basicResponse.message)
                }
                mLoadingDialog?.dismiss()
            }
        },
            Consumer<Throwable> { throwable ->
                throwable.printStackTrace()
                mLoadingDialog?.dismiss()
            })
    }

    /**
     * Holds the last object key that uploadHeadGif put and confirmed. It is "" until one succeeds
     * and keeps its value across later uploads.
     */
    private var mUploadPath: String = ""

    /**
     * Builds an OSS client from the granted STS credentials and makes one Completable per object
     * key. Each one puts the file, checks for status 200 and confirms the object exists. Merged,
     * they complete only if every key succeeds, and the first error ends the whole upload as a
     * failure.
     */
    private fun uploadHeadGif(info: ResultLimitedInfo, infoUri: Uri) {
        val endpoint = info.endpoint
        val ossSTSToken = info.ossSTSToken
        val client = OssClientFactory.createOssClient(this, endpoint,
            ossSTSToken.stsAccessKey, ossSTSToken.stsAccessKeySecret, ossSTSToken.securityToken)
        val bucket = info.bucket

        val streams = ArrayList<Completable>()
        for (i in 0 until info.objectKeys.size) {

            val imageKey = info.objectKeys[i]

            var task = Completable.create { emitter ->
                try {
                    // The Uri is converted to an upload source separately for each key.
                    val request = PutObjectRequest(bucket, imageKey, UriFileConverter.fromUri(infoUri, applicationContext))
                    if (!info.noCallBack) {
                        // A callback is attached unless the grant sets noCallBack, but callback
                        // vars built from the grant are set on every request.
                        request.setCallbackParam(RecordDialogFragment.CallbackParams())
                    }
                    val `val` = RecordDialogFragment.CallbackVars(info)

                    request.callbackVars = `val`
                    val result = client.putObject(request)

                    // A 200 status alone is not taken as success; doesObjectExist confirms the
                    // object is in the bucket.
                    if (result.statusCode == 200) {
                        val exist = client.doesObjectExist(bucket, imageKey)
                        if (exist) {
                            mUploadPath = imageKey
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("File not exist"))
                        }
                    } else {
                        emitter.onError(Throwable("Not Post Success : " + result.statusCode))
                    }
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
            streams.add(task)
        }

        val source = Completable.merge(streams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        source.subscribe(
            Action { notifyUploadResult(mUploadPath, info.uploadId, 1, "") },
            Consumer<Throwable> { throwable -> notifyUploadResult(mUploadPath, info.uploadId, 2, throwable.message ?: throwable.toString()) }
        )
    }

    /**
     * Same put-and-verify flow as uploadHeadGif, but it uploads the cropped file path directly.
     */
    private fun uploadImageImpl(info: ResultLimitedInfo, filePath: String) {
        val endpoint = info.endpoint
        val ossSTSToken = info.ossSTSToken
        val client = OssClientFactory.createOssClient(this, endpoint, ossSTSToken.stsAccessKey,
            ossSTSToken.stsAccessKeySecret, ossSTSToken.securityToken)
        val bucket = info.bucket

        val streams = ArrayList<Completable>()
        for (i in 0 until info.objectKeys.size) {
            val imageKey = info.objectKeys[i]

            val task = Completable.create { emitter ->
                try {
                    val request = PutObjectRequest(bucket, imageKey, filePath)
                    if (!info.noCallBack) {
                        request.setCallbackParam(RecordDialogFragment.CallbackParams())
                    }
                    val `val` = RecordDialogFragment.CallbackVars(info)
                    request.callbackVars = `val`
                    val result = client.putObject(request)
                    if (result.statusCode == 200) {
                        Log.d("OssUploadDebug", "Code 200 imageKey : " + imageKey)
                        val exist = client.doesObjectExist(bucket, imageKey)
                        if (exist) {
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("File not exist"))
                        }
                    } else {
                        emitter.onError(Throwable("Not Post Success : " + result.statusCode))
                    }
                } catch (e: Exception) {
                    // The disposed check stops an error from being emitted after merge has already
                    // cancelled this source because of another key's failure.
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            }
            streams.add(task)
        }

        val source = Completable.merge(streams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The local file path is passed on as the url, so on success notifyUploadResult shows the
        // cropped image before the settings reload.
        source.subscribe(Action { notifyUploadResult(filePath, info.uploadId, 1, "") },
            Consumer { throwable ->
                notifyUploadResult(filePath, info.uploadId, 2, throwable.message ?: throwable.toString())
                throwable.printStackTrace()
            })
    }
}
