/*
 * Pairs a display title with the Log.Level it selects.
 */
package sandbox.logging

import com.ixtafen.core.logging.Log

data class SandboxLogLevel(
    val title: String,
    val level: Log.Level,
)
