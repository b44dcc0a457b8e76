/*
 * Decodes Base64 text into bytes, turning the string into ASCII bytes first.
 */
package com.prilelor.rtm.util

import com.prilelor.rtm.util.encryption.Base64

object ToolUtils {
    /**
     * Base64 字符串解码为 Byte[]
     */
    fun strToByteArray(text: String?): ByteArray {
        return Base64.decode(text?.toByteArray(charset("ASCII")))
    }
}
