/*
 * Shows the user's badge seats in a five-column grid and lets the user save which badges are worn.
 * onCreate inflates the binding, registers with the event bus and reads the "badgeId" extra.
 * initView then wires the adapter and buttons, and init fetches the wearing list. When the extra
 * is non-empty, each load also selects the first empty seat and opens the bottom badge sheet. Room
 * events from the bus can open that sheet for a given seat (35), reload the list (36) or update
 * one badge in the adapter (120).
 */
package com.prilelor.elrorio.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes

import app.event.RoomEvent

import app.ui.adapter.BadgeSeatAdapter

import app.ui.binding.RecyclerLayoutBinding

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.badge.BadgeApiImpl
import com.prilelor.elrorio.model.badge.BadgeWearing
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.view.badge.BottomBadgeView
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.ToastUtils

class BadgeWearActivity : BaseActivity(), EventHandler {
    private lateinit var mInflater: LayoutInflater
    /**
     * Only its emptiness is checked, in init, where it decides whether a load selects a seat and
     * opens the bottom sheet.
     */
    private var mBadgeId: String? = null
    /**
     * Created in initView, so it is non-null after onCreate; the null checks guard the callbacks
     * anyway.
     */
    private var mWearAdapter: BadgeSeatAdapter? = null
    private lateinit var binding: RecyclerLayoutBinding

    /**
     * Opens BottomBadgeView for the given seat index and badge at 68% of the cached screen height.
     * For example, 2000 px gives (2000 * 0.68f).toInt() = 1360 px. The trailing lambda is empty.
     */
    private fun bottomBadgePop(index: Int, badgeWearing: BadgeWearing) {
        val dialogUtil = DialogUtil()
        val popupView = BottomBadgeView(
            this, index,
            badgeWearing, dialogUtil
        ) { }
        dialogUtil.showBottom(
            this, popupView, -1, 0, (ScreenUtils.getCachedScreenHeight(
                this
            )
                    * 0.68f).toInt(), true, true, null
        )
    }

    private fun init() {
        binding.header.root.visibility = View.VISIBLE
        BadgeApiImpl.get().getBadgeWearingList().subscribe({ badgeWearDetail ->
            if (isFinishing || isDestroyed) return@subscribe
            if (badgeWearDetail != null) {
                if (mWearAdapter != null) {
                    mWearAdapter!!.setDatas(badgeWearDetail.header.badges)
                    mWearAdapter?.notifyDataSetChanged()
                    if (!TextUtils.isEmpty(mBadgeId)) {
                        // first seat without a badge
                        var index = 0
                        for (badge in badgeWearDetail.header.badges) {
                            if (badge == null || TextUtils.isEmpty(badge.id)) {
                                break
                            }
                            index++
                        }
                        if (index >= badgeWearDetail.header.badges.size) {
                            index = 0
                        }
                        mWearAdapter?.setSelectedIndex(index)
                        // After the loop, index 0 with a filled seat 0 means every seat was filled
                        // and the index wrapped. Only then does the sheet show the existing badge;
                        // otherwise it gets a new BadgeWearing.
                        val dialogBadge: BadgeWearing =
                            if (index == 0 && badgeWearDetail.header.badges[0] != null && !TextUtils.isEmpty(
                                    badgeWearDetail.header.badges[0].id
                                )
                            ) {
                                badgeWearDetail.header.badges[0]
                            } else {
                                BadgeWearing()
                            }
                        bottomBadgePop(
                            index,
                            dialogBadge
                        )
                    }
                }
                // Runs for any non-null result, even when the adapter is null.
                binding.header.root.visibility = View.GONE
            }
        }) { throwable -> throwable.printStackTrace() }
    }

    private fun initView() {
        mInflater = LayoutInflater.from(this)
        mWearAdapter = BadgeSeatAdapter()
        binding.list.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(this, 5)
        binding.list.setLayoutManager(gridLayoutManager)
        binding.list.setNestedScrollingEnabled(false)
        binding.list.swapAdapter(mWearAdapter, false)
        // The back icon asks for confirmation only when the adapter reports changes; isChanged()
        // is compared with true, so only a true result opens the dialog.
        binding.icon.setOnClickListener { if (mWearAdapter != null && mWearAdapter!!.isChanged() == true) showSaveDialog() else onBackPressed() }
        binding.title.setOnClickListener { saveBadgeList() }
    }

    /**
     * Posts the adapter's buildWearList(). On success it shows a toast and finishes; errors are
     * only printed, and the activity stays open.
     */
    private fun saveBadgeList() {
        BadgeApiImpl.get().postBadgeWearList(mWearAdapter?.buildWearList()).subscribe({
            if (!isFinishing) {
                ToastUtils.showShort(this, getString(StringRes.badgeSaved))
                finish()
            }
        }) { throwable -> throwable.printStackTrace() }
    }

    /**
     * Cancel only closes the dialog, leaving the user on this screen. Save closes it and then
     * calls saveBadgeList, which finishes the activity on success.
     */
    private fun showSaveDialog() {
        val view: View = layoutInflater.inflate(
            ResourceIds2.badgeSaveDialog,
            null
        )
        val dialog = DialogHelper.createDialog(
            this, view, 0, 0
        )
        val window = dialog.window
        window?.setBackgroundDrawableResource(DrawableIds.saveDialogBackground)
        val tvExit = view.findViewById<TextView>(
            ResourceIds.cancel
        )
        tvExit.setOnClickListener { dialog.dismiss() }
        val btnSave = view.findViewById<TextView>(
            ResourceIds.save
        )
        btnSave.setOnClickListener {
            dialog.dismiss()
            saveBadgeList()
        }
        AppEnvUtils.showDialogSafely(dialog, this)
    }

    /**
     * Only RoomEvent codes 35, 36 and 120 are accepted; every other event is rejected.
     */
    override fun getSupportedEventTypes(event: Any): Boolean {
        if (event is RoomEvent) {
            return event.code == 35L || event.code == 36L || event.code == 120L
        }
        return false
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    /**
     * Each branch moves its work to the UI thread with runOnUiThread before touching views or the
     * adapter.
     */
    override fun handleEvent(msgEvent: Any) {
        if (msgEvent is RoomEvent) {
            if (msgEvent.code == 35L) {
                //佩戴
                runOnUiThread {
                    val index = msgEvent.wearingIndex
                    val badgeWearing = msgEvent.badgeWearing
                    bottomBadgePop(index, badgeWearing)
                }
            } else if (msgEvent.code == 36L) {
                // Reloading through init also reopens the bottom sheet whenever mBadgeId is
                // non-empty.
                runOnUiThread { init() }
            } else if (msgEvent.code == 120L) {
                runOnUiThread {
                    if (mWearAdapter != null) {
                        val badgeDetail = msgEvent.badgeDetail
                        mWearAdapter!!.updateBadge(badgeDetail)
                    }
                }
            }
        }
    }

    override fun handleError(t: Throwable) {}
    /**
     * The binding must be inflated before initView and init use it, and mBadgeId must be read
     * before init checks it. Registration happens before the first load, so events that arrive
     * during it are handled.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        binding = RecyclerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getEventBus().registerObserver(this)
        mBadgeId = intent.getStringExtra("badgeId")
        initView()
        init()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getEventBus().unregisterObserver(this)
        super.onDestroy()
    }
}
