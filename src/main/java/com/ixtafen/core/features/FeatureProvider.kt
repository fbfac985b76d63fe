/*
 * Defines lookups for a feature's status and metadata; a feature counts as enabled only when its
 * status is AVAILABLE, and readiness is exposed as a Boolean flow bounded by a timeout.
 */
package com.ixtafen.core.features

import kotlinx.coroutines.flow.Flow as f_2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

interface FeatureProvider {

    fun getMetadata(feature: Feature): Map<String, Any?>?

    fun getStatus(feature: Feature): Feature.Status

    fun isEnabled(feature: Feature): Boolean {
        return getStatus(feature) == Feature.Status.AVAILABLE
    }

    fun isReady(timeout: Duration = 2.seconds): f_2<Boolean>
}
