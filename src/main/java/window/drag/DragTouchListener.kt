/*
 * Makes a view that was added through WindowManager draggable. Each move event shifts the window's
 * layout x and y by the finger's travel since the previous event. The new params are then pushed
 * to the window manager.
 */
package window.drag

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.prilelor.elrorio.utils.LogUtils2

/**
 * Drag的监听处理
 */
class DragTouchListener : View.OnTouchListener {
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams
    private var lastX = 0
    private var lastY = 0

    constructor(
        layoutParams: WindowManager.LayoutParams,
        _windowManager: WindowManager
    ) {
        windowManager = _windowManager
        this.layoutParams = layoutParams
    }

    /**
     * Returns false, so the event also goes on to the view's own touch handling.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        LogUtils2.logDebug("DragDebug", "OnTouch : " + event.action)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because view-relative ones shift as the window
                // itself moves.
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = event.rawX.toInt()
                val currentY = event.rawY.toInt()
                // Travel is measured from the last event, not from the press. For example, rawX
                // going from 100 to 112 moves x by 12, and the next move is measured from 112.
                val xDistance = currentX - lastX
                val yDistance = currentY - lastY
                lastX = currentX
                lastY = currentY
                layoutParams.x += xDistance
                layoutParams.y += yDistance
                windowManager?.updateViewLayout(view, layoutParams)
            }
        }
        return false
    }
}
