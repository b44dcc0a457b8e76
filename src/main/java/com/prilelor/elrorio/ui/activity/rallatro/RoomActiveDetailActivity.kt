/*
 * Shows one room party's details and its paged subscriber list, and drives a single action button
 * that can subscribe, unsubscribe, enter the room or sit disabled. onCreate reads the ids from the
 * intent, wires the list and icons, schedules a delayed loading footer, then starts the detail
 * request and the first subscriber page at the same time. The detail response stores mActiveDetail
 * and mCurrentType, which the button, menu and share handlers then read. Paging runs through
 * onLoadMore, mHaveMore and mPageId. Each subscribe toggle rebinds the button to the opposite
 * action and updates the adapter and the tracker.
 */
package com.prilelor.elrorio.ui.activity.rallatro

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import res.LayoutIds
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.ListPageBinding
import app.event.RoomEvent
import actionrouter.ActionRouter
import adapter.ActiveDetailAdapter
import floatingwindow.ActiveSubscriptionTracker
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.model.rallatro.ActiveDetail
import com.prilelor.elrorio.model.rallatro.RoomActive
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl
import com.prilelor.elrorio.model.rallatro.RoomUser
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.BaseFragmentActivity
import com.prilelor.elrorio.ui.base.WhatsappShareHelper
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ToastUtils

/**
 * Registered as the list's load-more listener in onCreate, so scrolling near the end calls
 * onLoadMore.
 */
class RoomActiveDetailActivity : BaseFragmentActivity(), LoadMoreRecyclerView.OnLoadMoreListener {

    private var mAdapter: ActiveDetailAdapter? = null
    /**
     * Cleared at the start of every page request and set again only from a successful response, so
     * onLoadMore does nothing while a page is in flight or after a failed one.
     */
    private var mHaveMore = false
    /**
     * Taken from the "activeId" extra, or empty when missing; it keys the detail, subscriber,
     * subscribe and share requests.
     */
    private var mActiveId = ""
    private var mRoomId = ""
    /**
     * Holds roomActivity.type from the detail response and is compared with SUBSCRIBE (1) and
     * UNSUBSCRIBE (2); each successful toggle updates it.
     */
    private var mCurrentType = 0
    /**
     * Starts at 1 and is raised only in onLoadMore, just before the next page is requested.
     */
    private var mPageId = 1

    private val SUBSCRIBE = 1
    private val UNSUBSCRIBE = 2
    /**
     * Values of roomActivity.acStatus; any status other than 1 or 2, including 0, takes the ended
     * branch of the button setup.
     */
    private val ACTIVITY_COMING = 1
    private val ACTIVITY_PARTING = 2
    private val ACTIVITY_OVER = 0
    /**
     * Set only by a successful detail response; showMenuDialog returns early while it is null.
     */
    private var mActiveDetail: ActiveDetail? = null

    /**
     * Assigned in onCreate before any request starts, so callbacks and the runnable can use it.
     */
    private lateinit var binding: ListPageBinding

