/*
 * Builds a share-invite panel that inflates its layout, fills a horizontal user list from a
 * share-info request, and handles clicks by sharing to chat, sharing through WhatsApp or copying a
 * link. The request starts when the view is constructed and, on success, sets copyLink and the
 * adapter's data. onClick reads copyLink, so copying before the response arrives copies the
 * initial empty string.
 */
package app.quadelio

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.res.ResourceIds
import app.res.StringRes

import app.ui.adapter.ShareUserAdapter
import app.ui.binding.ListPanelBinding

import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.elrorio.model.bean.ResultShareBaseInfo
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.ui.base.WhatsappShareHelper
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ToastUtils

/**
 * 分享邀请面板
 */
class ShareInviteView(context: Context, private val onDone: Runnable) : LinearLayout(context),
    View.OnClickListener {
    private lateinit var binding: ListPanelBinding
    private lateinit var adapter: ShareUserAdapter
    /**
     * Set from the share-info response and may become null if the response has no link; it stays
     * empty until that response arrives.
     */
    private var copyLink: String? = ""

    init {
        initViews()
    }

    private fun initViews() {
        // Passing this with attachToRoot true adds the inflated layout as this panel's child.
        binding = ListPanelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.listIcon.setOnClickListener(this)
        binding.listFooterText.setOnClickListener(this)
        binding.listSubtitle.setOnClickListener(this)
        binding.listTitle.setOnClickListener(this)

        // 设置列表
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listRecycler.layoutManager = layoutManager

        adapter = ShareUserAdapter()
        binding.listRecycler.adapter = adapter

        // Called from init, so the request is sent as soon as the view is constructed.
        loadShareInfo()
    }

    private fun loadShareInfo() {
        CommonLiveApiImpl.getShareBaseInfo(GeneralPreference.getFunId(context), "4")
            .subscribe(
                { result ->
                    if (result.data != null) {
                        // The title is shown only after a non-null response, so on an error or
                        // missing data it keeps its visibility from the layout.
                        binding.listTitle.visibility = View.VISIBLE
                        val dataBean: ResultShareBaseInfo = result.data
                        copyLink = dataBean.copyLink
                        // An empty or null user list leaves the adapter's current data untouched
                        // instead of clearing it.
                        if (!CollectionUtils.isEmpty(dataBean.recommendUsers)) {
                            adapter.setData(dataBean.recommendUsers)
                        }
                    }
                },
                { throwable -> throwable.printStackTrace() }
            )
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.shareChatButton -> {
                // 分享到聊天
                val mIntent = Intent("com.norterix.amo.ShareChat")
                mIntent.putExtra("share_id", GeneralPreference.getFunId(context))
                mIntent.putExtra("share_type", "4")
                context.startActivity(mIntent)
            }

            ResourceIds.whatsappShareButton -> {
                // WhatsApp 分享
                val wpShare = WhatsappShareHelper()
                // The cast needs this view's context to be an Activity; otherwise it throws
                // ClassCastException.
                wpShare.shareWhatsappInfo(
                    context as Activity,
                    GeneralPreference.getFunId(context),
                    "4"
                )
            }

            ResourceIds.copyLinkButton -> {
                // 复制分享链接
                val clipData = ClipData.newPlainText("text", copyLink)
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(clipData)
                ToastUtils.showShort(context, context.getString(StringRes.copySuccess))
            }
        }
        // Runs after every click, including views whose id matches no branch, so onDone fires
        // whether or not an action was taken.
        onDone.run()
    }
}
