/*
 * Collects a ReadyFlow, calling onReady on each ready message it delivers.
 */
package app.storage

suspend fun <T> ReadyFlow<T>.collectWhenReady(): T =
    collect { readyMessage, _ ->
        readyMessage.onReady()
    }