    /**
     * Request failures are only printed; the panel then stays hidden unless the subscriber request
     * shows it.
     */
    private fun initRoomActiveDetail() {
        RallaTroApiImpl.get().getRoomActiveDetail(mActiveId)
                .subscribe(
                        { detail ->
                            mHandler.removeCallbacks(runnable)
                            if (null != detail) {
                                mActiveDetail = detail
                                // The left icon opens the report menu, so it is hidden when the
                                // saved funId equals the party owner's uid; for example, funId "A"
                                // and uid "A" hide it.
                                var funId = GeneralPreference.getFunId(applicationContext)
                                var uid = detail?.roomActivity?.uid
                                if(funId.equals(uid)) {
                                    binding.leftIcon.visibility = View.GONE
                                }else {
                                    binding.leftIcon.visibility = View.VISIBLE
                                }
                                mAdapter?.setActiveDetail(detail)
                                // Read before the button branches below, which use it to choose
                                // between subscribe and unsubscribe.
                                mCurrentType = detail.roomActivity.type
                                var mRoomActive = detail.roomActivity
                                // Button priority is review status 0 or 2 first, then upcoming
                                // (with the owner check and subscription type), then in progress,
                                // and otherwise ended.
                                binding.titleText.visibility = View.VISIBLE
                                // review status 0 or 2: the button stays disabled
                                if (mRoomActive?.reviewStatus == 0 || mRoomActive?.reviewStatus == 2) {
                                    binding.titleText.text = getString(StringRes.subscribed)
                                    binding.titleText.setTextColor(0xFFC2CBC4.toInt())
                                    binding.titleText.background = ContextCompat.getDrawable(applicationContext, DrawableIds.bgGrey)
                                    binding.titleText.setOnClickListener(null)
                                } else {
                                    // An upcoming party shows the owner a disabled grey
                                    // "subscribed" button; other users get a toggle.
                                    if (null != detail.roomActivity && detail.roomActivity?.acStatus == ACTIVITY_COMING) {
                                        var funId = GeneralPreference.getFunId(applicationContext)
                                        if (funId.equals(detail.roomActivity?.uid)) {
                                            binding.titleText.text = getString(StringRes.subscribed)
                                            binding.titleText.setTextColor(0xFFC2CBC4.toInt())
                                            binding.titleText.background = ContextCompat.getDrawable(applicationContext, DrawableIds.bgGrey)
                                            binding.titleText.setOnClickListener(null)
                                        }else {
                                            // If type is neither 1 nor 2, neither branch runs and
                                            // the button keeps the text and listener it had
                                            // before.
                                            if (mCurrentType == UNSUBSCRIBE) {
                                                binding.titleText.text = getString(StringRes.subscribe)
                                                binding.titleText.setTextColor(Color.WHITE)
                                                binding.titleText.background = ContextCompat.getDrawable(applicationContext, DrawableIds.bgUnsubscribe)
                                                // The listener captures the RoomActive from this
                                                // response; true asks the server to subscribe.
                                                binding.titleText.setOnClickListener { subscribe(this, mRoomActive, true) }
                                            } else if (mCurrentType == SUBSCRIBE) {
                                                binding.titleText.text = getString(StringRes.subscribed)
                                                binding.titleText.background = ContextCompat.getDrawable(applicationContext, DrawableIds.bgSubscribe)
                                                binding.titleText.setTextColor(Color.WHITE)
                                                binding.titleText.setOnClickListener { subscribe(this, mRoomActive, false) }
                                            }
                                        }
                                    } else if (null != detail.roomActivity && detail.roomActivity?.acStatus == ACTIVITY_PARTING) {
                                        binding.titleText.text = getString(StringRes.enterRoom)
                                        binding.titleText.setTextColor(Color.WHITE)
                                        binding.titleText.background = ContextCompat.getDrawable(applicationContext, DrawableIds.bgParting)
                                        // A party in progress opens the owner's room by uid,
                                        // tagged with the "activity_item" source.
                                        binding.titleText.setOnClickListener { v -> GameMessageUtils.openRoomSimple(this, detail.roomActivity?.uid,"activity_item") }
                                    } else {
                                        binding.titleText.text = getString(StringRes.partyEnded)
                                        binding.titleText.background = ContextCompat.getDrawable(applicationContext, DrawableIds.bgGrey)
                                        binding.titleText.visibility = View.VISIBLE
                                        binding.titleText.setTextColor(0xFFC2CBC4.toInt())
                                        binding.titleText.setOnClickListener(null)
                                    }
                                }
                                // The panel is shown only when the detail is non-null; the
                                // subscriber response also shows it.
                                binding.panelLayout.visibility = View.VISIBLE
                            }
                        },
                        { it.printStackTrace() }
                )
    }

    /**
     * Created with the looper of the thread that constructs the activity, which runs the delayed
     * runnable below.
     */
    private val mHandler = Handler()

