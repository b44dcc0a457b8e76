/*
 * A timeout whose expiry closes the wrapped socket. Timeout exceptions are reported as
 * SocketTimeoutException, with the original IOException attached as the cause when there is one.
 */
package app.codec

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/** Closes its socket when the timeout elapses. */
internal class SocketTimeout(
    private val socket: Socket
) : Timeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val ste = SocketTimeoutException("timeout")
        if (cause != null) {
            ste.initCause(cause)
        }
        return ste
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logging.logger().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only the Android getsockname assertion is logged and swallowed; any other
            // AssertionError propagates to the caller.
            if (e.isAndroidGetsocknameError) {
                Logging.logger().log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
