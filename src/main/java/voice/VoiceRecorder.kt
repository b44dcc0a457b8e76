/*
 * A single process-wide recorder that drives at most one MediaRecorder and reports each note's
 * outcome to the RecordCallback given to startRecord. startRecord ends any note still running as
 * failed, then prepares a new file, recorder and main-looper timeout. stopRecord runs when the
 * caller calls it or when that timeout fires. It stops the recorder, rounds the length and passes
 * the verdict to the callback once. recordPath and recordDuration keep the last note's values for
 * callers to read.
 */
package voice

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.prilelor.base.AppBase
import java.io.File

/**
 * Records one voice note at a time (AAC in the app's cache). A note ends on stopRecord or when
 * MAX_DURATION_MS is reached; it counts as recorded when it lasted at least MIN_DURATION_MS.
 */
class VoiceRecorder private constructor() {

    interface RecordCallback {
        fun onRecordFinished(flag: Boolean?)

        fun onRecordStarted()
    }

    /** File of the last note. */
    var recordPath: String? = null
        private set

    /** Length of the last note in seconds. */
    var recordDuration: Long = 0
        private set

    private var recorder: MediaRecorder? = null
    private var callback: RecordCallback? = null
    private var startedAt = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val maxReached = Runnable { stopRecord() }

    fun startRecord(recordCallback: RecordCallback) {
        // A note still running is released without stop, its timeout is dropped and its callback
        // is told false, so it never counts as recorded.
        if (recorder != null) {
            handler.removeCallbacks(maxReached)
            release()
            callback?.onRecordFinished(false)
        }
        val dir = File(AppBase.getAppContext().cacheDir, "voice")
        dir.mkdirs()
        val file = File(dir, "voice_" + System.currentTimeMillis() + ".aac")
        callback = recordCallback
        recordPath = file.absolutePath
        // Reset before the try, so a start that fails leaves the new path and a duration of 0.
        recordDuration = 0
        try {
            val r = MediaRecorder()
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(file.absolutePath)
            r.prepare()
            r.start()
            // Set only after start succeeds, so stopRecord returns at once if any step above
            // threw.
            recorder = r
        } catch (e: Exception) {
            e.printStackTrace()
            release()
            callback = null
            recordCallback.onRecordFinished(false)
            return
        }
        startedAt = SystemClock.elapsedRealtime()
        // The timeout calls stopRecord after MAX_DURATION_MS, on the main thread.
        handler.postDelayed(maxReached, MAX_DURATION_MS)
        recordCallback.onRecordStarted()
    }

    fun stopRecord() {
        val r = recorder ?: return
        handler.removeCallbacks(maxReached)
        val elapsed = SystemClock.elapsedRealtime() - startedAt
        var ok = elapsed >= MIN_DURATION_MS
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, and
            // the note then fails even if it was long enough.
            r.stop()
        } catch (e: RuntimeException) {
            ok = false
        }
        release()
        // Rounds to the nearest second: 1499 ms gives 1999 / 1000 = 1, and 1500 ms gives 2.
        recordDuration = (elapsed + 500) / 1000
        val cb = callback
        // Cleared before the call, so each note reports at most once.
        callback = null
        cb?.onRecordFinished(ok)
    }

    private fun release() {
        recorder?.release()
        recorder = null
    }

    companion object {
        const val MIN_DURATION_MS = 1000L
        const val MAX_DURATION_MS = 60_000L

        private val sInstance = VoiceRecorder()

        fun getInstance(): VoiceRecorder = sInstance
    }
}
