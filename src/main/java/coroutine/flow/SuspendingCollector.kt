/*
 * Wraps a downstream collector so each emitted value goes through collectWithContext with the
 * given context and thread state captured once at construction.
 */
package coroutine.flow

import coroutine.internal.ThreadStateHelper
import kotlin.coroutines.CoroutineContext

internal class SuspendingCollector(
    collector: coroutine.sync.Collector,
    private val context: CoroutineContext
) : coroutine.sync.Collector {

    private val threadState = ThreadStateHelper.capture(context)

    /**
     * Built once and reused for every emit call.
     */
    private val collectBlock: suspend (Any?) -> Unit = { value ->
        collector.emit(value)
    }

    // Emits into the downstream collector within the captured context, without dispatching
    override suspend fun emit(value: Any?) {
        collectWithContext(context, value, threadState, collectBlock)
    }
}
