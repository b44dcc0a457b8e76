/*
 * Adds an ApiConfig extension that returns ConfigManager.getInstance(), ignoring the receiver.
 */
package util

inline fun ApiConfig.getInstance(): ConfigManager{
    return ConfigManager.getInstance()
}
