/*
 * Shows a preview card for one custom gift upload and switches the card's texts, images and action
 * button by the gift's numeric status. Data arrives through setGiftData, which may run before or
 * after the view exists, so the giftInfo field and the viewCreated flag let whichever of
 * setGiftData or onViewCreated runs second call bindGiftInfo. bindGiftInfo fills the shared parts
 * of the card, then a status branch picks the button style through applyActionButton and the
 * preview through resetPreviewViews or setStatusLabel. Button clicks open the upload activity,
 * follow the SVIP action or confirm a cancel request, then report to the stored
 * UploadStatusListener with 0, or 1 after a successful cancel.
 */
package app.brilatia

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.DrawableIds
import app.res.StringRes
import app.ui.binding.DetailCardBinding
import actionrouter.ActionRouter
import com.prilelor.elrorio.model.liveroom.gift.GiftCustomInfo
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl
import com.prilelor.elrorio.ui.activity.brilatia.ActivityBrilaTiaUpload
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.SpannableTextUtils
import com.prilelor.elrorio.utils.ToastUtils
import app.gift.GiftCustomDialogFragment
import java.io.Serializable

/**
 * 上传礼物预览界面
 *
 */
class BrilaTiaStatusFragment : BaseFragment() {

    private var inflater: LayoutInflater? = null
    private lateinit var binding: DetailCardBinding
    /**
     * Stays null until setGiftData runs, so every read goes through a safe call and bindGiftInfo
     * is only reached once it is set.
     */
    private var giftInfo: GiftCustomInfo? = null
    private var callback: GiftCustomDialogFragment.UploadStatusListener? = null
    /**
     * Set in onViewCreated and never reset; it guards bindGiftInfo because binding is lateinit and
     * would throw if touched before inflation.
     */
    private var viewCreated = false

    companion object {
        /**
         * The argument bundle stays empty; the gift data and listener are passed later through
         * setGiftData, not through arguments.
         */
        fun createInstance(): BrilaTiaStatusFragment {
            val fragment = BrilaTiaStatusFragment()
            val extras = Bundle()
            fragment.setArguments(extras)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parameter inflater is not used; one is built from mContext once and reused on later
        // view creations.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(mContext)
        }

        this.binding = DetailCardBinding.inflate(this.inflater!!)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewCreated = true
        // Covers the order where setGiftData ran before the view existed and therefore skipped
        // binding.
        if (giftInfo != null) {
            bindGiftInfo()
        }
    }

    /**
     * Used for statuses 0, 1 and 4, after bindGiftInfo may have shown the header and frame, so it
     * hides them again and puts the gift icon itself in the thumbnail.
     */
    private fun resetPreviewViews() {
        binding.headerLayout.setVisibility(View.GONE)
        binding.mediumText.setVisibility(View.GONE)
        binding.imageIcon.setVisibility(View.GONE)
        binding.imageBadge.setVisibility(View.GONE)
        ImageLoader.loadImage(getContext(), this.giftInfo?.icon, binding.thumbnailImage)
    }

    /**
     * Used for statuses 2, 3 and 5: the gift icon moves to the badge and the thumbnail gets the
     * default drawable. The color must be a string Color.parseColor accepts, such as "#ffa200".
     */
    private fun setStatusLabel(label: String, color: String, background: Int) {
        binding.mediumText.setText(label)
        binding.mediumText.setTextColor(Color.parseColor(color))
        binding.mediumText.setBackgroundResource(background)
        binding.mediumText.setVisibility(View.VISIBLE)
        binding.imageBadge.setVisibility(View.VISIBLE)
        ImageLoader.loadImage(getContext(), this.giftInfo?.icon, binding.imageBadge)
        ImageLoader.loadDrawableResource(getContext(), DrawableIds.gift_image_default_icon_new, binding.thumbnailImage)
    }

