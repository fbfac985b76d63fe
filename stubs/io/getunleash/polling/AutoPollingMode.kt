// Stand-in for io.getunleash:unleash-android-proxy-sdk (not served here): polling settings and listeners.
package io.getunleash.polling

import java.io.File

/** Polls every pollRateDuration milliseconds; 0 or less fetches once per context. */
class AutoPollingMode(
    val pollRateDuration: Long,
    val togglesUpdatedListener: () -> Unit = {},
    val erroredListener: (Exception) -> Unit = {},
    val togglesCheckedListener: () -> Unit = {},
    val readyListener: () -> Unit = {},
)

class CacheDirectoryProvider {
    fun getCacheDirectory(): File =
        File(System.getProperty("java.io.tmpdir"), "unleash_cache").apply { mkdirs() }
}
