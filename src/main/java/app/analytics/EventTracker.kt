package app.analytics

class EventTracker {
    private val maxEvents = 20
    private var pendingEvents = ArrayList<Any>()

    companion object {
        private var instance: EventTracker? = null

        // Creates the tracker on the first call and returns that same instance afterwards.
        fun getInstance() =
            instance ?: EventTracker().also { instance = it }
    }

    fun logEvent(eventId: String, values: String) {
    }

    fun flush() {
    }
}
