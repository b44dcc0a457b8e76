/*
 * Holds one segment of a channel's cells in a single AtomicReferenceArray, with two slots per
 * cell: the even slot for the element and the odd slot for its state. Elements are written with
 * lazySet and states with volatile set or CAS. A later state write therefore publishes the element
 * to any thread that reads that state. onCancellation moves a cell whose waiter was cancelled to
 * an interrupted state, drops the element and reports the release to the channel. For senders, it
 * also passes the element to the channel's undelivered-element handler.
 */
package channel

import coroutine.ViewHolder4
import segment.Segment
import segment.callUndelivered
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    private val channel: Channel?,
    pointers: Int
) : Segment(id, prev, pointers) {
    /**
     * With SEGMENT_SIZE 32 the array has 64 slots: cell 5 keeps its element at 10 and its state at
     * 11.
     */
    private val states = AtomicReferenceArray<Any?>(ApiConfig.SEGMENT_SIZE * 2)

    /**
     * lazySet alone gives no immediate visibility; the element becomes visible through the cell's
     * following volatile state write.
     */
    private fun lazySetItem(index: Int, value: Any?) { states.lazySet(index * 2, value) }

    fun setItem(index: Int, value: Any?) { lazySetItem(index, value) }

    fun setItemState(index: Int, value: Any?) {
        states.set(index * 2 + 1, value)
    }




    override val maxSlots: Int get() = ApiConfig.SEGMENT_SIZE

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Shadowed so the sender offset can be removed: with size 32, index 37 means sender cell
        // 5.
        var index = index
        // Indices past the segment size denote a sender
        val send = index >= ApiConfig.SEGMENT_SIZE
        if (send) index -= ApiConfig.SEGMENT_SIZE
        // The element is read before the loop so it can still be reported as undelivered after
        // clearItem nulls the slot.
        val item = getItem(index)
        while (true) {
            val cur = getState(index)
            when {
                // A waiter is still in the cell: mark the cell as interrupted
                cur is ViewHolder4<*> || cur is Waiter -> {
                    // The CAS lets only one of the cancelling thread and a concurrent resumer win;
                    // on failure the loop reads the state again.
                    if (compareAndSetState(index, cur, if (send) ApiConfig.stateInterruptedSend() else ApiConfig.stateInterruptedReceive())) {
                        clearItem(index)
                        notifyReleased(index, adjustWaiters = !send)
                        // Inform the channel that the element is undelivered if it is a sender.
                        if (send) getChannel().onUndeliveredElement?.callUndelivered(item, context)
                        return
                    }
                }
                // Already interrupted: only drop the item
                cur == ApiConfig.stateInterruptedSend() || cur == ApiConfig.stateInterruptedReceive() -> {
                    clearItem(index)
                    if (send) getChannel().onUndeliveredElement?.callUndelivered(item, context)
                    return
                }
                // The cell is in a transient state; read it again
                cur == ApiConfig.stateChannelClosed() || cur == ApiConfig.stateChannelClosedSent() -> {}
                cur == ApiConfig.stateDone() || cur == ApiConfig.STATE_DONE_VALUE -> return
                cur == ApiConfig.stateTerminated() -> return

                else -> error("unexpected state: $cur")
            }
        }
    }

    fun compareAndSetState(index: Int, expect: Any?, update: Any?): Boolean =
        states.compareAndSet(index * 2 + 1, expect, update)

    fun clearItem(index: Int) {
        lazySetItem(index, null)
    }

    fun exchangeState(index: Int, value: Any?) = states.getAndSet(index*2+1, value)

    fun getChannel(): Channel = channel!!

    fun getItem(index: Int) = states.get(index * 2)

    fun getState(index: Int) = states.get(index*2+1)  // volatile read

    fun notifyReleased(index: Int, adjustWaiters: Boolean) {
        if (adjustWaiters) {
            // Converts to a channel-wide cell number: segment 3, size 32, index 5 gives 3*32+5 =
            // 101.
            getChannel().onCellReleased(id * ApiConfig.SEGMENT_SIZE + index)
        }
        onSlotCleaned()
    }

  /**
   * Returns the element and clears its slot, so the segment holds no reference to it afterwards.
   */
  fun   takeItem(index: Int): Any? = getItem(index).also { clearItem(index) }

}
