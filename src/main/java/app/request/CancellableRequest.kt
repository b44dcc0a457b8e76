/*
 * Declares an abstract request type on top of BaseRequest, with companion extension functions for
 * executing a request and for reading its callback, cancellation signal and executor. Because of
 * @JvmStatic, Java code can call these as static methods that take the request as their first
 * argument. Each body throws NullPointerException unconditionally, so none of them returns
 * normally.
 */
package app.request

import android.os.Bundle
import android.os.CancellationSignal
import app.request.base.BaseRequest
import app.request.callback.ResultCallback2
import java.util.concurrent.Executor

abstract class CancellableRequest : BaseRequest() {

    companion object {
        @JvmStatic
        fun <R> CancellableRequest.execute(
            bundle: Bundle?,
            block: Function2<*, *, *>?,
            executor: Executor?,
            callback: ResultCallback2<R>?,
            cancellationSignal: CancellationSignal?
        ): Boolean {
            throw NullPointerException()
        }

        @JvmStatic
        fun CancellableRequest.getCallback(): ResultCallback2<Any> {
            throw NullPointerException()
        }

        @JvmStatic
        fun CancellableRequest.getCancellationSignal(): CancellationSignal {
            throw NullPointerException()
        }

        @JvmStatic
        fun CancellableRequest.getExecutor(): Executor? {
            throw NullPointerException()
        }
    }
}
