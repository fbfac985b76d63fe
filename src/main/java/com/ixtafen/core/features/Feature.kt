package com.ixtafen.core.features

/**
 * Sealed, so every implementation must sit in this module and package; KeyFeature is open for
 * subclassing.
 */
sealed interface Feature {

    enum class Status {
        AVAILABLE,
        DISABLED,
    }
}
