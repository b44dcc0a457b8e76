/*
 * Records a voice clip, replays it and uploads it, all from one dialog. Taps start or stop a
 * RecordingService, and its start and stop come back as RoomEvent codes 50 and 51 on the event
 * bus. Code 50 starts a one-second timer that shows the elapsed time, and code 51 shows the
 * finished clip with its stored session length. Submit asks the backend for upload targets, puts
 * the single cached file to each object key with temporary credentials, then reports the outcome
 * and commits the key. A successful commit dismisses the dialog, and dismissal stops a service
 * that may still be running.
 */
package app.voicerecord

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.res.ColorRes
import app.res.DrawableIds
import app.res.ResourceIds

import app.ui.binding.AnimatedHeaderBinding

import app.event.RoomEvent

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.model.voicerecord.RecordBizParam
import com.prilelor.elrorio.model.voicerecord.RecordingItem
import com.prilelor.elrorio.model.voicerecord.RecordingService
import com.prilelor.elrorio.model.voicerecord.UploadOSSApiImpl
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.GeneralPreference
import com.norterix.amo.util.OssClientFactory
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.TimeFormatUtils
import com.prilelor.elrorio.utils.ToastUtils

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * Dialog that records a voice clip through RecordingService, plays it back and uploads it. Submit
 * is enabled only for a clip of at least ten seconds. The default host gives the empty constructor
 * the framework recreates it with.
 */
class RecordDialogFragment(host: Host = object : Host {}) : DialogFragment(), EventHandler {

    // The Dialog built in onCreateDialog; the close button and a successful commit dismiss it
    // through this field.
    private var dialog: Dialog? = null
    private var showing = false

    interface Host {}

    private lateinit var binding: AnimatedHeaderBinding

    // Inverted by startPlayback and by stopPlayback; the clip area's tap handler reads it to
    // choose which of the two to call.
    private var recording = false
    private var recordingItem: RecordingItem? = null
    private var player: MediaPlayer? = null
    private var timer: Timer? = null
    // true once the recording lasts at least ten seconds and may be submitted
    private var longEnough = false
    private var pendingStart = false
    // Wall-clock time of the submit tap, used to put the upload duration in milliseconds into
    // every result report.
    private var uploadStartTime: Long = 0
    // Whole seconds since the service reported its start, updated by the timer; toggleRecording
    // reads it to refuse a stop before ten seconds.
    private var elapsedSeconds = 0
    private var funId: String? = ""
    // Object key of the last put confirmed to exist; reportUploadStatus commits it to the server.
    private var uploadKey: String? = ""

    companion object {
        /**
         * Holds the most recent fragment built by create.
         */
        private var instance : RecordDialogFragment? = null

        /**
         * Passes funId through the arguments bundle under "FunId", where onCreate reads it back,
         * so it survives the framework recreating the fragment.
         */
        fun create(funId: String, host: Host) : RecordDialogFragment {
            instance = RecordDialogFragment(host)
            val bundle = Bundle().apply {
                putString("FunId", funId)
            }
            instance?.arguments = bundle
            return instance!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AnimatedHeaderBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view)
    }

