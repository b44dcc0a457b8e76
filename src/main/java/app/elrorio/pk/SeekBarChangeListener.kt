package app.elrorio.pk

import android.view.View
import android.widget.SeekBar

/**
 * Moves the PK bar's own thumb view with the progress, centred on the point the progress reaches
 * along seekBarWidth (half way at 500 of 1000).
 */
class SeekBarChangeListener(private val thumbView: View, private val seekBarWidth: Int, pkView: PkView) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (seekBar.max <= 0) return
        thumbView.translationX = (seekBarWidth * progress / seekBar.max - thumbView.layoutParams.width / 2).toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
