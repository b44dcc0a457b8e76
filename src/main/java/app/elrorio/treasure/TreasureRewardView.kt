/*
 * Shows a levelled treasure panel inside a dialog: a list of treasure levels, a header animation
 * for the selected level, a wave progress bar with a percent label, the top three users, prize
 * tabs and a countdown. bindTreasures takes a server response, picks the level to show and fills
 * the level list, then sends every selection through applySelectedLevel, which rebuilds the
 * animation, progress, prize tabs and user slots from the one shared selectedPosition. level and
 * levelExpr, set by bindTreasures, setTreasureInfo or reset, decide whether the selected level
 * reads as full, partly filled or empty. init inflates the layout before any bind call, and
 * release stops the timer and animation.
 */
package app.elrorio.treasure

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionrouter.ActionRouter
import app.event.RoomEvent
import app.gift2.GiftCache
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import app.ui.adapter.PrizeAdapter
import app.ui.binding.RoomScreenBinding
import com.google.android.material.tabs.TabLayout
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.NtTreasureDetail
import com.prilelor.elrorio.net.message.NtTreasureInfo
import com.prilelor.elrorio.net.message.NtTreasuresResponse
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.animplayer.AnimView
import com.prilelor.uikit.textview.RobotoMediumTextView
import com.prilelor.uikit.view.highlightpro.util.getDp
import java.io.File

