// Stand-in for HighlightPro (a guide-overlay library, not served; imported as com.prilelor.uikit.view.highlightpro):
// what to highlight (a view, or a view id looked up in the overlay's root) and the tip to show by it
// (a view, or a layout to inflate).
package com.prilelor.uikit.view.highlightpro.parameter

import android.view.View
import android.view.animation.Animation
import com.prilelor.uikit.view.highlightpro.shape.CircleShape

class HighlightParameter private constructor(builder: Builder) {
    val highlightView: View? = builder.highlightView
    val highlightViewId: Int = builder.highlightViewId
    val tipsView: View? = builder.tipsView
    val tipsViewId: Int = builder.tipsViewId
    val tipViewDisplayAnimation: Animation? = builder.tipViewDisplayAnimation
    val constraints: List<Constraints> = builder.constraints
    val marginOffset: MarginOffset = builder.marginOffset
    val circle: Boolean = builder.shape != null

    class Builder {
        internal var highlightView: View? = null
        internal var highlightViewId = View.NO_ID
        internal var tipsView: View? = null
        internal var tipsViewId = 0
        internal var tipViewDisplayAnimation: Animation? = null
        internal var constraints: List<Constraints> = listOf(Constraints.TopToBottomOfHighlight, Constraints.StartToStartOfHighlight)
        internal var marginOffset = MarginOffset()
        internal var shape: CircleShape? = null

        fun setHighlightView(view: View) = apply { highlightView = view }
        fun setHighlightViewId(id: Int) = apply { highlightViewId = id }
        fun setTipsView(view: View) = apply { tipsView = view }
        fun setTipsViewId(layoutId: Int) = apply { tipsViewId = layoutId }
        fun setTipViewDisplayAnimation(animation: Animation) = apply { tipViewDisplayAnimation = animation }
        fun setConstraints(list: List<Constraints>) = apply { constraints = list }
        fun setMarginOffset(offset: MarginOffset) = apply { marginOffset = offset }
        fun setHighlightShape(circle: CircleShape) = apply { shape = circle }
        fun build() = HighlightParameter(this)
    }
}
