/*
 * Shows a report screen that loads report options for an id and source, then either lets the user
 * submit a final choice or opens a deeper level by relaunching itself for a result. Intent extras
 * carry the source, id, location, parent key and the comma-joined keys chosen so far, and onCreate
 * reads them before initView and loadData run. When the loaded data is marked end, the callback
 * given to ReportAdapter turns on the submit view, which posts the joined keys and returns 99.
 * Otherwise each choice starts another instance with request code 3, and onActivityResult passes
 * 99 back up so every level closes.
 */
package com.prilelor.elrorio.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.res.DrawableIds
import res.LayoutIds
import app.res.StringRes

import app.ui.binding.DetailPanelBinding

import app.event.RoomEvent

import com.prilelor.apisdk.rxbus.EventBus
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.common.CommonFunApiImpl
import com.prilelor.elrorio.model.common.ResultReport
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.ToastUtils

import app.ui.adapter.ReportAdapter
import app.ui.adapter.ReportReasonAdapter

import io.reactivex.functions.Consumer

class ActivityReportNew : BaseActivity() {
    private lateinit var binding: DetailPanelBinding
    var mReportFunId: String? = null
    var mFrom: String? = null
    var mLocation: String? = null
    /**
     * Comma-joined keys picked at earlier levels; the four-argument start passes an empty string,
     * so the top level has none.
     */
    var mKeyList: String? = null
    /**
     * Built once by showLoadingDialog and reused on later submits; hideDialog only dismisses it.
     */
    private var dialog: AlertDialog? = null
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailPanelBinding.inflate( layoutInflater)
        val root: RelativeLayout = binding.rootView
        setContentView(root)
        // Extras must be read before loadData, because both the request and the submit and
        // drill-down paths use these fields.
        mFrom = intent.getStringExtra(EXTRA_REPORT_FROM)
        mReportFunId = intent.getStringExtra(EXTRA_REPORT_ID)
        mLocation = intent.getStringExtra(EXTRA_REPORT_LOCATION)
        mKeyList = intent.getStringExtra(EXTRA_REPORT_KEY_LIST)
        initView()
        loadData()
    }

    private fun initView() {
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.iconView.setOnClickListener(View.OnClickListener { finish() })
    }

    private fun loadData() {
        // The parent key falls back to 0 when absent, the same value the top-level start overload
        // sends.
        val observable =
            CommonFunApiImpl.getReportList(
            mReportFunId, mFrom, intent.getIntExtra(EXTRA_REPORT_PARENT_KEY, 0)
        )

        observable.subscribe(
            Consumer { result: Gson_Result<ResultReport>? ->
                if (result == null) {
                    // A null result is ignored, so the screen stays as it was with no message.
                    return@Consumer
                }
                val report = result.data
                if (report != null) {
                    // The overlay is hidden only once data has arrived.
                    binding.overlayLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(report.toast)) {
                        binding.footerText.setText(report.toast)
                    }
                    // end picks a leaf level (selectable items plus submit) over an intermediate
                    // level (reasons that open another level).
                    if (report.end) {
                        binding.titleText.setVisibility(View.VISIBLE)
                        val adapter = ReportAdapter()
                        binding.listView.setAdapter(adapter)
                        // report.data must be non-null here or this throws; the Runnable only
                        // restyles titleText and attaches the submit listener when the adapter
                        // invokes it.
                        adapter.setItems(report.data!!, true, Runnable {
                            binding.titleText.setBackgroundResource(DrawableIds.bg_report_submit_enabled)
                            binding.titleText.setOnClickListener{
                                showLoadingDialog(this@ActivityReportNew)
                                // The selected key is appended to earlier keys: with mKeyList
                                // "2,5" and key 7 the request sends "2,5,7", and with an empty
                                // mKeyList it sends "7".
                                CommonFunApiImpl.getReport(
                                    applicationContext,
                                    if (TextUtils.isEmpty(mKeyList)) "${adapter.getSelectedKey()}"
                                    else mKeyList + "," + adapter.getSelectedKey(),
                                    mReportFunId,
                                    mFrom,
                                    0,
                                    0,
                                    null,
                                    mLocation
                                ).subscribe(
                                    Consumer { gson_Result: Gson_Result<*>? ->
                                        hideDialog()
                                        // The room event goes out before the toast and finish, so
                                        // listeners hear of the report while this screen still
                                        // exists.
                                        EventBus.getEventBus()
                                            .sendEvent(RoomEvent.ofCode(33L))
                                        ToastUtils.show(
                                            applicationContext,
                                            getString(StringRes.report_success), 1
                                        )
                                        // 99 tells the caller that the report was submitted
                                        setResult(99)
                                        finish()
                                    },
                                    Consumer { throwable: Throwable ->
                                        hideDialog()
                                        // On failure only the dialog closes; no result is set and
                                        // the screen stays open, so the user can tap submit again.
                                        throwable.printStackTrace()
                                    })
                            }
                        })
                    } else {
                        binding.titleText.setVisibility(View.GONE)
                        val adapter = ReportReasonAdapter()
                        binding.listView.setAdapter(adapter)
                        // which becomes both the next parent key and the newest entry of the key
                        // list, so mKeyList "3" with which 1 gives "3,1". The from, id and
                        // location extras must all be present or the !! calls throw.
                        adapter.setReports(report.data!!, true, object :
                            DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                if (TextUtils.isEmpty(mKeyList)) {
                                    start(
                                        this@ActivityReportNew,
                                        mFrom!!,
                                        mReportFunId!!,
                                        mLocation!!,
                                        which,
                                        which.toString(),
                                        true
                                    )
                                } else {
                                    start(
                                        this@ActivityReportNew, mFrom!!, mReportFunId!!, mLocation!!,
                                        which, mKeyList + "," + which, true
                                    )
                                }
                            }
                        })
                    }
                }
            },
            Consumer { throwable: Throwable -> throwable.printStackTrace() })
    }

    private fun hideDialog() {
        // Safe to call before any dialog was created, since it checks for null first.
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
        }
    }

    private fun showLoadingDialog(activity: Activity) {
        // A view is inflated on every call but is only used the first time the dialog is built.
        val view = LayoutInflater.from(activity).inflate(LayoutIds.progress_dialog_root_view, null)
        val builder = AlertDialog.Builder(activity)
        if (dialog == null) {
            dialog = builder.setView(view).show()
            dialog?.setCanceledOnTouchOutside(false)
        } else {
            dialog!!.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // a nested report level finished with a submitted report: pass it up
        if (requestCode == 3 && resultCode == 99) {
            setResult(99)
            finish()
        }
    }

    companion object {
        val EXTRA_REPORT_FROM = "extra_report_from"
        val EXTRA_REPORT_ID = "extra_report_id"
        val EXTRA_REPORT_LOCATION = "extra_report_location"
        val EXTRA_REPORT_PARENT_KEY = "extra_report_parent_key"
        val EXTRA_REPORT_KEY_LIST = "extra_report_key_list"

        @JvmStatic
        fun start(context: Context, from: String, id: String, location: String) {
            // The top level starts with parent key 0, no earlier keys and no result expected.
            start(context,from,id,location,0,"",false)
        }

        @JvmStatic
        fun start(
            context: Context,
            from: String,
            id: String,
            location: String,
            parentKey: Int,
            keyList: String,
            forResult: Boolean
        ) {
            val intent = Intent(context, ActivityReportNew::class.java)
                    .putExtra(EXTRA_REPORT_FROM, from)
                    .putExtra(EXTRA_REPORT_ID, id)
                    .putExtra(EXTRA_REPORT_LOCATION, location)
                    .putExtra(EXTRA_REPORT_PARENT_KEY, parentKey)
                    .putExtra(EXTRA_REPORT_KEY_LIST, keyList)
            // With forResult true the context is cast to Activity, so a non-Activity context would
            // throw here.
            if (forResult) {
                (context as Activity).startActivityForResult(intent, 3)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
