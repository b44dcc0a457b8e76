/*
 * Shows the mic emojis for one type id in a four-column grid. onCreateView inflates the layout and
 * calls setupRecycler. setupRecycler either requests the list or, if the emojis field is already
 * filled, shows the stored copy. After loading, each emoji that has a URL but no matching built-in
 * animation name gets an SVGA download when it is not yet cached. A finished download makes the
 * adapter refresh that emoji's URL. Item clicks go to whatever listener setOnClickListener last
 * stored.
 */
package app.beans

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RecyclerBinding
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.model.micemoji.MicEmoji
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.utils.EmojiNames
import com.prilelor.elrorio.utils.SvgaAnimLoader
import com.prilelor.uikit.svgaplayer.SVGACache
import app.ui.callback.DialogClickCallbacks
import app.ui.callback.DialogClickCallbacks.DialogClickCallback

class MicEmojiFragment() : BaseFragment() {

    private var adapter: DialogClickCallbacks? = null
    /**
     * Kept on the fragment instance, so a recreated view can show the list again without a new
     * request.
     */
    private val emojis = ArrayList<MicEmoji>()
    private var clickListener: DialogClickCallback? = null
    private lateinit var binding: RecyclerBinding
    private fun setupRecycler() {
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        val layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.layoutManager = layoutManager
        // The wrapper reads clickListener at click time, so a listener set after setup still
        // receives clicks.
        adapter = DialogClickCallbacks(object : DialogClickCallback {
            override fun onClick() {
                clickListener?.onClick()
            }
        })
        binding.recyclerView.swapAdapter(adapter, false)
        if (emojis.size == 0) {
            loadEmojis()
        } else {
            adapter?.setDatas(emojis)
            showList()
        }
    }

    private fun showList() {
        binding.includedFooter.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    fun setOnClickListener(clickListener: DialogClickCallback) {
        this.clickListener = clickListener
    }

    private fun loadEmojis() {
        val arguments: Bundle? = arguments
        // A missing bundle or key requests type 0.
        val typeId = arguments?.getInt("emoji_type_id") ?: 0
        CommonLiveApiImpl.getMicEmojiList(typeId).subscribe(
                { list -> this.handleEmojis(list) }
        ) { obj: Throwable -> obj.printStackTrace() }
    }

    private fun handleEmojis(list: List<MicEmoji>?) {
        // Results that arrive after the fragment is detached are dropped and not stored in emojis.
        if (list == null || !isAdded) return
        emojis.clear()
        emojis.addAll(list)
        adapter?.setDatas(list)
        var isAssetRes: Boolean
        for (emoji in list) {
            // Reset for each emoji so one match does not carry over to the next.
            isAssetRes = false
            // Emojis matching a known animation name are not downloaded.
            if (!TextUtils.isEmpty(emoji.emojiName)) {
                for (animationName in EmojiNames.animationNames) {
                    // contentEquals compares the characters, so equal names held in different
                    // string objects still match.
                    if (animationName!!.contentEquals(emoji.emojiName!!)) {
                        isAssetRes = true
                        break
                    }
                }
            }
            if (!isAssetRes && !TextUtils.isEmpty(emoji.emojiUrl)) {
                val cacheKey = SVGACache.buildCacheKey(emoji.emojiUrl!!)
                // Only URLs whose cache key is missing start a download.
                if (!SVGACache.isCached(cacheKey)) {
                    SvgaAnimLoader.downloadSvga(requireContext(), emoji.emojiUrl, cacheKey, EmojiDownloadListener(this, emoji))
                }
            }
        }
        showList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerBinding.inflate(inflater)
        setupRecycler()
        return binding.root
    }

    /**
     * Holds the fragment and reads its adapter only when the download finishes, so it uses the
     * adapter current at that moment. A failed download changes nothing.
     */
    private class EmojiDownloadListener internal constructor(private val fragment: MicEmojiFragment, private val emoji: MicEmoji) : SvgaAnimLoader.DownloadCallback {
        override fun downloadFinish() {
            val adapter = fragment.adapter
            adapter?.refreshEmoji(emoji.emojiUrl!!)
        }

        override fun onDownloadFailed() {}
    }

    companion object {
        /**
         * The "emoji_type_id" key must match the one loadEmojis reads.
         */
        fun newInstance(i: Int): MicEmojiFragment {
            val bundle = Bundle()
            bundle.putInt("emoji_type_id", i)
            val fragment = MicEmojiFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
