/*
 * Extends StoreGoodsAdapter, reusing its binding and detail dialog, and adds image loading and a
 * taller list icon. Rows are inflated with a 110×136 dp icon. Each row is bound by the base class
 * and then given a rounded-corner icon. The dialog built by the base class then gets the goods'
 * resUrl image loaded into it.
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

class PreviewGoodsAdapter(isMine: Boolean, type: Int, listener: StoreGoodsAdapter.Listener?) :
    StoreGoodsAdapter(isMine, type, listener) {

    override fun getDialogLayout(): Int {
        return LayoutIds.dialog_store_goods
    }

    override fun createDialog(
        context: Activity?,
        dialogType: Int,
        v: View?,
        goods: ItemStoreGoods
    ): Dialog  {
        // The base class builds the dialog first, and only then is the image loaded into
        // goods_image inside v. The result must be non-null, or the !! throws.
        val dialog = super.createDialog(context, dialogType, v, goods)
        val iconView: ImageView? = v?.findViewById(ViewIds.goods_image)
        // A null or empty resUrl skips the load and leaves goods_image showing whatever it already
        // had.
        if (!TextUtils.isEmpty (goods.resUrl)) {
            ImageLoader.loadCornerImage(context,goods.resUrl, iconView, 8);
        }

        return dialog!!
    }

    override fun getDetailLayout(): Int {
        return LayoutIds.goods_detail_image
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base bind runs first, so the rounded-corner load below is the last write to
        // holder.icon.
        super.onBindViewHolder(holder, position)

        // goods must be non-null and hold an ItemStoreGoods at this position, otherwise the cast
        // throws.
        val item = goods?.get(position) as ItemStoreGoods
        holder as StoreGoodsAdapter.GoodsViewHolder

        ImageLoader.loadRoundedCornerImage(
            holder.itemView.context,
            item.icon,
            holder.icon, 8
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: StoreGoodsAdapter.GoodsViewHolder

        // create a new view
        val v = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_store_goods, parent, false)

        // set the icon's size
        val icon = v.findViewById<ImageView>(ViewIds.goods_icon)

        // The size is set on the inflated params before the holder exists. Inflating against the
        // parent without attaching gives the view non-null layout params.
        icon.layoutParams.height = ScreenUtils.dpToPx(parent.context, 136f)
        icon.layoutParams.width = ScreenUtils.dpToPx(parent.context, 110f)

        holder = StoreGoodsAdapter.GoodsViewHolder(v)

        return holder
    }
}
