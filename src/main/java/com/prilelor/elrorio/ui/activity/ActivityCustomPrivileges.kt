/*
 * Shows the privileges available for the type passed in the intent and lets the user pick one,
 * then acts on it when the save button is pressed. The adapter reports each pick through
 * onRadioButtonClicked, which fills selectedPosition, privilegeId and days; the save handler reads
 * these fields. With type 3, saving either renews the goods after a confirm dialog (goods state 8)
 * or opens the vehicle upload screen. Any other type opens the theme screen. Each save with a
 * selection also reports a usage event.
 */
package com.prilelor.elrorio.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import app.text.HighlightUtils
import app.ui.adapter.PrivilegeAdapter

import com.prilelor.elrorio.model.bean.ItemStoreGoods
import com.prilelor.elrorio.model.bean.ResultPrivilegeList
import com.prilelor.elrorio.model.store.StoreApiImpl
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.activity.common.CommonItemDecoration
import com.prilelor.elrorio.ui.activity.customvehicle.ActivityCustomVehicleUpload
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.ToastUtils

import java.util.Locale

//特权选择页
class ActivityCustomPrivileges : BaseActivity(), PrivilegeAdapter.OnPrivilegeSelectListener {

    private var privilegeId: Long = 0
    private lateinit var recyclerView: RecyclerView
    private lateinit var count: TextView
    private lateinit var mAdapter: PrivilegeAdapter
    private lateinit var newDataList: List<ResultPrivilegeList>
    val TAG = "AdapterCustomPrivilege"
    private var type: Int = 0
    /**
     * -1 means nothing is picked yet; the save button does nothing until onRadioButtonClicked sets
     * a row.
     */
    private var selectedPosition: Int = -1

    private fun loadData() {
        // The adapter, layout manager and decoration are only set up inside this success callback,
        // so mAdapter stays uninitialized when the list comes back null or empty.
        StoreApiImpl.getPrivilegeList(intent.getIntExtra("type", 0)).subscribe(
                { result ->
                    val data = result?.data
                    if (!data.isNullOrEmpty()) {
                        val adapter = PrivilegeAdapter()
                        mAdapter = adapter
                        newDataList = data
                        mAdapter.setData(data)
                        mAdapter.setOnPrivilegeSelectListener(this)
                        recyclerView.layoutManager = LinearLayoutManager(this@ActivityCustomPrivileges)
                        recyclerView.addItemDecoration(CommonItemDecoration(8))
                        recyclerView.adapter = mAdapter
                        val num = data.size
                        // The text is the count label followed by the size, and the size string
                        // and colour are handed to the highlight helper; for 5 items the text ends
                        // in "5 " with "5" as the segment.
                        count.text = Html.fromHtml(HighlightUtils.highlightSegment(getString(StringRes.countLabel) + "$num ", "#FF5925", num.toString(), false))
                    }
                }, {
            // Failures are only printed, so the list stays empty and the count text keeps its
            // layout value.
            it.printStackTrace()
        }
        )
    }

    private var item: ItemStoreGoods? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityCustomPrivileges)
        // The type chooses which save path the button takes below.
        type = intent.getIntExtra("type", 0)
        item = intent.getSerializableExtra("item") as ItemStoreGoods

        recyclerView = findViewById(ResourceIds.recyclerView)
        val button = findViewById<TextView>(ResourceIds.saveButton)
        button.setOnClickListener {
            if (selectedPosition != -1) {
                if (type == 3) {
                    val goods = item
                    // Only goods in state 8 are renewed here; any other goods, or a missing item,
                    // go to the upload screen.
                    if (goods != null && goods.state == 8) {
                        val title = getString(StringRes.renewTitle)
                        // days comes from the last picked row, and Locale.US keeps the digits
                        // ASCII whatever the device locale.
                        val message = String.format(Locale.US, getString(StringRes.renewMessageFormat), days)
                        DialogHelper.showRoomMessageDialog(this, title, message, getString(StringRes.confirmText), getString(StringRes.cancelText)) {
                            renewCustomGoods(privilegeId, item?.id, item?.propType ?: 0, item?.propId ?: 0)
                        }
                    } else {
                        val intent = Intent(this@ActivityCustomPrivileges, ActivityCustomVehicleUpload::class.java)
                        intent.putExtra("privilegeId", privilegeId)
                        // This screen finishes right after starting the upload screen, so back
                        // does not return here.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }

                } else {
                    // The theme screen is reached by action string, uses the extra key
                    // "privilege_id" rather than "privilegeId", and leaves this screen open.
                    val intent = Intent("com.norterix.amo.ui.activity.ActivityCustomTheme")
                    intent.putExtra("privilege_id", privilegeId)
                    startActivity(intent)
                }
                // The report runs as soon as the click is handled, so on the renew path it is sent
                // before the dialog is confirmed.
                UsageApiImpl.get().reportVn("event_custom_theme_save", HashMap<String, Any>().apply {
                    this["step"] = 0;
                    this["type"] = type;
                }, true)
            }
        }
        count = findViewById(ResourceIds.countText)
        loadData()
        findViewById<View>(ResourceIds.backButton).setOnClickListener {
            onBackPressed()
        }
        findViewById<View>(ResourceIds.ruleButton).setOnClickListener {
            DialogHelper.showWebDialog(this@ActivityCustomPrivileges,
                    getString(StringRes.ruleTitle), intent.getStringExtra("rule_content"))
        }
    }

    /**
     * Called by the adapter on a row click. The old mark is cleared with -1 before the new
     * position is set, and the id and days are refreshed even when the same row is clicked again.
     */
    override fun onRadioButtonClicked(position: Int) {
        if (selectedPosition != position) {
            mAdapter.setSelectedPosition(-1)
            mAdapter.setSelectedPosition(position)
            selectedPosition = position
        }
        privilegeId = newDataList[position].privilegeId
        days = newDataList[position].days
        Log.d(TAG, privilegeId.toString())
    }

    private var days: Int = 0

    /**
     * A non-empty server message is toasted whether or not the call succeeded, but the screen
     * closes only when isOk is true; on error the exception text is toasted.
     */
    protected fun renewCustomGoods(relationId: Long, uniqueId: String?, sourceType: Int, goodsId: Int) {
        StoreApiImpl.renewPrivilege(relationId, uniqueId, sourceType, goodsId)
                .subscribe(
                        {
                            if (!TextUtils.isEmpty(it.message)) {
                                ToastUtils.showShort(this@ActivityCustomPrivileges, it.message)
                            }
                            if (it.isOk) {
                                finish()
                            }
                        }, {
                    it.printStackTrace()
                    ToastUtils.showShort(this@ActivityCustomPrivileges, it.localizedMessage ?: it.toString())
                })
    }
}
