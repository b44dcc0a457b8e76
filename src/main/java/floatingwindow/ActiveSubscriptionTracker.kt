package floatingwindow

/**
 * The activities (parties) the user subscribed to during this session, so every card and screen
 * shows the same subscribe state. The screens name the same set in their own words.
 */
object ActiveSubscriptionTracker {
    private val subscribedIds = LinkedHashSet<Any?>()

    fun addSubscription(id: Any?) {
        subscribedIds.add(id)
    }

    fun removeSubscription(id: Any?) {
        subscribedIds.remove(id)
    }

    fun addSubscribed(id: Any?) = addSubscription(id)

    fun removeSubscribed(id: Any?) = removeSubscription(id)

    fun addSubscribedActivity(id: Any?) = addSubscription(id)

    fun removeSubscribedActivity(id: Any?) = removeSubscription(id)

    fun subscribed(id: Any?) = addSubscription(id)

    fun unsubscribed(id: Any?) = removeSubscription(id)

    fun getSubscribedActIds(): Set<Any?> = subscribedIds

    fun getSubscribedActivityIds(): Set<Any?> = subscribedIds

    /** Forgets every subscription (when the activity list closes). */
    fun release() {
        subscribedIds.clear()
    }
}
