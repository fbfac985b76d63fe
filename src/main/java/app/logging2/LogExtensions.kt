package app.logging2

import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.logging.Log

/**
 * Puts a key-value pair into the log if the value is not null.
 *
 * @param key The key of the property.
 * @param `value` The value of the property, may be null.
 * @return The original [Log] instance, allowing for function chaining.
 */
fun Log.putIfNotNull(key: String, value: Any?): Log {
    // Null values are skipped, so the key is absent from the log rather than present with null.
    if (value != null) {
        this.putProperty(key, value)
    }
    return this
}

/**
 * Puts the network status of the [NetworkStatusChecker] into the log.
 *
 * @param networkStatusChecker The [NetworkStatusChecker] instance to be logged.
 * @return The original [Log] instance, allowing for function chaining.
 */
fun Log.putNetworkStatus(networkStatusChecker: NetworkStatusChecker): Log {
    // The whole status map goes under the single key "network".
    this.putProperty("network", networkStatusChecker.toMap())
    return this
}
