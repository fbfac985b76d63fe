/*
 * isEnabled always returns true, since nothing in the companion changes enabled.
 */
package config.flags

interface FeatureFlags {
    companion object FlagHolder {
        private var enabled = true

        fun isEnabled(): Boolean = enabled
    }
}
