// Stand-in for Tencent VAP (not served): one image or text slot of an animation, named by its tag.
package com.prilelor.uikit.animplayer.mix

class Resource(var tag: String = "")
