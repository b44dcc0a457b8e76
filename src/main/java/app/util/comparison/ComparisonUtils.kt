/*
 * Provides comparison helpers: a generic natural-order comparator, a comparison in which null
 * sorts first, and a multi-key comparison. With selectors (age, name), a=(30,"B") and b=(30,"A")
 * tie on age and then compare positive on name, so a sorts after b.
 */
package app.util.comparison

class ComparisonUtils {

    companion object {
        fun <T> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder<Comparable<Any>>() as Comparator<T>

        // Null values order before any non-null value
        fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int =
            when {
                // The identity check also covers the case where both values are null, which
                // returns 0.
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> (a as Comparable<Any>).compareTo(b)
            }

        fun <T> compareBySelectors(a: T, b: T, vararg selectors: Function1<T, Comparable<*>?>): Int {
            // Calling this with no selectors throws IllegalArgumentException instead of treating
            // the values as equal.
            require(selectors.isNotEmpty())
            return compareBySelectorsInOrder(a, b, selectors)
        }

        private fun <T> compareBySelectorsInOrder(a: T, b: T, selectors: Array<out Function1<T, Comparable<*>?>>): Int {
            for (selector in selectors) {
                val result = compareNullable(selector(a), selector(b))
                // The first selector that gives a nonzero result decides the order, and later
                // selectors are never evaluated.
                if (result != 0) return result
            }
            return 0
        }
    }
}
