/*
 * Lets the user create a room activity, or edit one passed in through the intent, and submits it
 * with RallaTroApiImpl.createActive. The cover path, template name, start time and duration are
 * kept in fields. The pickers, the event-bus handler, initData and the upload chain write these
 * fields, and canCreate and createActives read them. A cover path arrives as a RoomEvent with code
 * 39. A path starting with "http" is used directly. Any other path goes through doPost, then
 * uploadImageImpl (an OSS put for each object key), then notifyUploadResult, which reports the
 * outcome and shows the local file. The observer is registered in onCreate and removed in
 * onDestroy.
 */
package com.prilelor.elrorio.ui.activity.rallatro

import actionrouter.ActionRouter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.RoomEvent
import app.notice.ActiveStatusDialog
import res.LayoutIds
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.ChatSearchBinding
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.model.liveroom.roomprofile.BizParam
import com.norterix.amo.model.item.moment.OssStsToken
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.model.rallatro.RoomActive
import com.prilelor.elrorio.model.rallatro.RoomActiveCreateState
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl
import com.prilelor.elrorio.model.rallatro.Templates
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.norterix.amo.util.OssClientFactory
import com.prilelor.elrorio.utils.ToastUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements EventHandler so the event bus can deliver RoomEvents here between the
 * registerObserver call in onCreate and the unregisterObserver call in onDestroy.
 */
