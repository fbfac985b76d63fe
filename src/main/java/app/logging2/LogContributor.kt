package app.logging2

import com.ixtafen.core.logging.Log


/**
 * An interface for contributing to a [Log] instance.
 */
interface LogContributor {
    /**
     * Contributes to the given [Log] instance.
     *
     * @param log The [Log] instance to be contributed to.
     */
    fun contribute(log: Log)
}
