package app.logging2

import com.ixtafen.core.logging.Log


/**
 * This interface allows a [Log] to be contributed to asynchronously.
 *
 */
interface AsyncLogContributor {
    /**
     * Contributes the log data asynchronously for a given log.
     *
     * @param log The Logging instance to be contributed to.
     */
    suspend fun contributeAsync(log: Log): Boolean
}
