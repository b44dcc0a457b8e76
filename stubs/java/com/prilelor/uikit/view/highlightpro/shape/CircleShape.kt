// Stand-in for HighlightPro (a guide-overlay library, not served; imported as com.prilelor.uikit.view.highlightpro):
// a round hole around the highlighted view (the default hole is its rectangle).
package com.prilelor.uikit.view.highlightpro.shape

class CircleShape
