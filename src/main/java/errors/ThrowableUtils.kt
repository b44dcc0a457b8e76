package errors

/** A one-line description of a failure for the RTM error reports: its class, message and cause. */
object ThrowableUtils {
    fun describe(t: Throwable): String {
        val cause = t.cause
        return t.javaClass.simpleName + ": " + (t.message ?: "") +
            (if (cause != null && cause !== t) " <- " + describe(cause) else "")
    }
}
