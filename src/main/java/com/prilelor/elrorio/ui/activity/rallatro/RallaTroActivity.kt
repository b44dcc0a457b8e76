/*
 * Shows a tabbed pager of room activity lists, sends users who are not logged in to a login
 * screen, and offers a button that checks whether a new activity may be created. Start positions
 * come from the "index" and "subIndex" extras, and the tab list loads asynchronously from the API.
 * The adapter builds each page's fragment lazily and stores it in mFragments. handleEvent reads
 * the same map to switch pages and refresh lists on RoomEvent codes 41 and 42, so events only
 * reach fragments that have already been built. The observer is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.prilelor.elrorio.ui.activity.rallatro

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.event.RoomEvent
import app.res.ColorRes
import app.res.DrawableIds
import app.rallatro.RoomActiveTabsFragment
import app.rallatro.RallaTroFragment
import app.ui.binding.PagerTabsBinding
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.BaseFragmentActivity
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ToastUtils
import floatingwindow.ActiveSubscriptionTracker

class RallaTroActivity : BaseFragmentActivity(), EventHandler {

    /**
     * First-level tab to select once the tabs have loaded.
     */
    private var mSelectedIndex = 0

    //tab下标
    var mSubSelectedIndex = 0     //子tab下标

    /**
     * Keys are page positions as strings, such as "0" or "1". A key is absent until the adapter
     * has built that page.
     */
    val mFragments = HashMap<String, Fragment>()

    private lateinit var binding: PagerTabsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The entrance click is reported before the login check, so it is counted even when the
        // user is redirected.
        UsageApiImpl.get().report(this, "event_room_party_entrance_click", "click")

        // Returns before the observer is registered and the layout is inflated, so nothing below
        // runs for a user who is not logged in.
        if (!GeneralPreference.isLogined(this)) {
            val intent = Intent("com.norterix.amo.internal.action.LiveLogin")
            intent.putExtra("from", "room_actives")
            startActivity(intent)
            finish()
            return
        }

        EventBus.getEventBus().registerObserver(this)

        binding = PagerTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or empty extra gives 0, and a non-numeric value such as "abc" throws and is
        // caught, also giving 0. "2" gives 2, and a negative number passes through unchanged.
        val index = try {
            if (!TextUtils.isEmpty(intent.getStringExtra("index"))) {
                intent.getStringExtra("index")!!.toInt()
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
        mSelectedIndex = index

        // Parsed the same way as "index". It is only used when a nested tab fragment is first
        // built.
        val subIndex = try {
            if (!TextUtils.isEmpty(intent.getStringExtra("subIndex"))) {
                intent.getStringExtra("subIndex")!!.toInt()
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
        mSubSelectedIndex = subIndex

        //close
        binding.header?.setOnClickListener {
            onBackPressed()
        }

        //检查是否允许创建活动，允许则进入创建页面，否则提示原因
        binding.contentLayout.setOnClickListener {
            // Each click makes a new request. If creation is allowed, the rule URL, diamond cost,
            // preview minutes and default template go to the create screen; otherwise the server's
            // message is shown. Request errors are only printed.
            RallaTroApiImpl.get().getAllowCreateActivity().subscribe({ create ->
                if (create.isAllow()) {
                    val intent = Intent(this, RallaTroCreateActivity::class.java)
                    intent.putExtra("jumpAction", create.ruleUrl)
                    intent.putExtra("diamonds", create.needDiamonds)
                    intent.putExtra("preview_minute", create.previewMinute)
                    intent.putExtra("defaultTemplate", create.defaultTemplate)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    ToastUtils.showToast(this, create.msg)
                }
            }, { it.printStackTrace() })

        }

        // Runs after setContentView, because init uses the binding.
        init()
    }

    private fun init() {
        // If the result is null, no adapter is set and the pager stays empty.
        RallaTroApiImpl.get().getRoomActiveTabs().subscribe({ list ->
            if (list != null) {
                // Keeps every tab within the offscreen limit, so pages are not torn down when the
                // user swipes away from them.
                binding.viewPager.offscreenPageLimit = list.tabs.size
                //设置适配器
                binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                    override fun getCount(): Int {
                        return list.tabs.size
                    }

                    override fun getItem(position: Int): Fragment {
                        // The map lookup reuses a fragment already built for this position, so its
                        // instance matches the one handleEvent addresses.
                        var fragment = mFragments.get(position.toString())

                        if (fragment == null) {
                            val activeTab = list.tabs[position]

                            // A tab with at least one sub-tab gets a nested tab fragment that
                            // starts at mSubSelectedIndex. A tab with no sub-tabs, or a null list
                            // of them, gets a plain list fragment.
                            fragment = if (activeTab.subTabs != null && activeTab.subTabs.size > 0) {
                                RoomActiveTabsFragment.newInstance(
                                    activeTab.id,
                                    activeTab.subTabs,
                                    mSubSelectedIndex
                                )
                            } else {
                                RallaTroFragment.newInstance(activeTab.id)
                            }
                            mFragments[position.toString()] = fragment
                        }
                        return fragment
                    }

                    override fun getPageTitle(position: Int): CharSequence? {
                        return list.tabs[position].title
                    }
                }

                //设置tab
                binding.tabStrip.setViewPager(binding.viewPager)
                setTabsValue(binding.tabStrip)
                // Called after the strip is attached, so the strip shows the selected tab.
                // ViewPager clamps an out-of-range index, so 7 with three tabs selects the last
                // tab.
                binding.viewPager.setCurrentItem(mSelectedIndex)
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Converts dp and sp values to whole pixels for the current density. For example, at density 3
     * the 3dp indicator becomes 9px and the 49dp underline becomes 147px.
     */
    private fun setTabsValue(tabs: PagerSlidingTabStrip) {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true)
        // 设置Tab的分割线的颜色
        val dm = resources.displayMetrics
        tabs.dividerColor = Color.parseColor("#00000000")
        tabs.underlineHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49f, dm).toInt()
        // 设置Tab底部线的高度
        tabs.indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, dm)
            .toInt()
        tabs.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, dm).toInt()
        tabs.setIndicatorColorResource(ColorRes.tabHighlight)
        tabs.setSelectedTextColorResource(ColorRes.tabHighlight)
        tabs.tabBackground = Color.parseColor("#00000000")
        // 设置Tab底线的颜色
        tabs.setUnderlineColorResource(ColorRes.tabHighlight)
        tabs.setSelectedTabTextBackground(DrawableIds.selectedTabBackground)
    }

    override fun getSupportedEventTypes(event: Any?): Boolean {
        // Only codes 41 and 42 reach handleEvent.
        return event is RoomEvent && (event.code == 41L || event.code == 42L)
    }

    override fun handleEvent(event: Any?) {
        if (event is RoomEvent) {
            when (event.code) {
                // Code 41 uses page as the first-level index and pageSize as the second-level
                // index. For page 1, pageSize 2 and hasMore true, the pager moves to tab 1, then
                // refreshes and selects sub-tab 2.
                41L -> {
                    val pageIndex = event.page  //一级tab
                    val pageSize = event.pageSize   //二级tab
                    val hasMore = event.hasMore

                    // The event is ignored only when both indices are negative. A negative page
                    // with a non-negative pageSize still moves the pager, which clamps it to the
                    // first tab.
                    if ((pageIndex < 0) && (pageSize < 0)) {
                        return
                    }

                    binding.viewPager.currentItem = pageIndex
                    if (pageSize < 0) {
                        if (hasMore) {
                            // The type check also covers a page that has not been built yet,
                            // because a missing key gives null.
                            if (mFragments[pageIndex.toString()] is RallaTroFragment) {
                                (mFragments[pageIndex.toString()] as RallaTroFragment).fetchTabDetail()
                            }
                        }
                    } else {
                        //刷新第二层fragment
                        if (mFragments[pageIndex.toString()] is RoomActiveTabsFragment) {
                            (mFragments[pageIndex.toString()] as RoomActiveTabsFragment).refreshFragment(pageSize)

                            if (hasMore) { //选中第二级tab
                                (mFragments[pageIndex.toString()] as RoomActiveTabsFragment).selectTab(
                                    pageSize
                                )
                            }
                        }
                    }
                }

                // Code 42 uses the index field and refreshes that page's list without switching
                // tabs.
                42L -> {
                    val pageIndex = event.index  //一级tab

                    if (pageIndex < 0) {
                        return
                    }
                    if (mFragments[pageIndex.toString()] is RallaTroFragment) {
                        (mFragments[pageIndex.toString()] as RallaTroFragment).fetchTabDetail()
                    }
                }
            }
        }
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    /**
     * Errors from the bus are ignored.
     */
    override fun handleError(error: Throwable) {}

    override fun onDestroy() {
        // Releases the tracker and removes this observer, so the bus no longer calls a destroyed
        // activity.
        ActiveSubscriptionTracker.release()
        EventBus.getEventBus().unregisterObserver(this)
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
