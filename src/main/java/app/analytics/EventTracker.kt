/*
 * Sends analytics events to AnalyticsHelper and logs revenue events straight to Firebase
 * Analytics, all through static companion functions that need a Context on each call. A shared
 * instance is also kept, created on first request.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.util.AnalyticsHelper
import com.google.firebase.analytics.FirebaseAnalytics

class EventTracker {
    private val maxEvents = 20
    private var pendingEvents = ArrayList<Any>()

    companion object {
        private var instance: EventTracker? = null

        // The first call creates the instance and stores it; later calls return that same object.
        fun getInstance() =
            instance ?: EventTracker().also { instance = it }

        @JvmStatic
        fun track(context: Context, event: String, value: String?) {
            AnalyticsHelper.logEvent(context, event, value)
        }

        @JvmStatic
        fun logEvent(context: Context, event: String, value: String?) {
            AnalyticsHelper.logEvent(context, event, value)
        }

        @JvmStatic
        fun logRevenue(context: Context, event: String, channel: String?, price: Float, currency: String?) {
            // The channel goes under the "params1" key, and the price is widened to a double for
            // Firebase's VALUE parameter.
            val bundle = Bundle()
            bundle.putString("params1", channel)
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, price.toDouble())
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
        }
    }

    fun logEvent(eventId: String, values: String) {
    }

    fun flush() {
    }
}
