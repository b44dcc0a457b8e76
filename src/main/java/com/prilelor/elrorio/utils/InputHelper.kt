package com.prilelor.elrorio.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.prilelor.uikit.svgaplayer.SVGAImageView

/**
 * Ends a fly animation: the flown view's container is hidden and the target shown. The companion
 * holds the input helpers the search pages and user card use.
 */
class InputHelper(private val view: View, private val target: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        target.visibility = View.VISIBLE
    }

    companion object {
        fun loadSvgaImage(activity: Activity, url: String?, svgaImageView: SVGAImageView) {
            Analytics.loadSvga(activity, url, svgaImageView)
        }

        /** One line, and the keyboard's action key is search. */
        fun setupEditText(editText: EditText) {
            editText.setSingleLine()
            editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        }

        fun initSearchInput(editText: EditText) {
            setupEditText(editText)
        }
    }
}
