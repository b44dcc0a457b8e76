package com.prilelor.elrorio.model.micemoji

/**
 * An emoji a seated user can play on the mic: its name (also the name of a bundled animation)
 * and the .svga it plays.
 */
class MicEmoji {
    var emojiName: String? = null
    var emojiUrl: String? = null
}