    /**
     * Posted 500 ms after onCreate, so the loading footer appears only if no request has succeeded
     * by then; both success callbacks and onDestroy remove it.
     */
    private val runnable = object:Runnable{
        override fun run() {
            binding.loadingFooter.root.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            mActiveId = intent.getStringExtra("activeId") ?: ""
            mRoomId = intent.getStringExtra("roomId") ?: ""
            var tabId = intent.getStringExtra("tabId")
            // The display event is reported only when a non-empty "tabId" extra is present.
            if(!TextUtils.isEmpty(tabId)) {
                UsageApiImpl.get().report(this, "event_room_party_detail_display", tabId)
            }
        }

        binding.iconView.setOnClickListener { view -> onBackPressed() }

        mAdapter = ActiveDetailAdapter()

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        binding.listView.layoutManager = mLayoutManager
        binding.listView.swapAdapter(mAdapter, false)
        binding.listView.setLoadMoreListener(this)


        // The panel and footer stay hidden until a response arrives or the 500 ms runnable fires.
        binding.panelLayout.visibility = View.GONE
        binding.loadingFooter.root.visibility = View.GONE
        mHandler.postDelayed(runnable,500)

        // The two requests run concurrently, and the first to succeed cancels the pending footer.
        initRoomActiveDetail()

        loadRoomSubscriber(mPageId)

        binding.leftIcon.setOnClickListener { view -> showMenuDialog(view) }
        binding.rightIcon.setOnClickListener { showShareDialog() }
    }

    /**
     * Fetches one page of subscribers for mActiveId; mHaveMore is false until this request
     * succeeds.
     */
    private fun loadRoomSubscriber(pageId: Int) {
        mHaveMore = false
        RallaTroApiImpl.get().getRoomActiveSubscriber(mActiveId, pageId)
                .subscribe(
                        { subscriber ->
                            mHandler.removeCallbacks(runnable)
                            binding.panelLayout.visibility = View.VISIBLE
                            binding.loadingFooter.root.visibility = View.GONE
                            if (null != subscriber) {
                                // an empty record is appended while more pages remain
                                if (subscriber.isMore) {
                                    subscriber.subscribeRecords.add(RoomUser())
                                }
                                // Each page goes to the adapter together with recordNum, the
                                // record count from the response.
                                mAdapter?.setSubscribers(subscriber.subscribeRecords, subscriber.recordNum)
                                mHaveMore = subscriber.isMore
                            }
                        },
                        { it.printStackTrace() }
                )
    }

    override fun onDestroy() {
        // Removing the pending runnable stops it from touching the binding after the activity is
        // destroyed.
        mHandler.removeCallbacks(runnable)
        super.onDestroy()
    }

