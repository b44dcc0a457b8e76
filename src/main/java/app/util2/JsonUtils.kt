/*
 * Reports whether a string parses as a JSON object; an empty string or any parse exception gives
 * false.
 */
package app.util2

import org.json.JSONObject

abstract class JsonUtils {
    companion object {
        fun isValidJson(jsonString: String): Boolean {
            return if (jsonString.isEmpty()) {
                false
            } else try {
                JSONObject(jsonString)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
