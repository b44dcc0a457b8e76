/*
 * Wraps a CacheStore with a coroutine Mutex. withCacheLock gives callers exclusive access, and
 * withLockIf runs its block at once whether or not the lock was free. The size queries go straight
 * to the store without locking, and flow emits nothing.
 */
package app.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FileCache(private val filePath: String) : Cache<MessageNano> {
    override val flow: Flow<CacheStateChangeEvent?> = flow { }
    private val mutex = Mutex()

    override suspend fun <R> withCacheLock(block: suspend () -> R): R =
        mutex.withLock { block.invoke() }

    override suspend fun isEmpty(): Int = cache.isEmpty()

    override suspend fun isFull(): Int = cache.isFull()

    // Runs the block whether or not the lock was free; only unlocks what it acquired.
    override suspend fun <R> withLockIf(onLock: suspend (acquired: Boolean) -> R): R {
        val acquired = mutex.tryLock()
        return try {
            onLock(acquired)
        } finally {
            if (acquired) mutex.unlock()
        }
    }

    private val cache = CacheStore<MessageNano>(0)
}
