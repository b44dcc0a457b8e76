// Stand-in for HighlightPro (a guide-overlay library, not served; imported as com.prilelor.uikit.view.highlightpro).
// show() lays a dimmed layer over the activity's content (or the given FrameLayout) with the tip
// view placed by the highlighted view; with highlight enabled the highlighted view shows through a
// hole. A tap on the highlighted view goes to the target click listener; a tap elsewhere dismisses,
// unless the listener was set as the only way out. dismiss() removes the layer and calls the
// dismiss callback once.
package com.prilelor.uikit.view.highlightpro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prilelor.uikit.view.highlightpro.parameter.Constraints
import com.prilelor.uikit.view.highlightpro.parameter.HighlightParameter

class HighlightPro private constructor(private val root: ViewGroup) {
    private var parameter: (() -> HighlightParameter)? = null
    private var highlight = true
    private var targetClick: ((View) -> Unit)? = null
    private var targetOnly = false
    private var onDismiss: (() -> Unit)? = null
    private var layer: Layer? = null

    companion object {
        @JvmStatic
        fun with(activity: Activity) = HighlightPro(activity.findViewById<View>(android.R.id.content) as ViewGroup)

        @JvmStatic
        fun with(container: FrameLayout) = HighlightPro(container)
    }

    fun setHighlightParameter(block: () -> HighlightParameter) = apply { parameter = block }

    fun enableHighlight(enable: Boolean) = apply { highlight = enable }

    fun setTargetClickListener(listener: (View) -> Unit, target: View, onlyWayOut: Boolean = false) = apply {
        targetClick = listener
        targetOnly = onlyWayOut
    }

    fun setOnDismissCallback(callback: () -> Unit) = apply { onDismiss = callback }

    fun show() {
        if (layer != null) return
        val p = parameter?.invoke() ?: return
        val target = p.highlightView ?: root.findViewById(p.highlightViewId) ?: return
        val tip = p.tipsView ?: if (p.tipsViewId != 0) LayoutInflater.from(root.context).inflate(p.tipsViewId, root, false) else null
        val l = Layer(root.context, p, target, tip)
        layer = l
        root.addView(l, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        p.tipViewDisplayAnimation?.let { tip?.startAnimation(it) }
    }

    fun dismiss() {
        val l = layer ?: return
        layer = null
        l.tip?.clearAnimation()
        root.removeView(l)
        onDismiss?.invoke()
    }

    @SuppressLint("ViewConstructor")
    private inner class Layer(context: Context, val p: HighlightParameter, val target: View, val tip: View?) : FrameLayout(context) {
        private val hole = RectF()
        private val dim = Paint().apply { color = 0xB3000000.toInt() }
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            tip?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            val at = IntArray(2).also { target.getLocationInWindow(it) }
            val me = IntArray(2).also { getLocationInWindow(it) }
            hole.set((at[0] - me[0]).toFloat(), (at[1] - me[1]).toFloat(), (at[0] - me[0] + target.width).toFloat(), (at[1] - me[1] + target.height).toFloat())
            val t = tip ?: return
            val o = p.marginOffset
            var x = hole.left + o.start - o.end
            var y = hole.bottom + o.top - o.bottom
            for (c in p.constraints) when (c) {
                Constraints.TopToBottomOfHighlight -> y = hole.bottom + o.top - o.bottom
                Constraints.BottomToTopOfHighlight -> y = hole.top - t.height + o.top - o.bottom
                Constraints.BottomToBottomOfHighlight -> y = hole.bottom - t.height + o.top - o.bottom
                Constraints.StartToStartOfHighlight -> x = hole.left + o.start - o.end
                Constraints.EndToEndOfHighlight -> x = hole.right - t.width + o.start - o.end
            }
            t.x = x
            t.y = y
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dim)
            if (!highlight) return
            if (p.circle) canvas.drawCircle(hole.centerX(), hole.centerY(), maxOf(hole.width(), hole.height()) / 2, clear)
            else canvas.drawRect(hole, clear)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action != MotionEvent.ACTION_UP) return true
            val click = targetClick
            if (click != null && hole.contains(event.x, event.y)) click(target)
            else if (click == null || !targetOnly) dismiss()
            return true
        }
    }
}
