/*
 * Resolves the sample rate, duration and enabled flag, trying local overrides first, then remote
 * settings, then a fixed default. A source's value is used only if it is non-null, and for rate
 * and duration only if it is also valid. An invalid local value therefore falls through to the
 * remote one, not straight to the default. loadSettings loads the local source and then the remote
 * one, one after the other.
 */
package app.settings

import androidx.annotation.FloatRange
import com.google.firebase.Firebase
import com.google.firebase.app
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SettingsResolver(private val localOverrides: ExtraData, private val remoteSettings: ExtraData) {
    private fun @receiver:FloatRange(from = 0.0, to = 1.0) Double.isValidFraction(): Boolean {
        // The range is inclusive, so 0.0 and 1.0 pass, while NaN fails the comparison.
        return this in 0.0..1.0
    }
    
    private fun Duration.isValidDuration(): Boolean {
        // Rejects zero, negative and infinite durations.
        return isFinite() && isPositive()
    }
    
    @FloatRange(from = 0.0, to = 1.0)
    fun getSampleRate(): Double {
        val localSampleRate = localOverrides.getSampleRate()
        if (localSampleRate != null) {
            val sampleRate = localSampleRate.toDouble()
            
            // For example, a local 1.5 is skipped and a remote 0.25 is returned. If neither is
            // valid, the result is 1.0.
            if (sampleRate.isValidFraction()) {
                return sampleRate
            }
        }
        
        val remoteSampleRate = remoteSettings.getSampleRate()
        if (remoteSampleRate != null) {
            val sampleRate = remoteSampleRate.toDouble()
            
            if (sampleRate.isValidFraction()) {
                return sampleRate
            }
        }
        
        return 1.0
    }
    
    fun getDuration(): Duration {
        val localDuration = localOverrides.getDuration()
        if (localDuration != null) {
            if (localDuration.isValidDuration()) {
                return localDuration
            }
        }
        
        val remoteDuration = remoteSettings.getDuration()
        if (remoteDuration != null) {
            if (remoteDuration.isValidDuration()) {
                return remoteDuration
            }
        }
        
        // Used when neither source gives a positive, finite duration.
        return 30.toDuration(DurationUnit.MINUTES)
    }
    
    val isEnabled: Boolean
        get() {
            val localEnabled = localOverrides.getEnabled()
            if (localEnabled != null) {
                // There is no validity check here, so a local false turns the feature off whatever
                // the remote value says.
                return localEnabled
            }
            
            val remoteEnabled = remoteSettings.getEnabled()
            if (remoteEnabled != null) {
                return remoteEnabled
            }
            
            // Enabled by default when neither source sets a value.
            return true
        }
    
    suspend fun loadSettings() {
        localOverrides.load()
        remoteSettings.load()
    }
    
    companion object {
        /**
         * Looked up from the Firebase app's components on every access; it is not cached here.
         */
        val settings: SettingsResolver
            get() = Firebase.app.get(com.google.firebase.sessions.b_2::class.java).b()
    }
}
