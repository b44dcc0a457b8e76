/*
 * Keeps AutoCloseables by key under a lock and closes them when clear is called. Once it is
 * closed, any newly added one is closed at once.
 */
package viewmodel

/**
 * 线程安全的 AutoCloseable 注册表。
 */
class CloseableRegistry {
    private val lock = LockObject()
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    private val closeables = mutableSetOf<AutoCloseable>()

    @Volatile
    private var closed = false

    private fun closeSilently(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            // Close failures are rethrown wrapped in RuntimeException.
            throw RuntimeException(e)
        }
    }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeSilently(closeable)
            return
        }

        // 同一 key 再次注册时关闭被替换的旧值。
        val oldCloseable = synchronized(lock) {
            // Checked again under the lock because clear may have run since the first check. In
            // that case the new closeable itself is closed.
            if (closed) closeable else keyedCloseables.put(key, closeable)
        }
        closeSilently(oldCloseable)
    }

    fun clear() {
        if (closed) return
        closed = true

        synchronized(lock) {
            keyedCloseables.values.forEach(::closeSilently)
            closeables.forEach(::closeSilently)
            closeables.clear()
        }
    }

    fun getCloseable(key: String): AutoCloseable? = synchronized(lock) {
        keyedCloseables[key]
    }
}
