/*
 * A fixed-capacity stack of reusable instances, with no locking of its own. release pushes onto
 * the top of the array and acquire pops the most recently released item. For example, with
 * capacity 2, releasing a then b fills the pool, releasing c returns false, and acquire returns b.
 */
package pool

/**
 * 对象池简单实现
 * @property size Int
 * @property pool Array<Any?>
 */
open class SimplePool<T : Any> constructor(maxPoolSize: Int) : Pool<T> {

    private var size: Int = 0

    private val pool: Array<Any?>

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.pool = arrayOfNulls<Any>(maxPoolSize)
    }

    /**
     * A linear scan that compares by identity (===) over the occupied slots only.
     */
    private fun isInPool(instance: T): Boolean {
        for (i in 0 until this.size)
            if (this.pool[i] === instance)
                return true

        return false
    }

    override fun release(instance: T): Boolean {
        // Releasing an instance that is already pooled throws IllegalStateException. When the pool
        // is full, the method returns false and keeps nothing.
        check(!this.isInPool(instance)) { "Already in the pool!" }
        if (this.size < this.pool.size) {
            this.pool[this.size] = instance
            ++this.size
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (this.size <= 0)
            return null
        val lastPooledIndex = this.size - 1
        val result = this.pool[lastPooledIndex] as T
        // Clearing the slot stops the pool from referencing an object it has handed out.
        this.pool[lastPooledIndex] = null
        --this.size
        return result
    }
}
