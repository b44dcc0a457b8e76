/*
 * A searchable panel for picking a PK opponent, showing an invite list and a paged recommend list
 * in one scrolling list and search results in a second list. Both lists are fetched through
 * CommonLiveApiImpl.getFloatPkList, and every response tags its items with a list type and
 * converts the returned invite states into wall-clock start times. Those states go to
 * GameStateCache, and a self-rescheduling timer redraws both adapters as countdowns end. Typing
 * debounces a search that swaps the result list into view. Clearing the text brings back the main
 * list once either list has loaded results.
 */
package app.quadelio

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.pk.card.FloatPkCard
import app.res.StringRes
import app.event.RoomEvent
import app.ui.adapter.ManagedCardAdapter
import app.ui.binding.SearchLayoutBinding
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.utils.Utils
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.model.game.pk.FloatInviteState
import com.prilelor.elrorio.model.game.pk.FloatPkBean
import com.prilelor.elrorio.model.game.pk.FloatPkResult
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.game.GameStateCache
import com.prilelor.elrorio.utils.retrofit.BasicResponse

/**
 * Built and populated in init, so both first requests start as soon as the panel is constructed.
 * It acts as the load-more listener for the main list, which pages the recommend list.
 */
class PkInvitePanel(context: Context, private val source: String?, private  val dialogUtil: DialogUtil) : RelativeLayout(context), LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * These three values tag list items and cards and pick which list a request or response
     * belongs to: 3 is used only for search.
     */
    private val inviteType = 1
    private val recommendType = 2
    private val pkType = 3
    private var inviteCard: FloatPkCard? = null
    private var recommendCard: FloatPkCard? = null
    private var pkListCard: FloatPkCard? = null
    private var inviteAdapter: ManagedCardAdapter? = null
    private var smallListAdapter: ManagedCardAdapter? = null
    private lateinit var binding: SearchLayoutBinding
    private val mainHandler = Handler()
    /**
     * Null means that list has not answered its first page yet, so the empty view waits until both
     * lists have answered empty.
     */
    private var hasInviteResults: Boolean? = null
    private var hasRecommendResults: Boolean? = null
    private var isRunning = false
    private var timerHandler = Handler()
    /**
     * The page of the recommend list only; the invite list is always requested at page 1.
     */
    private var page = 1
    private var hasMore = false
    /** Set once an invite from this panel is on record; the room then refreshes its PK state. */
    private var invited = false


    /**
     * Rechecks every cached invite and sleeps until the soonest one runs out, so no ticks fire
     * between countdown ends.
     */
    private val refreshTimerTask = object : Runnable {
        override fun run() {
            val currentTimeMillis = System.currentTimeMillis()
            var hasExpired = false
            var minNextTime: Long = -1


            val stateMap = GameStateCache.getInviteStates()
            for (entry in stateMap.entries) { // 遍历Map.Entry
                Utils.logD("InviteStateDebug", "State : " + entry.value)
                // Each invite lasts 120 000 ms from realStartTime; one started 30 s ago leaves 90
                // 000 ms here.
                val stateElapsedSecond = 120 * 1000 - (currentTimeMillis - entry.value.realStartTime)
                Utils.logD("InviteStateDebug", "NextTime : $stateElapsedSecond")
                // Only positive remaining times can become the next delay. With entries at 90 000
                // and then 20 000 ms left, minNextTime ends at 20 000.
                if (stateElapsedSecond > 0 && (minNextTime == -1L || minNextTime > stateElapsedSecond)) {
                    minNextTime = stateElapsedSecond
                } else {
                    hasExpired = true
                }
            }




            if (hasExpired) {
                inviteAdapter?.notifyDataSetChanged()
                smallListAdapter?.notifyDataSetChanged()
            }
            Utils.logD("InviteStateDebug", "SmallListTime : $minNextTime")
            // Still -1 means no invite has time left, so the chain ends and isRunning lets
            // startTimer begin a new one later.
            if (minNextTime < 0) {
                isRunning = false
                return
            }
            Utils.logD("InviteStateDebug", "SmallListTime : $minNextTime")
            timerHandler.postDelayed(this, minNextTime)
        }
    }

    /**
     * Posted with a 500 ms delay and removed by the response handlers, so a reply that arrives
     * faster never shows the loading view.
     */
    private val showLoadingTask = Runnable {
        this.showLoading()
    }

    private val searchTask = Runnable {
        this.searchCurrentText()
    }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = SearchLayoutBinding.inflate(inflater, this, true)
        binding.searchInput.setOnEditorActionListener { view: TextView?, i: Int, keyEvent: KeyEvent? ->
            this.onSearchAction(view, i, keyEvent)
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString()
                if (TextUtils.isEmpty(text)) {
                    // An empty text skips the delay, so the main list comes back as soon as the
                    // field is cleared.
                    searchPkList("")
                    return
                }

                // Removing the pending search before reposting means only text left unchanged for
                // 800 ms is searched.
                mainHandler.removeCallbacks(searchTask)
                mainHandler.postDelayed(searchTask, 800)

            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })

        binding.closeButton.setOnClickListener { view: View ->
            this.onInviteButtonClick(view)
        }
        inviteAdapter = ManagedCardAdapter(dialogUtil)
        smallListAdapter = ManagedCardAdapter(dialogUtil)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.listResults.setLayoutManager(layoutManager)
        binding.listResults.setHasFixedSize(true)
        binding.listResults.swapAdapter(inviteAdapter, true)
        binding.listResults.setLoadMoreListener(this)

        val layoutManager1 = LinearLayoutManager(context)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerResults.setLayoutManager(layoutManager1)
        binding.recyclerResults.setHasFixedSize(true)
        binding.recyclerResults.swapAdapter(smallListAdapter, true)
        mainHandler.postDelayed(showLoadingTask, 500)
        // 首次加载数据
        loadPkList(inviteType, "", 1)
        loadPkList(recommendType, "", page)
    }


    private fun onSearchAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        // Only action id 3 triggers a search. Returning false leaves the key event to the default
        // handling.
        if (i == 3) searchPkList(binding.searchInput.text.toString())
        return false
    }

    private fun onInviteButtonClick(view: View) {
        // From that source the panel closes only when the server agrees, through onCanPopResult;
        // any other source closes at once.
        if (source == "BottomChoose") {
            GameApiImpl.get().canPopPkSettings.subscribe(
                { response: BasicResponse<*>? ->
                    this.onCanPopResult(
                        response
                    )
                }
            ) { throwable: Throwable ->
                this.printInviteError(
                    throwable
                )
            }
        } else {
            close()
        }
    }

    private fun onCanPopResult(response: BasicResponse<*>?) {
        val data = response?.data as String?
        if (!TextUtils.isEmpty(data) && data!!.contains("true")) {
            EventBus.getEventBus().sendEvent(RoomEvent.ofSubject(65L, "InviteBack"))
            close()
        }
    }

    private fun printInviteError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun showLoading() {
        binding.tabBinding.root.visibility = VISIBLE
    }

    private fun searchPkList(text: String) {
        // A cleared search with results already loaded just shows the main list again, without a
        // request. If neither list has results, page 1 of type 3 is fetched with the empty text.
        if (TextUtils.isEmpty(text) && (hasInviteResults == true || hasRecommendResults == true)) {
            binding.tabBinding.root.visibility = GONE
            binding.headerBinding.root.visibility = GONE
            binding.recyclerResults.visibility = GONE
            binding.listResults.visibility = VISIBLE
            return
        }

        mainHandler.postDelayed(showLoadingTask, 500)
        CommonLiveApiImpl.getFloatPkList(pkType, text, 1).subscribe({ response: BasicResponse<*>? ->
            this.handleSearchResult(
                response
            )
        }) { throwable: Throwable ->
            this.printMoreError(
                throwable
            )
        }
    }

    /**
     * Each search builds a new adapter and card, so earlier results are dropped instead of
     * appended to.
     */
    private fun handleSearchResult(response: BasicResponse<*>?) {
        mainHandler.removeCallbacks(showLoadingTask)
        binding.tabBinding.root.visibility = GONE

        val data = response?.data as FloatPkBean?
        var items: List<FloatPkResult>? = null
        var inviteStates: List<FloatInviteState>? = null
        if (data != null) {
            items = data.result
            inviteStates = data.inviteList
        }

        if (items == null) {
            items = ArrayList()
        }
        for (item in items) {
            item?.itemType = pkType
        }

        val currentRealTime = System.currentTimeMillis()

        if (inviteStates == null) {
            inviteStates = ArrayList()
        }
        for (inviteState in inviteStates) {
            if (inviteState != null) {
                // Turns the server's elapsed time into a local start time. With elapsedMillis 30
                // 000 at time T, realStartTime becomes T − 30 000 and the timer sees 90 000 ms
                // left.
                inviteState.realStartTime = currentRealTime - inviteState.elapsedMillis
            }
        }
        // The list passed here holds the same objects whose realStartTime was just set. When the
        // response has no invite list, null is passed.
        val updated = GameStateCache.updateInviteStates(data?.inviteList)

        if(updated && !isRunning){
            startTimer()
        }

        pkListCard = FloatPkCard(pkType, context.getString(StringRes.search_result_title))
        pkListCard!!.addCardData(items)

        smallListAdapter = ManagedCardAdapter(dialogUtil)
        binding.recyclerResults.swapAdapter(smallListAdapter, true)
        smallListAdapter?.addCard(pkListCard)
        smallListAdapter?.notifyDataSetChanged()
        // An empty result shows the header view in place of either list.
        if (items.size > 0) {
            binding.headerBinding.root.visibility = GONE
            binding.listResults.visibility = GONE
            binding.recyclerResults.visibility = VISIBLE
        } else {
            binding.headerBinding.root.visibility = VISIBLE
            binding.listResults.visibility = GONE
            binding.recyclerResults.visibility = GONE
        }
    }

    // 捕获网络错误，打印堆栈跟踪信息
    private fun printMoreError(throwable: Throwable) {
        mainHandler.removeCallbacks(showLoadingTask)
        binding.tabBinding.root.visibility = GONE
        throwable.printStackTrace()
    }

    private fun searchCurrentText() {
        searchPkList(binding.searchInput.text.toString())
    }

    /**
     * The type and page arrive from loadPkList's closure, so responses that come back out of order
     * still go to their own card.
     */
    private fun handleInviteResponse(pkType: Int, page: Int, response: BasicResponse<*>?) {
        mainHandler.removeCallbacks(showLoadingTask)

        val data = response?.data as FloatPkBean?
        var items: List<FloatPkResult>? = null
        var inviteStates: List<FloatInviteState>? = null
        if (data != null) {
            items = data.result
            inviteStates = data.inviteList
        }

        if (items == null) {
            items = ArrayList()
        }

        for (item in items) {
            item?.itemType = pkType
        }
        val currentRealTime = System.currentTimeMillis()

        if (inviteStates == null) {
            inviteStates = ArrayList()
        }
        for (inviteState in inviteStates) {
            if (inviteState != null) {
                inviteState.realStartTime = currentRealTime - inviteState.elapsedMillis
            }
        }
        val updated = GameStateCache.updateInviteStates(data?.inviteList)

        if(updated && !isRunning){
            startTimer()
        }


        // The first response for a type creates its card and adds it to the shared adapter; later
        // pages append to the same card.
        if (pkType === inviteType) {
            if (inviteCard == null) {
                inviteCard = FloatPkCard(inviteType, context.getString(StringRes.invite_list_title))
                inviteCard!!.addCardData(items)
                inviteAdapter?.addCard(inviteCard)
            } else {
                inviteCard!!.addCardData(items)
            }
            inviteAdapter?.notifyDataSetChanged()
        } else if (pkType === recommendType) {
            if (recommendCard == null) {
                recommendCard = FloatPkCard(recommendType, context.getString(StringRes.recommend_list_title))
                recommendCard!!.addCardData(items)
                inviteAdapter?.addCard(recommendCard)
            } else {
                recommendCard!!.addCardData(items)
            }
            // Only recommend responses set hasMore, so onLoadMore pages that list alone.
            hasMore = data?.more ?: false
            inviteAdapter?.notifyDataSetChanged()
        }

        binding.tabBinding.root.visibility = GONE
        binding.recyclerResults.visibility = GONE
        // 更新 UI 状态
        val count = items.size
        // A non-empty response of either type brings the main list back into view.
        if (count > 0) {
            if (pkType === inviteType) {
                hasInviteResults = true
            }
            if (pkType === recommendType) {
                hasRecommendResults = true
            }
            // 如果任何类型有搜索结果，则显示
            if (hasInviteResults == true || hasRecommendResults == true) {
                binding.headerBinding.root.visibility = GONE
                binding.listResults.visibility = VISIBLE
            }
        } else if (page == 1) {
            if (pkType === inviteType) {
                hasInviteResults = false
            }
            if (pkType === recommendType) {
                hasRecommendResults = false
            }
            if (hasInviteResults == false && hasRecommendResults == false) {
                binding.tabBinding.root.visibility = VISIBLE
                binding.listResults.visibility = GONE
            }
        }
    }

    private fun printLoadError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * The parameter shadows the inviteType field: it is whichever list type the caller passes.
     */
    private fun loadPkList(inviteType: Int, text: String, page: Int) {
        CommonLiveApiImpl.getFloatPkList(inviteType, text, page).subscribe({ response: BasicResponse<*>? ->
            this.handleInviteResponse(
                inviteType,
                page,
                response
            )
        }) { throwable: Throwable ->
            if (inviteType == recommendType && page > 1) {
                // Undoes the increment made by onLoadMore, so the next scroll asks for the same
                // page again. When page 3 fails, page becomes 2, and the next load-more asks for
                // 3.
                this.page = page - 1
            }
            this.printLoadError(
                throwable
            )
        }
    }

    fun close() {
        dialogUtil.dismiss()
    }

    fun needRefresh() = invited

    /**
     * Records an invite made from this panel with the given elapsed seconds, for example 5 becomes
     * 5000 ms. Both adapters are redrawn only when the cache reports a change.
     */
    fun addInvitingRoom(roomId: String, elapsedSecond: Int) {
        val state = FloatInviteState()
        state.invitingRoomId = roomId
        state.elapsedMillis = elapsedSecond * 1000L
        val states: MutableList<FloatInviteState?> = ArrayList<FloatInviteState?>()
        states.add(state)
        val updated = GameStateCache.updateInviteStates(states)

        if(updated) {
            // Once set this is never cleared, so needRefresh stays true for the rest of the
            // panel's life.
            invited = true
            inviteAdapter?.notifyDataSetChanged()
            smallListAdapter?.notifyDataSetChanged()
            if (!isRunning){
                this.startTimer()
            }
        }
    }

    fun startTimer() {
        // Clearing any pending post first keeps a single timer chain running. The first check runs
        // on the next loop pass, not after a delay.
        this.stopTimer()
        isRunning = true
        timerHandler.post(refreshTimerTask)
    }

    override fun onLoadMore() {
        // Nothing is requested until a recommend response has reported more data.
        if (hasMore) {
            page++
            loadPkList(recommendType, "", page)
        }
    }

    /**
     * Removes only the next scheduled tick, so call it when the panel goes away to stop the chain
     * from posting again.
     */
    fun stopTimer() {
        timerHandler.removeCallbacks(refreshTimerTask)
        isRunning = false
    }
}
