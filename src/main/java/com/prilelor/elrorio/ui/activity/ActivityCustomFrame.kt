/*
 * An Android screen where the user enters custom text for a decorative frame item, sees a preview
 * of the frame, and submits the text in two network steps. start() launches it with a frame URL
 * and an item id. onCreate inflates the binding, then initView reads those extras, wires the
 * listeners, loads the preview and fetches the item's rule text, maximum length and tips.
 * Submitting sends a pre-check request with the text; on success a confirmation dialog shows the
 * result over the user's avatar, and confirming sends the final request, posts a room event and
 * closes the screen. One lazily created progress dialog is shared by all requests, and every
 * network callback returns early once the activity is finishing.
 */
package com.prilelor.elrorio.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import app.event.RoomEvent
import app.res.DrawableIds
import res.LayoutIds
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.ProfileEditLayoutBinding

import com.prilelor.apisdk.rxbus.EventBus
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.bean.ItemStoreGoods
import com.prilelor.elrorio.model.bean.ResultCustomFrameConfig
import com.prilelor.elrorio.model.store.StoreApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

import io.reactivex.functions.Consumer

class ActivityCustomFrame : BaseActivity() {

    companion object {
        val EXTRA_FRAME_URL = "extra_frame_url"
        val EXTRA_ITEM_ID = "extra_item_id"

        /**
         * Puts both values into an explicit intent; initView reads them back under the same keys.
         */
        @JvmStatic
        fun start(context: Context, url: String, itemId: String) {
            val intent = Intent(context, ActivityCustomFrame::class.java)
            intent.putExtra(EXTRA_FRAME_URL, url)
            intent.putExtra(EXTRA_ITEM_ID, itemId)
            context.startActivity(intent)
        }
    }
    /**
     * Assigned in onCreate before initView runs, so every other method can rely on it being set.
     */
    private lateinit var binding: ProfileEditLayoutBinding

    /**
     * Set once in initView from the intent and sent with each of the three store requests.
     */
    private lateinit var mItemId: String

    /**
     * Null until the first showProgressDialog call creates it, then reused for the rest of the
     * activity's life.
     */
    private var mProgressDialog: ProgressDialog? = null


    private fun hideProgressDialog() {
        // dismiss() keeps the instance, so showProgressDialog can reuse it.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * Uses the input field's window token, so it only closes a keyboard opened for this window.
     */
    private fun hideSoftKeyBoard() {
        val inputManager =
            this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.input.windowToken, 0)
    }

    /**
     * Filled from the config response; if that request fails it stays null and the confirmation
     * dialog keeps the layout's own tips text.
     */
    private var mTips: String? = null

    /**
     * Shown as the denominator of the character counter; only a positive server value replaces it.
     */
    private var mMaxLength: Int = 12;

