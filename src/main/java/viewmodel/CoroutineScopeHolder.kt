package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * 持有协程上下文的可关闭对象。
 */
class CoroutineScopeHolder(
    private val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    override fun D(): CoroutineContext = coroutineContext

    override fun close() {
        Job.d(D(), null, 1, null)
    }
}