    /**
     * For example, page 1 returns isMore true, a scroll raises mPageId to 2 and requests it, and
     * further scrolls are ignored until that page answers.
     */
    override fun onLoadMore() {
        if (mHaveMore) {
            mPageId++
            loadRoomSubscriber(mPageId)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Does nothing until the detail has loaded, because the report choice depends on its review
     * status.
     */
    private fun showMenuDialog(view: View) {
        if(null == mActiveDetail) {
            return
        }

         // The popup is placed at the icon's window x, and at its y plus three quarters of its
         // measured height; an icon at y=100 with height 80 puts the popup at y=160.
         IntArray(2).let {
            view.getLocationInWindow(it)
            val windowView = LayoutInflater.from(view.context).inflate(LayoutIds.popupMenu, null, false)
            val mPopWindow = PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mPopWindow.isOutsideTouchable = true
            mPopWindow.isFocusable = true
            // A transparent background together with outside touch and focus lets a tap outside
            // dismiss the popup.
            mPopWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
            mPopWindow.showAtLocation(view, Gravity.START or Gravity.TOP, it[0], it[1] + view.measuredHeight * 3 / 4)
            windowView.findViewById<TextView>(ResourceIds.menuReportItem).let {
                var text = getString(StringRes.report)
                it.text = text
                it.setOnClickListener {
                    mPopWindow.dismiss()
                    // review status 0 or 2 shows a notice instead of the report page
                    when (mActiveDetail?.roomActivity?.reviewStatus) {
                        0 ->
                            ToastUtils.showShort(applicationContext, getString(StringRes.reviewPendingTip))
                        2 ->
                            ToastUtils.showShort(applicationContext, getString(StringRes.reviewRejectedTip))
                        else ->
                            ActionRouter.startActivityWithFallback(this,mActiveDetail?.roomActivity?.roomPartyReportAction,null)
                    }
                }
            }
        }
    }

    private fun showShareDialog() {
        // Repeated quick taps are throttled, so only one share picker opens.
        if(LogUtils2.isClickThrottled()) return
        // The callback receives the drawable id of the chosen share icon.
        DialogHelper.showSharePicker(this) {it ->
            var share = WhatsappShareHelper()
            if(it == DrawableIds.shareChatIcon) {
                share.showLoadingDialog(this)
                UsageApiImpl.get().report(this,"event_share_to_chat_icon_click","party_detail")
                // Share type "3" is used here, in the intent extras and in shareByType below.
                CommonLiveApiImpl.canShareToChat(mActiveId,"3").subscribe(
                    {
                        // A null or failed response dismisses the loading dialog and shows a toast
                        // only when it carries a non-empty message.
                        if(it ==null || !it.isOk) {
                            share.dismissLoadingDialog()
                            if(!TextUtils.isEmpty(it?.message)) {
                                ToastUtils.showShort(this,it?.message)
                            }
                        }else {
                            share.dismissLoadingDialog()
                            // On success the chat share screen is opened through an implicit
                            // intent with the party id and share type.
                            var intent = Intent("com.norterix.amo.ShareChat")
                            intent.putExtra("share_id",mActiveId)
                            intent.putExtra("share_type","3")
                            startActivity(intent)
                        }
                    },
                    {
                        share.dismissLoadingDialog()
                        it.printStackTrace()
                    }
                )
            }else if(it == DrawableIds.shareOtherIcon) {
                // Name and cover come from mActiveDetail and are null if the detail has not loaded
                // yet.
                var name = mActiveDetail?.owner?.name
                var cover = mActiveDetail?.roomActivity?.cover
                share.shareByType(this,name,mActiveId,cover,3)
            }
        }
    }

    /**
     * 订阅和取消订阅
     */
    private fun subscribe(context: Context, active: RoomActive, isSubscribe: Boolean) {
        // On success the button is rebound to the opposite action, the tracker and the adapter are
        // updated with alert.userInfo, and a scroll event carrying alert.index is posted. A
        // failure is only printed and leaves the button as it was, so the user can tap again.
        RallaTroApiImpl.get().subscribe(isSubscribe, mActiveId)
                .subscribe(
                        { alert ->
                            if (isSubscribe) {
                                // mCurrentType is kept in step with the button so that later state
                                // checks agree.
                                mCurrentType = SUBSCRIBE
                                binding.titleText.text = getString(StringRes.subscribed)
                                binding.titleText.background = ContextCompat.getDrawable(applicationContext, DrawableIds.bgSubscribe)
                                binding.titleText.visibility = View.VISIBLE
                                binding.titleText.setTextColor(Color.WHITE)
                                // The new listener flips the flag, so successive successful taps
                                // alternate between subscribe and unsubscribe.
                                binding.titleText.setOnClickListener { subscribe(context, active, false) }
                                ActiveSubscriptionTracker.subscribed(mActiveId)
                                mAdapter?.addSubscriber(alert.userInfo)
                            } else {
                                mCurrentType = UNSUBSCRIBE
                                binding.titleText.text = getString(StringRes.subscribe)
                                binding.titleText.background = ContextCompat.getDrawable(applicationContext, DrawableIds.bgUnsubscribe)
                                binding.titleText.visibility = View.VISIBLE
                                binding.titleText.setTextColor(Color.WHITE)
                                binding.titleText.setOnClickListener { subscribe(this, active, true) }
                                ActiveSubscriptionTracker.unsubscribed(mActiveId)
                                mAdapter?.removeSubscriber(alert.userInfo)
                            }
                            EventBus.getEventBus().sendEvent(RoomEvent.ofScroll(42, alert.index))
                        },
                        { it.printStackTrace() }
                )
    }
}