    private fun bindGiftInfo() {
        // Colors only the first occurrence of "≥ SVIP6" inside the requirement string.
        binding.labelText.setText(SpannableTextUtils.colorFirstMatch(getString(StringRes.requirement_text), "≥ SVIP6", Color.parseColor("#ffa200")))
        binding.titleText.setText(this.giftInfo?.describeText)
        if (TextUtils.isEmpty(this.giftInfo?.faceImgUrl)) {
            binding.headerLayout.setVisibility(View.GONE)
        } else {
            ImageLoader.loadCircleImage(getContext(), this.giftInfo?.faceImgUrl, binding.statusIcon)
            binding.headerLayout.setVisibility(View.VISIBLE)
        }
        // The frame is only made visible here, never hidden; hiding it is left to
        // resetPreviewViews.
        if (!TextUtils.isEmpty(this.giftInfo?.giftFrame)) {
            ImageLoader.loadImage(getContext(), this.giftInfo?.giftFrame, binding.imageIcon)
            binding.imageIcon.setVisibility(View.VISIBLE)
        }
        if (!TextUtils.isEmpty(this.giftInfo?.name)) {
            binding.boldTitle.setText(this.giftInfo?.name)
            binding.boldTitle.setVisibility(View.VISIBLE)
        } else {
            binding.boldTitle.setVisibility(View.GONE)
        }
        // Defaults set before the status branch; the thumbnail click is cleared so that only
        // status 1 ends up with one.
        binding.labelText.setVisibility(View.VISIBLE)
        binding.thumbnailImage.setOnClickListener(null)
        binding.subtitleText.setVisibility(View.GONE)
        val status: Int? = this.giftInfo?.status
        // Statuses 0 and 1 get the bold SVIP-style button, 2 a cancel button, 3 to 5 a re-upload
        // button. For example, status 3 shows the red "Not passed" label. A null or other status
        // matches no branch, leaving button and preview as the last bind set them.
        when (status) {
            0 -> {
                applyActionButton(false, getString(StringRes.upload_content))
                resetPreviewViews()
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                binding.labelText.setVisibility(View.INVISIBLE)
                binding.titleText.setText(SpannableTextUtils.colorFirstMatch(this.giftInfo?.describeText, "SVIP6", Color.parseColor("#ffa200")))
            }
            1 -> {
                applyActionButton(false, getString(StringRes.svip_occupy))
                resetPreviewViews()
                binding.thumbnailImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        openUploadEditor()
                    }
                })
            }
            2 -> {
                applyActionButton(true, getString(StringRes.cancellation))
                setStatusLabel("Under Review", "#ffa200", DrawableIds.preview_status_badge_background)
            }
            3 -> {
                applyActionButton(true, getString(StringRes.re_upload))
                setStatusLabel("Not passed", "#ff333f", DrawableIds.preview_status_badge_pass_background)
            }
            4 -> {
                applyActionButton(true, getString(StringRes.re_upload))
                resetPreviewViews()
            }
            5 -> {
                applyActionButton(true, getString(StringRes.re_upload))
                setStatusLabel("Online", "#3ccb54", DrawableIds.preview_status_badge_online_background)
                binding.subtitleText.setVisibility(View.VISIBLE)
                binding.subtitleText.setText(this.giftInfo?.price.toString())
            }
        }
        // Shown for every status except 0 and 1, including a null status. A modificationsNum of 3
        // is formatted into the string as "3"; null gives "0". The result is parsed as HTML.
        if (this.giftInfo?.status != 0 && this.giftInfo?.status != 1) {
            binding.priceText.setVisibility(View.VISIBLE)
            binding.priceText.setText(Html.fromHtml(String.format(getString(StringRes.modifications_remaining), (this.giftInfo?.modificationsNum ?: 0).toString()), Html.FROM_HTML_MODE_COMPACT))
        } else {
            binding.priceText.setVisibility(View.GONE)
        }
    }

    /**
     * Returns without doing anything while the gift is under review (status 2). The cast needs
     * GiftCustomInfo to implement Serializable so it can travel as the "data" extra.
     */
    private fun openUploadEditor() {
        if (this.giftInfo != null) {
            if (this.giftInfo?.status == 2) {
                return
            }
        }
        val intent = Intent(getContext(), ActivityBrilaTiaUpload::class.java)
        // NEW_TASK is set, so the activity can be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("data", this.giftInfo as Serializable)
        startActivity(intent)
    }

    /**
     * The click listeners read giftInfo when clicked, not when bound, so a later setGiftData
     * changes what a click does without rebinding the button.
     */
    private fun applyActionButton(isReEdit: Boolean, btnText: String) {
        binding.detailText.setText(btnText)

        if (isReEdit) {
            binding.detailText.setBackgroundResource(DrawableIds.preview_settings_action_button_background)
            binding.detailText.setTypeface(null, Typeface.NORMAL)
            binding.detailText.setTextColor(Color.parseColor("#ffc000"))
            binding.detailText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (giftInfo != null && giftInfo?.status == 2) {
                        showCancelDialog()
                    } else {
                        // With modificationsNum 2 the editor opens; with 0 or null only a toast
                        // appears. The listener gets 0 either way.
                        if ((giftInfo?.modificationsNum ?: 0) > 0) {
                            openUploadEditor()
                            if (callback != null) {
                                callback?.onUploadStatus(0)
                            }
                        } else {
                            ToastUtils.showShort(getContext(), getString(StringRes.gift_update_end))
                            if (callback != null) {
                                callback?.onUploadStatus(0)
                            }
                        }
                    }
                }
            })
        } else {
            binding.detailText.setBackgroundResource(DrawableIds.preview_settings_svip_button_background)
            binding.detailText.setTypeface(null, Typeface.BOLD)
            binding.detailText.setTextColor(Color.parseColor("#ffffff"))
            binding.detailText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Statuses other than 0 and 1 do nothing here, and the listener is not called.
                    if (giftInfo != null && giftInfo?.status == 1) {
                        openUploadEditor()
                        if (callback != null) {
                            callback?.onUploadStatus(0)
                        }
                    } else if (giftInfo != null && giftInfo?.status == 0) {
                        ActionRouter.startActivityWithFallback(getContext(), giftInfo?.svipAction, "")
                        if (callback != null) {
                            callback?.onUploadStatus(0)
                        }
                    }
                }
            })
        }
    }

    /**
     * Any dialog button dismisses the dialog, but only the positive one sends the cancel request.
     */
    private fun showCancelDialog() {
        DialogHelper.showDoubleAlert(getActivity(), getString(StringRes.prompt), getString(StringRes.cancel_upload),
                getString(StringRes.cancel), getString(StringRes.cancellation),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // Copied to a local val so the null check smart-casts and the request uses
                        // the gift seen at click time.
                        val info = giftInfo
                        if (which == DialogInterface.BUTTON_POSITIVE && info != null) {
                            // On success, a non-empty server message is shown before the listener
                            // gets 1; on failure the error is only printed and the listener is not
                            // called.
                            GiftLoadApiImpl.get().postGiftCustomCancel(info.auditId).subscribe({ basicResponse ->
                                if (!TextUtils.isEmpty(basicResponse.message)) {
                                    ToastUtils.showShort(getActivity(), basicResponse.message)
                                }
                                if (callback != null) {
                                    callback?.onUploadStatus(1)
                                }
                            }, { throwable ->
                                throwable.printStackTrace()
                            })
                        }

                        dialog.dismiss()
                    }
                }, true)
    }

    /**
     * Replaces both the gift and the listener; if the view already exists the card is rebound at
     * once, otherwise onViewCreated binds it.
     */
    fun setGiftData(datas: GiftCustomInfo, callBack: GiftCustomDialogFragment.UploadStatusListener) {
        this.giftInfo = datas
        this.callback = callBack
        if (this.viewCreated) {
            bindGiftInfo()
        }
    }
}
