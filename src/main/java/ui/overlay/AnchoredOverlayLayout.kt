/*
 * Builds a full-size overlay that inflates a layout into itself and adds itself to a container.
 * After the first layout pass, it moves one inner view by translation to line it up with an anchor
 * view. The anchor's window position is read once, while attaching, not at layout time. Any touch
 * on the overlay removes it from the container, and so does dismiss. Both of these check that it
 * is still a child before removing it.
 */
package ui.overlay

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res.ResourceIds
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ScreenUtils

class AnchoredOverlayLayout(
    context: Context,
    layoutRes: Int,
    anchorView: View,
    container: ViewGroup
) : LinearLayout(context) {

    /**
     * Holds the anchor's window position as x then y, filled once during attach.
     */
    private var anchorLocation: IntArray? = null
    private var container: ViewGroup? = null
    private var overlayView: View? = null

    init {
        attach(context, layoutRes, anchorView, container)
        // Runs after attach has already added the view, so it replaces the params used in addView
        // with match-parent in both directions.
        setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        this.container = container
        this.overlayView = this
    }

    fun dismiss() {
        val view = overlayView
        val viewContainer = container
        // The child check makes a second dismiss, or a dismiss after a touch has already removed
        // the overlay, do nothing.
        if (view != null && viewContainer != null && viewContainer.indexOfChild(view) != -1) {
            viewContainer.removeView(view)
        }
    }

    fun attach(
        context: Context,
        layoutRes: Int,
        anchorView: View,
        container: ViewGroup
    ) {
        inflate(context, layoutRes, this)
        val contentView: View = findViewById(ResourceIds.ritSmall)
        val location = IntArray(2)
        anchorLocation = location
        anchorView.getLocationInWindow(location)
        container.addView(this, container.getLayoutParams())
        // Once laid out, position the content just above the anchor, centred on it
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener here means the positioning runs only on the first layout
                // pass.
                this@AnchoredOverlayLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                val anchorX = anchorLocation?.get(0)?.toFloat()
                val anchorY = anchorLocation?.get(1)?.toFloat()
                val anchorHalfWidth = anchorView.getMeasuredWidth() / 2
                anchorX?.let { left ->
                    if (GeneralPreference.isLayoutRtlOrArabic(context)) {
                        val screenWidth = ScreenUtils.getCachedScreenWidth(context)
                        // Example: screen width 1080, anchor x 100, half width 20 and content
                        // width 200 give -1080 + 100 + 20 + 100 = -860.
                        contentView.setTranslationX(-screenWidth + left + anchorHalfWidth + contentView.getWidth() / 2)
                    } else {
                        // Example: anchor x 100, half width 20 and content width 200 give 100 -
                        // 100 + 20 = 20.
                        contentView.setTranslationX(left - contentView.getWidth() / 2 + anchorHalfWidth)
                    }
                }
                anchorY?.let { top ->
                    val gapPx = ScreenUtils.dpToPx(context, 6f)
                    // Example: anchor y 500, content height 80 and a 12px gap give 500 - 80 - 12 =
                    // 408.
                    contentView.setTranslationY(top - contentView.getHeight() - gapPx)
                }
            }
        })
        // Reads overlayView only when a touch arrives, by which time init has set it. Returning
        // false leaves the touch unconsumed by this listener.
        setOnTouchListener { _, _ ->
            val currentOverlayView = overlayView
            val currentContainer = container
            if (currentOverlayView != null && currentContainer.indexOfChild(currentOverlayView) != -1) {
                currentContainer.removeView(currentOverlayView)
            }
            false
        }
    }
}
