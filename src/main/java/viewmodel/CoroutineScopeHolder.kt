/*
 * Holds a coroutine context, and close passes that context to v1_2.d.
 */
package viewmodel

import ff.j0_2
import ff.v1_2
import kotlin.coroutines.CoroutineContext

/**
 * 持有协程上下文的可关闭对象。
 */
class CoroutineScopeHolder(
    private val coroutineContext: CoroutineContext
) : AutoCloseable, j0_2 {
    override fun D(): CoroutineContext = coroutineContext

    override fun close() {
        v1_2.d(D(), null, 1, null)
    }
}