    private fun setupViews(view: View) {
        binding.imageThree.setImageResource(DrawableIds.icPlay)
        // context!! requires the fragment to be attached when the view is set up.
        binding.root.findViewById<View>(ResourceIds.layoutLoading)?.setBackgroundColor(ContextCompat.getColor(context!!,
                ColorRes.loadingBackground))

        // Start button: reports the tap, then asks toggleRecording to start the service; the
        // layout only switches to recording when event 50 arrives.
        binding.layoutThree.setOnClickListener { view ->
            val map = HashMap<String?, String?>()
            map["action"] = "start"
            map["uid"] = GeneralPreference.getFunId(getContext())
            UsageApiImpl.get().report(getContext(), "event_click_record", Gson().toJson(map))
            toggleRecording(true)
        }

        // Stop button: reports the tap; toggleRecording ignores a stop before ten seconds, so at 7
        // seconds this tap leaves the service running.
        binding.layoutOne.setOnClickListener { view ->
            val map = HashMap<String?, String?>()
            map["action"] = "stop"
            map["uid"] = GeneralPreference.getFunId(getContext())
            UsageApiImpl.get().report(getContext(), "event_click_record", Gson().toJson(map))
            toggleRecording(false)
        }

        // Alternates play and stop, because each of the two calls inverts the recording flag.
        binding.containerLayout.setOnClickListener {
            if (recording){
                stopPlayback()
            }else{
                startPlayback()
            }
        }

        // Submit does nothing until showStopped has seen at least ten seconds. It shows the
        // loading overlay and sends the session time to request upload targets for an mp4. A
        // non-null result uploads the cached file, and a request error reports a failure and hides
        // the overlay.
        binding.boldTextOne.setOnClickListener { view ->
            if (!longEnough) return@setOnClickListener
            val useageApi = UsageApiImpl.get()
            val context = getContext(); val funId = GeneralPreference.getFunId(getContext())
            useageApi.report(context, "event_click_record_submit", funId)
            val param = RecordBizParam().apply {
                setSeconds(GeneralPreference.getSessionTime().toString())
            }
            val s = Gson().toJson(param)
            binding.root.findViewById<View>(ResourceIds.layoutLoading)?.visibility = View.VISIBLE
            binding.root.findViewById<View>(ResourceIds.layoutLoading).findViewById<TextView>(ResourceIds.tv_loading)?.text = "Uploading"
            uploadStartTime = System.currentTimeMillis()
            UploadOSSApiImpl.get().uploadRecordVoice("mp4", s)
                .subscribe(
                    { info ->
                        if (info != null) uploadRecording(info, recordingItem?.getFilePath()!!)
                    },
                    { e ->
                        val map = HashMap<String?, String?>().apply {
                            // The failure report carries the error message, the stored session
                            // time and the milliseconds since the submit tap.
                            put("state", "failed")
                            put("result", e?.message ?: "")
                            put("uid", GeneralPreference.getFunId(getContext()))
                            put("recordTime", GeneralPreference.getSessionTime().toString())
                            put("uploadTime", (System.currentTimeMillis() - uploadStartTime).toString())
                        }
                        UsageApiImpl.get().report(getContext(), "event_record_upload_result", Gson().toJson(map))
                        binding.root.findViewById<View>(ResourceIds.layoutLoading).visibility = View.GONE
                        e.printStackTrace()
                    }
                )
        }

        // Discards the result view: stops playback, returns to the start layout, resets the time
        // text and disables submit; the stored session time is left unchanged.
        binding.imageTwo?.setOnClickListener {
            stopPlayback()
            binding.layoutThree.visibility= View.VISIBLE
            longEnough = false
            binding.textThree?.text = "00:00"
            binding.boldTextOne.setBackgroundResource(DrawableIds.bgSubmitDisabled)
            binding.layoutOne.visibility= View.GONE
            binding.layoutTwo?.visibility= View.GONE
        }

        // Close button; onDismiss then stops the service if a start is still pending.
        binding.imageOne?.setOnClickListener { dialog?.dismiss() }

        // Initial state: only the start button is shown and submit is disabled.
        binding.layoutThree.visibility= View.VISIBLE
        longEnough = false
        binding.boldTextOne.setBackgroundResource(DrawableIds.bgSubmitDisabled)
        binding.layoutOne.visibility= View.GONE
        binding.layoutTwo?.visibility= View.GONE
        // Resets the stored session time to zero; showStopped and the upload reports read it.
        GeneralPreference.setSessionTime(0L)

    }

