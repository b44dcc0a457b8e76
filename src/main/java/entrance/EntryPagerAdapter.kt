/*
 * Feeds entrance pages to a ViewPager: each page is an EntranceView for one entry, with a click
 * listener tagged "Banner" and no callback. Page positions map to entries modulo the list size, so
 * the large page count makes the pager cycle through the entries. The page view itself serves as
 * the page key, and every page is rebuilt after a data change.
 */
package entrance

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.entrance.EntranceView
import com.prilelor.elrorio.model.liveroom.common.entrance.Entrance
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.game.GameEntranceClickListener

/**
 * PagerAdapter for game entrance banners
 */
class EntryPagerAdapter(private val context: Context, listData: List<Entrance>) : PagerAdapter() {
    val entries: MutableList<Entrance> = ArrayList()

    init {
        this.entries.clear()
        this.entries.addAll(listData)
    }

    /**
     * E.g. with 3 entries, position 7 maps to entry 7 % 3 = 1. Callers need at least one entry;
     * with none, getCount is 0 so the pager requests no pages.
     */
    fun getEntry(position: Int): Entrance {
        return entries[position % entries.size]
    }

    override fun getCount(): Int {
        // a single entry gets one page; otherwise a large count lets the entries repeat
        val count = if (entries.size <= 1) entries.size else 10000
        LogUtils2.logDebug("GameEntranceDebug", "Count : $count")
        return count
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page after notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * instantiateItem returns the page view itself, so comparing the view with the key identifies
     * the page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val entrance = getEntry(position)
        val entrance_view = EntranceView(context, entrance)
        val clickListener =
            GameEntranceClickListener(entrance, null, "Banner")
        entrance_view.setOnClickListener(clickListener)
        container.addView(entrance_view)
        return entrance_view
    }

    /**
     * Removes the view that instantiateItem added for this page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val entrance_view = `object` as View
        container.removeView(entrance_view)
    }
}
