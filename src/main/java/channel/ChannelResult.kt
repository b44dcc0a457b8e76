package channel

/**
 * Result of a channel operation: either the plain value itself, or a [Failed]
 * marker, where [Closed] carries the cause the channel was closed with.
 */

internal abstract class ChannelResult {

    class ResultFactory {
        fun success(o: Any?): Any? { return wrap(o) }
        fun closedValue(): Any? { return wrap(getClosedToken()) }
        fun closeWith(e: Throwable?): Any? { return wrap(Closed(e)) }
    }

    /**
     * The common base class for failed results.
     */
    open class Failed {
        override fun toString(): String = "Failed"
    }

    /** The channel was closed. */
    class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode().
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }


    companion object {
        val factory = ChannelResult.ResultFactory()


        /**
         * Plain Failed singleton. isSuccess gives false, isClosed gives false, and exceptionOf
         * gives null.
         */
        private val CLOSED_TOKEN = Failed()

        fun getClosedToken() = CLOSED_TOKEN

        /**
         * Identity, so success values are stored unboxed. A success value that is itself a Failed
         * reads as a failure.
         */
        fun wrap(o: Any?): Any? { return o }

        fun exceptionOf(o: Any?): Throwable? { return (o as? Closed)?.cause }

        fun valueOrNull(o: Any?): Any? { return if (o is Failed) null else o }

        fun isClosed(o: Any?): Boolean {
            return o is Closed }

        fun isSuccess(o: Any?): Boolean{
            return o !is Failed }


    }
}