class RallaTroCreateActivity : BaseActivity(),
    EventHandler {

    /**
     * Assigned in onCreate before any listener is attached, so every view access after that point
     * finds it initialised.
     */
    private lateinit var binding: ChatSearchBinding

    /**
     * Set to this in onCreate and used only to finish the screen after a successful create.
     */
    private var activity: Activity? = null

    /**
     * Holds the template name and cover. The name is sent as the second createActive argument. It
     * comes from the "defaultTemplate" extra, or it is created on demand by handleEvent or
     * initData when still null.
     */
    private var mDefaultTemplates: Templates? = null
    /**
     * Rebuilt on every open of the start-time picker and kept here so the custom layout's buttons
     * can call returnData and dismiss on it.
     */
    private var mStartTimePicker: com.bigkoo.pickerview.view.TimePickerView? = null
    /**
     * Its zone is set to UTC in onCreate, but only timeInMillis is read, and that is epoch
     * milliseconds whatever the zone, so the picker's local Date is stored unchanged.
     */
    private var mSelectedTimeUTC: Calendar = Calendar.getInstance()
    /**
     * An empty value means no cover yet, and canCreate rejects that. It is set from an http path,
     * a template cover, an edited item's cover, or an OSS object key after a confirmed upload.
     */
    private var mCoverPath: String = ""

    /**
     * Holds the duration in minutes, e.g. picking "4 hours" stores 4 * 60 = 240. Zero means no
     * duration chosen, which canCreate rejects.
     */
    private var mSelectedHour: Long = 0
    /**
     * Minutes per hour, used to turn the hour choices into minutes.
     */
    private var ONE_HOUR_MIN: Long = 60

    /**
     * Created in onCreate. Its data supplies the guest uids for createActives and is replaced by
     * onActivityResult or initData.
     */
    private var mAdapterPartyGuest: AdapterPartyGuest? = null

    /**
     * The "active_id" extra, sent first to createActive, with an empty string when absent.
     */
    private var mActiveId: String? = null
    /**
     * Passed to ActionRouter as both the target and the fallback when the footer icon is tapped.
     */
    private var mJumpAction: String? = ""
    private var mPreviewMinute: Int = 60 //可选开始时间距现在的最少分钟数

    /**
     * Exactly "0" selects the free label; any other value is formatted into the diamonds label.
     */
    private var mNeedDiamonds: String? = ""
    /**
     * Created in doPost and dismissed after the result notice, on failures, and in onDestroy.
     */
    private var mLoadingDialog: Dialog? = null

    /**
     * Runs when emptyLayout is tapped; starts the picture chooser with request code 1.
     */
    private fun activeIconClick() {
        val intent = Intent(this, RoomActivePicChooseActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivityForResult(intent, 1)
    }


    /**
     * Accepts only RoomEvents with code 39; handleEvent repeats the same check before acting.
     */
    override fun getSupportedEventTypes(o: Any?): Boolean {
        return o is RoomEvent && o.code == 39L
    }

    /**
     * Work is posted to the UI thread because it changes views and fields. The event's remark
     * becomes the template name and its senderName becomes the cover. A null senderName throws at
     * the !! check.
     */
    override fun handleEvent(`object`: Any?) {
        if (`object` is RoomEvent && `object`.code == 39L) {
            runOnUiThread {
                val accountEvent = `object`
                val path = accountEvent.senderName
                if (mDefaultTemplates == null) {
                    mDefaultTemplates = Templates()
                }
                mDefaultTemplates?.also {
                    it.name = accountEvent.remark
                }
                mDefaultTemplates?.also {
                    it.cover = accountEvent.senderName
                }
                // Remote paths count as the cover at once. Local paths are uploaded first, and
                // mCoverPath changes only after the upload is confirmed.
                if (path!!.startsWith("http")) {
                    mCoverPath = path
                    ImageLoader.loadCornerImage(this, path, binding.backIcon, 8)
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    doPost(path)
                }
            }
        }
    }

    /**
     * Errors from the event bus are ignored.
     */
    override fun handleError(error: Throwable?) {

    }

    override fun asyncObserver(): Boolean {
        return false
    }

    /**
     * Only request code 9 with RESULT_OK is handled. It expects a non-null intent carrying a
     * "share_default_user" list, because the cast to a non-null ArrayList fails otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                val index = data?.getSerializableExtra("share_default_user") as ArrayList<ItemGuest>
                mAdapterPartyGuest?.setData(index, false)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The binding is inflated before any extras are read or listeners attached, because those
     * steps touch its views. "preview_minute" defaults to 60 when missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this@RallaTroCreateActivity
        mSelectedTimeUTC.timeZone = TimeZone.getTimeZone("UTC")
        EventBus.getEventBus().registerObserver(this)
        binding = ChatSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mJumpAction = intent.getStringExtra("jumpAction")
        mNeedDiamonds = intent.getStringExtra("diamonds")
        mPreviewMinute = intent.getIntExtra("preview_minute", 60)
        mActiveId = intent.getStringExtra("active_id")
        binding.footerIcon.setOnClickListener {
            UsageApiImpl.get().report(this, "event_room_create_activity_rule_click", "click")
            ActionRouter.startActivityWithFallback(
                this, mJumpAction, mJumpAction
            )
        }

        if (mNeedDiamonds == "0") {
            //免费参加活动没有钻石门槛
            binding.headerText.setText(StringRes.active_create_free)
        } else {
            //不免费参加活动有钻石门槛
            val s = String.format(
                Locale.US,
                getString(StringRes.active_create_diamonds),
                mNeedDiamonds
            )
            binding.headerText.setText(s)
        }
        // Both counters start at 0 and then follow the length of their inputs.
        initTitleEdit()
        initDescEdit()
        // Guests are shown in a horizontal list.
        binding.listView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mAdapterPartyGuest = AdapterPartyGuest()
            adapter = mAdapterPartyGuest
        }
        // An "active_item" extra puts the screen in edit mode and prefills everything. Otherwise
        // an optional "defaultTemplate" supplies the name, and its non-null cover counts as
        // already chosen.
        val activeItem = intent.getSerializableExtra("active_item")
        if (activeItem != null) {
            initData(activeItem as RoomActive)
        } else {
            val defaultTemplates = intent.getSerializableExtra("defaultTemplate")
            if (defaultTemplates != null) {
                defaultTemplates as Templates
                mDefaultTemplates = defaultTemplates
                mDefaultTemplates?.cover?.also {
                    mCoverPath = it
                    ImageLoader.loadCornerImage(this@RallaTroCreateActivity, it, binding.backIcon, 8)
                }
            }
        }

        // Fresh calendars are passed in, but showBeginTimePicker overwrites both before use.
        binding.toolbarLayout.setOnClickListener {
            showBeginTimePicker(Calendar.getInstance(), Calendar.getInstance())
        }
        binding.contentLayout.setOnClickListener {
            showDurationPicker()
        }
        binding.emptyLayout.setOnClickListener {
            activeIconClick()
        }
        // headerText is the submit button; its label shows the free or diamonds text, or the edit
        // label in edit mode.
        binding.headerText.setOnClickListener {
            createActives()
        }
        binding.clearIcon.setOnClickListener {
            onBackPressed()
        }
        // The notify-followers choice is stored in the "sp_select_language" preference file under
        // "party_notify_follower". The listener is attached before the stored value is restored,
        // so restoring true just writes true back.
        binding.optionCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            GeneralPreference.putBooleanPref(
                applicationContext,
                "sp_select_language",
                "party_notify_follower",
                isChecked
            )
        }
        // In edit mode initData hides this checkbox, but its value is still sent to createActive.
        binding.optionCheckBox.isChecked =
            GeneralPreference.getBooleanPref(
                applicationContext,
                "sp_select_language",
                "party_notify_follower",
                false
            )
    }

    /**
     * The selectable range starts at now plus mPreviewMinute minutes (e.g. 60 gives one hour
     * ahead). The range ends at Calendar.set(year, month + 1, day) of that start, which is the
     * same day one month later at the end calendar's current time of day. For example, a start on
     * 10 March ends on 10 April. The picker opens at now plus one hour.
     */
    private fun showBeginTimePicker(startCalendar: Calendar, endCalendar: Calendar) {
        hideSoftInput()
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.timeInMillis = selectedCalendar.timeInMillis + 60 * 60 * 1000
        startCalendar.timeInMillis = System.currentTimeMillis() + (mPreviewMinute * 60 * 1000)
        endCalendar[startCalendar[Calendar.YEAR], startCalendar[Calendar.MONTH] + 1] =
            startCalendar[Calendar.DAY_OF_MONTH]
        // This callback runs only when returnData is called from the submit button. It shows the
        // chosen Date through getTime and stores its epoch time.
        mStartTimePicker = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date, v ->
            if (binding.subtitleText != null) {
                binding.subtitleText.text = getTime(date!!)
            }
            if (mSelectedTimeUTC != null) {
                mSelectedTimeUTC.time = date
            }
        }
            .setLayoutRes(LayoutIds.time_picker_custom) { v ->
                //确定按钮先回传所选时间，两个按钮都会关闭选择器
                val click =
                    View.OnClickListener { v ->
                        if (v.id == ResourceIds.time_picker_submit) {
                            if (mStartTimePicker != null) {
                                mStartTimePicker?.returnData()
                            }
                        }
                        if (mStartTimePicker != null) {
                            mStartTimePicker?.dismiss()
                        }
                    }
                v.findViewById<Button>(ResourceIds.time_picker_submit)
                    .setOnClickListener(click)
                v.findViewById<Button>(ResourceIds.time_picker_cancel)
                    .setOnClickListener(click)
            }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelText(getString(StringRes.picker_cancel))
            .setSubmitText(getString(StringRes.picker_confirm))
            .setContentTextSize(18)
            .setTitleSize(20)
            .setTitleText("")
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setSubmitColor(-16384)
            .setCancelColor(-16777216)
            .setBgColor(-1)
            .setTitleBgColor(-13618893)
            .setDate(selectedCalendar)
            .setRangDate(startCalendar, endCalendar)
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(false)
            .isDialog(false)
            .build()
        mStartTimePicker?.show()
    }

    /**
     * Offers three fixed durations. The list index picks both the label shown in hintText and the
     * minute value, e.g. index 2 shows "8 hours" and stores 480. tmpHourList and the first
     * elements of hours must stay in the same order.
     */
    private fun showDurationPicker() {
        hideSoftInput()
        val tmpHourList: List<String> = listOf(
            "${2} hours", "${4} hours", "${8} hours"
        )
        val hours: List<Pair<String, Long>> = listOf(
            Pair("${2} hours", 2 * ONE_HOUR_MIN),
            Pair("${4} hours", 4 * ONE_HOUR_MIN),
            Pair("${8} hours", 8 * ONE_HOUR_MIN)
        )

        val pvOptions: com.bigkoo.pickerview.view.OptionsPickerView<String>? = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this@RallaTroCreateActivity) { options1, option2, options3, v ->
            binding.hintText.text = tmpHourList[options1]
            mSelectedHour = hours[options1].second
        }
            .setCancelText(getString(StringRes.picker_cancel))
            .setSubmitText(getString(StringRes.picker_confirm))
            .setContentTextSize(18)
            .setTitleSize(20)
            .setTitleText("")
            .setOutSideCancelable(false)
            .setSubmitColor(-16384)
            .setCancelColor(-16777216)
            .setBgColor(-657931)
            .setTitleBgColor(-13618893)
            .build()
        pvOptions?.setPicker(tmpHourList)
        pvOptions?.show()
    }

    /**
     * The observer is unregistered first so no event touches views of a destroyed screen. The
     * loading dialog is dismissed so its window does not outlive the activity.
     */
    override fun onDestroy() {
        EventBus.getEventBus().unregisterObserver(this)
        mLoadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Called before each picker opens so the keyboard does not cover it.
     */
    private fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 2)
    }

    /**
     * Takes milliseconds and builds whole hours, then leftover minutes, with no separator between
     * them. For example, 9,000,000 ms is 150 minutes, which gives "2 hours30 minutes"; 7,200,000
     * gives "2 hours". Anything under one minute gives an empty string.
     */
    private fun getHours(mm: Long): String {
        val sb = StringBuilder()
        val h = (mm / (60 * 1000) / 60).toLong()
        if (h > 0) {
            sb.append(h)
            sb.append(" hours")
        }
        val ms = (mm / (60 * 1000)) % 60
        if (ms > 0) {
            sb.append(ms)
            sb.append(" minutes")
        }
        return sb.toString()
    }

    private fun getTime(date: Date): String {
        // hh is 12-hour with an AM/PM marker, e.g. 14:05 prints "02:05 PM".
        // The device time zone is used.
        val format: SimpleDateFormat = SimpleDateFormat("dd/MM yyyy hh:mm a", Locale.US)
        return format.format(date)
    }

    /**
     * Runs only after canCreate passes. Guests with a null uid are skipped, and the adapter's data
     * must be non-null. The arguments, in order, are: id, template name, notify flag, uids, the
     * title from commentInput, the description from searchInput, start epoch millis, duration in
     * minutes, and cover path.
     */
    private fun createActives() {
        if (!canCreate()) {
            return
        }
        val uids = ArrayList<String>()
        mAdapterPartyGuest?.getData()!!.forEach {
            it.uid?.also { itt ->
                uids.add(itt)
            }
        }
        addDisposable(RallaTroApiImpl.get().createActive(
            mActiveId ?: "",
            mDefaultTemplates?.name ?: "",
            binding.optionCheckBox.isChecked,
            uids,
            binding.commentInput.text.toString(),
            binding.searchInput.text.toString(),
            mSelectedTimeUTC.timeInMillis,
            mSelectedHour,
            mCoverPath,
            "",
        ).subscribe(Consumer { result ->
            if (!TextUtils.isEmpty(result.message)) {
                // Any non-empty server message is shown and ends handling, even if data is
                // present.
                ToastUtils.show(this@RallaTroCreateActivity, result.message, Toast.LENGTH_LONG)
                return@Consumer
            }
            val state = result.data

            state?.also {
                if (it.status == "1") { //1表示创建成功
                    ToastUtils.show(
                        this@RallaTroCreateActivity,
                        getString(StringRes.active_create_success),
                        Toast.LENGTH_LONG
                    )
                    // On status "1" a page event carrying the returned index and subIndex is
                    // broadcast before the screen closes.
                    EventBus.getEventBus().sendEvent(RoomEvent.ofPage(41, it.index, it.subIndex, true))
                    activity?.also { con ->
                        con.finish()
                    }
                } else {
                    // Every other status is handed to ActiveStatusDialog to explain.
                    ActiveStatusDialog().showStatus(this, "22", it.status)
                }
            }
        },
            Consumer {
                // Request errors are only logged; the user sees no message.
                it.printStackTrace()
            }))
    }

    /**
     * Only the image bounds are decoded (inJustDecodeBounds), so no pixels load. Width and height
     * go into the BizParam JSON together with the room id. If the file cannot be decoded, both
     * bounds are sent as "-1". The returned upload info then drives uploadImageImpl.
     */
    private fun doPost(filePath: String) {
        mLoadingDialog = DialogHelper.createMessageDialog(this, "Posting...", false)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        val param = BizParam()
        param.height = options.outHeight.toString()
        param.width = options.outWidth.toString()
        param.roomId = GeneralPreference.getFunId(this@RallaTroCreateActivity)
        val biz: String = Gson().toJson(param)
        addDisposable(RallaTroApiImpl.get()
            .postActiveImage("jpg", biz).subscribe(
            Consumer { result ->
                if (result != null) {
                    // A null result stops the chain at this point.
                    uploadImageImpl(result, filePath)
                }
            }, Consumer<Throwable> { throwable ->
                throwable.printStackTrace()
                mLoadingDialog?.dismiss()
            }
        ))
    }

    /**
     * Builds an OSS client from the returned STS credentials and the endpoint. It then creates one
     * Completable per object key, each uploading the same local file. The merge subscribes on the
     * io scheduler, so the blocking putObject calls stay off the main thread, and the outcome is
     * observed on the main thread.
     */
    private fun uploadImageImpl(result: ResultLimitedInfo, file: String) {
        val ossEndpoint = result?.endpoint
        val ossSTSToken: OssStsToken? = result?.ossSTSToken
        val accessKey = ossSTSToken?.stsAccessKey
        val secretKey = ossSTSToken?.stsAccessKeySecret
        val securityToken = ossSTSToken?.securityToken
        val oss = OssClientFactory.createOssClient(this, ossEndpoint, accessKey, secretKey, securityToken)
        val bucket = result?.bucket
        val tasks = ArrayList<Completable>()
        result.objectKeys.forEach {
            tasks.add(Completable.create { emitter ->
                try {
                    val imageKey = it
                    val request = PutObjectRequest(bucket, imageKey, file)
                    // The server callback is added only when noCallBack is false. The \$ escapes
                    // keep the ${...} placeholders literal so OSS fills them in, and x:uploadId
                    // comes from callbackVars.
                    if (!result.noCallBack) {
                        request.callbackParam = object : HashMap<String, String>() {
                            init {
                                put("callbackUrl", AppConfig.getApiUrl() + "oss/uploadCallback")
                                put(
                                    "callbackBody",
                                    "object=\${object}&bucket=\${bucket}&size=\${size}&imageInfo.width=\${imageInfo.width}&imageInfo.height=\${imageInfo.height}&uploadId=\${x:uploadId}"
                                )
                            }
                        }
                    }
                    request.callbackVars = object : HashMap<String, String>() {
                        init {
                            put("x:uploadId", result.uploadId)
                        }
                    }
                    // Success needs both HTTP 200 and a positive doesObjectExist check. Only then
                    // is the object key stored as the cover path. With several keys, the last task
                    // to finish wins.
                    val putObjectResult: OSSResult = oss.putObject(request)
                    if (putObjectResult.statusCode == 200) {
                        Log.d("OssUploadDebug", "Code 200 " + "imageKey : " + imageKey)
                        val exist = oss.doesObjectExist(bucket, imageKey)
                        if (exist) {
                            mCoverPath = it
                            mDefaultTemplates?.also { itt ->
                                itt.cover = it
                            }
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("File not exist"))
                        }
                    } else {
                        emitter.onError(Throwable("Not Post Success : " + putObjectResult.statusCode))
                    }
                } catch (ex: Exception) {
                    // Emitting after disposal would send the error to RxJava's global handler
                    // instead of this chain, so it is skipped.
                    if (!emitter.isDisposed) {
                        emitter.onError(ex)
                    }
                }
            })
        }
        // The merge fails on the first task error and completes only when every task completes.
        // The result is reported with code 1 on success and 2 on failure.
        val completable = Completable.merge(tasks).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(completable.subscribe(Action {
            notifyUploadResult(file, result.uploadId, 1, "")
        }, Consumer<Throwable> {
            notifyUploadResult(file, result.uploadId, 2, it.message ?: "")
            it.printStackTrace()
        }))
    }

    /**
     * Sends the outcome for the uploadId and resubscribes up to 3 times on error. On a response,
     * only a successful upload with a non-empty path shows the local file as the cover preview.
     * The dialog is dismissed whether or not the notice succeeds.
     */
    private fun notifyUploadResult(file: String, uuid: String, code: Int, message: String) {
        addDisposable(RallaTroApiImpl.get().postActiveImageResultNotice(uuid, code, message).retry(3)
            .subscribe(Consumer {
                if (code == 1 && !TextUtils.isEmpty(file)) {
                    val f = File(file)
                    ImageLoader.loadFileCornerImage(this, f, binding.backIcon, 8)
                    binding.titleText.visibility = View.VISIBLE
                }
                mLoadingDialog?.dismiss()
            }, Consumer {
                it.printStackTrace()
                mLoadingDialog?.dismiss()
            }))
    }

    /**
     * The title counter is formatted with 0, then with the text length after each edit.
     */
    private fun initTitleEdit() {
        binding.captionText.text = String.format(
            Locale.US,
            getString(StringRes.active_title_count),
            0
        )

        binding.commentInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding.captionText.text = String.format(
                    Locale.US,
                    getString(StringRes.active_title_count),
                    editable?.length
                )
            }
        })
    }

    /**
     * Works the same way as the title counter, for the description input and infoText.
     */
    private fun initDescEdit() {
        binding.infoText.text = String.format(
            Locale.US,
            getString(StringRes.active_desc_count),
            0
        )
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding.infoText.text = String.format(
                    Locale.US,
                    getString(StringRes.active_desc_count),
                    editable?.length
                )
            }
        })
    }

    /**
     * Prefills an existing activity. The duration arrives in milliseconds and is converted to
     * minutes, e.g. 14,400,000 becomes 240. Filling subtitleText passes canCreate's time-empty
     * check, but a begin date already past still fails its expiry check.
     */
    private fun initData(item: RoomActive?) {
        item?.also {
            mAdapterPartyGuest?.setData(it.guests, true)
            if (mDefaultTemplates == null) {
                mDefaultTemplates = Templates()
            }

            mDefaultTemplates?.also { itt ->
                itt.name = it.theme
            }
            mDefaultTemplates?.also { itt ->
                itt.cover = it.cover
            }

            mCoverPath = it.cover
            mSelectedTimeUTC.timeInMillis = it.beginDate
            mSelectedHour = it.duration / (60 * 1000)

            // The notify option is hidden when editing; the submit label switches to the edit
            // text.
            binding.optionCheckBox.visibility = View.GONE
            ImageLoader.loadCornerImage(this, it.cover, binding.backIcon, 8)
            binding.titleText.visibility = View.VISIBLE
            binding.commentInput.setText(it.name ?: "")
            binding.searchInput.setText(it.desc ?: "")
            binding.hintText.text = getHours(it.duration)
            binding.subtitleText.text = getTime(Date(it.beginDate))
            binding.headerText.text = getString(StringRes.active_edit_submit)
        }
    }

    /**
     * Checks run in order: cover, title, start-time text, start not in the past, then duration.
     * The first failure shows its toast and returns false. The past-time check compares epoch
     * milliseconds, so the UTC zone on the calendar does not affect it.
     */
    private fun canCreate(): Boolean {
        if (mCoverPath.isEmpty()) {
            ToastUtils.showShort(this, getString(StringRes.active_cover_empty))
            return false
        }
        if (binding.commentInput.text.toString().isEmpty()) {
            ToastUtils.showShort(this, getString(StringRes.active_title_empty))
            return false
        }
        if (TextUtils.isEmpty(binding.subtitleText.text)) {
            ToastUtils.showShort(this, getString(StringRes.active_time_empty))
            return false
        }
        if (mSelectedTimeUTC.timeInMillis < System.currentTimeMillis()) {
            ToastUtils.showShort(this, getString(StringRes.active_time_expired))
            return false
        }
        if (mSelectedHour == 0L) {
            ToastUtils.showShort(this, getString(StringRes.active_duration_empty))
            return false
        }
        return true
    }
}
