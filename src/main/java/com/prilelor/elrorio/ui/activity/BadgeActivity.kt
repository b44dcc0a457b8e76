/*
 * Shows a user's badges as category tabs in a view pager, plus a top-bar overlay that previews up
 * to three badges of one series. onCreate reads the shown id, source and starting tab from the
 * intent, falls back to the id stored in GeneralPreference, registers for bus events, and then
 * init fetches the categories and builds one fragment per category. Event code 34 carries a badge
 * id in its reason and loads that series into the top bar only when the shown id equals the stored
 * id; code 36 reloads the categories, which onResume also does after any pause. displayBadgeWatch
 * fills mSelectedBadges, and badgeLevelClickListener reads it to swap the detail view and enlarge
 * the tapped icon.
 */
package com.prilelor.elrorio.ui.activity

import app.analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.badge.BadgeApiImpl
import com.prilelor.elrorio.model.badge.BadgeDetail
import com.prilelor.elrorio.model.badge.Badges
import com.prilelor.elrorio.model.badge.ItemBadgeTab
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.util.TypeFaceUtils
import app.ui.binding.HomeTabsBinding
import app.event.RoomEvent
import app.beans.BadgeTabFragment
import io.reactivex.functions.Consumer
import app.res.DrawableIds
import app.res.ResourceIds

class BadgeActivity : BaseActivity(), EventHandler {
    private lateinit var binding: HomeTabsBinding
    /**
     * Set in onCreate to the pixel size of 90dp; resizeSelectIcon uses it as the size of the
     * selected top-bar icon.
     */
    var dp110 = 0
    /**
     * Set in onCreate to the pixel size of 70dp; resizeSelectIcon uses it for every icon that is
     * not selected.
     */
    var dp90 = 0

    /**
     * 默认页面是否处于暂停状态
     */
    private var mIsPause = false

    /**
     * 是否需要更新徽章
     */
    private var mNeedUpdateBadge = false

    /**
     * viewpager控制的tab标签页面
     */
    var mTabStrip: PagerSlidingTabStrip? = null

    /**
     * tab显示内容
     */
    var mViewPager: ViewPager? = null

    /**
     * tab内容部分
     */
    var mFragmentItems = HashMap<Int, Fragment>()

    /**
     * 展示徽章的用户id
     */
    private var mFunId: String? = ""
    /**
     * Source tag from the "from" extra; when it is non-empty it is logged with the open event.
     */
    private var mFrom: String? = ""
    /**
     * Tab to select once the tabs load. It stays 0 when there is no "tab_index" extra, and becomes
     * null when the extra is not a number, in which case no tab is forced.
     */
    private var mIndex: Int? = 0

    /**
     * 徽章tab列表，包括图标/文案等控制
     */
    private var mTabList = ArrayList<ItemBadgeTab>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dp90 = ScreenUtils.dpToPx(this, 70f)
        dp110 = ScreenUtils.dpToPx(this, 90f)

        //状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Clearing the translucent flag lets the transparent statusBarColor apply, and the
        // fullscreen layout flag draws the content under the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        binding = HomeTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            mFunId = intent.getStringExtra("funId")
            mFrom = intent.getStringExtra("from")
            val index = intent.getStringExtra("tab_index")

