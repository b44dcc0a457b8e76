// Stand-in for HighlightPro (a guide-overlay library, not served; imported as com.prilelor.uikit.view.highlightpro):
// how the tip view lines up with the highlighted view.
package com.prilelor.uikit.view.highlightpro.parameter

enum class Constraints {
    TopToBottomOfHighlight, BottomToTopOfHighlight, BottomToBottomOfHighlight, StartToStartOfHighlight, EndToEndOfHighlight
}