    // Starts the one-second display timer from startTime, a wall-clock millisecond value, and
    // switches to the recording layout. Any earlier timer is cancelled first so only one keeps
    // ticking.
    fun startTimer(startTime: Long) {
        timer?.cancel()
        timer = null
        timer = Timer().apply {
            // The TimerTask runs on the Timer's own thread, so every view change is posted to the
            // UI thread; with no activity attached the tick does nothing.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        // Example: a start 12,400 ms ago gives 12 seconds, shown through formatMS,
                        // with the long-enough icon.
                        elapsedSeconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                        binding.textThree.text = TimeFormatUtils.formatMS(elapsedSeconds)
                        if (elapsedSeconds >= 10) {
                            binding.imageFour.setImageResource(DrawableIds.icRecordLongEnough)
                        }else{
                            binding.imageFour.setImageResource(DrawableIds.icRecordShort)
                        }
                        // From 60 seconds on, each tick asks toggleRecording to stop; the timer
                        // itself is cancelled only by showStopped or onDestroy.
                        if (elapsedSeconds >= 60){
                            toggleRecording(false)
                        }
                    }
                }
            }, 0, 1000)
        }

        binding.layoutThree.visibility = View.GONE
        binding.layoutOne!!.visibility = View.VISIBLE
        binding.layoutTwo!!.visibility= View.GONE
    }

    // Starts or stops RecordingService once the needed permissions are held. When
    // isAndroid13OrAbove is true the set is media-audio read plus record-audio; otherwise it is
    // external storage read and write plus record-audio.
    private fun toggleRecording(start: Boolean) {
        val perms: Array<String>
        if (AppEnvUtils.isAndroid13OrAbove()){
            perms = arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO)
        }else{
            perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        }
        var hasPermissions = true
        for (perm in perms) {
            // A null activity compares unequal to GRANTED, so it counts as missing. Any missing
            // permission requests the whole set with request code 0, and this call returns without
            // starting or stopping.
            if (activity?.let { ContextCompat.checkSelfPermission(it, perm) } != PackageManager.PERMISSION_GRANTED) {
                activity?.let { ActivityCompat.requestPermissions(it, perms, 0) }
                hasPermissions = false
            }
        }
        if (!hasPermissions) return

        // Tells onDismiss whether the service may still be running and must be stopped; only a
        // stop that goes through clears it.
        if (start) pendingStart = true
        val intent = Intent(activity, RecordingService::class.java)
        if (start) {
            // The mic probe runs before the service starts; on failure pendingStart is cleared so
            // onDismiss does not stop a service that never started.
            if (!checkMicAvailable()){
                pendingStart = false
                return
            }
            // Resets the stop guard for the new take.
            elapsedSeconds = 0
            // Folder of the fixed recording path set in onCreate; mkdir creates one level under
            // the cache directory.
            val folder = File("${ElroRioApplication.getApplication().cacheDir}/SoundRecorder")
            if (!folder.exists()) {
                folder.mkdir()
            }
            activity?.startService(intent)
        } else {
            // A stop before ten seconds is ignored: the service keeps running and pendingStart
            // stays set.
            if (elapsedSeconds >= 10)  {
                pendingStart = false
                activity?.stopService(intent)
                // Releases the keep-screen-on flag on the stop path.
                activity?.apply{
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    // Plays the cached clip with a new MediaPlayer, keeps the screen on and starts the playing
    // animation; prepare() runs synchronously inside the try.
    private fun startPlayback(){
        binding.imageThree!!.setImageResource(DrawableIds.icPause)
        player = MediaPlayer().apply {
            try {
                setDataSource(recordingItem?.getFilePath())
                prepare()
                setOnPreparedListener { player?.start() }
            } catch (e: IOException) {
            }
        }

        // When the clip ends, stopPlayback releases the player and flips the flag back.
        player?.setOnCompletionListener{
           stopPlayback()
        }

        activity?.apply{
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        binding.animationView.setAnimation("voice_playing.json")
        binding.animationView.playAnimation()
        recording = !recording
    }

    // Stops and releases the player, then clears the field so the next startPlayback builds a
    // fresh one; the flag flips even when no player exists.
    private fun stopPlayback() {
        binding.imageThree!!.setImageResource(DrawableIds.icPlay)
        player?.stop()
        player?.reset()
        player?.release()
        player = null
        recording = !recording
        activity?.apply{
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        binding.animationView.pauseAnimation()
    }

    // Cancels the display timer so no later tick posts view updates after the fragment is
    // destroyed.
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    // A start still pending means the service may be running, so closing the dialog mid-recording,
    // or before ten seconds, stops it here.
    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        if (pendingStart) {
            val intent = Intent(activity, RecordingService::class.java)
            activity?.stopService(intent)
        }
        pendingStart = false
        super.onDismiss(dialog)
    }

    // Removes this fragment from the manager first, committing even after state is saved, then
    // shows it; any exception is printed and the show is abandoned.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            showing = true
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.remove(this)?.commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Registers for bus events while attached; onDetach unregisters.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getEventBus().registerObserver(this)
    }

    override fun onDetach() {
        EventBus.getEventBus().unregisterObserver(this)
        super.onDetach()
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    // Accepts only RoomEvent codes 50 and 51, the two that handleEvent acts on.
    override fun getSupportedEventTypes(eventType: Any?): Boolean {
        return eventType is RoomEvent
                && (eventType.code == 50L || eventType.code == 51L)
    }

    override fun handleEvent(eventType: Any?) {
        if (eventType !is RoomEvent) {
            return
        }

        // Code 50 carries the start time in balance; startTimer measures elapsed seconds from it.
        if (eventType.code == 50L) {
            activity?.runOnUiThread {
                val time = eventType.balance
                Toast.makeText(activity, "Start Record...", Toast.LENGTH_SHORT).show()
                binding.imageFour?.setImageResource(DrawableIds.icRecordShort)
                startTimer(time)
            }
        } else if (eventType.code == 51L) {
            // Code 51 stops the timer and shows the finished clip.
            activity?.runOnUiThread {
                Toast.makeText(activity, "Stop Record...", Toast.LENGTH_SHORT).show()
                showStopped()
            }
        }
    }

    override fun handleError(throwable: Throwable?) {}

    // Shows the result panel with the stored session length and sets longEnough. Example: 9,800 ms
    // shows 9'' and keeps submit disabled; 10,000 ms shows 10'' and enables it.
    private fun showStopped() {
        timer?.cancel()
        timer = null
        binding.layoutThree.visibility = View.GONE
        binding.layoutOne!!.visibility = View.GONE
        binding.animationView.setAnimation("voice_playing.json")
        // Loads the playing animation and parks it on frame 1 until playback starts.
        binding.animationView.setFrame(1)
        binding.textTwo.text = (GeneralPreference.getSessionTime()/1000).toString() + "''"
        if ((GeneralPreference.getSessionTime()/1000).toInt() >= 10){
            longEnough = true
            binding.boldTextOne.setBackgroundResource(DrawableIds.bgSubmitEnabled)
        }else{
            longEnough = false
            binding.boldTextOne.setBackgroundResource(DrawableIds.bgSubmitDisabled)
        }
        binding.layoutTwo!!.visibility= View.VISIBLE
    }


    // OSS upload callback settings
    class CallbackParams : HashMap<String, String>() {
        /**
         * The escaped dollar signs keep Kotlin from interpolating, so the ${...} placeholders
         * reach the request as written; uploadId is filled from the custom variable x:uploadId
         * that CallbackVars sets.
         */
        init {
            put("callbackUrl", AppConfig.getApiUrl() + "oss/uploadCallback")
            put("callbackBody", "object=\${object}&bucket=\${bucket}&size=\${size}&imageInfo.width=\${imageInfo.width}&imageInfo.height=\${imageInfo.height}&uploadId=\${x:uploadId}")
        }
    }

    class CallbackVars(targetEntity: ResultLimitedInfo) : HashMap<String, String>() {
        init {
            // Set on every put, whether or not the callback parameters are attached.
            put("x:uploadId", targetEntity.uploadId)
        }
    }

    // Puts the local file to every object key the target lists, with a client built from the
    // target's endpoint and temporary credentials. Each key gets its own Completable that fails
    // unless the put returns 200 and the object then exists. merge completes only when all puts do
    // and fails on the first error. Either outcome goes to reportUploadStatus as status 1 or 2.
    private fun uploadRecording(targetEntity: ResultLimitedInfo, filePath: String) {
        val context = getContext()
        val ossClient = OssClientFactory.createOssClient(context, targetEntity.endpoint,
            targetEntity.ossSTSToken?.stsAccessKey,
            targetEntity.ossSTSToken?.stsAccessKeySecret,
            targetEntity.ossSTSToken?.securityToken)
        val bucketName = targetEntity.bucket
        val tasks: MutableList<Completable> = ArrayList()
        for (i in 0 until targetEntity.objectKeys.size) {
            val objectKey = targetEntity.objectKeys[i]
            // putObject blocks, so the merged sources run one after another on the io thread that
            // subscribes to them.
            val task = Completable.create { subscriber ->
                try {
                    val putObjectRequest = PutObjectRequest(bucketName, objectKey, filePath)
                    if (!targetEntity.noCallBack) {
                        putObjectRequest.callbackParam = CallbackParams()
                    }
                    putObjectRequest.callbackVars = CallbackVars(targetEntity)
                    val putResult = ossClient.putObject(putObjectRequest)
                    if (putResult.statusCode == 200) {
                        Log.d("OssUploadDebug", "Code 200 imageKey : $objectKey")
                        // The existence check is a second request; a 200 alone is not taken as
                        // success.
                        if (ossClient.doesObjectExist(bucketName, objectKey)) {
                            // Each confirmed put overwrites this, so with several keys the last
                            // one confirmed is the key committed.
                            uploadKey = objectKey
                            subscriber.onComplete()
                        } else {
                            subscriber.onError(Throwable("File not exist"))
                        }
                    } else {
                        subscriber.onError(Throwable("Not Post Success : " + putResult.statusCode))
                    }
                } catch (e: Exception) {
                    // Errors are delivered only while the merge is still subscribed.
                    if (!subscriber.isDisposed) {
                        subscriber.onError(e)
                    }
                }
            }
            tasks.add(task)
        }
        // With no object keys the merge completes at once and uploadKey keeps its earlier value,
        // empty unless a previous upload set it.
        Completable.merge(tasks)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Status 1 reports success; status 2 reports failure with the error message.
                val status = 1
                val uploadId: String = targetEntity.uploadId
                reportUploadStatus(uploadKey, uploadId, status, "")
            }) { throwable ->
                val status = 2
                val uploadId: String = targetEntity.uploadId
                val message = throwable?.message ?: ""
                reportUploadStatus(uploadKey, uploadId, status, message)
                throwable.printStackTrace()
            }
    }

    /**
     * postRecordVoice is resubscribed up to three more times on error. The server commit happens
     * only for status 1 with a non-empty key, and only a successful commit dismisses the dialog. A
     * reported failure (status 2) hides the loading overlay, so the user may submit again.
     */
    private fun reportUploadStatus(url: String?, uploadId: String, status: Int, reportBody: String) {
        UploadOSSApiImpl.get().postRecordVoice(uploadId, status, reportBody)
            .retry(3L)
            .subscribe(
                {
                    // Only a successful report with a non-empty key commits; the commit's outcome
                    // is reported both ways.
                    if (status == 1) {
                        if (!TextUtils.isEmpty(url)) {
                            UploadOSSApiImpl.get().commitToServer(url!!, GeneralPreference.getSessionTime().toString())
                                .subscribe(
                                    {
                                        val map = HashMap<String?, String?>().apply {
                                            put("state", "success")
                                            put("result", "")
                                            put("uid", GeneralPreference.getFunId(getContext()))
                                            put("recordTime", GeneralPreference.getSessionTime().toString())
                                            put("uploadTime", (System.currentTimeMillis()-uploadStartTime).toString())
                                        }
                                        UsageApiImpl.get().report(getContext(), "event_record_upload_result", Gson().toJson(map))
                                        if (dialog != null) {
                                            dialog?.dismiss()
                                        }
                                    },
                                    { e ->
                                        e.printStackTrace()
                                        val map = HashMap<String?, String?>().apply {
                                            put("state", "failed")
                                            put("result", e.message ?: "")
                                            put("uid", GeneralPreference.getFunId(getContext()))
                                            put("recordTime", GeneralPreference.getSessionTime().toString())
                                            put("uploadTime", (System.currentTimeMillis()-uploadStartTime).toString())
                                        }
                                        UsageApiImpl.get().report(getContext(), "event_record_upload_result", Gson().toJson(map))
                                    }
                                )
                            // Hidden as soon as the commit is sent, before its result arrives.
                            binding.root.findViewById<View>(ResourceIds.layoutLoading).visibility = View.GONE
                        }
                    } else {
                        binding.root.findViewById<View>(ResourceIds.layoutLoading).visibility = View.GONE
                    }
                },
                { e ->
                    binding.root.findViewById<View>(ResourceIds.layoutLoading).visibility = View.GONE
                    e.printStackTrace()
                    // After the retries, a report error hides the overlay and reports failure with
                    // the same fields as the submit path.
                    val map = HashMap<String?, String?>().apply {
                        put("state", "failed")
                        put("result", e.message ?: "")
                        put("uid", GeneralPreference.getFunId(getContext()))
                        put("recordTime", GeneralPreference.getSessionTime().toString())
                        put("uploadTime", (System.currentTimeMillis()-uploadStartTime).toString())
                    }
                    UsageApiImpl.get().report(getContext(), "event_record_upload_result", Gson().toJson(map))
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the id that create stored.
        funId = arguments?.get("FunId") as String?
        recordingItem = RecordingItem()
        // Every playback and upload reads this single fixed path in the cache directory.
        val currentFilePath =  "${ElroRioApplication.getApplication().cacheDir}/SoundRecorder" + "/Voice_Record.mp4"
        recordingItem?.setFilePath(currentFilePath)
    }

    // Builds a full-width dialog window that outside touches don't close; the field keeps it for
    // the dismiss calls.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = Dialog(activity!!)
        dialog!!.setCanceledOnTouchOutside(false)

        val win = dialog?.window

        val params = win?.getAttributes()
        params?.gravity = 17
        params?.width = WindowManager.LayoutParams.MATCH_PARENT

        win?.setAttributes(params)
        return dialog!!
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Retries the start when request code 1 returns its first two results granted.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                toggleRecording(true)
            }
        }
    }

    // Probes the mic by opening a 44,100 Hz mono AudioRecord with a 44,100-byte buffer and
    // starting it; true only if it reaches the recording state. With no shown dialog or no record
    // permission it returns false without a toast. The finally block releases the probe on every
    // path through the try.
    fun checkMicAvailable(): Boolean{
        val currentDialog = getDialog()
        if (currentDialog != null && ContextCompat.checkSelfPermission(currentDialog.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
            val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 44100)

            return try {
                audioRecord.startRecording()
                val recordingState = audioRecord.recordingState
                if (recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    true
                } else {
                    ToastUtils.show(activity, "Your mic has been ocuppied, cannot record voice.", Toast.LENGTH_LONG)
                    false
                }
            } catch (e: Exception) {
                ToastUtils.show(activity, "Your mic has been ocuppied, cannot record voice.", Toast.LENGTH_LONG)
                false
            } finally {
                audioRecord.release()
            }
        }
        return false
    }
}
