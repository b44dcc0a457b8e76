/*
 * Inflates a seek bar layout into this LinearLayout, attaches the caller's listener, and sets the
 * bar to the cinema voice value stored in GeneralPreference.
 */
package app.cinema

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar.OnSeekBarChangeListener
import app.ui.binding.SeekBarBinding
import com.prilelor.elrorio.utils.GeneralPreference

class SeekBarLayout(context: Context, seekBarListener: OnSeekBarChangeListener) : LinearLayout(context) {

    private lateinit var binding: SeekBarBinding

    init {
        initView(seekBarListener)
    }

    private fun initView(listener: OnSeekBarChangeListener) {
        binding = SeekBarBinding.inflate(LayoutInflater.from(context),this, true)

        // The listener is set before the progress, so setting the stored value reaches the
        // listener with fromUser false.
        binding.seekBar.setOnSeekBarChangeListener(listener)
        binding.seekBar.progress = GeneralPreference.getCinemaVoice()

    }
}
