package com.ixtafen.core.features

/**
 * Implemented by a feature object in each feature's package; KeyFeature is open for subclassing.
 */
interface Feature {

    enum class Status {
        AVAILABLE,
        DISABLED,
    }
}
