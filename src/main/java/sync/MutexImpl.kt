/*
 * Keeps a lock-and-signal state in one atomic field behind AbstractSlot's acquire and release
 * hooks. tryAcquire moves the state from free to LOCKED, and releaseAndTakeWaiters clears it.
 * lockSuspend parks one coroutine while the state is LOCKED, and unlock either wakes that
 * coroutine or, with none parked, leaves CLOSED for markClosed to detect.
 */
package sync

import coroutine.flow.AbstractSlot
import coroutine.flow.EMPTY
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class MutexImpl : AbstractSlot() {
    // null: free, LOCKED: taken without waiter, CLOSED: signal pending, otherwise the suspended waiter
    @Volatile
    private var _state: Any? = null

    companion object {
        private val STATE: AtomicReferenceFieldUpdater<MutexImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl::class.java, Any::class.java, "_state")
    }

    override fun tryAcquire(owner: Any): Boolean = tryLockState(owner as Owner)

    override fun releaseAndTakeWaiters(owner: Any): Array<Continuation<Unit>> = clearState(owner as Owner)

    fun tryLockState(owner: Owner): Boolean {
        if (STATE[this] != null) return false
        STATE[this] = LOCKED
        return true
    }

    suspend fun lockSuspend() {

        // Parks only by swapping LOCKED for the continuation; from free, CLOSED or an already
        // stored waiter the swap fails and the caller resumes at once.
        suspendCancellableCoroutine<Unit> { cont ->
            if (!STATE.compareAndSet(this, LOCKED, cont))
                cont.resume(Unit)
        }
    }

    fun clearState(owner: Owner): Array<Continuation<Unit>> {
        STATE[this] = null
        return EMPTY
    }


    fun unlock() {
        while (true) { // lock-free loop on state
            val cur = STATE[this]
            if (cur == null || cur === CLOSED) return // unlocked or closed
            if (cur === LOCKED) {
                // no waiter yet: leave a pending signal
                if (STATE.compareAndSet(this, cur, CLOSED)) return // now closed
            } else {
                // a waiter is suspended: hand the signal to it
                if (STATE.compareAndSet(this, cur, LOCKED)) {
                    @Suppress("UNCHECKED_CAST")
                    val cont = cur as CancellableContinuation<Unit>
                    cont.resume(Unit)
                    return
                }
            }
        }
    }

    /**
     * Forces LOCKED and reports whether a signal was pending: after unlock turned LOCKED into
     * CLOSED it returns true once, then false; !! throws if the state was free.
     */
    fun markClosed(): Boolean {
        val old: Any = STATE.getAndSet(this, LOCKED)!!
        return old === CLOSED
    }
}
