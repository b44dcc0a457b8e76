/*
 * Hosts a two-page invite screen: a ViewPager holds FollowListFragment pages built for list type
 * "0" or "1" with the room id from the launching intent, under a PagerSlidingTabStrip styled in
 * styleTabs. onCreate inflates the binding and reads the intent extras before wiring the pager, so
 * roomId is set before any page fragment is created. It also registers with the EventBus, and
 * while registered a RoomEvent with code 64 closes the screen. onDestroy resets InviteStateStore
 * and unregisters from the bus.
 */
package com.norterix.amo.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.StringRes
import app.ui.binding2.TabPagerBinding
import com.norterix.amo.ui.adatper.ContactListAdapter
import com.norterix.amo.ui.fragment.FollowListFragment
import com.norterix.amo.util.StatusBarUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.ui.base.BaseFragmentActivity
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip
import com.prilelor.uikit.util.TypeFaceUtils
import invite.InviteStateStore

class ActivityInvite : BaseFragmentActivity(), EventHandler {

    /**
     * Caches page fragments by their page index as a string ("0" or "1"); getItem fills it and
     * onPageSelected reads it to refresh the chosen page.
     */
    private val fragments = HashMap<String, FollowListFragment>()
    private lateinit var binding: TabPagerBinding
    private lateinit var adapter: ContactListAdapter
    private val shareTypeKey = "share_type"
    private val roomIdKey = "room_id"
    private var shareType = ""
    private var roomId = ""


    /**
     * The count listener keeps exactly one of the list and the header bar visible: a count above
     * zero shows the list, and zero or less shows the header bar.
     */
    private fun initAdapter(){
        adapter = ContactListAdapter(ArrayList(),null, object : ContactListAdapter.OnCountChangedListener{
            override fun onCountChanged(count: Int) {
                if (count > 0){
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.headerBar.root.visibility = View.GONE
                }else{
                    binding.recyclerView.visibility = View.GONE
                    binding.headerBar.root.visibility = View.VISIBLE
                }
            }
        })
    }


    /**
     * Divider, indicator, underline and tab background are all set to fully transparent, so only
     * the text and the selected-tab background show. The 14sp text size is converted to pixels
     * with the current display density.
     */
    private fun styleTabs(strip: PagerSlidingTabStrip) {
        strip.isShouldExpand = true
        val displayMetrics = resources.displayMetrics

        strip.dividerColor = Color.parseColor("#00000000")
        strip.setTextSize(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, displayMetrics).toInt()
        )
        strip.selectedTextStyle = TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf")
        strip.setSelectedTextColor(Color.parseColor("#000000"))
        strip.setTextColor(Color.parseColor("#000000"))
        strip.dividerColor = Color.parseColor("#00000000")
        strip.indicatorColor = Color.parseColor("#00000000")
        strip.underlineColor = Color.parseColor("#00000000")
        strip.setTabBackground(Color.parseColor("#00000000"))
        strip.setSelectedTabTextBackground(DrawableIds.p8)
    }

    private fun init() {

        binding.icon?.setOnClickListener { onBackPressed() }

        // With only two pages, a limit of 2 keeps both pages alive once they are created.
        binding.viewPager?.setOffscreenPageLimit(2)
        binding.viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getPageTitle(i: Int): CharSequence? {
                return if (i == 0) getString(StringRes.v2) else getString(StringRes.p3)
            }

            override fun getItem(i: Int): Fragment {
                // Returns the cached fragment when there is one. Otherwise page 0 gets list type
                // "0" and every other index gets "1", and the result is stored back so later
                // lookups find it.
                var fragment: FollowListFragment? = fragments[i.toString()]
                if (i == 0){
                    if (fragment == null){
                        fragment = FollowListFragment.newInstance("0", roomId)
                    }
                }else{
                    if (fragment == null){
                        fragment = FollowListFragment.newInstance("1", roomId)
                    }
                }

                fragments[i.toString()] = fragment
                return fragment
            }

            override fun getCount(): Int {
                return 2
            }
        }

        binding.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                // The safe call skips a page whose fragment has not yet been created through
                // getItem.
                fragments[i.toString()]?.refreshList()
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        binding.tabStrip?.setViewPager(binding.viewPager)
        binding.tabStrip?.setOnTabClickListener { index -> binding.viewPager?.currentItem = index }
        binding.tabStrip?.setSelectedTabTextBackground(DrawableIds.p8)
        styleTabs(binding.tabStrip)
    }

    /**
     * Only a RoomEvent with code 64 is accepted, and handleEvent repeats the same check before
     * acting on it.
     */
    override fun getSupportedEventTypes(`object`: Any?): Boolean {
        return `object` is RoomEvent && `object`.code == 64L
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    override fun handleEvent(`object`: Any?) {
        if (`object` is RoomEvent && `object`.code == 64L) {
            // The isFinishing check keeps a repeated event from calling finish on a screen that is
            // already closing.
            if (!isFinishing) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before init() and initAdapter(), which both read it; touching the
        // lateinit field any earlier throws.
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setTranslucentStatusBar(this)
        // If the intent or either extra is missing, the value stays an empty string.
        shareType = intent?.getStringExtra(shareTypeKey)?:""
        roomId = intent?.getStringExtra(roomIdKey)?:""

        EventBus.getEventBus().registerObserver(this)

        init()
        initAdapter()
    }


    override fun onDestroy() {
        // Clears the shared invite state. Unregistering before super.onDestroy() ends event
        // delivery to this screen as it is torn down.
        InviteStateStore.reset()
        EventBus.getEventBus().unregisterObserver(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }



    override fun handleError(e: Throwable) {
    }

}