            // tab_index arrives as a string: "2" gives 2, and "abc" gives null.
            if (!TextUtils.isEmpty(index))
                mIndex = index?.toIntOrNull()
        }
        // With no id extra, the stored id is used, so the wear button and the code-34 overlay both
        // work for it.
        if (TextUtils.isEmpty(mFunId)) {
            mFunId = GeneralPreference.getFunId(this)
        }
        if (!TextUtils.isEmpty(mFrom)) {
            Analytics.logEvent(this, "event_badge_open", mFrom)
        }
        // This registration is paired with the unregister in onDestroy.
        EventBus.getEventBus().registerObserver(this)
        initView()
        init()
    }

    override fun onDestroy() {
        EventBus.getEventBus().unregisterObserver(this)
        super.onDestroy()
    }

    /**
     * handleEvent does not depend on this value, because both of its branches post their work
     * through runOnUiThread.
     */
    override fun asyncObserver(): Boolean {
        return false
    }

    /**
     * Only a RoomEvent with code 34 or 36 is passed on to handleEvent.
     */
    override fun getSupportedEventTypes(event: Any?): Boolean {
        return if (event is RoomEvent) {
            event.code == 34L || event.code == 36L
        } else false
    }

    override fun handleEvent(data: Any?) {
        if (data is RoomEvent) {
            val code = data.code
            // Code 34 expects reason to be a non-null badge id.
            if (code == 34L) {
                runOnUiThread {
                    // The overlay opens only when the shown id is non-empty and equal to the
                    // stored id.
                    if (!TextUtils.isEmpty(mFunId) && !TextUtils.isEmpty(GeneralPreference.getFunId(this@BadgeActivity))
                        && GeneralPreference.getFunId(this) == mFunId
                    ) {
                        displayBadgeWatch(data.reason!!)
                    }
                }
            } else if (code == 36L) {
                runOnUiThread {
                    // While paused it only sets the flag; onResume calls init after any pause, so
                    // the reload still happens.
                    if (mIsPause) {
                        mNeedUpdateBadge = true
                    } else {
                        init()
                    }
                }
            }
        }
    }

    override fun handleError(ex: Throwable) {}

    /**
     * The title opens the wear screen through clickListener, and the logo behaves like back,
     * closing the overlay first.
     */
    private fun initView() {
        binding!!.titleText.setOnClickListener(clickListener)
        binding!!.logo.setOnClickListener { onBackPressed() }
        mTabStrip = binding!!.tabStrip
        if (mTabStrip != null) {
            mTabStrip!!.setSelectedTabTextBackground(DrawableIds.tabSelectedBackground)
        }
        mViewPager = binding!!.viewPager
    }

    /**
     * On success it hides the header, replaces mTabList, sets a new adapter, binds and styles the
     * strip, then selects mIndex if it is in range. Errors are only printed.
     */
    private fun init() {
        val observable = BadgeApiImpl.get().getBadgeCategory()
        observable.subscribe(
            { list ->
                if (isFinishing) {
                    return@subscribe
                }

                binding!!.header.root.visibility = View.GONE

                // A null or empty list returns after the header is hidden, so the tabs already
                // shown stay in place.
                if (list == null || CollectionUtils.isEmpty(list)) {
                    return@subscribe
                }
                mTabList.clear()
                mTabList.addAll(list)
                // getItem reuses fragments cached by position in mFragmentItems, so a reload keeps
                // the fragments built earlier for those positions.
                val mainListFragmentAdapter =
                    MainListFragmentAdapter(
                        supportFragmentManager
                    )

                mViewPager?.adapter = mainListFragmentAdapter
                mTabStrip?.setViewPager(mViewPager)
                setTabsValue(mTabStrip)

                // With three tabs, an mIndex of 1 selects the second tab, and 3 is ignored.
                if (mIndex != null) {
                    if (mIndex!! < mTabList!!.size) {
                        mViewPager?.currentItem = mIndex!!
                    }
                }
            }
        ) { throwable -> throwable.printStackTrace() }
    }

    /**
     * Reads mTabList live, so the page count and titles follow its current contents.
     */
    inner class MainListFragmentAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            return mTabList!![position].categoryDesc
        }

        override fun getCount(): Int {
            return mTabList!!.size
        }

        /**
         * Builds a fragment from mFunId and the tab's badgeType as a string, then caches it by
         * position.
         */
        override fun getItem(i: Int): Fragment {
            var fragment = mFragmentItems[i]
            if (fragment == null) {
                fragment = BadgeTabFragment.newInstance(
                    mFunId!!, mTabList!![i]
                        .badgeType.toString()
                )
            }
            mFragmentItems[i] = fragment!!
            return fragment
        }
    }

    /**
     * Fetches the series for mFunId and badgeId, shows the top bar, and rebuilds mSelectedBadges
     * from the non-null entries. It then loads the first three icons, sets visibility by count,
     * enlarges the last activated badge and shows its detail.
     */
    private fun displayBadgeWatch(badgeId: String) {
        val observableBadges = BadgeApiImpl.get().getBadges(mFunId, badgeId)
        observableBadges.subscribe(Consumer<Badges?> { badges ->
            if (badges != null) run {
                binding.topBar.rootView.visibility = View.VISIBLE
                mSelectedBadges.clear()

                // 记录最后一个已激活徽章的位置
                var index = -1
                var activatedDetail: BadgeDetail? = null

                // Because i only grows, index ends on the last activated entry. For example,
                // activated flags [true, true, false] give index 1.
                badges.badges.forEachIndexed { i, detail ->
                    detail?.let {
                        if (it.activated && index < i) {
                            index = i
                            activatedDetail = it
                        }
                        // Null entries are skipped here, so positions in mSelectedBadges move
                        // ahead of the icon positions after a null.
                        mSelectedBadges.add(it)
                    }

                    // Null entries still reach this call, with a null detail.
                    highlightActiveIcon(i, detail)
                }

                // One badge hides both dividers, the second and third icons and the slot. Two show
                // the dividers but hide the third icon and slot. Three or more show everything.
                if (badges.badges.size < 2) {
                    binding.topBar.arrowImage.visibility = View.GONE
                    binding.topBar.iconImage.visibility = View.GONE
                    binding.topBar.levelImage.visibility = View.GONE
                    binding.topBar.verifiedImage.visibility = View.GONE
                    binding.topBar.coverImage.visibility = View.GONE
                } else if (badges.badges.size == 2) {
                    binding.topBar.arrowImage.visibility = View.VISIBLE
                    binding.topBar.levelImage.visibility = View.VISIBLE
                    binding.topBar.verifiedImage.visibility = View.GONE
                    binding.topBar.iconImage.visibility = View.VISIBLE
                    binding.topBar.coverImage.visibility = View.GONE
                } else {
                    binding.topBar.levelImage.visibility = View.VISIBLE
                    binding.topBar.verifiedImage.visibility = View.VISIBLE
                    binding.topBar.arrowImage.visibility = View.VISIBLE
                    binding.topBar.iconImage.visibility = View.VISIBLE
                    binding.topBar.coverImage.visibility = View.VISIBLE
                }
                // If no badge is activated, the first icon is enlarged.
                if (index < 0) {
                    resizeSelectIcon(0)
                } else {
                    resizeSelectIcon(index)
                }
                // If no badge is activated, the detail shows the first non-null entry.
                if (activatedDetail == null) {
                    activatedDetail = mSelectedBadges.getOrNull(0)
                }
                if (activatedDetail != null) {
                    updateBadgeWatch(activatedDetail!!)
                }

                // Tapping the header closes the overlay.
                binding.topBar.headerLayout.setOnClickListener(View.OnClickListener {
                    binding.topBar.rootView.visibility = View.GONE
                }
                )

                // All three icons share one listener, which picks a badge by view id.
                binding.topBar.avatarImage.setOnClickListener(badgeLevelClickListener)
                binding.topBar.levelImage.setOnClickListener(badgeLevelClickListener)
                binding.topBar.verifiedImage.setOnClickListener(badgeLevelClickListener)
            }
        }, Consumer { it -> it.printStackTrace() })

    }

    /**
     * Positions 0, 1 and 2 map to the avatar, level and verified images, and other positions are
     * ignored. An activated badge loads the badgesUrl entry at its own position, so the third
     * badge uses badgesUrl[2]; any other badge loads inactivatedIcon.
     */
    private fun highlightActiveIcon(idx: Int, badgeDetail: BadgeDetail?) {
        val currentlyActive = badgeDetail != null && badgeDetail.activated
        when (idx) {
            0 -> if (currentlyActive) {
                ImageLoader.loadActivityImage(
                    this,
                    badgeDetail?.badgesUrl?.get(0) ?: "",
                    binding.topBar.avatarImage
                )
            } else {
                ImageLoader.loadActivityImage(
                    this,
                    badgeDetail?.inactivatedIcon,
                    binding.topBar.avatarImage
                )
            }
            1 -> if (currentlyActive) {
                ImageLoader.loadActivityImage(
                    this, badgeDetail?.badgesUrl?.get(1) ?: "",
                    binding.topBar.levelImage
                )
            } else {
                ImageLoader.loadActivityImage(
                    this,
                    badgeDetail?.inactivatedIcon,
                    binding.topBar.levelImage
                )
            }
            2 -> if (currentlyActive) {
                ImageLoader.loadActivityImage(
                    this, badgeDetail?.badgesUrl?.get(2) ?: "",
                    binding.topBar.verifiedImage
                )
            } else {
                ImageLoader.loadActivityImage(
                    this,
                    badgeDetail?.inactivatedIcon,
                    binding.topBar.verifiedImage
                )
            }
        }
    }

    private fun updateBadgeWatch(badgeDetail: BadgeDetail) {
        if (badgeDetail != null) {
            // Clearing the image first keeps the previous badge's icon from showing while the new
            // one loads.
            binding.topBar.badgeImage.setImageDrawable(null)
            ImageLoader.loadActivityImage(this, badgeDetail?.icon, binding.topBar.badgeImage)

            binding.topBar.nameLabel.setText(badgeDetail.name)
            // -0x1 is 0xFFFFFFFF, opaque white.
            binding.topBar.subtitleText.setTextColor(-0x1)
            if (TextUtils.isEmpty(badgeDetail?.descNew)) {
                binding.topBar.subtitleText.visibility = View.INVISIBLE
            } else {
                binding.topBar.subtitleText.visibility = View.VISIBLE
                binding.topBar.subtitleText.setText(badgeDetail?.descNew)
            }

            // An end of 0, or an end equal to the start, hides the progress section; this also
            // keeps t2 from being zero below.
            if (badgeDetail.endCondition == 0L || badgeDetail.endCondition == badgeDetail.startCondition
            ) {
                binding.topBar.statsLayout.visibility = View.INVISIBLE
                binding.topBar.titleText.visibility = View.INVISIBLE
            } else {
                binding.topBar.statsLayout.visibility = View.VISIBLE
                if (TextUtils.isEmpty(badgeDetail?.nowExp)) {
                    binding.topBar.titleText.visibility = View.INVISIBLE
                } else {
                    binding.topBar.titleText.visibility = View.VISIBLE
                    binding.topBar.titleText.text = badgeDetail?.nowExp
                }
                binding.topBar.primaryText.text = badgeDetail.startCondition.toString()
                binding.topBar.secondaryText.text = badgeDetail.endCondition.toString()

                // Example: start 100, end 300 and userExp 250 give t1 150 and t2 200, and 15000 /
                // 200 is a progress of 75.
                val t1 = badgeDetail.userExp - badgeDetail.startCondition
                val t2 = badgeDetail.endCondition - badgeDetail.startCondition
                val progress = (t1 * 100 / t2).toInt()
                binding.topBar.loadingBar.progress = progress
            }
        }
    }

    /**
     * Opens the wear screen only when the shown id equals the stored one; any other id does
     * nothing.
     */
    private val clickListener = View.OnClickListener { v ->
        if (mFunId.equals(GeneralPreference.getFunId(v.context))) {
            Analytics.logEvent(this, "event_badge_wear_btn_click", "click")
            val intent = Intent(this@BadgeActivity, BadgeWearActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * The non-null badges of the last loaded series, in order. displayBadgeWatch fills it and
     * badgeLevelClickListener reads it.
     */
    private val mSelectedBadges = ArrayList<BadgeDetail>()
    /**
     * Each branch checks the size first, so tapping an icon past the end of the list does nothing.
     */
    private val badgeLevelClickListener = View.OnClickListener { v ->
        val id = v.id
        if (id == ResourceIds.badgeIcon1) {
            if (mSelectedBadges!!.size > 0) {
                updateBadgeWatch(mSelectedBadges[0])
                resizeSelectIcon(0)
            }
        } else if (id == ResourceIds.badgeIcon2) {
            if (mSelectedBadges!!.size > 1) {
                updateBadgeWatch(mSelectedBadges[1])
                resizeSelectIcon(1)
            }
        } else if (id == ResourceIds.badgeIcon3) {
            if (mSelectedBadges!!.size > 2) {
                updateBadgeWatch(mSelectedBadges[2])
                resizeSelectIcon(2)
            }
        }
    }

    /**
     * For index 1, the level image gets dp110 (90dp) and the other two get dp90 (70dp).
     * requestLayout is needed because the layout params are changed in place.
     */
    private fun resizeSelectIcon(index: Int) {
        binding.topBar.avatarImage.layoutParams.height = if (index == 0) dp110 else dp90
        binding.topBar.avatarImage.layoutParams.width = if (index == 0) dp110 else dp90
        binding.topBar.avatarImage.requestLayout()
        binding.topBar.levelImage.layoutParams.height = if (index == 1) dp110 else dp90
        binding.topBar.levelImage.layoutParams.width = if (index == 1) dp110 else dp90
        binding.topBar.levelImage.requestLayout()
        binding.topBar.verifiedImage.layoutParams.height = if (index == 2) dp110 else dp90
        binding.topBar.verifiedImage.layoutParams.width = if (index == 2) dp110 else dp90
        binding.topBar.verifiedImage.requestLayout()
    }

    /**
     * The divider, indicator, underline and tab background are all set to fully transparent, so
     * the 34dp underline height draws nothing visible. The selected tab is marked by its text
     * background drawable and color instead.
     */
    private fun setTabsValue(pagerSlidingTabStrip: PagerSlidingTabStrip?) {
        if (pagerSlidingTabStrip != null) { // 设置Tab是自动填充满屏幕的
            pagerSlidingTabStrip.setShouldExpand(true)
            // 设置Tab的分割线是透明的
            val dm = pagerSlidingTabStrip.resources.displayMetrics
            pagerSlidingTabStrip.setDividerColor(Color.parseColor("#00000000"))
            // 设置Tab底部线的高度
            pagerSlidingTabStrip.setUnderlineHeight(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, dm).toInt()
            )

            // 设置Tab标题文字的大小
            pagerSlidingTabStrip.setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f, dm
                ).toInt()
            )
            // Loads the tab typeface by its font file name.
            pagerSlidingTabStrip.setTypeface(
                TypeFaceUtils.getInstance().getTypeFace("Roboto-Bold.ttf")
            )
            // Sets a 2dp left and right padding on each tab.
            pagerSlidingTabStrip
                .setTabPaddingLeftRight(
                    ScreenUtils.dpToPx(
                        pagerSlidingTabStrip.context,
                        2f
                    )
                )
            // 设置选中Tab文字的颜色
            pagerSlidingTabStrip.setSelectedTextColor(Color.parseColor("#584432"))
            // 设置正常状态Tab文字的颜色
            pagerSlidingTabStrip.setTextColor(Color.parseColor("#b3ffffff"))
            // 设置Tab的分割线是透明的
            pagerSlidingTabStrip.setDividerColor(Color.parseColor("#00000000"))
            // 设置Tab Indicator的颜色
            pagerSlidingTabStrip.setIndicatorColor(Color.parseColor("#00000000"))
            // 设置Tab底部线的颜色
            pagerSlidingTabStrip.setUnderlineColor(Color.parseColor("#00000000"))
            // 取消点击Tab时的背景色
            pagerSlidingTabStrip.setTabBackground(Color.parseColor("#00000000"))
            pagerSlidingTabStrip.setSelectedTabTextBackground(DrawableIds.tabSelectedBackground)
        }
    }

    override fun onPause() {
        // Setting the flag here makes onResume reload and makes code-36 events wait until then.
        mIsPause = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The first resume after onCreate skips this, since init already ran there; each later
        // resume after a pause reloads.
        if (mIsPause) {
            init()
            mIsPause = false
        }
    }

    override fun onBackPressed() {
        // Back closes the overlay first, and only leaves the screen when the overlay is hidden.
        if (binding!!.topBar.rootView.visibility == View.VISIBLE) {
            binding!!.topBar.rootView.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
