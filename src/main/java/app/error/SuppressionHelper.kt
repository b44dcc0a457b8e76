/*
 * Looks up Throwable's addSuppressed and getSuppressed by reflection once, when the holder object
 * is first used. addSuppressedSafely calls addSuppressed only when that lookup found it, and does
 * nothing otherwise. newRandom is open so that subclasses can return another instance.
 */
package app.error

import java.lang.reflect.Method
import kotlin.collections.j_2
import kotlin.random.b_2
import kotlin.random.c_2

internal open class SuppressionHelper {
    // Throwable's suppression methods, or null where the runtime has none.
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find {
                it.name == "addSuppressed" && j_2.J(it.parameterTypes) == Throwable::class.java
            }

            getSuppressedMethod = methods.find {
                it.name == "getSuppressed"
            }
        }
    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newRandom(): c_2 = b_2()
}