    /**
     * Fetches the frame config for mItemId. The error consumer only prints the stack trace, so a
     * network error leaves the default limit and no rule text.
     */
    private fun initRequest() {
        val request =  StoreApiImpl.getCustomFrameConfig(mItemId)
        request.subscribe(Consumer {
           val result: Gson_Result<ResultCustomFrameConfig> = it
            // The response can arrive after the user has left; returning here avoids updating
            // views of a finishing activity.
            if (isFinishing) {
                return@Consumer
            }
            if (result.isOk) {
                binding.countText.text = result.data.rule
                // A zero or negative maxLength is ignored. For example, maxLength 20 installs a
                // LengthFilter that cuts input at 20 characters and makes the counter read "n/20".
                if (result.data.maxLength > 0) {
                    mMaxLength = result.data.maxLength
                    val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(mMaxLength))
                    binding.input.filters = filters
                }
                mTips = result.data.submitTips
            } else if (!TextUtils.isEmpty(result.message)) {
                DialogHelper.showAlert(this, result.message, getString(StringRes.ok), { dialog: DialogInterface?, which: Int ->
                    finish()
                }, false)
            }

        }, Consumer { tr: Throwable ->
            tr.printStackTrace()
        })
    }

    private fun initView() {
        val url = intent.getStringExtra(EXTRA_FRAME_URL)
        mItemId = intent.getStringExtra(EXTRA_ITEM_ID).toString()
        binding.root.findViewById<View>(ResourceIds.backButton).setOnClickListener {
            finish()
        }
        loadFrameSvga(url.toString(),binding.badgeAnimation)
        binding.input.addTextChangedListener(watcher)
        // Focus and keyboard are requested after 200 ms, so the input is attached to the window
        // when showSoftInput is called.
        binding.root.postDelayed({
            binding.input.requestFocus()
            showSoftKeyBoard()
        }, 200L)
        // hintText serves as the submit button; the watcher enables it only while the input is
        // non-empty.
        binding.hintText.setOnClickListener{
            submitClick()
        }
        // Runs after the listeners and filters above are in place, so the config's LengthFilter
        // replaces none of them.
        initRequest()
    }

    /**
     * LogUtils2.isSvgaFile decides between the animated SVGA player and a plain image load. A
     * failed SVGA load leaves the view empty.
     */
    private fun loadFrameSvga(url: String, icon: SVGAImageView) {
        if (LogUtils2.isSvgaFile(url)) {
            SvgaCache.loadWithCache(this, url,
                object : SvgaCache.LoadListener {

                    override fun loadFinished(
                        svgaVideoEntity: SVGAVideoEntity,
                        svgaDrawable: SVGADrawable
                    ) {
                        icon.setImageDrawable(svgaDrawable)
                        icon.startAnimation()
                    }

                    override fun loadFailed() {}
                })
        } else {
            ImageLoader.loadActivityImage(this, url, icon)
        }
    }

    /**
     * On every text change, toggles the submit button and its background, then rewrites the
     * counter. For example, "abc" with the default limit gives "3/12". A limit that arrives later
     * only shows up on the next edit.
     */
    var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                binding.hintText.isEnabled = true
                binding.hintText.setBackgroundResource(DrawableIds.submitEnabledBg)
            } else {
                binding.hintText.isEnabled = false
                binding.hintText.setBackgroundResource(DrawableIds.submitDisabledBg)
            }
            binding.nameText.text = "${s.length}/${this@ActivityCustomFrame.mMaxLength}"
        }
        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Final step after the user confirms. Success sends RoomEvent code 122 on the event bus and
     * finishes the activity.
     */
    private fun requestCustomizeFrame() {
        showProgressDialog()
        val request = StoreApiImpl.postCustomSubmit(mItemId)
        request.subscribe(Consumer {
            val result: Gson_Result<String> = it as Gson_Result<String>
            if (isFinishing) {
                return@Consumer
            }
            hideProgressDialog()
            if (result.isOk) {
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(122L))
                finish()
            }
            // A message is toasted on success as well as failure. applicationContext is used
            // because the activity may have just called finish.
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showLong(applicationContext, result.message)
            }
        }, Consumer { tr: Throwable -> onRequestFailed(tr) })
    }

    /**
     * Shared error path for both submit requests. The trace is always printed, but the UI is left
     * alone when the activity is finishing.
     */
    private fun onRequestFailed(tr: Throwable) {
        tr.printStackTrace()
        if (isFinishing) {
            return
        }
        hideProgressDialog()
        if (!TextUtils.isEmpty(tr.message)) {
            ToastUtils.showLong(applicationContext, tr.message.toString())
        }
    }

    /**
     * The Disposable returned by subscribe is discarded, so the request is not cancelled when the
     * activity ends.
     */
    @SuppressLint("CheckResult")
    private fun requestCustomizeFramePre() {
        showProgressDialog()
        // The text is sent exactly as typed. The watcher only ensures it is non-empty, so
        // whitespace-only text reaches the server.
        var input = binding.input.text.toString()
        val request = StoreApiImpl.postCustomSubmitPre(mItemId,input)
        request.subscribe(Consumer {
            val result: Gson_Result<ItemStoreGoods> = it
            if (isFinishing) {
                return@Consumer
            }
            hideProgressDialog()
            // Only a successful pre-check opens the confirmation dialog, passing the preview
            // resource URL and the goods icon.
            if (result.isOk) {
                showConfirmDialog(this@ActivityCustomFrame, result.data.resUrl, result.data.icon)
            }
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showLong(applicationContext, result.message)
            }
        }, Consumer { tr: Throwable -> onRequestFailed(tr) })
    }


    /**
     * Builds a custom dialog that previews the frame around the user's avatar. The dialog's
     * confirm button triggers the final submit.
     */
    private fun showConfirmDialog(
        mActivity: Activity, resUrl: String?, icon: String
    ) {
        val inflater = mActivity.layoutInflater
        val view: View = inflater.inflate(LayoutIds.dialogCustomFrameConfirm, null)
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)


        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            // Width is the screen width minus 50 dp on each side combined. For example, a 1080 px
            // screen at density 3 gives 1080 − 150 = 930 px.
            lp?.width = ScreenUtils.getCachedScreenWidth(
                mActivity
            ) - ScreenUtils.dpToPx(mActivity, 50f)
            window.attributes = lp
            window.setBackgroundDrawableResource(DrawableIds.dialogBg)
        }


        view.findViewById<View>(ResourceIds.dialogClose).setOnClickListener {
            dialog.dismiss()
        }

        view.findViewById<TextView>(ResourceIds.dialogTitle).text =
            mActivity.getString(StringRes.frameConfirmTitle)
        if (mTips != null){
            view.findViewById<TextView>(ResourceIds.tipsText).text =mTips
        }
        // The dialog is dismissed before the final request starts, so only the progress dialog
        // stays visible.
        view.findViewById<TextView>(ResourceIds.confirmButton).setOnClickListener {
            dialog.dismiss()
            requestCustomizeFrame()
        }
        view.findViewById<TextView>(ResourceIds.cancelButton).setOnClickListener {
            dialog.dismiss()
        }

        val avatarView = view.findViewById<ImageView>(ResourceIds.userAvatar)

        // The avatar URL comes from stored preferences, so the preview shows the signed-in user's
        // own head image.
        ImageLoader.loadActivityImage(this@ActivityCustomFrame, GeneralPreference.getUserHeadUrl(this), avatarView)

        // Animated previews go to the SVGA view and static ones to the image view. Each view is
        // made visible only on its own branch, so exactly one preview slot is shown.
        if (LogUtils2.isSvgaFile(resUrl)){
            val head_move_icon =  view.findViewById<SVGAImageView>(ResourceIds.headMoveIcon)
            head_move_icon.visibility = View.VISIBLE
            SvgaCache.loadWithCache(mActivity, resUrl,
                object : SvgaCache.LoadListener {
                    override fun loadFinished(
                        svgaVideoEntity: SVGAVideoEntity,
                        svgaDrawable: SVGADrawable
                    ) {
                        head_move_icon.visibility = View.VISIBLE
                        head_move_icon.setImageDrawable(svgaDrawable)
                        head_move_icon.startAnimation()
                    }

                    override fun loadFailed() {}
                })
        } else {
            // Static frame image; falls back to the goods icon when there is no resource URL
            val frameImageView =  view.findViewById<ImageView>(ResourceIds.frameImage)
            frameImageView.visibility = View.VISIBLE
            if (TextUtils.isEmpty(resUrl)) {
                ImageLoader.loadActivityImage(mActivity, icon, frameImageView)
            } else {
                ImageLoader.loadActivityImage(mActivity, resUrl, frameImageView)
            }
        }
        // Shown through AppEnvUtils rather than dialog.show() directly.
        AppEnvUtils.showDialogSafely(dialog, mActivity)
    }


    /**
     * Creates the dialog once with the loading text and an indeterminate spinner; each call after
     * that just shows the same instance again.
     */
    private fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setMessage(this.getString(StringRes.loading))
            mProgressDialog!!.isIndeterminate = true
        }
        mProgressDialog?.show()
    }

    private fun showSoftKeyBoard() {
        val inputManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(binding.input, 0)
    }

    /**
     * requestCustomizeFramePre calls showProgressDialog again, which reshows the same instance.
     * The keyboard is hidden after the request has been started.
     */
    private fun submitClick() {
        showProgressDialog()
        requestCustomizeFramePre()
        hideSoftKeyBoard()
    }




    /**
     * The binding must be inflated and set as content before initView, because initView reads its
     * views immediately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileEditLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
