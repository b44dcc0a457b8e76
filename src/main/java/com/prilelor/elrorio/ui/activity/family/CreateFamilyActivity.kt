/*
 * Screen for creating a new family or editing an existing one: the user picks a cover image, fills
 * in name, tag and announcement, and the submit label sends them to FamilyApiImpl. The cover
 * passes through a chain of callbacks. The picker result is cropped square with UCrop into a cache
 * file, which is compressed before an upload ticket is requested. The file is then put to OSS
 * under each object key in the ticket, and the server is told the outcome before mCoverPath holds
 * the returned url. canClick runs after every text change and upload result, and decides from
 * mCoverPath and the three fields whether submission is allowed; while alive, the activity also
 * listens on the EventBus and closes itself on a RoomEvent with code 59.
 */
package com.prilelor.elrorio.ui.activity.family

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ReplacementTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import app.res.ColorRes
import app.res.StringRes

import app.ui.binding.FormScreenBinding

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.family.FamilyApiImpl
import com.prilelor.elrorio.model.liveroom.roomprofile.BizParam
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.model.voicerecord.UploadOSSApiImpl
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import com.norterix.amo.util.OssClientFactory
import com.prilelor.elrorio.utils.ToastUtils
import com.yalantis.ucrop.UCrop

import app.notice.NoticeDialogManager

import app.event.RoomEvent

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Registered as an EventBus observer from onCreate until onDestroy; getSupportedEventTypes and
 * handleEvent decide which events act on it.
 */
class CreateFamilyActivity : BaseActivity(), EventHandler {
    private lateinit var binding : FormScreenBinding
    /**
     * Set after a create or update returns code 200; in create mode it makes canClick lock the
     * whole form against further edits.
     */
    private var mCreateFinish = false
    private var mLoadingDialog: Dialog? = null
    /**
     * True only when the launching intent carries the modify extra equal to "true"; selects
     * updateFamily over createFamily and keeps the form editable after success.
     */
    private var mModify = false
    /**
     * Cover reference sent with the form. It starts as the intent's cover_path, becomes the OSS
     * object key during upload and then the url returned by the upload notice. It must be
     * non-empty for submission.
     */
    private var mCoverPath =""
    /**
     * Replaced in onCreate by the intent extra or a default string before init writes it to the
     * submit label.
     */
    private var mButtonText = "Done"
    private var mFamilyName = ""
    private var mFamilyTag = ""
    private var mFamilyAnnouncement = ""
    /**
     * Family id passed only to updateFamily; empty unless the intent carries fid.
     */
    private var mFid =""
    /**
     * Text shown under the form, parsed as HTML when non-empty.
     */
    private var mTips=""

    /**
     * Enables the submit label only when a cover, a name and a tag are all present; the
     * announcement may be empty. The checks run in order, so the lock branch is reached only with
     * every required field filled. In modify mode the final branch keeps submission enabled even
     * after success.
     */
    private fun canClick(){
        if(mCoverPath.isEmpty()){
            binding.labelText3.setEnabled(false)
        }
        else if(binding.inputField2.getText().toString().isEmpty()){
            binding.labelText3.setEnabled(false)
        }
        else if(binding.inputField3.getText().toString().isEmpty()){
            binding.labelText3.setEnabled(false)
        }
        else if(mCreateFinish && mModify==false){
            binding.labelText3.setEnabled(false)
            binding.actionIcon1.setOnClickListener(null)
            binding.inputField2.setClickable(false)
            binding.inputField2.setFocusable(false)
            binding.inputField3.setClickable(false)
            binding.inputField3.setFocusable(false)
            binding.inputField1.setClickable(false)
            binding.inputField1.setFocusable(false)
        }
        else{
            binding.labelText3.setEnabled(true)
        }
    }
    /**
     * Sends the form with the tag upper-cased to match what the transformation method displays;
     * e.g. typed "ab1" shows and is sent as "AB1". Any non-empty result message is toasted
     * whatever the code.
     */
    private fun commitClick(){
        val request =if(mModify==false){ FamilyApiImpl.get().createFamily(
            mCoverPath,
            binding.inputField2.getText().toString(),
            binding.inputField3.getText().toString().uppercase(),
            binding.inputField1.getText().toString())
        }
        else{FamilyApiImpl.get().updateFamily(
            mCoverPath,
            binding.inputField2.getText().toString(),
            binding.inputField3.getText().toString().uppercase(),
            binding.inputField1.getText().toString(),
            mFid
        )}
        request
            .subscribe({ result ->
                if (result != null) {
                    if (!TextUtils.isEmpty(result.message)) {
                        ToastUtils.showShort(this, result.message)
                    }
                    // Only code 200 marks completion; canClick then locks the form in create mode.
                    if(result.code==200){
                        mCreateFinish=true
                        canClick()
                    }
                    // Notices in the response are queued on one manager, whose callback forwards a
                    // notice id to postNoticeRead.
                    if (result.data != null && result.data.result != null) {
                        val noticeDialogManager =
                            NoticeDialogManager(this
                            ) { mid -> postNoticeRead(mid) }
                        for (temp in result.data.result) {
                            noticeDialogManager.enqueueNotice(temp)
                        }
                    }
                }
            }) { error ->
                error.printStackTrace()
                // Falls back to the throwable's toString when it has no message.
                ToastUtils.showShort(this, error.message ?: error.toString())
            }
    }

