/*
 * Shows SVIP privacy settings as two switches and four navigation rows. onCreate loads the current
 * settings from UserApiImpl. The switch states, the switch touch listener and the row click
 * listeners are set only after a response that is ok and carries data. A touch on a switch goes to
 * sendSwitchChange, which asks the server for the opposite of the shown state. The switch is
 * flipped only when that response is ok, so the UI shows only values the server has accepted.
 */
package com.prilelor.elrorio.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.SwitchRowsBinding
import actionrouter.ActionRouter
import actionrouter.AppNavigator
import com.prilelor.elrorio.model.bean.ResultSvipSetting
import com.prilelor.elrorio.model.user.UserApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ToastUtils

class ActivitySvipSettings : BaseActivity() {
    /**
     * Type codes sent to updateSvipSettingInfo: 1 pairs with secondarySwitch and the onlineHidden
     * field, 2 with primarySwitch and rankHidden.
     */
    private val HIDE_ONLINE_STATUS = 1
    private val AVOID_DISTURB_RANK = 2
    private lateinit var binding: SwitchRowsBinding

    // Consumes the touch; the switch is flipped only after the server accepts the change.
    private val onSwitchClick =
        View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                sendSwitchChange(v)
            }
            // Returning true for every event, not just ACTION_UP, keeps the switch from ever
            // toggling on its own when touched.
            true
        }

    /**
     * Opens the profile editor through an implicit intent action, passing the stored user id under
     * "userId".
     */
    private fun gotoProfile() {
        val intent = Intent("com.norterix.amo.EditProfile")
        intent.putExtra("userId", GeneralPreference.getUserId(this))
        intent.putExtras(Bundle())
        startActivity(intent)
    }

    private fun sendSwitchChange(v: View) {
        // Both stay -1 only for a view that is neither switch; the listener is attached to just
        // those two.
        var status = -1
        var type = -1
        if (v.id == ResourceIds.secondarySwitch) {
            // Status is the requested new state, the inverse of what is shown: a checked switch
            // sends 0, an unchecked one sends 1.
            status = if (binding.secondarySwitch.isChecked) 0 else 1
            type = HIDE_ONLINE_STATUS
        } else if (v.id == ResourceIds.primarySwitch) {
            status = if (binding.primarySwitch.isChecked) 0 else 1
            type = AVOID_DISTURB_RANK
        }
        // Holds the type so the response callback knows which switch to flip.
        val finalType = type
        val svipSettingInfo = UserApiImpl.updateSvipSettingInfo(type, status)
        svipSettingInfo.subscribe({ resultSvipSettingBaseResponse ->
            if (resultSvipSettingBaseResponse != null) {
                // A null or not-ok response changes nothing, so the switch keeps its old state and
                // no toast appears; errors are only printed.
                if (resultSvipSettingBaseResponse.isOk) {
                    if (finalType == HIDE_ONLINE_STATUS) {
                        // Example: an unchecked secondarySwitch sends type 1 with status 1; once
                        // the response is ok, it shows checked, as onlineHidden 1 would on the
                        // next load.
                        binding.secondarySwitch.isChecked =
                            !binding.secondarySwitch.isChecked
                    } else if (finalType == AVOID_DISTURB_RANK) {
                        binding.primarySwitch.isChecked =
                            !binding.primarySwitch.isChecked
                    }
                    ToastUtils.showShort(
                        this, getString(
                            StringRes.settingUpdated
                        )
                    )
                }
            }
        },
            { throwable ->
                throwable.printStackTrace()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwitchRowsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.findViewById<ImageView>(ResourceIds.backButton)
            .setOnClickListener { finish() }
        binding.root.findViewById<TextView>(ResourceIds.titleText)
            .text = (getString(
            StringRes.svipSettingsTitle
        ))

        val svipSettingInfo =
            com.prilelor.elrorio.model.user.UserApiImpl.getSvipSettingInfo()
        svipSettingInfo.subscribe({ resultSvipSettingBaseResponse ->
            if (resultSvipSettingBaseResponse != null) {
                if (resultSvipSettingBaseResponse.isOk()) {
                    val resultSvipSetting = resultSvipSettingBaseResponse.data
                    if (resultSvipSetting != null) {
                        // A value of 1 means hidden and shows as checked; any other value shows as
                        // unchecked.
                        binding.secondarySwitch
                            .setChecked(resultSvipSetting.onlineHidden == 1)
                        binding.primarySwitch
                            .setChecked(resultSvipSetting.rankHidden == 1)
                        // Listeners are attached only here, so a failed or empty load leaves every
                        // row without a click action.
                        binding.secondarySwitch
                            .setOnTouchListener(onSwitchClick)
                        binding.primarySwitch
                            .setOnTouchListener(onSwitchClick)
                        binding.rowFour
                            .setOnClickListener {
                                // The user id is read from GeneralPreference on each click, not
                                // once when the page loads.
                                ActivityVisitors.start(
                                    this,
                                    GeneralPreference.getUserId(this),
                                    "svip_setting"
                                )
                            }
                        binding.rowTwo
                            .setOnClickListener {
                                AppNavigator.openUserPage(
                                    this, GeneralPreference.getUserId(this),
                                    "svip_setting", GeneralPreference.getUserHeadUrl(this)
                                )
                            }
                        binding.rowThree
                            .setOnClickListener {
                                // The target comes from the server's unbanAction field, with an
                                // empty fallback.
                                ActionRouter.startActivityWithFallback(
                                    this,
                                    resultSvipSetting.unbanAction,
                                    ""
                                )
                            }
                        binding.rowOne
                            .setOnClickListener { gotoProfile() }
                    }
                }

            }
        }, { throwable ->
            throwable.printStackTrace()
        })
    }
}
