/*
 * Adds and removes floating views on the given WindowManager. Views added through addDraggableView
 * follow the finger when dragged.
 */
package window.drag

import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager

/**
 * floatingview的添加与移除
 */
open class FloatingViewManager(private val windowManager: WindowManager) {


    /**
     * Removes the view synchronously. The view must currently be attached through this window
     * manager.
     */
    fun removeView(view: View) {
        windowManager.removeViewImmediate(view)
    }

    /**
     * The same LayoutParams object goes to both the window and DragTouchListener, so dragging
     * moves this window. The flags keep the window from taking focus and let touches outside it
     * reach windows behind it.
     */
    fun addDraggableView(view: View, width: Int, height: Int, x: Int, y: Int) {
        val layoutParams =
            WindowManager.LayoutParams()
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.x = x
        layoutParams.y = y

        view.setOnTouchListener(
            DragTouchListener(
                layoutParams,
                windowManager
            )
        )

        windowManager.addView(view, layoutParams)
    }



}
