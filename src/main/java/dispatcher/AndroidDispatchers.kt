/*
 * Builds the main-thread dispatcher from an asynchronous Handler on the main Looper. createHandler
 * picks how to make that Handler for each Android version.
 */
package dispatcher

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import dispatcher.c_2

object AndroidDispatchers {
    @JvmField
    val main: MainDispatcher? =
            runCatching { c_2(Looper.getMainLooper().createHandler(async = true)) }.getOrNull()

    @Volatile private var choreographer: Choreographer? = null

    @JvmStatic
    fun Looper.createHandler(async: Boolean): Handler =
        if (async) {
            // From API 28, Handler.createAsync is called by reflection. Earlier versions use the
            // hidden (Looper, Callback, Boolean) constructor with true, and fall back to a plain
            // Handler if it is missing.
            if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, this) as Handler
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                    )
                        .newInstance(this, null, true)
                } catch (e: NoSuchMethodException) {
                    // Fall back to normal Handler.
                    Handler(this)
                }
            }
        } else {
            Handler(this)
        }
}
