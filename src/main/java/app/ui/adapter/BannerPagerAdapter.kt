/*
 * Shows banner images in a ViewPager, each page being an ImageView created on demand, and reports
 * clicks through OnBannerClickListener. Pages map to banners by position modulo the list size, so
 * the large page count from getCount repeats the same banners over and over.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.prilelor.elrorio.model.bean.ItemCommonBanner
import com.prilelor.elrorio.utils.ImageLoader

class BannerPagerAdapter(list: List<ItemCommonBanner>, callback: OnBannerClickListener) : PagerAdapter() {

    interface OnBannerClickListener {
        fun onBannerClick(banner: ItemCommonBanner)
    }

    private val items = ArrayList<ItemCommonBanner>()
    private var listener: OnBannerClickListener? = null

    /**
     * The list is copied only here; the adapter has no setter, so its banners stay fixed for its
     * whole life.
     */
    init {
        this.listener = callback
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ImageView)
    }

    // Several banners get a large count so that the pager scrolls round them as a loop.
    override fun getCount(): Int = if (items.isEmpty()) 0 else if (items.size == 1) 1 else 10000

    /**
     * Example: page 5 with 3 banners shows items[5 % 3], the third banner. The new view is both
     * added to the container and returned as the page key, which isViewFromObject compares by
     * identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var item: ImageView? = null
        val viewGroup = if (items.size > 0) container else null
        if (viewGroup != null) {
            val imageView = ImageView(viewGroup.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setBackgroundColor(Color.TRANSPARENT)
            val itemBanner = items[position % items.size]
            ImageLoader.loadRoundedCornerImage(imageView.context, itemBanner.imgUrl, imageView, 12)
            imageView.setOnClickListener { dispatchBannerClick(this, itemBanner, it) }
            item = imageView
            viewGroup.addView(imageView)
        }
        // With no banners nothing is created and the call falls through to the base PagerAdapter
        // implementation.
        return item ?: super.instantiateItem(container, position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    companion object {
        private fun dispatchBannerClick(adapter: BannerPagerAdapter, item: ItemCommonBanner, view: View) {
            adapter.listener?.onBannerClick(item)
        }
    }
}
