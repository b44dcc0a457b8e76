/*
 * Shows an image file, whose path comes in the intent, as a room theme preview with a room header,
 * a group name and a four-column mic seat grid, and lets the user save it after a confirm dialog.
 * On confirm, uploadTheme uploads the file behind a progress overlay. When the upload succeeds and
 * a positive privilege id was passed in, the upload id is sent to the store API, the file is
 * deleted and the store screen is brought back. Usage events tagged with step numbers 1, 4, 5 and
 * 6 mark how far the user got. A local cancelled flag is shared between the overlay's close button
 * and the upload success callback.
 */
package com.norterix.amo.ui.activity

import app.ui.adapter.MicSeatAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.binding2.ProgressViewBinding
import com.google.gson.Gson
import com.norterix.amo.model.item.moment.Image
import com.prilelor.apisdk.upload.UploadApiImpl
import com.prilelor.apisdk.upload.UploadManager
import com.prilelor.apisdk.rxbus.EventBus
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.store.StoreApiImpl
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.activity.ActivityStore
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.view.common.CommonProcessView
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.HttpEventListener
import com.prilelor.elrorio.utils.retrofit.RequestParamsInterceptor
import app.event.RoomEvent
import app.floatview.FloatViewManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.res.StringRes

class ActivityCustomThemePreview : BaseActivity() {

    private val TAG = "ActivityCustomThemePreview"
    private lateinit var binding: ProgressViewBinding
    /**
     * Assigned once in initMic and kept only so the grid's adapter has an owner in the activity.
     */
    private var adapter: MicSeatAdapter? = null
    /**
     * Read from the "privilege_id" extra, with 0 when it is absent; only a value above 0 leads to
     * the store call after a successful upload.
     */
    private var privilegeId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null when the extra is missing; file is then null too, and tapping save shows the
        // "picture error" toast instead of the dialog.
        val imagePath = intent.getStringExtra("theme_path")
        privilegeId = intent.getLongExtra("privilege_id", 0)
        val file = if (imagePath != null) File(imagePath) else null

        ImageLoader.loadFileImageNoCache(this, file, binding.icon)
        val map = HashMap<String, Any>()
        // Step 1 is reported on every onCreate, including each time the activity is recreated.
        map["step"] = 1
        UsageApiImpl.get().reportVn("event_custom_theme_save", map, true)

        binding.subtitle.setOnClickListener {
            showSaveConfirm(imagePath, file)
        }
        // titleText works as the back button; step 5 is still reported after onBackPressed,
        // because the listener keeps running once that call returns.
        binding.titleText.setOnClickListener {
            onBackPressed()
            val map = HashMap<String, Any>()
            map["step"] = 5
            UsageApiImpl.get().reportVn(
                "event_custom_theme_save",
                map,
                true
            )
        }

