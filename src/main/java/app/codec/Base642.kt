/*
 * Converts bytes to and from Base64 text. encode packs each 3 input bytes into 4 alphabet
 * characters and pads a 1- or 2-byte tail with '='. decode reverses this, accepts both the
 * standard and URL-safe alphabets, skips whitespace and returns null on any other character.
 */
@file:JvmName("Base64")

package app.codec

private val standardAlphabet =
    Utf8Bytes.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes()
private val urlSafeAlphabet =
    Utf8Bytes.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").bytes()

fun ByteArray.encode(map: ByteArray = standardAlphabet): String {
    // Output length rounds up to whole 4-character groups, so 4 input bytes give (4+2)/3*4 = 8
    // characters.
    val dst = ByteArray((size + 2) / 3 * 4)
    var di = 0
    var si = 0
    val n = size / 3 * 3

    while (si < n) {
        val b0 = this[si++].toInt() and 0xff
        val b1 = this[si++].toInt() and 0xff
        val b2 = this[si++].toInt() and 0xff
        dst[di++] = map[b0 shr 2]
        // Infix operators bind left to right, so this is ((b0 and 3) shl 4) or (b1 shr 4); for
        // "Man" the four indices are 19, 22, 5 and 46, giving "TWFu".
        dst[di++] = map[b0 and 0x03 shl 4 or (b1 shr 4)]
        dst[di++] = map[b1 and 0x0f shl 2 or (b2 shr 6)]
        dst[di++] = map[b2 and 0x3f]
    }

    when (size - n) {
        1 -> {
            val b0 = this[si].toInt() and 0xff
            dst[di++] = map[b0 shr 2]
            dst[di++] = map[b0 and 0x03 shl 4]
            dst[di++] = '='.code.toByte()
            dst[di] = '='.code.toByte()
        }

        2 -> {
            val b0 = this[si++].toInt() and 0xff
            val b1 = this[si].toInt() and 0xff
            dst[di++] = map[b0 shr 2]
            dst[di++] = map[b0 and 0x03 shl 4 or (b1 shr 4)]
            dst[di++] = map[b1 and 0x0f shl 2]
            dst[di] = '='.code.toByte()
        }

    }

    return dst.asString()

}

fun String.decode(): ByteArray? {
    // Trailing padding and whitespace are ignored.
    var realLen = length
    while (realLen > 0) {
        val tail = this[realLen - 1]
        if (tail != '=' && tail != '\n' && tail != '\r' && tail != ' ' && tail != '\t') {
            break
        }
        realLen--
    }

    // This capacity is an upper bound: whitespace inside the text is counted here but skipped
    // below, so the result is trimmed at the end when fewer bytes were written.
    var len = (realLen * 6L / 8L).toInt()
    val out = ByteArray(len)
    val lastIndex = realLen - 1
    var codepoint = 0
    var bitCount = 0
    var j = 0

    for (i in 0..lastIndex) {
        val inChar = this[i]
        var bits = 0
        when (inChar) {
            in 'A'..'Z' -> bits = inChar.code - 65
            in 'a'..'z' -> bits = inChar.code - 71
            in '0'..'9' -> bits = inChar.code + 4
            '+' -> bits = 62
            '-' -> bits = 62
            '/' -> bits = 63
            '_' -> bits = 63
            '\n' -> continue
            '\r' -> continue
            ' ' -> continue
            '\t' -> continue
            else -> return null
        }

        // codepoint keeps shifting past 32 bits, but the toByte truncation below reads only its
        // low 24 bits.
        codepoint = codepoint shl 6 or bits
        if (++bitCount % 4 == 0) {
            out[j++] = (codepoint shr 16).toByte()
            out[j++] = (codepoint shr 8).toByte()
            out[j++] = (codepoint shr 0).toByte()
        }
    }

    when (bitCount % 4) {
        3 -> {
            codepoint = codepoint shl 6
            out[j++] = (codepoint shr 16).toByte()
            out[j++] = (codepoint shr 8).toByte()
        }

        2 -> {
            codepoint = codepoint shl 12
            out[j++] = (codepoint shr 16).toByte()
        }

        // A single leftover character carries only 6 bits, which is too few for a byte, so the
        // input is rejected.
        1 -> return null
    }

    return if (j == len) out else out.copyOf(j)
}
