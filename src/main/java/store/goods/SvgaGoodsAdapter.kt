/*
 * Extends StoreGoodsAdapter with a detail dialog that shows a background image, an effect image
 * and an SVGA animation. createDialog starts each load into views found in v, then lets the base
 * class build the dialog. The animation reaches its view only through SvgaLoadCallback, which
 * shows and starts it once loading finishes. List rows are inflated with a 110×32 dp icon and
 * bound by the base class.
 */
package store.goods

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.prilelor.elrorio.model.bean.ItemStoreGoods
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

class SvgaGoodsAdapter(isMine: Boolean, type: Int, listener: StoreGoodsAdapter.Listener?) :
    StoreGoodsAdapter(isMine, type, listener) {

    override fun getDialogLayout(): Int {
        return LayoutIds.dialog_store_goods
    }

    override fun createDialog(
        context: Activity?,
        dialogType: Int,
        v: View?,
        goods: ItemStoreGoods?
    ): Dialog {
        // Each view is looked up in v and may be null. ImageLoader and the callback receive them
        // as found.
        val iconView: ImageView? = v?.findViewById(ViewIds.goods_image)
        val effectView: ImageView? = v?.findViewById(ViewIds.goods_effect_image)
        val svgaView: SVGAImageView? = v?.findViewById(ViewIds.goods_effect_svga)

        // Each load runs only when its URL is non-empty, so goods with only some of the three
        // assets still open.
        if (!TextUtils.isEmpty(goods?.background)) {
            ImageLoader.loadActivityImage(context, goods?.background, iconView)
        }

        if (!TextUtils.isEmpty(goods?.resUrl)) {
            ImageLoader.loadActivityImage(context, goods?.resUrl, effectView)
        }

        if (!TextUtils.isEmpty(goods?.effect)) {
            // context must be non-null whenever an effect is present, or the !! throws.
            SvgaCache.loadWithCache(context!!, goods?.effect, SvgaLoadCallback(svgaView))
        }

        // The incoming dialogType is not passed on; the base class always receives 50 here.
        val dialog: Dialog = super.createDialog(context, 50, v, goods)
        return dialog
    }

    override fun getDetailLayout(): Int {
        return LayoutIds.goods_detail_svga
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: StoreGoodsAdapter.GoodsViewHolder

        // create a new view
        val v = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_store_goods, parent, false)

        // set the icon's size
        val icon = v.findViewById<ImageView>(ViewIds.goods_icon)

        icon.layoutParams.height = ScreenUtils.dpToPx(parent.context, 32f)
        icon.layoutParams.width = ScreenUtils.dpToPx(parent.context, 110f)

        holder = StoreGoodsAdapter.GoodsViewHolder(v)

        return holder
    }

    /**
     * Keeps the target view so the animation can be placed there whenever the cache reports a
     * result.
     */
    class SvgaLoadCallback(_svgaView: SVGAImageView?) : SvgaCache.LoadListener {
        private val svgaView: SVGAImageView?

        init {
            this.svgaView = _svgaView
        }

        /**
         * Makes the view visible, then assigns and starts the drawable. With a null view all three
         * calls do nothing.
         */
        override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
            this.svgaView?.visibility = View.VISIBLE
            this.svgaView?.setImageDrawable(svgaDrawable)
            this.svgaView?.startAnimation()
        }

        /**
         * On failure the SVGA view keeps its current visibility and content.
         */
        override fun loadFailed() {
        }
    }
}