        binding.footerBinding.groupName.setText("Group 2341")
        binding.headerBinding.roomName.setText("Room Party")
        binding.headerBinding.roomId.setText("ID:10000001")
        binding.headerBinding.countText.setText("999")
        initMic()
    }

    private fun showSaveConfirm(themePath: String?, file: File?) {
        // file is derived from themePath in onCreate, so both are null or both are set; the check
        // covers a missing extra.
        if (themePath != null && file != null) {
            DialogHelper.showCustomConfirmDialog(
                this, getString(StringRes.confirmTitle), getString(StringRes.confirmMessage),
                getString(StringRes.confirmOk), getString(StringRes.confirmCancel), object : DialogHelper.ConfirmCallback {
                    override fun confirm() {
                        val map = HashMap<String, Any>()
                        // Step 4 is reported before the upload starts, so it counts confirmations,
                        // not successful saves.
                        map["step"] = 4
                        UsageApiImpl.get().reportVn(
                            "event_custom_theme_save",
                            map,
                            true
                        )
                        uploadTheme(themePath)
                    }
                    // Cancelling leaves the preview open with nothing uploaded.
                    override fun cancel() { }
                }
            )
        } else {
            ToastUtils.show(applicationContext, "picture error", 1)
        }
    }

    private fun initMic() {
        // Change animations are turned off here, and the change duration is set to 0 further down,
        // so updates to seat items are applied without a change animation.
        val cantactListAnimator: SimpleItemAnimator =
            binding.footerBinding.micRecyclerView?.getItemAnimator() as SimpleItemAnimator
        cantactListAnimator.setSupportsChangeAnimations(false)
        binding.footerBinding.micRecyclerView?.setHasFixedSize(true)
        binding.footerBinding.micRecyclerView?.isNestedScrollingEnabled = false

        // Mic seats are laid out in a fixed, non-scrolling grid of four columns
        val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(baseContext, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.footerBinding.micRecyclerView?.layoutManager = gridLayoutManager
        val cantactListAnim1 = binding.footerBinding.micRecyclerView?.getItemAnimator() as SimpleItemAnimator
        cantactListAnim1.changeDuration = 0

        adapter = MicSeatAdapter(this)

        // Passing true makes RecyclerView remove and recycle any views left over from a previous
        // adapter.
        binding.footerBinding.micRecyclerView?.swapAdapter(adapter,true);
    }

    /**
     * Wraps the path in a single Image whose size is set to a fixed 720 by 1560 rather than read
     * from the file; the Gson JSON of the built objects goes along with the upload request.
     */
    fun uploadTheme(path: String?) {
        val imageList = ArrayList<Image>()
        val image = Image()
        image.path = path
        image.height = 1560
        image.width = 720
        imageList.add(image)
        val objects = UploadManager.instance.buildObjects(imageList)
        // The overlay holding progressView is shown here; every ending path (close, failure, no
        // upload id, success) hides it again.
        binding.contentLayout.visibility = View.VISIBLE
        // Set when the user closes the progress view; a later upload success is then ignored
        var cancelled = false
        binding.progressView.setOnCloseClickListener(object : CommonProcessView.OnCloseClickListener {
            override fun onCloseClick() {
                binding.contentLayout.visibility = View.GONE
                binding.progressView.setProcess(0)
                cancelled = true
                ToastUtils.showLong(
                    this@ActivityCustomThemePreview,
                    this@ActivityCustomThemePreview.getString(StringRes.uploadCancelled)
                )
            }
        })
        // uploadImage first obtains an upload id; it reports back through getUploadInfo or
        // getUploadInfoFailed, and only the first of these registers the progress and result
        // listener.
        UploadManager.instance
            .uploadImage(this, imageList, AppConfig.getFunHost(), "jpg", "13", Gson().toJson(objects),
                FunHostInterceptor(), object : UploadManager.OnUploadStartListener {
                    override fun getUploadInfo(uploadId: String?) {
                        LogUtils2.logDebug("OssUploadDebug", "Upload ID : $uploadId")
                        // The listener is registered under the id just received, so this upload's
                        // progress and result reach it.
                        UploadManager.instance.addUploadListener(uploadId!!,
                            object : UploadApiImpl.UploadListener {
                                override fun onProcess(uploadId: String?, progress: Float) {
                                    // Progress is a fraction, so 0.42 shows as 42; toInt
                                    // truncates, so 0.999 shows as 99.
                                    binding.progressView.setProcess((progress * 100).toInt())
                                }

                                override fun onUploadFailed(
                                    uploadId: String?,
                                    canRetry: Boolean,
                                    message: String?
                                ) {
                                    binding.contentLayout.visibility = View.GONE
                                    binding.progressView.setProcess(0)
                                    // TextUtils.isEmpty is true for both null and "", so either
                                    // gets the generic failure text.
                                    if (TextUtils.isEmpty(message)) {
                                        ToastUtils.showLong(
                                            this@ActivityCustomThemePreview,
                                            this@ActivityCustomThemePreview.getString(StringRes.uploadFailed)
                                        )
                                    } else {
                                        ToastUtils.showLong(
                                            this@ActivityCustomThemePreview,
                                            message
                                        )
                                    }
                                }

                                override fun onUploadSuccess(
                                    uploadId: String?,
                                    canRetry: Boolean,
                                    message: String?
                                ) {
                                    // After the user closes the overlay, a late success does
                                    // nothing: no store call, no file delete, no navigation.
                                    if (cancelled) return
                                    binding.contentLayout.visibility = View.GONE
                                    // A success carrying a non-empty message is treated as an
                                    // error and only shown as a toast.
                                    if (TextUtils.isEmpty(message)) {
                                        // With privilegeId 0 a successful upload ends here,
                                        // silently, with the overlay hidden.
                                        if (privilegeId > 0) {
                                            val map = HashMap<String, Any>()
                                            map["privilegeId"] = privilegeId
                                            map["uploadId"] = uploadId.toString()
                                            // The body is JSON such as
                                            // {"privilegeId":12,"uploadId":"abc"}, sent as
                                            // application/json.
                                            val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                                            StoreApiImpl.usePrivilege(body)
                                                .subscribe(object : Observer<Any> {
                                                    override fun onError(e: Throwable) {
                                                        ToastUtils.showShort(this@ActivityCustomThemePreview, "use privilege error")
                                                    }
                                                    override fun onComplete() {}
                                                    override fun onSubscribe(d: Disposable) {}
                                                    override fun onNext(o: Any) {
                                                        // Only the type is asserted; nothing in the result
                                                        // is read before the success path runs.
                                                        o as Gson_Result<*>
                                                        // The local theme file is deleted only after the
                                                        // store call succeeds, so an upload or store error
                                                        // leaves it on disk.
                                                        val file = if (path != null) File(path) else null
                                                        if (file != null && file.exists()) {
                                                            file.delete()
                                                        }
                                                        ToastUtils.showShort(this@ActivityCustomThemePreview, this@ActivityCustomThemePreview.getString(StringRes.useSuccess))
                                                        val map = HashMap<String, Any>()
                                                        map["step"] = 6
                                                        UsageApiImpl.get().reportVn("event_custom_theme_save", map, true)
                                                        val intent = Intent(this@ActivityCustomThemePreview, ActivityStore::class.java)
                                                        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities
                                                        // above an existing ActivityStore in the task, this
                                                        // preview included, instead of stacking a new one.
                                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        this@ActivityCustomThemePreview.startActivity(intent)
                                                        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(122))
                                                    }

                                                })
                                        }
                                    } else  {
                                        ToastUtils.showLong(
                                            this@ActivityCustomThemePreview,
                                            message
                                        )
                                    }
                                }
                            })
                    }

                    // No upload id was obtained; msg is ignored and the same generic failure toast
                    // is shown as in onUploadFailed.
                    override fun getUploadInfoFailed(msg: String) {
                        binding.contentLayout.visibility = View.GONE
                        binding.progressView.setProcess(0)
                        ToastUtils.showLong(
                            this@ActivityCustomThemePreview,
                            this@ActivityCustomThemePreview.getString(StringRes.uploadFailed)
                        )
                    }
                }, RequestParamsInterceptor(), HttpEventListener.FACTORY, false)
    }

    override fun onResume() {
        super.onResume()
        // The floating view is detached each time the preview resumes; nothing in this activity
        // attaches it again.
        FloatViewManager.getInstance().detach()
    }

    companion object
}