    /**
     * Reports a notice id as read using the stored token; the response is ignored and failures are
     * only printed.
     */
    private fun postNoticeRead(mid: Long) {
        CommonLiveApiImpl.postNoticeRead(GeneralPreference.getToken(this),
            mid)
            .subscribe(
                { gsonResult: Gson_Result<*> ->  },
                { throwable ->
                    throwable.printStackTrace()
                })
    }
    /**
     * Wires all listeners before initFamilyData fills the fields, so each setText there fires the
     * matching watcher and refreshes its counter and canClick. The final canClick covers fields
     * left empty, which fire no watcher.
     */
    private fun init() {
        binding.actionIcon1.setOnClickListener { v: View -> familyIconClick() }
        // Counter labels start at 0 and each watcher reformats them with the current length, e.g.
        // typing "Fam" shows the count 3.
        binding.labelText4.text = String.format(Locale.US, getString(StringRes.familyNameCount), 0)
        binding.inputField2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                canClick()
                binding.labelText4.text = String.format(
                    Locale.US,
                    getString(StringRes.familyNameCount),
                    s.length
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.labelText5.text = String.format(Locale.US, getString(StringRes.familyTagCount), 0)
        // Shows the family tag in upper case
        binding.inputField3.transformationMethod = object : ReplacementTransformationMethod() {
            // Each a to z in the tag is displayed as the letter at the same index of upperCase.
            // Only the displayed text changes and the Editable keeps what was typed, which is why
            // commitClick upper-cases again.
            private val lowerCase = CharArray(26) { 'a' + it }
            private val upperCase = CharArray(26) { 'A' + it }

            override fun getOriginal(): CharArray = lowerCase

            override fun getReplacement(): CharArray = upperCase
        }
        binding.inputField3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                canClick()
                binding.labelText5.text = String.format(
                    Locale.US,
                    getString(StringRes.familyTagCount),
                    s.length
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The announcement has its own counter but canClick does not require it.
        binding.labelText1.text = String.format(Locale.US, getString(StringRes.familyAnnouncementCount), 0)
        binding.inputField1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                canClick()
                binding.labelText1.text = String.format(
                    Locale.US,
                    getString(StringRes.familyAnnouncementCount),
                    s.length
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // iconImage is nullable in the binding, so the back listener is attached only when it
        // exists.
        binding.iconImage?.setOnClickListener(View.OnClickListener { view -> this.onBackPressed() })
        // labelText3 is the submit control that canClick enables and disables.
        binding.labelText3.setOnClickListener(View.OnClickListener { v -> commitClick() })
        binding.labelText3.text= mButtonText
        initFamilyData()
        canClick()
    }
    /**
     * Prefills from the intent extras, skipping empty ones so fields and counters stay at their
     * defaults.
     */
    private fun initFamilyData(){
        if(TextUtils.isEmpty(mCoverPath)==false){
            // The cover loads asynchronously; titleText is hidden only once the drawable arrives,
            // so a failed load leaves it shown.
            ImageLoader.loadIntoTarget(
                this,
                mCoverPath,
                object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.actionIcon1.setImageDrawable(resource)
                        binding.titleText.visibility = View.GONE
                    }
                },
                8)
        }
        if(TextUtils.isEmpty(mFamilyName)==false)
        {
            binding.inputField2.setText(mFamilyName)
        }
        if(TextUtils.isEmpty(mFamilyTag)==false)
        {
            binding.inputField3.setText(mFamilyTag)
        }
        if(TextUtils.isEmpty(mFamilyAnnouncement)==false)
        {
            binding.inputField1.setText(mFamilyAnnouncement)
        }
        if(TextUtils.isEmpty(mTips)==false)
        {
            binding.labelText2.text = Html.fromHtml(mTips)
        }

    }
    /**
     * Callback parameter map for the OSS put; the three entries are copied in at construction, so
     * changing the properties later leaves the map unchanged.
     */
    private inner class UploadCallbackParam : HashMap<String, String>() {
        var relationType = "user"
        var typeId: String = GeneralPreference.getFunId(this@CreateFamilyActivity)
        var timeStamp = System.currentTimeMillis()

        init {
            put("relationType", relationType); put("typeId", typeId); put("timeStamp", timeStamp.toString())
        }
    }

    /**
     * Custom callback variables with the x: prefix that OSS uses for them, built from the ticket's
     * uploadId plus the stored fun id and app id; as in UploadCallbackParam, entries are fixed at
     * construction.
     */
    private inner class UploadCallbackVars(info: ResultLimitedInfo) : HashMap<String, String>() {
        var sourceType = "user"
        var sourceId: String = GeneralPreference.getFunId(this@CreateFamilyActivity)
        var uploadId: String
        var channelId: String = GeneralPreference.getAppId(this@CreateFamilyActivity)

        init {
            uploadId = info.uploadId
            put("x:sourceType", sourceType); put("x:sourceId", sourceId); put("x:uploadId", uploadId); put("x:channelId", channelId)
        }
    }
    /**
     * Uploads the one local file once per object key in the ticket, using an OSS client built from
     * the ticket's endpoint and STS credentials, which are null when the ticket has no token. The
     * puts run merged on the io scheduler. notifyUploadResult then gets 1 if all of them complete,
     * or 2 with the first error's message.
     */
    private fun uploadImageImpl(info: ResultLimitedInfo, imagePath: String?) {
        val endPoint = info.endpoint
        val accessKey = if (info.ossSTSToken != null) info.ossSTSToken.stsAccessKey else null
        val accessKeySecret =
            if (info.ossSTSToken != null) info.ossSTSToken.stsAccessKeySecret else null
        val securityToken = if (info.ossSTSToken != null) info.ossSTSToken.securityToken else null
        val client = OssClientFactory.createOssClient(
            this, endPoint,
            accessKey, accessKeySecret, securityToken
        )
        val bucketName = info.bucket
        val completables: MutableList<Completable?> = ArrayList()
        for (i in info.objectKeys.indices) {
            val imageKey: String = info.objectKeys.get(i)
            // A put counts only if its status is 200 and a follow-up existence check finds the
            // key. mCoverPath then holds that key, so with several keys the last one to finish
            // wins.
            completables.add(Completable.create { emitter ->
                try {
                    val put = PutObjectRequest(bucketName, imageKey, imagePath)
                    // Callback params are attached only when the ticket asks for a callback; the
                    // variables are attached in every case.
                    if (!info.noCallBack) {
                        put.setCallbackParam(UploadCallbackParam())
                    }
                    put.setCallbackVars(UploadCallbackVars(info))
                    val result = client.putObject(put)
                    if (result.statusCode == 200) {
                        Log.d("OssUploadDebug", "Code 200 imageKey : $imageKey")
                        val exist: Boolean = client.doesObjectExist(bucketName, imageKey)
                        if (exist) {
                            mCoverPath = imageKey
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("File not exist"))
                        }
                    } else {
                        emitter.onError(Throwable("Not Post Success : " + result.statusCode))
                    }
                } catch (e: java.lang.Exception) {
                    // Skips signalling when the merge has already been disposed, e.g. after
                    // another key failed.
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            })
        }

        Completable.merge(completables)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action {
                notifyUploadResult(imagePath, info.uploadId, 1, "")
            },
                Consumer { throwable: Throwable ->
                    notifyUploadResult(
                        imagePath, info.uploadId, 2,
                        throwable.message ?: ""
                    )
                    throwable.printStackTrace()
                })
    }
    /**
     * On Android N and later, returns a content uri through the app's FileProvider, whose
     * authority is the package name plus ".provider"; before N, returns a plain file uri. The
     * result is null when the provider rejects the file, and startUCrop treats that as nothing to
     * crop.
     */
    fun uriFromFile(context: Context, file: File): Uri? {
        var uriForFile: Uri? = null
        // 如果是7.0以上的版本
        if (AppEnvUtils.isAndroidVersionAtLeast(Build.VERSION_CODES.N)) {
            try {
                uriForFile = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName
                            + ".provider", file
                )
            } catch (e: IllegalArgumentException) {
            }
        } else {
            uriForFile = Uri.fromFile(file)
        }
        return uriForFile
    }
    /**
     * Tells the server whether the OSS upload succeeded (1) or failed (2), resubscribing up to
     * three more times on error. A response with isResult set replaces mCoverPath with the
     * returned url and rechecks canClick. The local file is shown as the cover only when the
     * upload succeeded, and the loading dialog is dismissed on both the success and error paths.
     */
    private fun notifyUploadResult(imagePath: String?, uploadId: String, result: Int, error: String) {
        UploadOSSApiImpl.get().postFamilyImageResultNotice(uploadId, result, error)
            .retry(3)
            .subscribe(
                { it ->
                    if (it != null && it.isResult) {
                        mCoverPath=it.url
                        canClick()
                        if (result == 1) {
                            if (!TextUtils.isEmpty(imagePath)) {
                                val file = File(imagePath)
                                ImageLoader.loadFile(
                                    this,
                                    file,
                                    binding.actionIcon1
                                )
                                binding.titleText.setVisibility(View.GONE)
                            }
                        }
                    }
                    mLoadingDialog?.dismiss()
                })
        {error ->
            error.printStackTrace()
            mLoadingDialog?.dismiss()
        }
    }
    /**
     * Reads only the image bounds, without decoding pixels, to put width and height into the JSON
     * for the ticket request, with the fun id as roomId. A non-null ticket starts uploadImageImpl.
     */
    private fun doPost(imagePath: String) {
        // Created here and dismissed by notifyUploadResult or by this call's error handler.
        mLoadingDialog =
            DialogHelper.createMessageDialog(this, "Posting...", false)

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val bizParam = BizParam()
        bizParam.height = java.lang.String.valueOf(options.outHeight)
        bizParam.width = java.lang.String.valueOf(options.outWidth)
        bizParam.roomId = GeneralPreference.getFunId(this)
        val json = Gson().toJson(bizParam)
        UploadOSSApiImpl.get().postFamilyIcon("jpg", json)
            .subscribe(
                { info ->
                    if (info != null) {
                        uploadImageImpl(info, imagePath)
                    }
                }
            ) { throwable ->
                throwable.printStackTrace()
                mLoadingDialog?.dismiss()
            }
    }

    /**
     * Opens an image picker with request code 1, trying a second picker intent when no app handles
     * the first; if neither resolves, the click does nothing.
     */
    private fun familyIconClick() {
        try {
            val intent: Intent = AppEnvUtils.getPickImageIntent()
            startActivityForResult(intent, 1)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent: Intent = AppEnvUtils.getPickImageIntentNew()
                startActivityForResult(intent, 1)
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
    /**
     * Runs after cropping: stops if no cropped file exists, otherwise compresses it with the same
     * file as source and target, then uploads it.
     */
    private fun setProfile() {

        var file = File(getAppDirPrivate("user/profile.jpg"));
        if (file.exists() == false) return;
        LiveRoomUiHelper.compressIfLarger(file, file, 100, 2);
        doPost(file.absolutePath);
    }
    /**
     * Builds a path under the cache directory; java.io.File drops the trailing slash, so
     * "user/profile.jpg" names the crop file itself.
     */
    private fun getAppDirPrivate(name: String): String {
        return AppEnvUtils.getCachePath() + name + "/";
    }
    /**
     * Clears any earlier crop output, or creates the folder, so setProfile only finds a file this
     * crop wrote. It then opens UCrop with a fixed 1:1 ratio and free-style cropping off, with
     * output at most 640x640.
     */
    private fun startUCrop(sourceUri: Uri?) {
        if (sourceUri == null) return;
        var tempFile = File(getAppDirPrivate("user/profile.jpg"));
        var tempFileDir = File(getAppDirPrivate("user"));
        if (tempFileDir.exists() == false) {
            tempFileDir.mkdirs();
        } else {
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        val options = UCrop.Options()
        options.setToolbarColor(
            ContextCompat.getColor(
                applicationContext,
                ColorRes.cropBar
            )
        )
        options.setStatusBarColor(
            ContextCompat.getColor(
                applicationContext,
                ColorRes.cropBar
            )
        )
        options.setFreeStyleCropEnabled(false)
        UCrop.of(
            sourceUri,
            Uri.fromFile(File(getAppDirPrivate("user/profile.jpg")))
        )
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(640, 640)
            .withOptions(options)
            .start(this)
    }
    /**
     * Forces the soft keyboard for v; any exception is printed.
     */
    fun showKeyboard(v: View) {
        try {
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(v, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the keyboard only when the input method manager reports itself active, using the
     * view's window token.
     */
    fun hideKeyboard(v: View) {
        try {
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (manager.isActive) {
                manager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Reads every form value from the intent before init, because init fills the views from these
     * fields; missing extras become empty strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormScreenBinding.inflateWithoutParent(layoutInflater)
        setContentView(binding.rootView)
        EventBus.getEventBus().registerObserver(this);
        mFamilyName = intent.getStringExtra(FAMILY_NAME) ?:""
        mFamilyTag = intent.getStringExtra(FAMILY_TAG)?:""
        mFamilyAnnouncement = intent.getStringExtra(FAMILY_ANNOUNCEMENT)?:""
        mCoverPath = intent.getStringExtra(COVER_PATH)?:""
        mButtonText = intent.getStringExtra(BUTTON_TEXT)?:getString(StringRes.familyDefaultButton)
        mCreateFinish = false
        mFid=intent.getStringExtra(FAMILY_FID)?:""
        mTips=intent.getStringExtra(BOTTOM_TIPS)?:""
        val temp =intent.getStringExtra(MODIFY)
        // Only the exact string "true" turns on modify mode; "TRUE" or a missing extra leaves it
        // off.
        mModify = if(!TextUtils.isEmpty(temp) && temp == "true"){
            true
        }else false
        if(mModify)
        {
            binding.footerText.text = getString(StringRes.familyModifyTitle)
        }else{
            binding.footerText.text = getString(StringRes.familyCreateTitle)
        }
        init()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_CANCELED) return
        if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)
            return
        } else if (requestCode == 1) {
            if (data != null && data.data != null) {
                if (data.data.toString().startsWith("file://")) {
                    startUCrop(
                        uriFromFile(
                            applicationContext,
                            File(data.data!!.path)
                        )
                    );
                } else {
                    startUCrop(data.data);
                }
            }
        } else if (requestCode == 3 || requestCode == UCrop.REQUEST_CROP) {
            setProfile();
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        EventBus.getEventBus().unregisterObserver(this)
        super.onDestroy()
    }
    /**
     * Accepts only a RoomEvent whose code is 59.
     */
    override fun getSupportedEventTypes(obj: Any?): Boolean {
        return obj is RoomEvent && obj.code == 59L
    }

    /**
     * On that event, sends a RoomEvent built by ofRank(61, 4) and finishes, both on the UI thread.
     */
    override fun handleEvent(obj: Any?) {
        if (obj is RoomEvent && obj.code == 59L) {
            runOnUiThread {
                EventBus.getEventBus().sendEvent(RoomEvent.ofRank(61, 4))
                finish()
            }
        }
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    override fun handleError(t: Throwable?) {

    }
    /**
     * Intent extra keys shared by modifyFamily and onCreate.
     */
    companion object {
        private const val MODIFY = "modify"
        private const val FAMILY_NAME= "family_name"
        private const val FAMILY_TAG= "family_tag"
        private const val FAMILY_ANNOUNCEMENT = "family_announcement"
        private const val COVER_PATH = "cover_path"
        private const val BUTTON_TEXT="button_text"
        private const val FAMILY_FID="fid"
        private const val BOTTOM_TIPS="tips"
        /**
         * Launches the screen in modify mode with the family's current values; it sets no
         * BUTTON_TEXT, so onCreate falls back to the default button string.
         */
        fun modifyFamily(context: Context, name: String,
                         tag: String,
                         announcement: String,
                         tips: String,
                         path: String,
                         fid: String)
        {
            val i = Intent(context, CreateFamilyActivity::class.java)
            i.putExtra(FAMILY_NAME, name)
            i.putExtra(FAMILY_TAG, tag)
            i.putExtra(FAMILY_ANNOUNCEMENT, announcement)
            i.putExtra(COVER_PATH, path)
            i.putExtra(MODIFY, "true")
            i.putExtra(FAMILY_FID, fid)
            i.putExtra(BOTTOM_TIPS,tips)

            context.startActivity(i)
        }
    }
}
