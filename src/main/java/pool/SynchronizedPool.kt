/*
 * Wraps both release and acquire in one private lock, so calls from several threads run one at a
 * time.
 */
package pool

/**
 * 对对象池的包裹，添加线程安全

 * @property lock Any
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    private val lock = Any()

    override fun release(instance: T): Boolean =
        synchronized(this.lock) { super.release(instance) }

    override fun acquire(): T? =
        synchronized(this.lock) { super.acquire() }
}
