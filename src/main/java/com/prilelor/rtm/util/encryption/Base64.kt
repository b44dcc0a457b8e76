package com.prilelor.rtm.util.encryption

/** Base64 (RFC 2045, line breaks allowed) for payloads carried as text. */
object Base64 {
    fun decode(data: ByteArray?): ByteArray {
        return java.util.Base64.getMimeDecoder().decode(data ?: ByteArray(0))
    }
}
