/*
 * Shows the in-room effect switches, each loaded from GeneralPreference with its own default, and
 * reacts to a tap on any of them in one shared handler. On finger-up the handler picks the setting
 * by the touched view's id, flips the bound switch, reports the change, shows a toast, saves the
 * new value and posts a RoomEvent. The companion strings are used as the preference keys, as the
 * reported switchType and as the key in the RoomEvent. The anchor-only gather-followers row is
 * shown and wired only when EXTRA_ENABLE_ANCHOR is true. onCreate must inflate the binding before
 * setBtnClick runs, because both methods dereference the lateinit binding.
 */
package com.prilelor.elrorio.ui.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.event.RoomEvent
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.SettingsBinding
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ToastUtils
import java.util.HashMap

/**
 * 房间效果设置页面
 *
 * 功能说明：
 * - 管理房间内各种效果的开关设置
 * - 支持主播专属效果设置
 * - 上报开关状态变化统计
 *
 * 设置项包括：
 * - 进房流苏特效
 * - 大礼物效果
 * - 座驾特效
 * - 礼物飘屏
 * - 游戏飘屏
 * - 宝箱飘屏
 * - 聚粉效果（主播专属）
 *
 * 技术特点：
 * - 支持开关状态持久化存储
 * - 提供设置变更事件通知
 * - 集成使用统计上报
 */
class ActivityRoomEffectSettings : BaseActivity() {

    /** 主布局绑定对象 */
    private lateinit var binding: SettingsBinding

    /**
     * Each value is read and written as a preference key, so renaming a string makes values saved
     * under the old key unreadable, and the switch falls back to its default.
     */
    companion object {
        /** 进房流苏特效设置类型 */
        val ENTER_ROOM_QUARATRO_TYPE = "enter_room_quaratro"

        /** 大礼物效果设置类型 */
        val ROOM_BIG_GIFT_TYPE = "room_big_gift"

        /** 座驾特效设置类型 */
        val ROOM_VECHICE_EFFECT_TYPE = "room_vehicle_effect"

        /** 礼物飘屏设置类型 */
        val ROOM_GIFT_BROADCAST_TYPE = "room_gift_broadcast"

        /** 游戏飘屏设置类型 */
        val ROOM_GAME_BROADCAST_TYPE = "room_game_broadcast"

        /** 宝箱飘屏设置类型 */
        val ROOM_TREASURE_BROADCAST = "room_treasure_broadcast"

        /** 聚粉效果（主播专属）设置类型 */
        val ROOM_GATHER_FOLLOWERS = "room_gather_followers"

        /** 主播设置启用标识的Intent Extra键 */
        val EXTRA_ENABLE_ANCHOR = "extra_enable_anchor"
    }