class TreasureRewardView(
    context: Context,
    from: String,
    private var dialogUtil: DialogUtil
) : LinearLayout(context) {

    private lateinit var binding: RoomScreenBinding
    /**
     * Levels at or below this value count as completed; level + 1 is the level in progress.
     */
    private var level = 0
    /**
     * 1-based index into treasureDetails; 0 only when a bind finds an empty list while level is 1
     * or more.
     */
    private var selectedPosition = 1
    /**
     * Progress of the level in progress, shown as a percentage when that level is selected.
     */
    private var levelExpr = 0

    private var prizeAdapter: PrizeAdapter? = null  // 保存奖励适配器引用
    private var animView: AnimView? = null
    private var percentText: RobotoMediumTextView? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Holds the levels of the last bindTreasures call in server order, so
     * getSelectedTreasureDetail can read index selectedPosition - 1.
     */
    private val treasureDetails = ArrayList<NtTreasureDetail>()

    /**
     * The three lists below are filled in initViews in first, second, third order, so index i is
     * always one slot's avatar, name and experience view.
     */
    private val userAvatars = ArrayList<ImageView>()
    private val userNames = ArrayList<TextView>()
    private val userExps = ArrayList<TextView>()
    /**
     * prizeNames and prizeLevelPrices are parallel lists: index i of each belongs to prize tab i.
     */
    private val prizeNames = ArrayList<String>()
    private val prizeLevelPrices = ArrayList<List<Any>>()

    /**
     * This init block sits below the list fields because property initializers run in declaration
     * order; placed above them, initViews would add views to lists that are not yet created.
     */
    init {
        initViews()
    }

    /**
     * Replaces the dialog that the top divider dismisses, then calls sendTreasuresResult under the
     * same room-state checks as initViews, so it runs only when there is a display name and room
     * info.
     */
    fun setDialogUtil(dialogUtil: DialogUtil) {
        this.dialogUtil = dialogUtil
        if (LiveRoomState.getInstance() != null && !TextUtils.isEmpty(LiveRoomState.getInstance().getDisplayName()) && LiveRoomState.getInstance().roomInfo != null) {
            GameMessageUtils.sendTreasuresResult(LiveRoomState.getInstance().getDisplayName(), LiveRoomState.getInstance().getRoomInfo().getId())
        }
    }

    /**
     * Cancels the countdown and stops the header animation; nulling animView also makes any
     * pending GiftCache callback skip playback.
     */
    fun release() {
        cancelCountdown()
        animView?.stopPlay()
        animView = null
    }

    /**
     * Updates only the progress state; the selected level, tabs and user slots stay as they are.
     */
    fun setTreasureInfo(info: NtTreasureInfo) {
        info.level
        level = info.level
        levelExpr = info.expr
        updateProgress()
    }

    /**
     * With level 0, any selected level of 1 or above reads as in progress with levelExpr 0, so the
     * bar shows 0%.
     */
    fun reset(){
        level = 0
        levelExpr = 0
        updateProgress()
    }

    fun bindTreasures(response: NtTreasuresResponse) {

        level = response.info.level
        // Chooses the level in progress: level 0 selects 1, otherwise level + 1 capped at the list
        // size. With 3 treasures, level 2 selects 3, and level 3 gives 4, which is capped to 3.
        selectedPosition = 1

        if (level>=1) {
            selectedPosition = level + 1
            if (selectedPosition > response.treasuresList.size) {
                selectedPosition = response.treasuresList.size
            }
        }

        treasureDetails.clear()
        treasureDetails.addAll(response.treasuresList)


        // Set again on every bind so the click opens the rule action of the latest response.
        binding.roomTitle.setOnClickListener {
            ActionRouter.startActivityWithFallback(context,response.ruleAction,response.ruleAction)
            UsageApiImpl.get().report(context, "event_treasure_rule_click", "")
        }

        // The list is built first because setupTreasureList reads selectedPosition to mark and
        // scroll to the chosen item; setTreasureInfo runs last so progress uses this response's
        // expr instead of the previous one.
        setupTreasureList(treasureDetails)
        applySelectedLevel(selectedPosition)
        setTreasureInfo(response.info)

        // Restarts the countdown from the server's remaining seconds, replacing any running timer.
        startCountdown(response.timeLeft)
    }

    private fun loadTreasureAnimation() {

        animView?.stopPlay()
        animView = null

        animView = AnimView(context).apply {
            // Header height keeps a 360:270 ratio to screen width, e.g. 1080 px wide gives 810 px.
            binding.headerFrame.layoutParams.height = ScreenUtils.getCachedScreenWidth(context) * 270 / 360
            binding.headerFrame.removeAllViews()
            binding.headerFrame.addView(this)
        }
        animView?.setLoop(Integer.MAX_VALUE)

        val target = getSelectedTreasureDetail()
        val localFileName = getTreasureAnimFile(selectedPosition)
        val url = target?.treasureBigIcon

        val view = animView
        // A remote mp4 is loaded only when the level has no bundled file name (positions outside 1
        // to 3); otherwise the cached file named by getTreasureAnimFile is used, even when that
        // name is empty.
        if (!TextUtils.isEmpty(url) && url!!.endsWith(".mp4") && TextUtils.isEmpty(localFileName)) {
            val realUrl = target?.treasureBigIcon ?: ""
            GiftCache.loadFromUrl(context, realUrl, object : GiftCache.LoadListener {
                override fun loadSuccess(file: File) {
                    // Plays only while this load's view is still current, so nothing starts once
                    // release() has nulled it or a later selection has replaced it.
                    if (view === animView) view?.startPlay(file)
                }

                override fun loadFailed(result: String) {
                }
            })
        } else {
            GiftCache.loadFromCacheName(context, localFileName, object : GiftCache.LoadListener {
                override fun loadSuccess(file: File) {
                    if (view === animView) view?.startPlay(file)
                }

                override fun loadFailed(result: String) {
                }
            })
        }
    }

    /**
     * Scrolls so the item sits near the vertical middle: distance = item top - half the list
     * height + half the first child's height. With item top 600, height 800 and first child 100,
     * it scrolls by 250. An item not laid out counts as top 0; errors such as an empty list are
     * caught and only logged.
     */
    private fun smoothCenterItem(position: Int) {
        try {
            val lm = binding.statusRecyclerView.layoutManager as LinearLayoutManager
            val parentHeight = binding.statusRecyclerView.height
            val itemView = lm.findViewByPosition(position)
            val itemHeight = itemView?.top ?: 0
            val parentPadding = binding.statusRecyclerView.getChildAt(0).height

            val scrollDistance = itemHeight - parentHeight / 2 + parentPadding / 2
            binding.statusRecyclerView.smoothScrollBy(0, scrollDistance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // ----------------- 倒计时 -----------------
    private fun toTimeParts(seconds: Long): List<Long>? {
        // Negative input yields null, so onTick leaves the labels unchanged.
        if (seconds < 0) return null

        // Splits seconds into hours, minutes and seconds; 3725 gives 1, 2, 5, shown as 01, 02, 05.
        // Hours are not capped, so 100 hours prints three digits.
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60

        return ArrayList<Long>().apply {
            add(h)
            add(m)
            add(s)
        }
    }

    /**
     * cancelCountdown runs first so only one timer ever writes to the labels.
     */
    private fun startCountdown(second: Long) {
        cancelCountdown()
        countDownTimer = object : CountDownTimer(second * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the partial second, so 59.9 s left shows as 59.
                val time = millisUntilFinished / 1000
                val times = toTimeParts(time)
                if (times != null && times.size == 3) {
                    var h = times[0].toString()
                    if (times[0] < 10) h = "0" + times[0]
                    var m = times[1].toString()
                    if (times[1] < 10) m = "0" + times[1]
                    var s = times[2].toString()
                    if (times[2] < 10) s = "0" + times[2]

                    binding.statusTitle.text = h
                    binding.statusValue.text = m
                    binding.statusDescription.text = s
                }
            }

            // Nothing resets the labels when the timer ends; they keep the last tick's text.
            override fun onFinish() {

            }
        }.start()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
    // ------------------------------------------


    private fun updateProgress() {
        // Compares the selected level with the one in progress. With level 1 and expr 40,
        // selecting 2 shows 40, selecting 3 shows 0 and selecting 1 shows 100.
        if (selectedPosition == level+1) {
            applyProgress(levelExpr.toFloat())
        } else if (selectedPosition > level+1) {
            applyProgress(0f)
        } else {
            applyProgress(100f)
        }
    }

    private fun updatePercentLabel(value: Float) {
        // The label is created once and reused; later calls only change its text and position.
        if (percentText == null) {
            percentText = RobotoMediumTextView(context)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.height = getDp(25)
            params.width = getDp(35)
            percentText?.setTextSize(12f)
            percentText?.setLayoutParams(params)
            percentText?.setGravity(Gravity.CENTER)
            binding.progressFrame.addView(percentText)
        }

        percentText?.setTextColor(Color.parseColor("#FFEFC8"))
        percentText?.setBackgroundResource(DrawableIds.percentLabelBackground)
        percentText?.text = "${value.toInt()}%"

        // The label moves up the bar as value grows: value 50 gives 228 dp * 0.5 + 3 dp = 117 dp.
        // Values up to 5 are placed as 5 so the label stays inside the bar, while the text still
        // shows the real value.
        val maxDistance = getDp(228)
        val displayValue = if (value <= 5f) 5f else value
        val translationY = maxDistance * (100f - displayValue) / 100f + getDp(3)
        percentText?.translationY = translationY
    }

    private fun applyProgress(value: Float) {
        updatePercentLabel(value)

        // Only an exact 100 counts as complete; it hides the status views, scrolls to the top and
        // consumes every touch so the scroll view cannot move.
        if (value == 100f) {
            binding.waveProgress.setGradientColors(-14592, -14592)
            binding.statusArrow.visibility = View.GONE
            binding.statusLayout.visibility = View.GONE
            binding.scrollView.scrollTo(0, 0)
            binding.scrollView.setOnTouchListener { _: View?, event: MotionEvent? -> true }
        } else {
            binding.waveProgress.setGradientColors(-10760205, -15097656)
            binding.statusArrow.visibility = View.VISIBLE
            binding.statusLayout.visibility = View.VISIBLE
            binding.scrollView.setOnTouchListener { v, event -> super.onTouchEvent(event) }
        }

        // The icon switches at 80, independent of the completion check above.
        if (value >= 80f) {
            ImageLoader.loadDrawableResource(context, DrawableIds.treasureIconHigh, binding.statusIcon)
        } else {
            ImageLoader.loadDrawableResource(context, DrawableIds.treasureIconLow, binding.statusIcon)
        }

        binding.waveProgress.setProgress(value)
    }

    /**
     * Fills three fixed slots from the first three users of the selected level.
     */
    private fun bindTopUsers() {
        val target = getSelectedTreasureDetail() ?: return

        for (i in 0..2) {
            if (target.usersList.size > i) {
                val user = target.usersList[i]

                userExps[i].text = user.levelExp.toString()
                ImageLoader.loadImage(context, user.avatar, userAvatars[i])
                userNames[i].text = user.name

                userAvatars[i].setOnClickListener {
                    GameMessageUtils.sendGetUserInfo(user.uid, "chat_item")
                }
            } else {
                // Empty slots are reset, including the click listener, so a slot never opens a
                // user from a previously shown level.
                userAvatars[i].setImageResource(DrawableIds.defaultAvatar)
                userNames[i].text = context.getString(StringRes.emptyUserName)
                userAvatars[i].setOnClickListener(null)
                userExps[i].text = "0"
            }
        }
    }

    private fun setupPrizeTabs() {
        val target = getSelectedTreasureDetail() ?: return

        prizeNames.clear()
        prizeLevelPrices.clear()

        // Drops the previous level's listener, which holds that level's target.
        binding.userTabs.clearOnTabSelectedListeners()
        binding.userTabs.removeAllTabs()

        if (prizeAdapter == null) {
            prizeAdapter = PrizeAdapter()
        }
        // The single prizeAdapter is reused across levels; swapAdapter with true drops the old
        // views.
        binding.userRecyclerView.swapAdapter(prizeAdapter, true)

        val prizes = target.multiLevelPrizesList ?: ArrayList()
        for (prize in prizes) {
            prizeNames.add(prize.name)
            prizeLevelPrices.add(prize.levelPricesList)
        }

        for (name in prizeNames) {
            binding.userTabs.addTab(
                binding.userTabs.newTab().setCustomView(createPrizeTab(context, name))
            )
        }

        binding.userTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position indexes both prizeLevelPrices and multiLevelPrizesList, which were
                // filled in the same order.
                val position = tab?.position ?: 0

                tab?.let {
                    updateTabTextSizes(binding.userTabs, it, 12, 12)
                }

                prizeAdapter?.setData(
                    prizeLevelPrices[position],
                        target.multiLevelPrizesList?.get(position)?.type ?: 0,
                    true
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextSizes(binding.userTabs, it, 12, 12)
                }
            }
        })

        // The listener is added after the tabs, so it does not fire for the first tab that
        // TabLayout selects while adding; the first tab is styled and its prizes loaded here
        // instead.
        binding.userTabs.getTabAt(0)?.let {
            updateTabTextSizes(binding.userTabs, it, 12, 12)
        }
        // A level without prize tabs shows no prizes.
        prizeAdapter?.setData(
            prizeLevelPrices.getOrElse(0) { emptyList() },
            target.multiLevelPrizesList?.getOrNull(0)?.type ?: 0,
            true
        )
    }



    /**
     * Every level change goes through here in this order, all reading the selectedPosition set
     * first.
     */
    private fun applySelectedLevel(position: Int) {
        selectedPosition = position
        loadTreasureAnimation()
        updateProgress()
        setupPrizeTabs()
        bindTopUsers()
    }

    /**
     * Converts the 1-based selectedPosition to an index and returns null when it falls outside the
     * list, e.g. position 0 or an empty list.
     */
    private fun getSelectedTreasureDetail(): NtTreasureDetail? {
        val index = selectedPosition - 1
        if (index < 0 || index >= treasureDetails.size) {
            return null
        }
        return treasureDetails[index]
    }

    private fun createPrizeTab(context: Context, text: String): View {
        val tabView =
            LayoutInflater.from(context).inflate(ResourceIds2.rewardTabItem, null)
        tabView.findViewById<TextView>(ResourceIds.tabTitle).text = text
        return tabView
    }

    private fun getTreasureAnimFile(position: Int): String {
        // Only positions 1 to 3 have a bundled animation name; any other level returns an empty
        // name, which sends loadTreasureAnimation to the level's remote mp4 when it has one.
        return when (position) {
            1 -> "treasure_level_1.mp4"
            2 -> "treasure_level_2.mp4"
            3 -> "treasure_level_3.mp4"
            else -> ""
        }
    }

    private fun updateTabTextSizes(
        tabLayout: TabLayout,
        selectedTab: TabLayout.Tab,
        bigSize: Int,
        smallSize: Int
    ) {
        // The loop stops at the first tab without a custom view. Every call passes 12 for both
        // sizes, so only the enabled state and indicator visibility mark the selection.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)!!
            val customView = tab.customView ?: return

            val tabText = customView.findViewById<TextView>(ResourceIds.tabTitle)
            val indicator = customView.findViewById<View>(ResourceIds.tabIndicator)

            if (i == selectedTab.position) {
                tabText.setEnabled(true)
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize.toFloat())
                indicator.visibility = View.VISIBLE
            } else {
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize.toFloat())
                tabText.setEnabled(false)
                indicator.visibility = View.INVISIBLE
            }
        }
    }

    private fun initViews() {
        binding = RoomScreenBinding.inflate(LayoutInflater.from(context), this, true)

        binding.topDivider.setOnClickListener {
            dialogUtil.dismiss()
        }

        // Prizes scroll horizontally and the level list vertically.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.userRecyclerView.layoutManager = layoutManager

        val gridLayoutManager = LinearLayoutManager(context)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        binding.statusRecyclerView.layoutManager = gridLayoutManager

        binding.listHeaderBar.setOnClickListener {
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(43L))
        }

        // Starts empty: progress 0 gives the blue gradient and visible status views until a bind
        // arrives.
        binding.waveProgress.setMax(103f)
        applyProgress(0f)

        userAvatars.add(binding.firstUserAvatar)
        userAvatars.add(binding.secondUserAvatar)
        userAvatars.add(binding.thirdUserAvatar)

        userNames.add(binding.firstUserName)
        userNames.add(binding.secondUserName)
        userNames.add(binding.thirdUserName)

        userExps.add(binding.firstUserInfo)
        userExps.add(binding.secondUserInfo)
        userExps.add(binding.thirdUserInfo)

        if (LiveRoomState.getInstance() != null && !TextUtils.isEmpty(LiveRoomState.getInstance().getDisplayName()) && LiveRoomState.getInstance().roomInfo != null) {
            GameMessageUtils.sendTreasuresResult(LiveRoomState.getInstance().getDisplayName(), LiveRoomState.getInstance().getRoomInfo().getId())
        }
    }

    /**
     * Builds a new adapter on each bind; its callback reapplies a level only when it differs from
     * the current selection, then centres the tapped item after layout.
     */
    private fun setupTreasureList(list: List<NtTreasureDetail>) {
        val adapter = TreasureListAdapter(object : TreasureListAdapter.OnItemSelectedListener {
            override fun onItemSelected(position: Int, finalPosition: Int) {
                if (selectedPosition == position) {
                    return
                }
                applySelectedLevel(position)
                binding.statusRecyclerView.post { smoothCenterItem(finalPosition) }
            }
        })

        adapter.setSelected(selectedPosition )
        binding.statusRecyclerView.swapAdapter(adapter, true)
        adapter.submitList(list)

        try {
            // The scroll target counts from the end of the list: with 3 levels and selection 1 it
            // is position 2. Errors are caught and only logged.
            val target = list.size - selectedPosition
            binding.statusRecyclerView.scrollToPosition(target)
            binding.statusRecyclerView.post { smoothCenterItem(target) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
