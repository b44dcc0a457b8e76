// Stand-in for HighlightPro (a guide-overlay library, not served; imported as com.prilelor.uikit.view.highlightpro):
// pixels the tip view moves from where its constraints put it.
package com.prilelor.uikit.view.highlightpro.parameter

class MarginOffset(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)