    /**
     * 开关点击监听器
     * 处理开关点击事件，触发设置变更
     */
    private var OnSwitchClick: View.OnTouchListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // Only the finger-up action toggles a switch, so a press followed by a drag still
            // counts as one toggle when the finger lifts.
            sendSwitchChange(v)
        }
        // Returning true consumes every touch event, so the switch's own toggle never runs and its
        // checked state changes only through sendSwitchChange.
        true
    }

    /**
     * 发送开关状态变更事件
     * 处理用户点击开关后的状态更新逻辑
     *
     * 执行流程：
     * 1. 识别点击的开关类型
     * 2. 切换开关状态
     * 3. 上报统计数据
     * 4. 显示状态提示
     * 5. 保存状态设置
     * 6. 发送事件通知
     *
     * @param v 被点击的开关视图
     */
    private fun sendSwitchChange(v: View) {
        // If the view id matches no branch, these initial values are reported, saved and posted as
        // they are.
        var checked = false
        var settingKey: String = ""
        var label: String = ""

        // 根据点击的开关类型处理对应的设置项
        when {
            // The branch is chosen by the touched view's id, but the state that flips is
            // binding.notifySwitch's. The id and the binding field must therefore refer to the
            // same view, or a tap would toggle a different switch. The new value is the inverse of
            // the current one, so a checked switch becomes false.
            v.id == ResourceIds.resIdEnterRoomQuaratro -> {
                // 进房流苏特效
                checked = !binding.notifySwitch.isChecked
                binding.notifySwitch.isChecked = checked
                settingKey = ENTER_ROOM_QUARATRO_TYPE
                label = getString(StringRes.strEnterRoomQuaratro)
            }

            v.id == ResourceIds.resIdBigGift -> {
                // 大礼物效果
                checked = !binding.soundSwitch.isChecked
                binding.soundSwitch.isChecked = checked
                settingKey = ROOM_BIG_GIFT_TYPE
                label = getString(StringRes.strBigGift)
            }

            v.id == ResourceIds.resIdVehicleEffect -> {
                // 座驾特效
                checked = !binding.autoDownloadSwitch.isChecked
                binding.autoDownloadSwitch.isChecked = checked
                settingKey = ROOM_VECHICE_EFFECT_TYPE
                label = getString(StringRes.strVehicleEffect)
            }

            v.id == ResourceIds.resIdGiftBroadcast -> {
                // 礼物飘屏
                checked = !binding.readSwitch.isChecked
                binding.readSwitch.isChecked = checked
                settingKey = ROOM_GIFT_BROADCAST_TYPE
                label = getString(StringRes.strGiftBroadcast)
            }

            v.id == ResourceIds.resIdGameBroadcast -> {
                // 游戏飘屏
                checked = !binding.privacySwitch.isChecked
                binding.privacySwitch.isChecked = checked
                settingKey = ROOM_GAME_BROADCAST_TYPE
                label = getString(StringRes.strGameBroadcast)
            }

            v.id == ResourceIds.resIdTreasureBroadcast -> {
                // 宝箱飘屏
                checked = !binding.onlineSwitch.isChecked
                binding.onlineSwitch.isChecked = checked
                settingKey = ROOM_TREASURE_BROADCAST
                label = getString(StringRes.strTreasureBroadcast)
            }

            // This branch can only be reached when setBtnClick attached the listener, which needs
            // the anchor extra.
            v.id == ResourceIds.resIdGatherFollowers -> {
                // 聚粉效果（主播专属）
                checked = !binding.vibrateSwitch.isChecked
                binding.vibrateSwitch.isChecked = checked
                settingKey = ROOM_GATHER_FOLLOWERS
                label = getString(StringRes.strGatherFollowers)
            }
        }

        // 上报开关状态变化统计
        val bindMap = HashMap<String, String>().apply {
            // For example, turning big-gift effects off produces switchType "room_big_gift" with
            // status "close".
            put("switchType", settingKey)
            put("status", if (checked) "open" else "close")
        }
        UsageApiImpl.get().report(
            this,
            "event_room_effect_switch_status",
            com.google.gson.Gson().toJson(bindMap)
        )

        // 显示状态提示
        var onOff = if (checked) getString(StringRes.strSwitchOn) else getString(StringRes.strSwitchOff)
        // The chosen on/off resource is used as a format pattern with label as its argument, so
        // that string must hold a placeholder for label to show up. After the toast, the new value
        // is saved under settingKey and then broadcast, so listeners see a value that is already
        // stored.
        ToastUtils.showShort(this@ActivityRoomEffectSettings, String.format(onOff, label))

        // 持久化保存设置状态
        GeneralPreference.setCommonBoolean(this, settingKey, checked)

        // 发送房间事件通知
        EventBus.getEventBus().sendEvent(RoomEvent.ofHidden(checked, settingKey))
    }

    /**
     * 初始化设置按钮状态
     * 根据保存的设置状态初始化各开关按钮
     *
     * 设置项包括：
     * - 进房流苏特效开关
     * - 大礼物效果开关
     * - 座驾特效开关
     * - 礼物飘屏开关
     * - 游戏飘屏开关
     * - 宝箱飘屏开关
     * - 聚粉效果开关（主播专属）
     */
    private fun setBtnClick() {
        // When the extra is missing it reads false, so the anchor row is neither made visible nor
        // given the touch listener.
        var group = intent.getBooleanExtra(EXTRA_ENABLE_ANCHOR, false)
        if (group) {
            // 主播专属设置
            binding.rowContainer.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            // A setting that was never saved shows as on.
            binding.vibrateSwitch.isChecked =
                GeneralPreference.getBooleanPref(this, ROOM_GATHER_FOLLOWERS, true)
            binding.vibrateSwitch.setOnTouchListener(OnSwitchClick)
        }
        binding.notifySwitch.isChecked =
            GeneralPreference.getBooleanPref(this, ENTER_ROOM_QUARATRO_TYPE, true)
        binding.soundSwitch.isChecked =
            GeneralPreference.getBooleanPref(this, ROOM_BIG_GIFT_TYPE, true)
        binding.autoDownloadSwitch.isChecked =
            GeneralPreference.getBooleanPref(this, ROOM_VECHICE_EFFECT_TYPE, true)
        // The gift and game broadcast switches default to off on small screens and to on
        // elsewhere. The default applies only until the user first toggles the switch and a value
        // is saved.
        binding.readSwitch.isChecked =
            GeneralPreference.getBooleanPref(this, ROOM_GIFT_BROADCAST_TYPE, !AppEnvUtils.isSmallScreen())
        binding.privacySwitch.isChecked =
            GeneralPreference.getBooleanPref(this, ROOM_GAME_BROADCAST_TYPE, !AppEnvUtils.isSmallScreen())
        binding.onlineSwitch.isChecked =
            GeneralPreference.getBooleanPref(this, ROOM_TREASURE_BROADCAST, true)

        // 注册点击监听器
        binding.notifySwitch.setOnTouchListener(OnSwitchClick)
        binding.soundSwitch.setOnTouchListener(OnSwitchClick)
        binding.autoDownloadSwitch.setOnTouchListener(OnSwitchClick)
        binding.readSwitch.setOnTouchListener(OnSwitchClick)
        binding.privacySwitch.setOnTouchListener(OnSwitchClick)
        // All six always-present switches share one listener object, and sendSwitchChange tells
        // them apart only by view id.
        binding.onlineSwitch.setOnTouchListener(OnSwitchClick)
    }

    /**
     * 活动创建时的初始化
     * 初始化界面布局和设置列表
     *
     * @param savedInstanceState 保存的实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here, before setBtnClick touches it.
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置返回按钮点击事件
        binding.avatarView.setOnClickListener { finish() }

        // 初始化设置列表
        setBtnClick()

        // Runs with constant arguments on every onCreate, including each time the activity is
        // recreated.
        GeneralPreference.updateAbTestSwitch(1048576, true, true)
    }
}
