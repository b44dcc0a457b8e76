/*
 * Iterates characters from start to end inclusive, moving step codes at a time; a negative step
 * counts down. When step points away from end, as with 'e' to 'a' and step 1, hasNext is false at
 * once.
 */
package text.chars

import java.util.NoSuchElementException

internal class CharRangeIterator(start: Char, end: Char, private val step: Int) : CharIterator() {
    private val end: Int = end.code
    private var inRange = if (step > 0) start <= end else start >= end
    private var next = if (inRange) start.code else this.end

    override fun hasNext(): Boolean = inRange

    override fun nextChar(): Char {
        val value = next
        // Returning end stops the iteration, so 'a' to 'e' with step 2 yields a, c, e. Any further
        // call throws.
        if (value == end) {
            if (!inRange) throw NoSuchElementException()
            inRange = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
