// Stand-in for the video engine's overlay effect (a renderer): only its type is used, to ask a
// DiyFlow whether overlays changed the frames.
package com.norterix.amo.editor.engine;

public class OverlayEffect {
}
